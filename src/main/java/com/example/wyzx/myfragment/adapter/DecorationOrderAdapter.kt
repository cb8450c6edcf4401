/*
 * Shows a mutable list of booked workers and designers, one card per entry, each with a photo,
 * name, work years, type name and phone number. Tapping the copy label puts the row's phone number
 * on the clipboard. Tapping the action button sends a request that depends on the row's
 * laborer_type. When the server answers with code 200, the adapter removes that entry from the
 * shared list and redraws every row. The list is the caller's own MutableList, so the caller sees
 * these removals too.
 */
package com.example.wyzx.myfragment.adapter

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.myfragment.model.Subscribe
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class DecorationOrderAdapter(private val activity: Activity, private val list: MutableList<Subscribe.Data.List>) : RecyclerView.Adapter<DecorationOrderAdapter.MyViewHolder>() {
  private var selectedPosition = -5

  /**
   * Stores the given position and redraws every row, not only the affected ones.
   */
  fun setDefSelect(position: Int) {
    selectedPosition = position
    notifyDataSetChanged()
  }

  private var onItemListener: OnItemListener? = null

  interface OnItemListener{
    fun onClick(pos: Int,id: Int )
  }
  /**
   * Keeps one listener at a time; a later call replaces the earlier one.
   */
  fun setOnItemListener(onItemListener: OnItemListener){
    this.onItemListener = onItemListener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    // Passing parent with attachToRoot false applies the parent's layout params while leaving the
    // attach step to RecyclerView.
    val view = LayoutInflater.from(activity).inflate(R.layout.item_subscribe, parent, false)
    return MyViewHolder(view)
  }

  override fun onBindViewHolder(
    holder: MyViewHolder,
    position: Int
  ) {
    // The click listeners below capture these values at bind time, so a tap acts on the data the
    // row showed when it was last bound.
    val img = list[position].selfie
    val mobile = list[position].mobile
    val classify_name = list[position].type_name
    val name = list[position].name
    val job_year = list[position].job_year
    val laborer_type = list[position].laborer_type
    val id = list[position].id
    // Keeping the element itself, not its index, lets the delete path find it even after earlier
    // deletions have shifted positions.
    val row = list[position]

    holder.name.text = name
    // A job_year of 5 shows as "工作5年".
    holder.years.text = "工作" + job_year + "年"
    holder.classifyName.text = classify_name
    holder.phoneNumber.text = mobile

    // The gray image shows both while loading and when the load fails, and dontAnimate draws the
    // bitmap without a transition.
    Glide
      .with(activity)
      .asBitmap()
      .load(img)
      .placeholder(R.mipmap.png_gray_solid) // 占位图
      .error(R.mipmap.png_gray_solid) // 错误图片
      .dontAnimate()
      .into(holder.img)

    holder.copy.setOnClickListener(object: View.OnClickListener{
      override fun onClick(v: View?) {
        // 得到剪贴板管理器
        val cmb: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Simple test" is only the clip label; mobile is the text that gets pasted.
        var clipData: ClipData = ClipData.newPlainText("Simple test",mobile)
        // 设置文本
        cmb.setPrimaryClip(clipData)
        Toast.makeText(activity,"文本已经复制成功！",Toast.LENGTH_SHORT).show()
      }
    })

    holder.btnSubscribe.setOnClickListener(object: View.OnClickListener{
      override fun onClick(v: View?) {
        // The laborer_type picks the endpoint; for any value other than "worker" or "designer",
        // the tap does nothing.
        when (laborer_type) {
          "worker" ->{
            val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
            // Sends "2" together with the row id as a string; the designer branch below uses the
            // same arguments on its own endpoint.
            ri.setWorkerCollect("2", id.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
              override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show()
              }
              override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body shows the failure toast, and the early return skips parsing.
                val json = response.body()?.string()
                  ?: return Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show()
                try {
                  val json = JSONObject(json)
                  val code = json.getInt("code")
                  // Only code 200 removes the row; any other code leaves the list as it was and
                  // shows nothing.
                  if (code == 200) {
                    val msg = json.getString("msg")
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    // Removes the first element equal to row. notifyDataSetChanged then rebinds
                    // every row, so the positions and values captured by the listeners are
                    // refreshed.
                    list.remove(row)
                    notifyDataSetChanged()
                  }
                } catch (e1: JSONException) {
                  // A malformed response is only logged; the row stays in the list.
                  Log.e("", "解析报错了，" + e1.message)
                }
              }
            })
          }
          "designer" ->{
            val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
            ri.setDesignerCollect("2", id.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
              override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show()
              }
              override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()
                  ?: return Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show()
                try {
                  val json = JSONObject(json)
                  val code = json.getInt("code")
                  if (code == 200) {
                    val msg = json.getString("msg")
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    list.remove(row)
                    notifyDataSetChanged()
                  }
                } catch (e1: JSONException) {
                  Log.e("", "解析报错了，" + e1.message)
                }
              }
            })
          }
          else -> {
          }
        }
      }
    })
  }
  override fun getItemCount(): Int {
    return list.size
  }

  inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val img: ImageView = itemView.findViewById<View>(R.id.iv_user_img) as ImageView
    val name: TextView = itemView.findViewById<View>(R.id.tv_user_name) as TextView
    val classifyName: TextView = itemView.findViewById<View>(R.id.tv_classify_name) as TextView
    val years: TextView = itemView.findViewById<View>(R.id.tv_worker_years) as TextView
    val phoneNumber: TextView = itemView.findViewById<View>(R.id.tv_phone_number) as TextView
    val copy: TextView = itemView.findViewById<View>(R.id.tv_copy) as TextView
    val btnSubscribe: TextView = itemView.findViewById<View>(R.id.btn_is_checked) as TextView
  }
  /**
   * Returning the position gives each row its own view type. onCreateViewHolder ignores viewType,
   * so every row uses the same layout, but a holder is only reused for the same position.
   */
  override fun getItemViewType(position: Int):  Int {

    return position
  }

}
