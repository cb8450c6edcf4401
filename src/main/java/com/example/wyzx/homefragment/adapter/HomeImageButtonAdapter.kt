/*
 * Shows a fixed set of five home-screen shortcut buttons and sends a tap on each to its screen.
 * Icons and titles come from two parallel arrays indexed by adapter position, so both arrays must
 * keep the same length and order. Four buttons start an activity directly. The fifth first fetches
 * the app configuration over Retrofit, then opens the loan link from that response in WebActivity.
 */
package com.example.wyzx.homefragment.adapter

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
import com.example.wyzx.homefragment.activity.CaseListActivity
import com.example.wyzx.homefragment.activity.Lzs_ZxktActivity
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.network.RetrofitInterface

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * loansUrl is overwritten by each successful config response; no code in this class reads the
 * value passed in.
 */
class HomeImageButtonAdapter(private val mContext: Context, private var loansUrl: String) :
        RecyclerView.Adapter<HomeImageButtonAdapter.ViewHolder>() {

    /**
     * Entry i pairs with titles[i]; getItemCount uses this array's size, which is 5.
     */
    private val imagesSelect = intArrayOf(
            R.mipmap.icon_case, R.mipmap.icon_class, R.mipmap.icon_worker, R.mipmap.icon_design, R.mipmap.icon_loan)

    private val titles = intArrayOf(
            R.string.tv_case, R.string.tv_class, R.string.tv_worker, R.string.tv_design, R.string.tv_loan)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_home_classify_btn, parent, false))

    override fun getItemCount(): Int {
        return imagesSelect.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setText(titles[position])
        holder.imgView.setImageResource(imagesSelect[position])
        holder.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Positions 0, 2 and 3 all open CaseListActivity and differ only in the "title"
                // extra; position 1 opens Lzs_ZxktActivity.
                when (position) {
                    0 -> {
                        val intent = Intent(mContext, CaseListActivity::class.java)
                        intent.putExtra("title", "装修案例")
                        mContext.startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(mContext, Lzs_ZxktActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(mContext, CaseListActivity::class.java)
                        intent.putExtra("title", "找工人")
                        mContext.startActivity(intent)
                    }
                    3 -> {
                        val intent = Intent(mContext, CaseListActivity::class.java)
                        intent.putExtra("title", "找设计")
                        mContext.startActivity(intent)
                    }
                    4 -> {
                        getConfig()
                    }
                }
            }
        })
    }

    /**
     * Builds a Retrofit interface against ParamsConfig.baseUrl, passing mContext cast to Activity,
     * and requests the config asynchronously; the result is handled in the callback.
     */
    private fun getConfig() {
        val ri: RetrofitInterface = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, mContext as Activity?)
        ri.getConfig().enqueue(object : Callback<ResponseBody> {
            // A network failure is ignored, so tapping the loan button then shows no visible
            // result.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body, which Retrofit returns for an unsuccessful HTTP response, skips all
                // handling; string() consumes the body, so it is read only once here.
                val body = response.body()?.string()
                if (body != null) {
                    val jsonObject = JSONObject(body)
                    // Only code 200 opens the page, and any other code is dropped silently. For
                    // example, {"code":200,"data":{"loans_url":u}} stores u in loansUrl and opens
                    // WebActivity with u under the "link" extra.
                    when (jsonObject.getInt("code")) {
                        200 -> {
                            val data = jsonObject.getJSONObject("data")
                            loansUrl = data.getString("loans_url")
                            val intent = Intent(mContext, WebActivity::class.java)
                            intent.putExtra("link", loansUrl)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    /**
     * Looks up the title, icon and clickable container once for each inflated
     * item_home_classify_btn view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        var imgView: ImageView = itemView.findViewById<View>(R.id.iv_icon) as ImageView
        var llMain: LinearLayout = itemView.findViewById<View>(R.id.ll_main) as LinearLayout
    }
}
