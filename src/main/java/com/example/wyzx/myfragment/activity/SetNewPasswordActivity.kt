/*
 * Lets the user choose a new password after an SMS check. The SMS code, code key and phone number
 * arrive as intent extras in onCreate and are captured by the confirm listener. That listener
 * sends them with the new password through setRetrievePassword. A switch toggles both password
 * fields between masked and plain text. On a server reply whose code is above zero, the server's
 * message is toasted and the screen closes.
 */
package com.example.wyzx.myfragment.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetNewPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any extra may be missing, so all three are nullable and passed on unchanged.
        val smsCode = intent.getStringExtra("smsCode")
        val codeKey = intent.getStringExtra("codeKey")
        val phone = intent.getStringExtra("phoneNumber")
        //密码设置
        val edit_password: EditText = findViewById(R.id.et_szxmm_mm)
        // Both fields start masked, which matches the switch's unchecked branch below.
        edit_password.transformationMethod = PasswordTransformationMethod.getInstance()
        //密码确认
        val edit_confirm_password: EditText = findViewById(R.id.et_szxmm_qmm)
        edit_confirm_password.transformationMethod = PasswordTransformationMethod.getInstance()
        //确认按钮
        val btn_determine: TextView = findViewById(R.id.tv_szxmm_qr)
        btn_determine.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The fields are looked up again on each click and compared exactly. Two empty
                // fields count as equal and are sent, while any difference, even a trailing space,
                // sends nothing.
                val password: EditText = findViewById(R.id.et_szxmm_mm)
                val formatPassWord = password.text.toString()
                val confirm_password: EditText = findViewById(R.id.et_szxmm_qmm)
                val formatConfirmPassword = confirm_password.text.toString()
                if (formatPassWord == formatConfirmPassword) {
                    // The confirmed text equals the first field at this point. The extras captured
                    // in onCreate are passed along as they arrived, possibly null.
                    setRetrievePassword(phone,formatConfirmPassword,smsCode,codeKey)
                }
            }
        })
        //设置密码显示隐藏
        val SwitchCompat_password: Switch = findViewById(R.id.sc_szxmm_sx)
        SwitchCompat_password.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val SwitchCompat: Switch = findViewById(R.id.sc_szxmm_sx)
                // CompoundButton toggles itself before calling the click listener, so isChecked
                // already holds the new state and checked means show plain text.
                if (SwitchCompat.isChecked()) {
                    //明文显示
                    val edit_password: EditText = findViewById(R.id.et_szxmm_mm)
                    // HideReturnsTransformationMethod shows the typed characters. Both fields are
                    // switched in each branch so they always share one mode.
                    edit_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    val edit_confirm_password: EditText = findViewById(R.id.et_szxmm_qmm)
                    edit_confirm_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }else{
                    //密文显示
                    val edit_password: EditText = findViewById(R.id.et_szxmm_mm)
                    edit_password.transformationMethod = PasswordTransformationMethod.getInstance()
                    val edit_confirm_password: EditText = findViewById(R.id.et_szxmm_qmm)
                    edit_confirm_password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        })
    }

    /**
     * Sends the reset request asynchronously. Retrofit on Android delivers the callback on the
     * main thread, so showing a Toast and calling finish there is allowed.
     */
    private fun setRetrievePassword(
        phone: String?,
        formatConfirmPassword: String
        , smsCode: String?,
        codeKey: String?
    ) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).
        setForgetPassword(phone,formatConfirmPassword,smsCode,codeKey).
        enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the whole body once. A null body, as Retrofit gives for HTTP
                // error statuses, skips all handling.
                val string = response.body()?.string()
                if (string != null) {
                    val jsonObject = JSONObject(string)
                    val code = jsonObject.getInt("code")
                    // Only a positive code counts as success. For example, code 1 shows msg and
                    // closes the screen, while 0 or a negative code leaves the user on this page
                    // with no message.
                    if (code >0){
                        val msg = jsonObject.getString("msg")
                        Toast.makeText(this@SetNewPasswordActivity,msg,Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    override fun setFunction() {
        TODO("Not yet implemented")
    }
    override fun getContentView(): Int {
        return R.layout.activity_new_password
    }

    override fun setOneTitle(): String {
        return "修改密码"
    }

    override fun setSecondTitle(): String {
        return ""
    }

}
