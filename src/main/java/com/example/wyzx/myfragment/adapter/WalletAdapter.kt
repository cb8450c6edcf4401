/*
 * Shows wallet transaction records in a RecyclerView, one row per WalletDetails.Data.List entry
 * read by position. onBindViewHolder colors the amount by the record's type, fills the amount,
 * time, description and remark, and picks a status label from state. setDefSelect stores a
 * position and redraws every row.
 */
package com.example.wyzx.myfragment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.myfragment.model.WalletDetails

/**
 * The list is declared with out-projection, so the adapter can read entries but cannot add to it.
 */
class WalletAdapter(context: Activity, list: MutableList<out WalletDetails.Data.List>) :
    RecyclerView.Adapter<WalletAdapter.MyViewHolder>(){
    private var onItemListener: OnItemListener? = null
    private val context:Activity=context
    private val list= list
    private var selectedPosition = -5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.item_wallet_details, parent,
                false
            )
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val type= list[position].type
        val describe= list[position].describe
        val id= list[position].id
        val create_time= list[position].create_time
        val state = list[position].state
        val remake = list[position].remake
        val record = list[position].record
        // Type 2 shows the amount in black; every other type, for example 1, shows it in red.
        if (type==2){
            holder.tvAmount.setTextColor(context.getColor(R.color.black))
        }else{
            holder.tvAmount.setTextColor(context.getColor(R.color.red_ec1b38))
        }
        holder.tvAmount.text=record
        holder.tvTime.text=create_time
        holder.tvType.text=describe
        // State 0 shows the pending label in yellow, and any value other than 0 or 1 shows the
        // failure label in red.
        when(state){
            0->{
                holder.tvState.text="(提现中)"
                holder.tvState.setTextColor(context.getColor(R.color.yellow_f7b500))
            }
            // State 1 sets nothing, so the label keeps whatever the layout or an earlier bind of
            // this holder put there.
            1->{}
            else->{
                holder.tvState.text="提现失败"
                holder.tvState.setTextColor(context.getColor(R.color.red_ec1b38))
            }
        }
        holder.tvRemark.text=remake
    }

    /**
     * Redraws all rows; onBindViewHolder never reads selectedPosition.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemListener {
        fun onClick(pos: Int, id: Int)
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    /**
     * Returning the position gives each row its own view type, so holders are not shared between
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvType = itemView.findViewById<TextView>(
                R.id.tv_type
            );
        val tvTime:TextView= itemView.findViewById(R.id.tv_time);
        val tvAmount:TextView= itemView.findViewById(R.id.tv_amount);
        val tvState:TextView= itemView.findViewById(R.id.tv_state);
        val tvRemark: TextView = itemView.findViewById(R.id.tv_remark);

    }
}
