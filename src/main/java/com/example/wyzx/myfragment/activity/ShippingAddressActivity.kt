/*
 * Lists the user's shipping addresses, and shows an empty-state layout when there are none. query
 * fetches the list for Api.sApp_Id and ParamsConfig.userId and swaps between the RecyclerView and
 * the ll_null layout. It runs once in onCreate and again whenever a local broadcast carrying the
 * data "refresh" arrives. The receiver is registered in onCreate and unregistered in onDestroy, so
 * it is held as a lateinit field that both can reach.
 */
package com.example.wyzx.myfragment.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.Api
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.myfragment.ChangeAddressActivity
import com.example.wyzx.myfragment.adapter.ShippingAddressAdapter
import com.example.wyzx.myfragment.model.AddressList
import com.example.wyzx.network.ApiRetrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShippingAddressActivity : BaseActivity() {
    private val TAG: String = ShippingAddressActivity::class.java.simpleName
    var myAdapter: ShippingAddressAdapter? =null
    private lateinit var myReceiver: BroadcastReceiver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //控件初始化
        //创建线性布局
        val layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        //设置显示布局方式
        val addressView: RecyclerView? = findViewById(R.id.rv_shipping_address)
        addressView?.layoutManager = layoutManager
        //添加新的地址
        var btn_add_address: Button = findViewById(R.id.bt_shdz_xzdz)
        btn_add_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ShippingAddressActivity, ChangeAddressActivity::class.java)
                intent.putExtra("title","新建收货地址")
                startActivity(intent)
            }
        })
        //收货地址重新刷新
        var localMgr = LocalBroadcastManager.getInstance(this);
        var intentFilter = IntentFilter()
        // Only broadcasts sent through LocalBroadcastManager within this app with this action
        // reach the receiver. Ordinary system broadcasts do not.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        myReceiver = object  :BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                var msg = intent.getStringExtra("data")
                // Any other data value, or none, is ignored. The literal is on the left, so a null
                // extra simply compares false.
                if ("refresh" == msg){
                    query()
                }
            }
        }
        localMgr.registerReceiver(myReceiver, intentFilter)
        // This is the initial load. Later loads come only from the receiver.
        query()
    }

    override fun onDestroy() {
        // The receiver registered in onCreate goes with this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        super.onDestroy()
    }

    private fun query() {
        ApiRetrofit.initRetrofit(Api.sUrl, this).
        getAddressList(Api.sApp_Id,ParamsConfig.userId).
        enqueue(object : Callback<AddressList> {
            override fun onResponse(call: Call<AddressList>, response: Response<AddressList>) {
                val addressList = response.body()
                // A null body, or a code of zero or less, leaves whatever views are showing
                // unchanged.
                if (addressList != null && addressList.code > 0){
                    val  datas = addressList.data
                    if (datas.size > 0){
                        var addressView : RecyclerView = findViewById(R.id.rv_shipping_address)
                        // A fresh adapter is created on every successful load, so a refresh
                        // rebuilds the whole list rather than updating it in place.
                        addressView.adapter = ShippingAddressAdapter(this@ShippingAddressActivity, datas)
                        addressView.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_null).visibility = View.GONE
                    }else{
                        val addressView : RecyclerView = findViewById(R.id.rv_shipping_address)
                        addressView.visibility = View.GONE
                        val llNull : LinearLayout = findViewById(R.id.ll_null)
                        llNull.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<AddressList>, t: Throwable) {
                // Network and conversion failures end here with a short toast, and the views keep
                // their previous state.
                Toast.makeText(this@ShippingAddressActivity,"获取数据失败",Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun setFunction() {
        TODO("Not yet implemented")
    }


    override fun getContentView(): Int {
        return R.layout.activity_shipping_address
    }

    override fun setOneTitle(): String {
        return "收货地址"
    }

    override fun setSecondTitle(): String {
        return ""
    }
}
