/*
 * Backs a fixed five-row service menu on the user page. Each row takes its title and icon from two
 * parallel arrays by adapter position, and a tap picks its action from that same position. Rows 0
 * and 1 open WebActivity with a relative link that carries the token as an Authorization query
 * parameter. Rows 2 and 4 open native screens. Row 3 first asks the config endpoint for a URL and
 * opens WebActivity only when that answer arrives. The token is fixed at construction, so a
 * changed token needs a new adapter.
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
import com.example.wyzx.myfragment.activity.WalletActivity
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @describe:
 * 自定义适配器
 */
class MyUServiceAdapter(context: Context,token:String) : RecyclerView.Adapter<MyUServiceAdapter.ViewHolder>() {
    /**
     * Both fields hold the same constructor argument; this one is never read.
     */
    private val context: Context = context//context适配用的
    /**
     * Used for LayoutInflater and startActivity and cast to Activity in getConfig, so the adapter
     * must be built with an Activity context or the insurance row throws ClassCastException.
     */
    private val mContext: Context = context//使用staractivity
    /**
     * Appended to the web links below exactly as given. An empty string still yields
     * "Authorization=" with no value.
     */
    private val token = token

    /**
     * Finds the three views of each inflated item_my_main_layout once. The casts fail as soon as a
     * row is created if the layout lacks one of these ids or holds a different view type there.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView//内容
        var imgView: ImageView = itemView.findViewById<View>(R.id.iv_icon) as ImageView//图标
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.ll_main) as LinearLayout //布局

    }
    /**
     * 创建view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       val  view=LayoutInflater.from(mContext).inflate(R.layout.item_my_main_layout, parent, false)
        return ViewHolder(view)
    }
    /**
     * 实现RecyclerView-View和数据关联
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Titles and icons are matched by index, so position 2 shows the third title with the
        // service_wallet icon.
        holder.textView.text=titles[position]
        holder.imgView.setImageResource(imagesSelect[position])
        // Each bind sets a new listener in place of the old one, so a recycled row always acts on
        // the position it was last bound to.
        holder.llMain.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                when(position){
                    0->{
                       var intent= Intent(mContext,WebActivity::class.java)
                        // The row 0 link also carries ParamsConfig.userId, read when the row is
                        // tapped. For example, token "abc" and userId 7 give
                        // pages/decoration/order?Authorization=abc&userId=7.
                        intent.putExtra("link","pages/decoration/order?Authorization=" + token +"&userId="+ ParamsConfig.userId)
                        mContext.startActivity(intent)
                    }
                    1->{
                        var intent= Intent(mContext,WebActivity::class.java)
                        // Row 1 sends only the token, with no userId.
                        intent.putExtra("link","pages/workside/waitfinish?Authorization=" + token)
                        mContext.startActivity(intent)
                    }
                    2->{
                        val intent = Intent(mContext, WalletActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    3->{
                        // Row 3 has no fixed link because its URL comes from the server, so the
                        // tap opens nothing until the request returns.
                        getConfig()
                    }
                    4->{
                        var intent= Intent(mContext,SubscribeActivity::class.java)
                        mContext.startActivity(intent)
                    }
                }
            }

        })
    }
    /**
     * The count comes from imagesSelect, so titles must be at least as long or titles[position]
     * throws when the row is bound.
     */
    override fun getItemCount(): Int {
   return imagesSelect.size
    }
    /**
     * The order of this array sets both the row order and which click branch each row runs, so
     * inserting an entry shifts the action of every later position.
     */
    private val imagesSelect = intArrayOf(
        R.mipmap.service_decorate_the_order,
        R.mipmap.service_my_order,
        R.mipmap.service_wallet,
        R.mipmap.service_insurance,
        R.mipmap.service_reserved
        )
    private val titles = listOf(
        "装修订单",
        "我的接单",
        "钱包",
        "保险入口",
        "已预约"
    )
    /**
     * 请求config，请求保险入口的url
     */
    private fun getConfig(){
        // A fresh client is built on every call, so each tap on row 3 sends its own request.
        val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,mContext as Activity?)
        ri.getConfig().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body, as Retrofit gives for non-2xx responses, leaves the tap with no
                // effect.
                response.body()?.string()?.let {
                   var rs = JSONObject(it)
                    val status = rs.getInt("code")
                    // Only code 200 acts. Any other code in the JSON is ignored without a message.
                    when (status) {
                        200 -> {
                            // Expects data.loans_url in the response and passes that string to
                            // WebActivity as it is.
                            val loans_url = rs.getJSONObject("data").getString("loans_url")
                            val intent = Intent(mContext, WebActivity::class.java)//先设定WebView与表单Activity的跳转关系
                            intent.putExtra("link",loans_url)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        }
        )
    }

}
