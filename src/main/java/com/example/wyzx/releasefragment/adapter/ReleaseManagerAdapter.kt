/*
 * Shows workers as rows with an avatar, name, category, years of work and a CheckBox whose
 * behaviour depends on the type string. With type "0" a box is checked when the worker's id is in
 * ParamsConfig.idList, and each toggle is reported through OnItemListener with the new state. With
 * type "1" the box mirrors each item's isSelect flag, which is forced true for the worker matching
 * ParamsConfig.stewardId, and taps are reported with isCheck false. The host registers with
 * setOnItemListener, and setDefSelect clears one item's flag and rebinds every row.
 */
package com.example.wyzx.releasefragment.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.model.WorkerSearch

/**
 * Only type "0" and "1" get CheckBox logic; for any other value the box keeps whatever state and
 * listeners the reused row already had.
 */
class ReleaseManagerAdapter(private val activity: Activity?, private val items: List<WorkerSearch.Data.List>, private val type: String) : RecyclerView.Adapter<ReleaseManagerAdapter.ViewHolder?>() {

    /**
     * Stays null until setOnItemListener is called, and each callback checks it, so events before
     * then are dropped.
     */
    private var onItemListener: OnItemListener? = null
    private var num = 0
    // 记录上一次选中CheckBox的位置
    private var selectedPosition = -1
    /**
     * The inflater comes from the activity, so a null activity makes the !! throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //将view绑定到一个指定的布局上进行展示
        val view = inflater.inflate(R.layout.item_choice_manager, parent, false)
        //实例化我们自定义的ViewHolder
        return ViewHolder(view)
    }



    /**
     * Finds the row's views once so that each bind reuses them instead of searching the layout
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //实例化ViewHolder中的各个子控件
        var userImg: ImageView
        var name: TextView
        var classifyName: TextView
        var workerYears:TextView
        var ivIsChecked: CheckBox

        init {
            userImg = view.findViewById(R.id.iv_user_img)
            name = view.findViewById(R.id.tv_worker_name)
            classifyName = view.findViewById(R.id.tv_classify_name)
            workerYears = view.findViewById(R.id.tv_worker_years)
            ivIsChecked = view.findViewById(R.id.iv_is_checked)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so an item's id changes when rows before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The numeric id becomes a string so it can be compared with the string ids in
        // ParamsConfig.
        val idString: String  = items[position].id.toString()
        val selfie: String = items[position].selfie
        val typeName: String = items[position].type_name
        val workerName: String = items[position].worker_name
        val jobYear: Int = items[position].job_year
        //设置ViewHolder中各个子控件要展示的内容
        holder.name.text = workerName
        holder.classifyName.text = typeName
        // For example, job_year 3 is shown as "工作3年".
        holder.workerYears.text = "工作${jobYear}年"
        //使用Glide展示头像
        Glide.with(activity!!)
            .asBitmap()
            .load(selfie)
            .placeholder(R.mipmap.png_gray_solid) //加载时显示的图片
            .error(R.mipmap.png_gray_solid)       //加载后没有图片时显示的图片
            .dontAnimate() //不使用加载动画
            .into(holder.userImg)
        if (type == "0") {
            // A reused row drops its previous worker's listener and check before this worker's
            // state is set.
            holder.ivIsChecked.setOnCheckedChangeListener(null)
            holder.ivIsChecked.isChecked = false
            // This is a linear scan of idList, which must be set before a type "0" row binds or
            // the !! throws; a duplicate id only sets the check to true again.
            for (id in ParamsConfig.idList!!) {
                if (id == idString) {
                    holder.ivIsChecked.isChecked = true
                }
            }
            //设置CheckBox改变监听
            holder.ivIsChecked.setOnCheckedChangeListener { view, isChecked -> if (onItemListener != null) {
                onItemListener!!.onClick(position, idString, view, isChecked)
            } }
        } else if (type == "1") {
            // 负责人逻辑
            if (ParamsConfig.stewardId == idString){
                // Writing the flag on the item keeps the steward checked on later binds;
                // setDefSelect clears it, but the next bind sets it again while the ids still
                // match.
                items[position].isSelect = true
                holder.ivIsChecked.isChecked = items[position].isSelect
            }
            holder.ivIsChecked.isChecked = items[position].isSelect
            // A click listener reports taps rather than state changes and always passes false, so
            // the host decides what becomes selected.
            holder.ivIsChecked.setOnClickListener { view -> if (onItemListener != null) {
                onItemListener!!.onClick(position, idString, view, false)
            } }
        }
        //设置头像的点击监听
        holder.userImg.setOnClickListener {
            //监听点击事件，然后打开新的界面
            val intent = Intent(activity, WebActivity::class.java)
            val id = items[position].id
            // For example, worker id 7 gives a link that ends in "&workerid=7", with the current
            // token placed before it.
            intent.putExtra("link", "pages/loginandreginster/workhome?Authorization=" + ParamsConfig.token + "&workerid=" + id)
            activity.startActivity(intent)
        }
    }

    /**
     * 获取上一次被选中的CheckBox的位置
     */
    val selectedPos: Int
        get() = selectedPosition

    /**
     * 设置默认选中项
     */
    fun setDefSelect(position: Int) {
        // 修改记录的上一次被选中的CheckBox的位置
        selectedPosition = position
        // 取消该项的选中状态，并刷新整个Adapter
        items[position].isSelect = false
        // The whole list is redrawn so the cleared flag reaches whichever row shows that position.
        notifyDataSetChanged()
    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    // 定义了一个接口类，需要我们创建对象的时候，去实现该接口中的方法。
    interface OnItemListener {
        /**
         * The pos and id identify the row; isCheck is the new checked state for type "0" and is
         * always false for type "1".
         */
        fun onClick(pos:Int, id: String, view: View, isCheck: Boolean)
    }
}
