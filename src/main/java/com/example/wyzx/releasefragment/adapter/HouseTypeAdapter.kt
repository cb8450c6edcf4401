/*
 * Shows house types as tappable tiles. The tile at selectedPosition is drawn with a green
 * background and white text, and every other tile with a white stroked background and black text.
 * setDefSelect moves the highlight and redraws all tiles. A tap on a tile's container goes to the
 * OnItemListener with the position and the item's int id. A tap does not move the highlight by
 * itself, so a listener that wants the tapped tile shown as selected must call setDefSelect.
 */
package com.example.wyzx.releasefragment.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.homefragment.model.StyleAndLevel
import java.util.ArrayList

class HouseTypeAdapter (
    private val context: Activity,
    private val houseType: ArrayList<StyleAndLevel.Data.House_type>
) : RecyclerView.Adapter<HouseTypeAdapter.MyViewHolder>() {

    private var onItemListener: OnItemListener? = null
    /**
     * -5 matches no position, so nothing is highlighted before setDefSelect is called.
     */
    private var selectedPosition: Int = -5

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemName: TextView = itemView.findViewById(R.id.tv_house_type)
        val clBg: ConstraintLayout = itemView.findViewById(R.id.cl_bg)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_house_type, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val drawable = context.resources.getDrawable(R.drawable.selector_classify_choice)

        // For example, after setDefSelect(2) the third tile gets solid_green_407575_10 and white
        // text, and every other tile gets solid_stroke_white_8 and black text.
        if (selectedPosition == position) {
            holder.itemName.isSelected = true
            holder.itemName.setTextColor(context.getColor(R.color.white))
            holder.itemName.background = drawable
            holder.clBg.setBackgroundResource(R.drawable.solid_green_407575_10)
        } else {
            holder.itemName.isSelected = false
            holder.itemName.isEnabled = true
            holder.itemName.setTextColor(context.getColor(R.color.black))
            holder.clBg.setBackgroundResource(R.drawable.solid_stroke_white_8)
        }

        val houseTypeName = houseType[position].house_type_name
        val id = houseType[position].id

        holder.itemName.text = houseTypeName

        // The listener is set on clBg rather than on the text, so the whole tile takes the tap. If
        // no listener has been set, a tap does nothing.
        holder.clBg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onItemListener?.onClick(position, id)

            }

        })

    }

    /**
     * Each position is its own view type, so a holder is reused only for the row it was created
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return houseType.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only stores the position; notifyDataSetChanged then rebinds every tile so the old highlight
     * is redrawn as unselected.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position

        notifyDataSetChanged()
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    interface OnItemListener {

        fun onClick(pos: Int, id: Int)

    }
}
