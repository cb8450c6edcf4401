/*
 * Shows the user's reservations in a vertical RecyclerView, fetched once when the screen is
 * created. setDataInfo requests the list with the fixed arguments "1" and "15". On a reply whose
 * code is above zero, it fills the view with a DecorationOrderAdapter. For an empty list, it shows
 * the iv_null image and a toast instead.
 */
package com.example.wyzx.myfragment.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.myfragment.adapter.DecorationOrderAdapter
import com.example.wyzx.myfragment.model.Subscribe
import com.example.wyzx.network.ApiRetrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscribeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        val subscribeView : RecyclerView = findViewById(R.id.rv_subscribe)
        // The layout manager is set here, before the request starts, so the adapter assigned in
        // the callback has something to lay out its items.
        subscribeView.layoutManager = layoutManager
        setDataInfo()
    }

    private fun setDataInfo() {
            ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).
            getReservationList("1","15").
            enqueue(object : Callback<Subscribe> {
                override fun onResponse(call: Call<Subscribe>, response: Response<Subscribe>) {
                    val subscribe = response.body()
                    // A null body or a non-positive code shows nothing at all, neither the list
                    // nor the empty image.
                    if (subscribe != null && subscribe.code > 0){
                        var data = subscribe.data
                        if (data.list.size > 0){
                            var list = subscribe.data.list
                            var subscribeView : RecyclerView = findViewById(R.id.rv_subscribe)
                            subscribeView.adapter = DecorationOrderAdapter(this@SubscribeActivity, list)
                        }else{
                            var iv :ImageView = findViewById(R.id.iv_null)
                            iv.visibility = View.VISIBLE
                            Toast.makeText(this@SubscribeActivity,"暂无数据展示", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<Subscribe>, t: Throwable) {
                    // This covers transport and conversion failures. HTTP error statuses arrive in
                    // onResponse with a null body instead.
                    Toast.makeText(this@SubscribeActivity,"获取数据失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun setFunction() {
    }
    override fun getContentView(): Int {
        return R.layout.activity_subscribe
    }

    override fun setOneTitle(): String {
        return "已预约"
    }

    override fun setSecondTitle(): String {
        return ""
    }
}
