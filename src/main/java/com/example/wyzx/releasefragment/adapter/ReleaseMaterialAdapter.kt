/*
 * Lists materials with an image, name, unit price, quantity and total, and lets the user cancel
 * each material's link. A tap on the cancel text sends setRelevanceMaterials with the item's id
 * through a Retrofit client built from ParamsConfig.baseUrl. When the JSON reply has code 200, it
 * shows the server's msg, removes that item from the list and redraws all rows. The list passed in
 * is changed directly, so the caller sees the removal too.
 */
package com.example.wyzx.releasefragment.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.model.MaterialsList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list is mutable because a successful cancel removes items from it.
 */
class ReleaseMaterialAdapter(private val activity: Activity?, private val items: MutableList<MaterialsList.Data>) : RecyclerView.Adapter<ReleaseMaterialAdapter.ViewHolder?>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        //实例化各个子控件
        val goodsImg: ImageView = view.findViewById(R.id.iv_img_materials)
        val name: TextView = view.findViewById(R.id.tv_materials_name)
        var price: TextView = view.findViewById(R.id.tv_price)
        var count:TextView = view.findViewById(R.id.tv_materials_count)
        var totalPrice:TextView = view.findViewById(R.id.tv_total_price)
        var relevanceCancel:TextView = view.findViewById(R.id.tv_relevance_cancel)
        var clMaterials:ConstraintLayout = view.findViewById(R.id.cl_materials)
    }


    /**
     * The inflater comes from the activity, so the activity must be non-null when rows are
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //这一块的作用：就是把我们在xml中设计的view控件实例化并绑定到recycleView上。
        //R.layout.item_materials表示要绑定的View
        val inflater: LayoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_materials, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so it moves when an earlier item is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The logo may be null; Glide then shows the gray image set as the error drawable.
        val logo: String? = items[position].logo
        val totalPrice: String = items[position].total_price
        val price: String = items[position].price
        val count: String = items[position].num.toString()
        items[position].case_id
        // The item object is kept so that the callback removes this material even if its position
        // has changed by the time the reply arrives.
        val item = items[position]
        val goodsName: String = items[position].goods_name
        //设置商品名
        holder.name.text = goodsName
        // For example, num 2 and price "15.00" show "×2" and "￥15.00"; the total is the server's
        // total_price string, not computed here.
        holder.count.text= "×$count"
        holder.price.text= "￥$price"
        holder.totalPrice.text= "总价/￥$totalPrice"
        //使用Glide展示商品图片
        Glide.with(activity!!)
            .asBitmap()
            .load(logo)
            .placeholder(R.mipmap.png_gray_solid) //加载时显示的图片
            .error(R.mipmap.png_gray_solid)       //加载后没有图片时显示的图片
            .dontAnimate() //不使用加载动画
            .into(holder.goodsImg)
        holder.clMaterials.setOnClickListener {
        }
        holder.relevanceCancel.setOnClickListener {
            // Each tap builds a client and queues the call asynchronously, so the row is only
            // removed once a reply arrives.
            ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
                .setRelevanceMaterials(item.id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        val result: String?
                        var msg: String?
                        result = response.body()?.string() ?: return
                        try {
                            val jsonObject = JSONObject(result)
                            // A missing or non-integer code throws JSONException, which is caught
                            // below; any code other than 200 leaves the list unchanged.
                            val code = jsonObject.getInt("code")
                            if (code == 200) {
                                msg = jsonObject.getString("msg")
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                // This removes the row's own item, wherever earlier removals have
                                // moved it, then redraws the whole list.
                                items.remove(item)
                                notifyDataSetChanged()
                            }
                        } catch (e: JSONException) {
                            // Parse errors are only logged, with an empty tag, and the user sees
                            // nothing.
                            Log.e("", "解析报错了，" + e.message)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // On a network failure the user gets a toast and the item stays in the
                        // list.
                        Toast.makeText(activity, "取消关联失败！", Toast.LENGTH_SHORT).show()
                    }

                })

        }
    }


}
