/*
 * Backs a three-row service menu on the user page. Each row takes its title and icon from parallel
 * arrays by position, and a tap starts one of three native activities chosen by that same
 * position. Like the other menu adapters, it inflates item_my_main_layout and sets a fresh click
 * listener on every bind.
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
import com.example.wyzx.myfragment.activity.HbkjActivity
import com.example.wyzx.myfragment.activity.MerchantsSettledActivity
import com.example.wyzx.myfragment.activity.YjfkActivity

/**
 * @describe:
 * 自定义适配器
 */
class MymServiceAdapter(context: Context,token:String) : RecyclerView.Adapter<MymServiceAdapter.ViewHolder>() {
    private val mContext: Context = context
    private var token = token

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
        // Position 0 shows 优惠券 with my_service_coupon and opens HbkjActivity in the click branch
        // below.
        holder.textView.text=titles[position]
        holder.imgView.setImageResource(imagesSelect[position])
        holder.llMain.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // A position outside 0..2 would match no branch and do nothing, but getItemCount
                // keeps every position within the three entries.
                when(position){
                    0->{
                       var intent= Intent(mContext,HbkjActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    1->{
                        //商家入驻
                        var intent= Intent(mContext,MerchantsSettledActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    2->{
                      //建议反馈
                        var intent= Intent(mContext,YjfkActivity::class.java)
                        mContext.startActivity(intent)
                    }
                }
            }

        })
    }
    /**
     * Gives three rows, counted from imagesSelect, so titles must keep the same length and order.
     */
    override fun getItemCount(): Int {
   return imagesSelect.size
    }
    /**
     * Each index ties together an icon, a title and a when branch, so reordering one of them
     * without the others mismatches the rows.
     */
    private val imagesSelect = intArrayOf(
            R.mipmap.my_service_coupon,
            R.mipmap.my_service_shop_settled,
            R.mipmap.my_service_why
    )
    private val titles = listOf(
            "优惠券",
            "商家入驻",
            "帮助反馈"
    )
}
