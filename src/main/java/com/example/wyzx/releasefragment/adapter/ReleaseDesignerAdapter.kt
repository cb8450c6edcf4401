/*
 * Lists designers found by a search, each row showing a photo, name, level, years of work, a
 * joined list of styles and a check box. The box is ticked from the item's isSelect flag.
 * onBindViewHolder also sets that flag to true when the row's id equals ParamsConfig.designerId,
 * so the stored choice shows up on bind. Tapping the box records selectedPosition and reports the
 * position and id to the OnItemListener. Tapping the photo opens WebActivity on the designer's
 * page. activity must be non-null, because inflation, image loading and navigation all unwrap it
 * with !!.
 */
package com.example.wyzx.releasefragment.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.model.DesignerSearch

class ReleaseDesignerAdapter(
        private val activity: Activity?,
        private val items: List<DesignerSearch.Data.List>
): RecyclerView.Adapter<ReleaseDesignerAdapter.ViewHolder>() {

    private var onItemListener: OnItemListener? = null
    /**
     * Starts at -1, which matches no position. It is written by setDefSelect and by taps on a
     * check box, and is not read while binding.
     */
    private var selectedPosition: Int = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var userImg: ImageView = view.findViewById(R.id.iv_user_img)
        var name: TextView = view.findViewById(R.id.tv_name)
        var classifyName: TextView = view.findViewById(R.id.tv_classify_name)
        var workerYears: TextView = view.findViewById(R.id.tv_worker_years)
        var goodStyle: TextView = view.findViewById(R.id.tv_good_style)
        val mIsChecked: CheckBox = view.findViewById(R.id.iv_is_checked)
        var llManager: LinearLayout = view.findViewById(R.id.ll_choice_designer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_choice_designer, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val designerId: String = items[position].id.toString()
        val selfie: String = items[position].selfie
        val designerName: String = items[position].designer_name
        val levelName: String = items[position].level_name
        val jobYear: Int = items[position].job_year
        val styleNameSize: Int = items[position].style_names.size
        // Joins the style names with 、 and adds no leading separator. For ["A", "B", "C"] the loop
        // builds "A", then "A、B", then "A、B、C"; an empty list leaves an empty label.
        var styleNames = ""
        for (i in 0 until styleNameSize) {
            val styleName: String = items[position].style_names[i]
            styleNames = if (styleNames.isEmpty()) styleName else "$styleNames、$styleName"
        }

        holder.name.text = designerName
        holder.workerYears.text = "工作" + jobYear + "年"
        holder.goodStyle.text = styleNames
        holder.classifyName.text = levelName
        // ParamsConfig.designerId is compared as a string, which is why designerId is built with
        // toString(). Here isSelect is only ever set to true, so once an item is marked its box
        // stays ticked on later binds.
        if (ParamsConfig.designerId == designerId) {
            items[position].isSelect = true
            ParamsConfig.designerId = designerId
        }

        // Tapping a CheckBox toggles it on screen before onClick runs, so the box shows the
        // isSelect value again only on the next rebind.
        holder.mIsChecked.isChecked = items[position].isSelect

        holder.mIsChecked.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                selectedPosition = position
                onItemListener?.onClick(position, designerId)

            }

        })

        // Glide loads selfie as a bitmap into userImg and shows png_gray_solid while loading and
        // when loading fails.
        Glide.with(activity!!).asBitmap().load(selfie).placeholder(R.mipmap.png_gray_solid)
                .error(R.mipmap.png_gray_solid).dontAnimate().into(holder.userImg)

        holder.userImg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The link carries ParamsConfig.token as the Authorization parameter and the
                // item's id as designerid. Both are read at tap time, with the id taken from
                // items[position].
                val intent = Intent(activity!!, WebActivity::class.java)
                val id = items[position].id
                intent.putExtra("link", "pages/loginandreginster/designhome?Authorization=" + ParamsConfig.token +
                        "&designerid=${id}"
                )
                activity!!.startActivity(intent)
            }

        })


    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Stores the position and rebinds every row. The ticks still come from each item's isSelect
     * flag, not from selectedPosition.
     */
    fun setDefSelect(position: Int) {
        selectedPosition = position

        notifyDataSetChanged()
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    interface OnItemListener {

        fun onClick(pos: Int, id: String)

    }

}
