/*
 * Shows a list of saved shipping addresses in a RecyclerView, one row per AddressList.Data entry
 * read by position from the list passed in. onBindViewHolder joins the province, city, district
 * and detail fields into one address line, fills the name and phone, and shows the default badge
 * only for default entries. Tapping a row copies that entry's phone number to the system
 * clipboard, and tapping the edit icon opens ChangeAddressActivity for that entry's id.
 */
package com.example.wyzx.myfragment.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.myfragment.ChangeAddressActivity
import com.example.wyzx.myfragment.model.AddressList

class ShippingAddressAdapter(
    private val activity: Activity,
    private val list: List<AddressList.Data>
) : RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder>() {
    private var onItemListener: OnItemListener? = null
    private var selectedPosition = -5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_shipping_address, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mobile = list[position].phone
        val sheng = list[position].sheng
        val shi = list[position].shi
        val qu = list[position].qu
        val detail = list[position].detail
        val username = list[position].username

        //拼接地址
        val address = sheng + shi + qu + detail

        //是否是默认
        val is_default = list[position].is_default
        // The id is passed on as a String extra, so the receiving screen has to read "id" as a
        // string, not an int.
        val id = list[position].id.toString()

        holder.tvName.text=username
        holder.tvSite.text=address
        holder.tvPhone.text=mobile

        // Only the exact string "1" shows the badge; any other value hides it. Both branches set
        // visibility so a bound holder never keeps the previous state.
        if (is_default == "1") {
            holder.tvIsDefault.visibility = View.VISIBLE
        } else {
            holder.tvIsDefault.visibility = View.GONE
        }

        // The listener captures this row's phone value, so each row copies its own number.
        holder.llShippingAddress.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                //实例化剪贴板
                var cm=activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //创建ClipData,这个是要复制的文本内容
                var mclipData=ClipData.newPlainText("Simple test",mobile)
                //将ClipData放入剪贴板
                cm.setPrimaryClip(mclipData)
              Toast.makeText(activity,"文本已经复制成功！", Toast.LENGTH_SHORT).show()
            }
        })

        // Opens the edit screen for this row, passing the captured id and the page title as
        // extras.
        holder.ivWrite.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent= Intent(activity, ChangeAddressActivity::class.java)
                intent.putExtra("id",id)
                intent.putExtra("title","编辑收货地址")
                activity.startActivity(intent)
            }

        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Stores the position and redraws every row; onBindViewHolder does not read selectedPosition.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    interface OnItemListener {
        fun onClick(pos: Int, id:Int)
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    /**
     * Each position is its own view type, so RecyclerView keeps holders separate per position
     * instead of sharing them between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the row's views once per holder, so binding only sets text, visibility and
     * listeners.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var llShippingAddress: LinearLayout = view.findViewById(R.id.ll_lsdz)
        var tvName: TextView = view.findViewById(R.id.tv_shdz_name)
        var tvPhone: TextView = view.findViewById(R.id.tv_shdz_phone)
        var tvIsDefault: TextView = view.findViewById(R.id.tv_shdz_isdefault)
        var tvSite: TextView = view.findViewById(R.id.tv_shdz_site)
        var ivWrite: ImageView = view.findViewById(R.id.iv_shdz_bianji)
    }
}
