/*
 * Backs the five order-status shortcuts on the user page. Icons and titles come from two parallel
 * arrays indexed by position, and every tap opens Sc_WdddActivity with an Int extra "position"
 * equal to the row index plus one. That extra is the only thing that sets the rows apart, since
 * all five open the same activity. For example, index 0 (待付款) sends 1 and index 4 (退款/售后) sends 5.
 */
package com.example.wyzx.myfragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.myfragment.activity.Sc_WdddActivity

/**
 * @describe:
 * 自定义适配器
 */
class MymOrderAdapter(context: Context) : RecyclerView.Adapter<MymOrderAdapter.ViewHolder>() {
    private val mContext: Context = context
    /**
     * Holds the three views of item_my_main_layout, the same layout that the other two menu
     * adapters inflate.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        var imgView: ImageView = itemView.findViewById<View>(R.id.iv_icon) as ImageView
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.ll_main) as LinearLayout //是整个item_main

    }
    /**
     * 创建view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       val  view=LayoutInflater.from(mContext).inflate(R.layout.item_my_main_layout, parent, false)
        return ViewHolder(view)
    }
    /**
     * 实现RecyclerView-View和数据关联
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Title and icon come from the same index in both arrays, so position 3 shows 待评价 with
        // my_order_evaluated.
        holder.textView.text=titles[position]
        holder.imgView.setImageResource(imagesSelect[position])
        holder.llMain.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The branches differ only in the extra value. Because of the offset of one, the
                // extra never carries 0.
                when(position){
                    0->{
                        //待付款
                        var intent= Intent(mContext,Sc_WdddActivity::class.java)
                        intent.putExtra("position",1)
                        mContext.startActivity(intent)
                    }
                    1->{
                        //待发货
                        var intent= Intent(mContext,Sc_WdddActivity::class.java)
                        intent.putExtra("position",2)
                        mContext.startActivity(intent)
                    }
                    2->{
                        //待收货
                        var intent= Intent(mContext,Sc_WdddActivity::class.java)
                        intent.putExtra("position",3)
                        mContext.startActivity(intent)
                    }
                    3->{
                        //待评价
                        var intent= Intent(mContext,Sc_WdddActivity::class.java)
                        intent.putExtra("position",4)
                        mContext.startActivity(intent)
                    }
                    4->{
                        //退款/售后
                        var intent= Intent(mContext,Sc_WdddActivity::class.java)
                        intent.putExtra("position",5)
                        mContext.startActivity(intent)
                    }
                }
            }

        })
    }
    /**
     * The count comes from imagesSelect. titles holds the same five entries, and a shorter titles
     * list would throw when a row is bound.
     */
    override fun getItemCount(): Int {
   return imagesSelect.size
    }
    /**
     * The row order here must match the when branches in onBindViewHolder, because the click
     * action is chosen by index, not by icon.
     */
    private val imagesSelect = intArrayOf(
            R.mipmap.my_order_obligation,
            R.mipmap.my_order_wait_deliver,
            R.mipmap.my_order_wait_for_receiving,
            R.mipmap.my_order_evaluated,
            R.mipmap.my_order_refund
    )
    private val titles = listOf(
            "待付款",
            "待发货",
            "待收货",
            "待评价",
            "退款/售后"
    )
}
