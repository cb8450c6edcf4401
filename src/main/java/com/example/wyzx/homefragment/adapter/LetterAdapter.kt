/*
 * Lists city names as tappable rows; tapping one makes it the current city in ParamsConfig.mCity,
 * announces the change with a "refresh" broadcast carrying the name under "address", and closes
 * the hosting activity.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig

class LetterAdapter(context: Activity, name_list: List<String>) :
    RecyclerView.Adapter<LetterAdapter.MyViewHolder>() {

    private val name_list: List<String>
    private val context: Activity

    init {
        this.name_list = name_list
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterAdapter.MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_city_letter, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: LetterAdapter.MyViewHolder, position: Int) {
        holder.tv_lzs_dw_name_item.text = name_list[position]
        holder.tv_lzs_dw_name_item.setOnClickListener{
            // Set before building the intent so the "address" extra carries the new city.
            ParamsConfig.mCity = name_list[position]
            val intent = Intent("android.intent.action.CART_BROADCAST")
            intent.putExtra("data", "refresh")
            intent.putExtra("address", ParamsConfig.mCity)
            // The same intent goes out both in-process through LocalBroadcastManager and
            // system-wide, so receivers registered either way get it; finish is called only after
            // both sends.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            context.sendBroadcast(intent)
            context.finish()
        }
    }

    override fun getItemCount(): Int {
        return name_list.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_lzs_dw_name_item: TextView

        init {
            tv_lzs_dw_name_item = itemView.findViewById(R.id.tv_lzs_dw_name_item)
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder for a different
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
