/*
 * Shows a list of address entries as tappable names and highlights the row whose position equals
 * selectedPosition. A caller picks the highlighted row with setDefSelect, which redraws every row,
 * and registers an OnItemListener to hear taps. When level is "1", a tap first calls getAddress on
 * a new ReleaseFragment with "2", the tapped id and rvCity, and then tells the listener. Each bind
 * also passes the row's name and id to getNameAndId on a new ReleaseFragment.
 */
package com.example.wyzx.releasefragment.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.releasefragment.ReleaseFragment
import com.example.wyzx.releasefragment.model.GetAddress

/**
 * dataList is read by index on every bind, so any change to it must be followed by a notify call.
 * rvCity is only passed on to getAddress, and level only decides whether a tap makes that call.
 */
class AddressAdapter(
    private val context: Activity,
    private val dataList: List<GetAddress.Data>,
    private val rvCity: RecyclerView,
    private val level: String,
) : RecyclerView.Adapter<AddressAdapter.MyViewHolder>() {

    private var onItemListener: OnItemListener? = null
    /**
     * -5 equals no adapter position, so no row is highlighted until setDefSelect is called.
     */
    private var selectedPosition: Int = -5



    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemName: TextView = itemView.findViewById(R.id.tv_classify_name)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_address_name, parent, false)
        return MyViewHolder(itemView)
    }



    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val drawable = context.resources.getDrawable(R.drawable.selector_classify_choice)

        // Both branches set selection, text colour and background, so a holder that is bound again
        // drops its earlier highlight.
        if (selectedPosition == position) {
            holder.itemName.isSelected = true
            holder.itemName.setTextColor(context.getColor(R.color.green_047575))
            holder.itemName.background = drawable
        } else {
            holder.itemName.isSelected = false
            holder.itemName.isEnabled = true
            holder.itemName.setTextColor(context.getColor(R.color.black_3d3d3d))
            holder.itemName.setBackgroundResource(R.color.transparent)
        }

        val itemName = dataList[position].name
        val id = dataList[position].id.toString()

        holder.itemName.text = itemName

        // The listener keeps the position and id from this bind. Because setDefSelect rebinds
        // every row, these values are refreshed whenever the list is redrawn.
        holder.itemName.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (level == "1") {
                    ReleaseFragment().getAddress("2", id, context, rvCity)
                }
                onItemListener?.onClick(position, id)

            }

        })

        ReleaseFragment().getNameAndId(itemName, id)

        Log.e("AddressAdapter", "position == $position")
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Any int is accepted, and a value outside 0 until itemCount highlights nothing.
     * notifyDataSetChanged rebinds every row, which also clears the old highlight.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position

        notifyDataSetChanged()
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    interface OnItemListener {

        fun onClick(pos: Int, id: String)

    }
}
