/*
 * Shows a grid of case images. It uses the design-diagram list when that list has entries and
 * otherwise the effect-picture list, so the two are never mixed. getItemCount and bindItemMyHolder
 * make the same choice, which keeps every position in range of the list being read. Each cell
 * loads its URL with Glide. A tap gathers every URL of the chosen list and opens
 * ImagePagerActivity at the tapped position.
 */
package com.example.wyzx.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.model.CaseView
import com.example.wyzx.shoppingmallfragment.activity.ImagePagerActivity

class ImageShowAdapter(activity: Activity?,mList: List<CaseView.Data.Design_diagram>,list: List<CaseView.Data.Effect_picture>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val ITEM_TYPE_ONE =1
    private val ITEM_TYPE_TWO =2
    private var inflater: LayoutInflater? = null
    val activity:Activity?=activity
    val mList=mList
    val list=list
    private var imgCamera: LinearLayout? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Pads the RecyclerView itself by 20 px left and right, and does so again each time a
        // holder is created.
        parent.setPadding(20,0,20,0)
        inflater = LayoutInflater.from(activity)
        val view: View = inflater!!.inflate(R.layout.item_case_img2, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemMyHolder(holder as MyHolder, position)
    }

    private fun bindItemMyHolder(holder: MyHolder, position: Int) {
        val imgUrl:String?
        if (mList.isNotEmpty()){
            imgUrl=mList[position].img_url
        }else if (list.isNotEmpty()){
            imgUrl=list[position].img_url
        }else{
            imgUrl=""
        }

        Glide.with(activity!!)
            .asBitmap()
            .load(imgUrl)
            .centerCrop()
            .dontAnimate()
            .into(holder.imageView)
        holder.imageView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val list = arrayListOf<String>()
                if (mList.isNotEmpty()){
                    for (i in mList){
                        i.img_url?.let { list.add(it) } ?: throw NullPointerException()
                    }
                }else if (this@ImageShowAdapter.list.isNotEmpty()) {
                    for (i in this@ImageShowAdapter.list){
                        i.img_url?.let { list.add(it) } ?: throw NullPointerException()
                    }
                }
                // Passes the URLs in the same order used for binding, so the index lines up, along
                // with the measured size of the tapped cell.
                ImagePagerActivity.startImagePagerActivity(
                    activity,
                    list,
                    position,
                    ImagePagerActivity.ImageSize(view.measuredWidth, view.measuredHeight)
                )
            }

        })


    }

    override fun getItemViewType(position: Int): Int {
        // With 4 items, position 3 gets ITEM_TYPE_TWO and positions 0 to 2 get ITEM_TYPE_ONE.
        return if (position + 1 == itemCount) {
            ITEM_TYPE_TWO
        } else {
            ITEM_TYPE_ONE
        }
    }
    override fun getItemCount(): Int {
        if (mList.isNotEmpty()) {
            return mList.size
        } else if(list.isNotEmpty()){
            return list.size
        }else{
            return 0 }
    }


    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_upload_pc)
    }
}
