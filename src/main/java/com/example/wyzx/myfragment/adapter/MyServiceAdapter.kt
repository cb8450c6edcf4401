/*
 * Draws a fixed three-entry menu, each entry with an icon and a title, and sends taps to a screen
 * chosen by position. Entry 0 opens a web page for decoration orders, with the token and user id
 * added to the link. Entry 1 first fetches a config from the server and then opens the URL it
 * returns. Entry 2 opens the subscription screen.
 */
package com.example.wyzx.myfragment.adapter

import android.app.Activity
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
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.myfragment.activity.SubscribeActivity
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyServiceAdapter(
  private val context: Context,
  private val token: String
) : RecyclerView.Adapter<MyServiceAdapter.ViewHolder>() {
  private val mContext: Context = context
  /**
   * Icons and titles are parallel arrays indexed by position. getItemCount uses the icon array, so
   * titles needs at least as many entries.
   */
  private val imagesSelect = intArrayOf(
    R.mipmap.service_decorate_the_order,
    R.mipmap.service_my_order,
    R.mipmap.service_reserved
  )
  private val titles:List<String> = listOf("装修订单","保险入口","已预约")
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textView: TextView
    var imgView: ImageView
    var llMain: LinearLayout
    init {
      textView = itemView.findViewById<View>(R.id.tv_title) as TextView
      imgView = itemView.findViewById<View>(R.id.iv_icon) as ImageView
      llMain = itemView.findViewById<View>(R.id.ll_main) as LinearLayout
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_my_main_layout, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return imagesSelect.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.textView.text = titles[position]
    holder.imgView.setImageResource(imagesSelect[position])
    holder.llMain.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        // The position captured at bind stays valid because the menu never changes.
        when(position)
        {
          0->{
            val intent = Intent(mContext, WebActivity::class.java)
            // The link carries the token as Authorization and ParamsConfig.userId as userId, both
            // as query parameters.
            intent.putExtra("link","pages/decoration/order?Authorization=$token"+"&userId="+ ParamsConfig.userId)
            mContext.startActivity(intent)
          }
          1->{
            getConfig()
          }
          2->{
            val intent = Intent(mContext, SubscribeActivity::class.java)
            mContext.startActivity(intent)
          }
        }
      }
    })
  }

  private fun getConfig() {
    // The cast requires the adapter's context to be an Activity; any other Context throws
    // ClassCastException when entry 1 is tapped.
    val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, mContext as Activity)
    ri.getConfig().enqueue(object : Callback<ResponseBody> {
      override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val json = response.body()?.string()
        // A null body or a code other than 200 leaves the user on the current screen with no
        // message.
        if (json != null) {
          val jsonObject = JSONObject(json)
          val code = jsonObject.getInt("code")
          if (code == 200) {
            val data = jsonObject.getJSONObject("data")
            val loans_url = data.getString("loans_url")
            val intent = Intent(mContext, WebActivity::class.java)
            intent.putExtra("link",loans_url)
            mContext.startActivity(intent)
          }
        }
      }

      // A network failure is ignored, so nothing opens and nothing is shown.
      override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

      }
    })
  }


}
