/*
 * Lets the user edit their nickname and save it to the server. setFunction validates the text
 * field and hands a non-empty value to setSave, which sends it through ApiRetrofit's setUpdate
 * call. Only a reply whose JSON code is 200 updates ParamsConfig.nickname, broadcasts a refresh
 * and closes the screen. The clear icon's listener is attached in onResume, so it is set again
 * each time the screen returns to the foreground.
 */
package com.example.wyzx.myfragment.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeNicknameActivity : BaseActivity(){
    override fun getContentView(): Int { return R.layout.activity_change_nickname }
    override fun setFunction() {
        val nameL = findViewById<EditText>(R.id.et_xgnc_nick)
        val name = nameL.text.toString()
        // Only the exact empty string is rejected, so a nickname made only of spaces is sent as
        // typed.
        if (name==""){
            Toast.makeText(this,"昵称不能为空", Toast.LENGTH_SHORT).show()
        }else{
            val nickname = nameL.text.toString()
            setSave(nickname)
        }
    }
    private fun setSave(nickname:String){
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).setUpdate("",nickname)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Toast.makeText(this@ChangeNicknameActivity,"修改失败",Toast.LENGTH_SHORT).show()
                }
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A missing body ends the callback with the failure toast. The elvis return
                    // compiles because show() returns Unit, which matches onResponse.
                    val json = response.body()?.string()
                        ?: return Toast.makeText(this@ChangeNicknameActivity,"修改失败",Toast.LENGTH_SHORT).show()
                    try{
                        val jsonobject = JSONObject(json)
                        val code = jsonobject.getInt("code")
                        // Any other code, say 400, leaves the screen open with no message and the
                        // stored nickname unchanged.
                        if (code==200){
                            val msg = jsonobject.getString("msg")
                            Toast.makeText(this@ChangeNicknameActivity,msg,Toast.LENGTH_SHORT).show()
                            ParamsConfig.nickname = nickname
                            // The same intent is sent once through LocalBroadcastManager and once
                            // as a system-wide broadcast, so receivers registered either way get
                            // the "refresh" extra.
                            val intent = Intent("android.intent.action.CART_BROADCAST")
                            intent.putExtra("data", "refresh")
                            LocalBroadcastManager.getInstance(this@ChangeNicknameActivity).sendBroadcast(intent)
                            sendBroadcast(intent)
                            finish()
                        }
                    }catch(e: JSONException){
                        Log.e("MyFragment", "解析报错了，" + e.message)
                    }
                }
            })
    }
    override fun setOneTitle(): String { return "修改昵称" }
    override fun setSecondTitle(): String { return "保存" }
    override fun onResume() {
        super.onResume()
        findViewById<ImageView>(R.id.iv_xgnc_qc).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.et_xgnc_nick).setText("")
            }
        })
    }
}
