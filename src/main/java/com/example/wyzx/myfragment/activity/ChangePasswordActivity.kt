/*
 * Runs the first step of changing a password: requesting an SMS code for a phone number and
 * passing the entered code on to SetNewPasswordActivity. onCreate builds a 60-second TimeCount and
 * wires both buttons. The fetch button validates the number, calls setEms and starts the countdown
 * at once, while setEms fills codeKey from the server reply. The next button forwards the typed
 * code, the stored codeKey and the phone number, then finishes this screen.
 */
package com.example.wyzx.myfragment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.config.Validator
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : BaseActivity() {
    private var time: TimeCount? = null
    private var smsCode:String? = null
    /**
     * This is the server-issued key that goes with the SMS request. It stays null until setEms
     * gets a reply with a positive code, and it is forwarded as it is, even while still null.
     */
    private var codeKey:String? = null
    override fun getContentView(): Int { return R.layout.activity_change_password }
    override fun setFunction() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        time = TimeCount(60000, 1000,this)
        setOnClick()
    }
    private fun setOnClick(){
        findViewById<TextView>(R.id.tv_zhmm_xyb).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val phone = findViewById<EditText>(R.id.et_zhmm_phone)
                val phoneNumber = phone.text.toString()
                val yzm = findViewById<EditText>(R.id.et_zhmm_yzm)
                val yzm1 = yzm.text.toString()
                // With an empty code field the tap does nothing, and the phone number is not
                // checked again here.
                if (yzm1 != ""){
                    val intent = Intent(this@ChangePasswordActivity,SetNewPasswordActivity::class.java)
                    intent.putExtra("smsCode",yzm1)
                    intent.putExtra("codeKey",codeKey)
                    intent.putExtra("phoneNumber",phoneNumber)
                    startActivity(intent)
                    finish()
                }
            }
        })
        findViewById<TextView>(R.id.tv_zhmm_hqyzm).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val phone = findViewById<EditText>(R.id.et_zhmm_phone)
                val phoneNumber = phone.text.toString()
                val yzm = findViewById<EditText>(R.id.et_zhmm_yzm)
                val yzm1 = yzm.text.toString()
                if (Validator.isMobile(phoneNumber)==true){
                    setEms(phoneNumber)
                    // The countdown starts as soon as the request is queued, so the button stays
                    // locked for the full minute whatever the server answers.
                    time?.start()
                }else{
                    Toast.makeText(this@ChangePasswordActivity,"请输入正确的手机号", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    private fun setEms(phoneNumber:String){
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).toSendSms(phoneNumber)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val json = response.body()?.string()
                    if (json!=null){
                        val jsonobject = JSONObject(json)
                        val code = jsonobject.getInt("code")
                        // Any positive code counts as success here. The reply's data object must
                        // then hold both sms_code_key and sms_code, or getJSONObject or getString
                        // throws.
                        if (code>0){
                            val msg = jsonobject.getString("msg")
                            Toast.makeText(this@ChangePasswordActivity,msg, Toast.LENGTH_SHORT).show()
                            val data = jsonobject.getJSONObject("data")
                            codeKey = data.getString("sms_code_key")
                            smsCode = data.getString("sms_code")
                        }
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }
    /**
     * This countdown locks the fetch button and shows the remaining seconds. It holds the activity
     * so it can look up the button on each tick.
     */
    private class TimeCount(
        millisInFuture: Long,
        countDownInterval: Long,
        private val activity: Activity
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            activity.findViewById<TextView>(R.id.tv_zhmm_hqyzm).isClickable = false
            // Integer division drops the fraction, so 45500 ms left shows as 45 seconds.
            activity.findViewById<TextView>(R.id.tv_zhmm_hqyzm).text = "  " + (millisUntilFinished / 1000) + "秒后重新发送  "
        }
        override fun onFinish() {
            activity.findViewById<TextView>(R.id.tv_zhmm_hqyzm).text =" 重新获取验证码 "
            // Making the button clickable again lets the user request a fresh code once the minute
            // is up.
            activity.findViewById<TextView>(R.id.tv_zhmm_hqyzm).isClickable = true
        }
    }
    override fun setOneTitle(): String { return "修改密码" }
    override fun setSecondTitle(): String { return "" }
}
