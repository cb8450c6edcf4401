/*
 * Shows the index letters of a city list and, when one is tapped, smoothly scrolls a separate
 * RecyclerView, rvSearchLetter, to the same index. Rows for the two section names compared in
 * onBindViewHolder show no label.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.homefragment.model.SearchCityListBean

class LetterListAdapter(
    private val context: Activity,
    private val dataBeans: List<SearchCityListBean.DataBean>,
    private val rvSearchLetter: RecyclerView
) : RecyclerView.Adapter<LetterListAdapter.MyViewHolder>() {
    private var itemView: View? = null
    private var mToPosition: Int = 0
    private var mShouldScroll: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterListAdapter.MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_letter, parent, false)
        itemView = view
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: LetterListAdapter.MyViewHolder, position: Int) {
        val name = dataBeans[position].name
        // Those two sections hide the label entirely; every other row sets VISIBLE explicitly and
        // shows its name.
        if (name == "历史访问城市"||name == "热门城市") {
            holder.tv_lzs_dw_zm_item.visibility = View.GONE
        } else {
            holder.tv_lzs_dw_zm_item.visibility = View.VISIBLE
            holder.tv_lzs_dw_zm_item.text = name
        }
        holder.tv_lzs_dw_zm_item.setOnClickListener {
            smoothMoveToPosition(rvSearchLetter, position)
        }
    }

    /**
     * Picks the scroll from where the target sits against the children now attached to the list:
     * before the first, among them, or after the last.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1))
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            // Example: first attached row at position 10 and target 13 give child index 3;
            // scrolling by that child's top offset, say 240 px, brings it to the top edge.
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // A target past the last attached row gets a plain smoothScrollToPosition, and its
            // position and a flag are stored in mToPosition and mShouldScroll.
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    override fun getItemCount(): Int {
        return dataBeans.size
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_lzs_dw_zm_item: TextView

        init {
            tv_lzs_dw_zm_item = itemView.findViewById(R.id.tv_lzs_dw_zm_item)
        }
    }
}
