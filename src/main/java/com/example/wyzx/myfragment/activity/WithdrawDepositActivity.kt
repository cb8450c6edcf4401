/*
 * Lets the user withdraw wallet money to the account number shown on screen. On creation it sets
 * the layout and wires the back button, the decimal amount field and the confirm button, then
 * loads the withdrawal settings with getInfo. getInfo parses the raw JSON reply to show or hide
 * the fee row, fill in the minimum and account number, and grey out the confirm button when the
 * balance is not above zero. Confirm checks that amount and password are non-empty. setTransfer
 * then posts them, shows the server's message and closes the screen.
 */
package com.example.wyzx.myfragment.activity

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.example.wyzx.R
import com.example.wyzx.base.BGBaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.location.GlobalUtils
import com.example.wyzx.network.ApiRetrofit

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sets its own layout in onCreate, whereas WalletActivity supplies its layout through
 * getContentView.
 */
class WithdrawDepositActivity:
    BGBaseActivity() {

    //初始化

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_deposit)
        // Handlers are wired before getInfo starts, so confirm can be pressed while the settings
        // are still loading.
        setOnClick()
        getInfo()
    }

    private fun getInfo(){
        ApiRetrofit.initRetrofit(
            ParamsConfig.baseUrl,
            this
        ).getTransferConfig().enqueue(object : Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // string() reads the whole body. A missing body, as with a non-2xx reply, ends
                // here with a toast; the elvis return type-checks because show() returns Unit.
                val responseData = response.body()?.string()
                    ?: return Toast.makeText(this@WithdrawDepositActivity, "获取失败", Toast.LENGTH_SHORT).show()
                try {
                    val json = JSONObject(responseData)
                    val code = json.getInt("code")
                    // Only code 200 updates the screen, and other codes are ignored silently. A
                    // missing key throws JSONException, which is only logged.
                    if (code == 200){
                        val data = json.getJSONObject("data")
                        val is_transfer_rate = data.getInt("is_transfer_rate")
                        val transfer_rate = data.getString("transfer_rate")
                        val min = data.getDouble("min")
                        val zfb_num = data.getString("zfb_num")
                        val money = data.getString("user_money")
                        val user_money = money.toDouble()
                        // Flag 0 hides the fee row and 1 shows the rate and minimum; any other
                        // value leaves the row as the layout set it.
                        if(is_transfer_rate == 0){
                            findViewById<RelativeLayout>(R.id.rl_rate).visibility = View.GONE
                        }else if(is_transfer_rate == 1){
                            findViewById<RelativeLayout>(R.id.rl_rate).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_rate).text = transfer_rate
                            findViewById<TextView>(R.id.tv_less).text = "最低￥${min}"
                        }
                        findViewById<TextView>(R.id.tv_phone_number).text = zfb_num.toString()
                        // A balance of 0 or below disables the button and swaps in a grey
                        // background; a positive balance leaves the button as it is.
                        if(user_money <= 0){
                            Toast.makeText(this@WithdrawDepositActivity, "您的可提现金额为零，暂不提供提现服务！",Toast.LENGTH_SHORT).show()
                            findViewById<Button>(R.id.btn_confirm_withdrawal).isClickable = false

                            findViewById<Button>(R.id.btn_confirm_withdrawal).background = resources.getDrawable(R.drawable.solid_gray_c3c3c3_16)
                        }
                    }
                }catch (e: JSONException) {
                    Log.e("WithdrawDepositActivity", "解析报错了，" + e.message)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@WithdrawDepositActivity, "获取失败", Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun setOnClick(){
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        // Limits the keyboard to digits and a decimal point; the amount is still read and sent as
        // a string.
        findViewById<EditText>(R.id.edit_money).setInputType(
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

        findViewById<Button>(R.id.btn_confirm_withdrawal).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val money = findViewById<EditText>(R.id.edit_money).text.toString()
                val password = findViewById<EditText>(R.id.edit_password).text.toString()
                // Only empty fields are rejected here; the minimum shown by getInfo is not checked
                // before sending.
                if(money == ""){
                    Toast.makeText(this@WithdrawDepositActivity, "金额不能为空",Toast.LENGTH_SHORT).show()
                }else if(password == ""){
                    Toast.makeText(this@WithdrawDepositActivity, "密码不能为空",Toast.LENGTH_SHORT).show()
                }else{
                    GlobalUtils.hideKeyboard(v)
                    setTransfer(password, money)
                }
            }

        })
    }

    /**
     * Posts the password and amount. Whatever code the reply carries, its msg is shown and the
     * screen closes.
     */
    private fun setTransfer(password: String, amount: String){
        ApiRetrofit.initRetrofit(
            ParamsConfig.baseUrl,
            this
        ).setTransfer(password, amount).enqueue(object: Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val responseData = response.body()?.string()
                    ?: return Toast.makeText(this@WithdrawDepositActivity, "提交失败", Toast.LENGTH_SHORT).show()
                try {
                    val json = JSONObject(responseData)
                    val code = json.getInt("code")
                    val msg = json.getString("msg")
                    Toast.makeText(this@WithdrawDepositActivity, msg, Toast.LENGTH_SHORT).show()
                    finish()
                }catch (e: JSONException){
                    // A reply that is not valid JSON, or lacks code or msg, is only logged, and
                    // the screen stays open for another try.
                    Log.e("", "解析报错了，" + e.message)
                }
            }

            // A network failure also leaves the screen open after the toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(this@WithdrawDepositActivity, "提交失败", Toast.LENGTH_SHORT).show()
            }

        })
    }
}
