/*
 * Lists worker trade names as a single-choice row where one position is highlighted. Taps report
 * the position and the trade id to an external listener but do not move the highlight themselves.
 * The caller moves it through setDefSelect, which redraws every row.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.homefragment.model.WorkerType

/**
 * The highlight starts at position 0, so the first trade appears selected until setDefSelect is
 * called; with an empty list nothing is highlighted.
 */
class WorkerTypeAdapter( private val context:Activity,private  val list: List<WorkerType.Data>) : RecyclerView.Adapter<WorkerTypeAdapter.MyViewHolder>() {
    // 当前选中项的位置（单选）
    private var selectedPosition = 0
    /**
     * Stays null until setOnItemListener is called, and taps are ignored until then.
     */
    private var onItemListener: OnItemListener? = null


    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): MyViewHolder {
        var view=LayoutInflater.from(context!!).inflate(R.layout.item_classify_name,parent,false)
        return MyViewHolder(view)


    }

    override fun onBindViewHolder(holder: MyViewHolder,  position: Int) {

            // The selected row gets a green text color, a rounded-rectangle background and the
            // selected state.
            if (selectedPosition == position) {
                var drawable: Drawable =context!!.resources.getDrawable(R.drawable.solid_rectangle_ecf5f5_8)
                holder.itemName.setSelected(true)
                holder.itemName.setTextColor(context!!.getColor(R.color.green_047575))
                holder.itemName.setBackground(drawable)

            } else {
                // Each unselected row is reset in full, because a bound holder may have shown the
                // selected styling before.
                holder.itemName.setSelected(false)
                holder.itemName.setEnabled(true)
                holder.itemName.setTextColor(context!!.getColor(R.color.gray_c3c3c3))
                holder.itemName.setBackgroundResource(R.color.transparent)
            }
        var type_name=list.get(position).type_name
        var id=list.get(position).id
        holder.itemName.setText(type_name)
        // Reports the position and id captured at bind time; the highlight changes only if the
        // listener calls setDefSelect.
        holder.itemName.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View) {
                if (onItemListener != null) {
                    onItemListener!!.onClick(position,id)
                }
            }

        })
    }
    /**
     * notifyDataSetChanged rebinds every row so that both the old and the new selection get
     * restyled.
     */
    fun setDefSelect(position:Int) {
        selectedPosition=position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }



    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    interface OnItemListener {
        fun onClick(pos: Int,id:Int)
    }

    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        val  itemName: TextView = itemView!!.findViewById(R.id.tv_classify_name)

    }

}
