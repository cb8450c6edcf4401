/*
 * Binds home-page case entries to cards showing a logo, publisher name, owner avatar and like
 * count, with Glide loading both images over a grey placeholder. Tapping a card opens WebActivity
 * on a page path carrying the current token and the entry id. Tapping the like icon sends a "case"
 * operation with the entry id and either "add" or "minus". Only a response whose JSON code is
 * above zero flips the icon and count and writes the new values back into items, so later binds
 * read them.
 */
package com.example.wyzx.homefragment.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.model.HomeData
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeNewsAdapter(
    internal val activity: Activity?,
    private val items: List<HomeData.Data.List>
) : RecyclerView.Adapter<HomeNewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every layout call here goes through activity with !!, so the adapter needs a non-null
        // activity before any row is created or bound.
        val mInflater =
            activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View
        view = mInflater.inflate(R.layout.item_main_news, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val laborerid = items[position].id.toString()
        val logo = items[position].logo
        val publisher = items[position].publisher
        val owner_img = items[position].owner_img
        // Each row keeps its own like count and next operation.
        var likeNum = items[position].like_num
        // Set from is_like just below, before any click can read it; it names the request to send
        // next.
        var type = ""
        val is_like = items[position].is_like

        Glide.with(activity!!)
            .asBitmap()
            .load(logo)
            .placeholder(R.mipmap.png_gray_solid)
            .error(R.mipmap.png_gray_solid)
            .dontAnimate().into(holder.newsImg!!)
        holder.name!!.text = publisher
        Glide.with(activity!!)
            .asBitmap()
            .load(owner_img)
            .placeholder(R.mipmap.png_gray_solid)
            .error(R.mipmap.png_gray_solid)
            .dontAnimate()
            .into(holder.newsUserImg!!)
        holder.praiseNumber!!.text = likeNum.toString()
        holder.cvItemNews!!.setOnClickListener{
            val intent = Intent(activity, WebActivity::class.java)
            // The token is read when the card is tapped, so a token changed after binding is the
            // one sent.
            intent.putExtra("link", "pages/loginandreginster/casedetail?Authorization=" +
                    ParamsConfig.token+ "&laborerid=" + items[position].id)
            activity!!.startActivity(intent)
        }
        // Only 0 counts as not liked: it shows the empty icon and makes "add" the next request;
        // any other value shows the filled icon with "minus".
        if (is_like == 0) {
            holder.newsPraise!!.setImageResource(R.mipmap.icon_unpraise)
            type = "add"
        } else {
            holder.newsPraise!!.setImageResource(R.mipmap.icon_praise)
            type = "minus"
        }
        holder.newsPraise!!.setOnClickListener {
            ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
                .setOperate("case", laborerid, type).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // An error status (no body) or a body that is not JSON leaves the row as
                        // it is, as a failure does.
                        val result = response.body()?.string()
                        if (result != null) {
                            // A missing code key makes getInt throw, which is caught as 0; so
                            // {"code":1} applies the change, while {"code":0} or a body without
                            // code does not.
                            if ((try { JSONObject(result).getInt("code") } catch (e: JSONException) { 0 }) > 0) {
                                // Example: like_num 5 with type "add" becomes 6, the filled icon
                                // and type "minus"; a second successful tap returns to 5 and
                                // "add".
                                if (type == "add") {
                                    likeNum += 1
                                    holder.newsPraise!!.setImageResource(R.mipmap.icon_praise)
                                    type = "minus"
                                } else {
                                    likeNum -= 1
                                    holder.newsPraise!!.setImageResource(R.mipmap.icon_unpraise)
                                    type = "add"
                                }
                                holder.praiseNumber!!.text = likeNum.toString()
                                // Written back so a rebind of this row reads the new count and
                                // state; type "minus" after the flip means now liked, stored as 1.
                                items[position].like_num = likeNum
                                items[position].is_like = if (type == "minus") 1 else 0
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    }
                })
        }
    }

    /**
     * Item ids are just the positions, so an id follows the row and not the entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView? = view.findViewById(R.id.iv_news_name)
        var praiseNumber: TextView? = view.findViewById(R.id.iv_news_praise_number)
        var newsImg: ImageView? = view.findViewById(R.id.iv_news)
        var newsUserImg: ImageView?
        var newsPraise: ImageView? = view.findViewById(R.id.iv_news_praise)
        var cvItemNews: CardView?
        init {
            newsUserImg = view.findViewById(R.id.iv_news_head)


            cvItemNews = view.findViewById(R.id.cv_item_news)

        }

    }
}
