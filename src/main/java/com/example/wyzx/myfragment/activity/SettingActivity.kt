/*
 * Shows the settings menu, where rows open the personal data, change password and shipping address
 * screens, and a button asks to log out. The nickname and avatar URL arriving as extras are stored
 * in the shared ParamsConfig holder. They are read back from there when the personal data screen
 * is opened. Confirming logout blanks the saved token in the "app" preferences and starts the
 * login screen in a cleared task.
 */
package com.example.wyzx.myfragment.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.example.wyzx.R
import com.example.wyzx.activity.LoginActivity
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig

class SettingActivity : BaseActivity() {
    /**
     * This is assigned in onCreate before any listener can fire, which is what lets the logout
     * handler use !!.
     */
    var sp: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sp = getSharedPreferences("app", Context.MODE_PRIVATE)
        //获取用户昵称
        ParamsConfig.nickname =intent.getStringExtra("nickname")
        //获取用户头像
        ParamsConfig.headImgUrl =intent.getStringExtra("headImgUrl")
        setOnClick()
    }
    private fun setOnClick() {
        //设置个人资料
         val fvPersonalData: FrameLayout = findViewById(R.id.fv_personal_data)
        fvPersonalData.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(this@SettingActivity, PersonalDataActivity::class.java)
                // The values are read from ParamsConfig at click time, not from this screen's
                // intent.
                intent.putExtra("nickname",ParamsConfig.nickname)
                intent.putExtra("headImgUrl",ParamsConfig.headImgUrl)
                startActivity(intent)
            }
        })
        //设置修改密码
        val fvUpdatePassword: FrameLayout = findViewById(R.id.fv_update_password)
        fvUpdatePassword.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(this@SettingActivity, ChangePasswordActivity::class.java)
                startActivity(intent)
            }
        })
        //设置收货地址
        val fvReceiverAddress: FrameLayout = findViewById(R.id.fv_receiver_address)
        fvReceiverAddress.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(this@SettingActivity, ShippingAddressActivity::class.java)
                startActivity(intent)
            }
        })
        //设置退出登陆
        val btLogOut: Button = findViewById(R.id.bt_log_out)
        btLogOut.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var dialog: AlertDialog.Builder = AlertDialog.Builder(this@SettingActivity)
                // The dialog is created from a bare Builder and given its message and buttons
                // afterwards, all before show.
                var alertDialog = dialog.create()
                alertDialog.setMessage("您确定要退出登陆吗？")
                //确认
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"确认",object : DialogInterface.OnClickListener{
                    override fun onClick(dialogInt: DialogInterface?, i: Int) {
                        // The token is set to an empty string rather than removed. apply changes
                        // the in-memory value at once and writes to disk in the background.
                        sp!!.edit().putString("token","").apply()
                        var intent  = Intent(this@SettingActivity,LoginActivity::class.java)
                        // NEW_TASK with CLEAR_TASK clears the existing task before the login
                        // screen starts, so Back cannot return to the settings screens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                        dialogInt?.dismiss()
                    }
                })
                //取消
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "取消", object : DialogInterface.OnClickListener{
                    override fun onClick(dialogInt: DialogInterface?, i: Int) {
                        dialogInt?.cancel()
                    }
                })
                alertDialog.show()
            }
        })
    }

    override fun setFunction() {
    }
    override fun getContentView(): Int {
        return R.layout.activity_setting
    }

    override fun setOneTitle(): String {
        return "设置"
    }

    override fun setSecondTitle(): String {
        return ""
    }
}
