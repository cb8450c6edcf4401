/*
 * Lets a user reset a forgotten password by phone. One tap requests an SMS code and starts a
 * 60-second countdown on the request button. A second tap sends the phone number, the new
 * password, the typed code and the stored code key to the server. The key comes back in the code
 * reply and is kept in codeKey, so the reset request carries a real key only after a code request
 * has succeeded. Both requests run asynchronously through ApiRetrofit, and each treats a positive
 * code field in the JSON reply as success.
 */
package com.example.wyzx.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.example.wyzx.R
import com.example.wyzx.base.BGBaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetrievePasswordActivity : BGBaseActivity() {
    /**
     * Created in onCreate, so it is already set by the time any click can reach the get-code
     * handler.
     */
    private var time: TimeCount? = null
    /**
     * Filled from sms_code_key when a code request succeeds; until then the reset request sends
     * the initial value.
     */
    private var codeKey = ""
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password)

        setOnClick()
        // 60000 ms in 1000 ms steps gives about sixty ticks, one per second.
        time = TimeCount(60000, 1000, this)
    }

    private fun setOnClick() {
        //返回
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@RetrievePasswordActivity.finish()
            }

        })
        //获取验证码
        findViewById<TextView>(R.id.tv_get_very_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Kept in the phone field, but the reset handler reads the box again, so the
                // number it sends can differ from the one the code went to.
                phone = findViewById<EditText>(R.id.edit_phone_number).text.toString()
                if (phone == "") {
                    Toast.makeText(this@RetrievePasswordActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
                } else {
                    // The countdown starts before the request is sent, so it runs whether or not
                    // the code request succeeds, and its ticks block repeated taps.
                    time!!.start()
                    toSendSms(phone)
                }
            }

        })
        //重置密码
        findViewById<Button>(R.id.btn_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = findViewById<EditText>(R.id.edit_phone_number).text.toString()
                val code = findViewById<EditText>(R.id.edit_verification_code).text.toString()
                val password = findViewById<EditText>(R.id.edit_password).text.toString()
                val rePassword = findViewById<EditText>(R.id.edit_re_password).text.toString()
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (phone == "") {
                    Toast.makeText(this@RetrievePasswordActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
                } else if (code == "") {
                    Toast.makeText(this@RetrievePasswordActivity, "验证码不能为空！", Toast.LENGTH_SHORT).show()
                } else if (password == "") {
                    Toast.makeText(this@RetrievePasswordActivity, "密码不能为空！", Toast.LENGTH_SHORT).show()
                } else if (rePassword == "") {
                    Toast.makeText(this@RetrievePasswordActivity, "请再次输入密码！", Toast.LENGTH_SHORT).show()
                } else if (password != rePassword) {
                    Toast.makeText(this@RetrievePasswordActivity, "输入密码不相同，请重新输入！", Toast.LENGTH_SHORT).show()
                } else {
                    // rePassword equals password here, because the previous branch has already
                    // rejected any mismatch.
                    setRetrievePassword(phone, rePassword, code)
                }
            }

        })
    }

    /**
     *获取验证码
     */
    private fun toSendSms(mobile: String) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).toSendSms(mobile)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A missing body makes str null, and then nothing happens at all.
                    val str = response.body()?.string()
                    str?.let {
                        try {
                            val jsonObject = JSONObject(it)
                            // Only a positive code counts as success; any other code shows no
                            // message and leaves codeKey as it was.
                            if (jsonObject.getInt("code") > 0) {
                                val msg = jsonObject.getString("msg")
                                Toast.makeText(this@RetrievePasswordActivity, msg, Toast.LENGTH_SHORT).show()
                                val data = jsonObject.getJSONObject("data")
                                // Stored for the later reset call, which sends it together with
                                // the typed code.
                                codeKey = data.getString("sms_code_key")
                                data.getString("sms_code")
                            }
                        } catch (e: JSONException) {
                            // A malformed reply or a missing field is only logged, and the user
                            // sees no message.
                            e.printStackTrace()
                        }
                    }
                }

                // Network failures show the error, and the countdown keeps running.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastHintUtils.errorToast(this@RetrievePasswordActivity, t)
                }

            })
    }
    /**
     *忘记密码
     */
    private fun setRetrievePassword(
        phoneNumber: String,
        password: String,
        smsCode: String
    ) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).setForgetPassword(phoneNumber,password,smsCode,codeKey)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val str = response.body()?.string()
                    str?.let {
                        try {
                            val jsonObject = JSONObject(it)
                            // On success the message is shown and the screen closes; any other
                            // code leaves the form open with no feedback.
                            if (jsonObject.getInt("code") > 0) {
                                val msg = jsonObject.getString("msg")
                                Toast.makeText(this@RetrievePasswordActivity, msg, Toast.LENGTH_SHORT).show()
                                this@RetrievePasswordActivity.finish()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Transport errors go to the shared error toast, and the form stays open for
                // another try.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastHintUtils.errorToast(this@RetrievePasswordActivity, t)
                }

            })
    }

    /**
     *获取验证码倒计时
     */
    private class TimeCount(
        millisInFuture: Long,
        countDownInterval: Long,
        private val activity: RetrievePasswordActivity
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Integer division truncates, so 59400 ms left shows as 59 seconds; clicks are turned off
         * again on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.findViewById<TextView>(R.id.tv_get_very_code).setClickable(false)
            activity.findViewById<TextView>(R.id.tv_get_very_code).text =
                "   " + millisUntilFinished / 1000 + "秒后重新发送   "
        }

        /**
         * Restores the label and clickability so that another code can be requested.
         */
        override fun onFinish() {
            activity.findViewById<TextView>(R.id.tv_get_very_code).text = "重新获取验证码"
            activity.findViewById<TextView>(R.id.tv_get_very_code).isClickable = true
        }
    }
}
