/*
 * Binds a list of city groups to rows, each holding a heading and a nested RecyclerView of that
 * group's strings. The two named header groups get a four-column grid driven by
 * HistoryVisitCityAdapter, and every other group gets a single column driven by LetterAdapter. The
 * nested adapter and layout manager are rebuilt on every bind, so a row's content comes only from
 * the DataBean at its current position.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.wyzx.R
import com.example.wyzx.homefragment.model.SearchCityListBean

class SearchCityAdapter(private val context: Activity, private val dataBeans: List<SearchCityListBean.DataBean>) :
    RecyclerView.Adapter<SearchCityAdapter.MyViewHolder>() {
    private var itemView: View? = null
    /**
     * Inflates with the parent so layout params apply, but attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_search_city, parent, false)
        return MyViewHolder(itemView!!)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var name = dataBeans.get(position).name
        // 历史访问城市和热门城市用四列网格展示，其余按字母分组单列展示
        if (name.equals("历史访问城市") || name.equals("热门城市")) {
            holder.tv_lzs_dw_item_name.setText(name)
            holder.tv_lzs_dw_item_name.setVisibility(View.VISIBLE)
            holder.tv_lzs_dw_item_name1.setVisibility(View.GONE)
             // The group's array is passed straight to the nested adapter, so an empty array gives
             // a visible heading over an empty grid.
             var arr:MutableList<String> = dataBeans.get(position).array
            var mAdapter = HistoryVisitCityAdapter(context, arr)
            // Stable ids must be requested before the adapter is attached, which is why this comes
            // before setAdapter below.
            mAdapter.setHasStableIds(true)
            // Four spans, so for example 10 cities fill three rows: 4, 4 and 2.
            var layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
            holder.rv_lzs_dw_item.setLayoutManager(layoutManager)
            holder.rv_lzs_dw_item.setAdapter(mAdapter)
            // The tv_lzs_dw_item_bj view shows only for the two header groups and is hidden for
            // letter groups.
            holder.tv_lzs_dw_item_bj.setVisibility(View.VISIBLE);
        }else{
            holder.tv_lzs_dw_item_name1.setText(name)
            holder.tv_lzs_dw_item_name.setVisibility(View.GONE)
            holder.tv_lzs_dw_item_name1.setVisibility(View.VISIBLE)
             var arr:MutableList<String> = dataBeans.get(position).array
            var mAdapter = LetterAdapter(context, arr)
            mAdapter.setHasStableIds(true)
            // One span turns the staggered grid into a plain vertical list.
            var layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
            holder.rv_lzs_dw_item.setLayoutManager(layoutManager)
            holder.rv_lzs_dw_item.setAdapter(mAdapter)
            holder.tv_lzs_dw_item_bj.setVisibility(View.GONE);
        }


    }

    /**
     * Each position is its own view type, so a holder is never recycled into a different position
     * and keeps the nested layout it was given.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun getItemCount(): Int {
        return dataBeans.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       val   tv_lzs_dw_item_name: TextView = itemView.findViewById(R.id.tv_lzs_dw_item_name)
       val   tv_lzs_dw_item_name1: TextView = itemView.findViewById(R.id.tv_lzs_dw_item_name1)
       val   rv_lzs_dw_item: RecyclerView = itemView.findViewById(R.id.rv_lzs_dw_item)
        val   tv_lzs_dw_item_bj: TextView = itemView.findViewById(R.id.tv_lzs_dw_item_bj)

    }

}
