/*
 * Shows one row of names taken from whichever of three lists it gets, marks one row as selected,
 * and reports each tap back with the row's position and item id. The row count comes from the
 * first non-empty list in the order level, style, house type. Binding reads the lists in a
 * different order: style first, then level, then house type. The highlight lives in
 * selectedPosition, and only setDefSelect changes it, so a tap alone does not move it.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.homefragment.model.StyleAndLevel

class ClassifyNameAdapter(private val context: Activity, private val listStyle: List<StyleAndLevel.Data.Style>, private val listLevel: List<StyleAndLevel.Data.Level>, private val houseType: List<StyleAndLevel.Data.House_type>) : RecyclerView.Adapter<ClassifyNameAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first row is drawn selected until setDefSelect is called.
     */
    private var selectedPosition = 0

    /**
     * Callback for row taps; id is the id field of the tapped item from the list in use.
     */
    interface OnItemListener {
        fun onClick(pos: Int, id: Int)
    }

    private var onItemListener: OnItemListener? = null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemName: TextView = itemView.findViewById(R.id.tv_classify_name)
    }

    /**
     * Stores the new selection and rebinds every row, so the old highlight is cleared and the new
     * one is drawn.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_classify_name, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Both branches set the text color and the background, so a reused holder never keeps the
        // look of the other state.
        if (selectedPosition == position) {
            val drawable = context.resources.getDrawable(R.drawable.solid_rectangle_ecf5f5_8)
            holder.itemName.isSelected = true
            holder.itemName.setTextColor(context.getColor(R.color.green_047575))
            holder.itemName.background = drawable
        } else {
            holder.itemName.isSelected = false
            holder.itemName.isEnabled = true
            holder.itemName.setTextColor(context.getColor(R.color.gray_c3c3c3))
            holder.itemName.setBackgroundResource(R.color.transparent)
        }
        if (listStyle.isNotEmpty()) {
            val name = listStyle[position].style_name
            val id = listStyle[position].id
            holder.itemName.text = name
            // The listener keeps the position as it was bound here. Only style rows also switch to
            // the selector background when tapped.
            holder.itemName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (null != onItemListener) {
                        onItemListener!!.onClick(position, id)
                    }
                    holder.itemName.setBackgroundResource(R.drawable.selector_classify_choice)
                }
            })
        } else if (listLevel.isNotEmpty()) {
            val name = listLevel[position].type_name
            val id = listLevel[position].id
            holder.itemName.text = name
            holder.itemName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (null != onItemListener) {
                        onItemListener!!.onClick(position, id)
                    }
                }
            })
        } else {
            // This branch runs when listStyle and listLevel are both empty, and it indexes
            // houseType directly.
            val name = houseType[position].house_type_name
            val id = houseType[position].id
            holder.itemName.text = name
            holder.itemName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (null != onItemListener) {
                        onItemListener!!.onClick(position, id)
                    }
                }
            })
        }

    }

    /**
     * With all three lists empty the count is 0, and onBindViewHolder is never called.
     */
    override fun getItemCount(): Int = when {
        listLevel.isNotEmpty() -> listLevel.size
        listStyle.isNotEmpty() -> listStyle.size
        houseType.isNotEmpty() -> houseType.size
        else -> 0
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

}
