/*
 * Lists style names as selectable chips and highlights the one at selectedPosition, which starts
 * at 0. A tap reports the row's position and style id to the listener but leaves selectedPosition
 * unchanged. The highlight moves only when the caller calls setDefSelect, which rebinds every row.
 */
package com.example.wyzx.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.homefragment.model.StyleAndLevel

class StyleNameAdapter(
    context: Activity,
    listStyle: List<StyleAndLevel.Data.Style>
) : RecyclerView.Adapter<StyleNameAdapter.MyViewHolder>() {
    private var onItemListener: OnItemListener? = null

    private val context=context
    private val listStyle = listStyle

    /**
     * Index of the highlighted row. Only setDefSelect changes it.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleNameAdapter.MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_house_type, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: StyleNameAdapter.MyViewHolder, position: Int) {
        // The selected row gets white text, the selector background and the green fill. Other rows
        // get black text and the white stroked fill.
        if (selectedPosition == position) {
            holder.itemName.isSelected = true
            holder.itemName.setTextColor(context.getColor(R.color.white))
            holder.itemName.background =
                context.resources.getDrawable(
                    R.drawable.selector_classify_choice
                )
            holder.clBg.setBackgroundResource(R.drawable.solid_green_407575_10)
        } else {
            holder.itemName.isSelected = false
            holder.itemName.setEnabled(true)
            holder.itemName.setTextColor(context.getColor(R.color.black))
            holder.clBg.setBackgroundResource(R.drawable.solid_stroke_white_8)
        }

        // position and id are captured here, so a click reports the values of the row as it was
        // bound.
        val name=listStyle[position].style_name
        val id=listStyle[position].id
        holder.itemName.text = name
        holder.itemName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemListener != null) {
                    onItemListener!!.onClick(position,id)
                }
                // Restyles only the tapped text. The other rows keep their look until the next
                // rebind.
                holder.itemName.setBackgroundResource(R.drawable.selector_classify_choice);
            }
        })
    }

    fun setDefSelect(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listStyle.size
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is reused only at the same position.
        return position
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.tv_house_type)
        val clBg: ConstraintLayout = itemView.findViewById(R.id.cl_bg)
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda taking the position and style id.
     */
    fun interface OnItemListener {
        fun onClick(pos: Int,id:Int)
    }
}
