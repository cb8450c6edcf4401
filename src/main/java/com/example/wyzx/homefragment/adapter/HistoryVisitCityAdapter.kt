/*
 * Lists city names. Tapping one stores it as the current city in ParamsConfig.mCity, broadcasts a
 * refresh intent that carries that city, and closes the hosting activity.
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

class HistoryVisitCityAdapter(private val context: Activity, private val name_list: List<String>) :
        RecyclerView.Adapter<HistoryVisitCityAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_lzs_dw_lsname_item: TextView = itemView.findViewById(R.id.tv_lzs_dw_lsname_item)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_history_city, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tv_lzs_dw_lsname_item.text = name_list[position]
        holder.tv_lzs_dw_lsname_item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The shared value is set before the intent is built, so receivers see the same
                // city in the "address" extra and in ParamsConfig.
                ParamsConfig.mCity = name_list[position]
                //发送一个通知界面局部刷新的广播通知
                val intent = Intent("android.intent.action.CART_BROADCAST")
                intent.putExtra("data", "refresh")
                intent.putExtra("address", ParamsConfig.mCity)
                // The same intent goes out twice: once through LocalBroadcastManager for
                // in-process receivers, and once through Context.sendBroadcast for receivers
                // registered with the system.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                context.sendBroadcast(intent)
                // Finishing after both sends takes the user back to the previous activity.
                context.finish()
            }
        })
    }

    override fun getItemCount(): Int = name_list.size

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int = position
}
