/*
 * Acts as the launch screen: it makes the status bar transparent, reads the saved token and the
 * stored "ty" flag from the "app" preferences, and keeps any ACTION_VIEW data uri in ParamsConfig.
 * When "ty" is "1", a coroutine waits three seconds and initActivity then opens LoginActivity or
 * MainActivity depending on whether a token exists. Otherwise wxts first shows a consent dialog
 * that cannot be cancelled. Accepting the dialog stores "ty" as "1" and starts the same delayed
 * routing, while the other button closes the activity.
 */
package com.example.wyzx.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import kotlinx.coroutines.CommonPool
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeActivity:AppCompatActivity(){
    /**
     * Set in onCreate before wxts can run, so the sp!! uses in wxts rely on onCreate having
     * assigned it.
     */
    var sp:SharedPreferences?=null
    /**
     * Holds an empty string when nothing is stored, which sends onCreate to the consent dialog.
     */
    private var sTy:String=""
    private val permission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 21 and later the layout extends under a transparent status bar and the navigation
        // bar is hidden. API 19 and 20 fall back to translucent bars, and older versions keep the
        // default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setContentView(R.layout.activity_welcome)
        sp = getSharedPreferences("app", Context.MODE_PRIVATE)
        // Returns an empty string when no token is saved, which initActivity treats as not logged
        // in.
        ParamsConfig.token = sp!!.getString("token", "")
        sTy= sp!!.getString("ty", "").toString()
        // ParamsConfig.uri is set only for an ACTION_VIEW launch whose data is non-null; in every
        // other case it is left unchanged.
        if(this.intent.action== Intent.ACTION_VIEW){
            val uri: Uri?  =   intent.data
            if(uri!=null)
            ParamsConfig.uri=uri
        }
        // Only the exact string "1" skips the dialog.
        if(sTy=="1"){
            launch(CommonPool) {
                delay(3000)
                initActivity()
            }
        }else{
            wxts()
        }
    }

    /**
     * Picks the next screen only by whether ParamsConfig.token is empty. It finishes this activity
     * in both branches, so Back does not return to the launch screen.
     */
    fun initActivity() {
        if (ParamsConfig.token == "") {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()

        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
    /**
     * Builds the consent dialog: two ranges of the R.string.wxts text become links that open
     * WebActivity with a "link" extra, and two buttons either leave or accept.
     */
    fun wxts(){
        val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        //填充对话框的布局
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_wxts, null)
        val tv=inflate.findViewById<TextView>(R.id.tv)
        val ss=SpannableString(getString(R.string.wxts))
        // Offsets 52 to 60, and later 61 to 67, are character positions in the R.string.wxts text.
        // If that string changes, these ranges must be moved to match, and setSpan throws for a
        // range past the end of the text.
        ss.setSpan(object : ClickableSpan(){
            override fun onClick(view: View) {
                val intent = Intent(this@WelcomeActivity, WebActivity::class.java)
                intent.putExtra("link", "http://www.app-site.example/mianze/user.html")
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@WelcomeActivity,R.color.colorPrimary)
                ds.isUnderlineText = false //去下划线
            }

        },52,60,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            52,60,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        ss.setSpan(object : ClickableSpan(){
            override fun onClick(view: View) {
                val intent = Intent(this@WelcomeActivity, WebActivity::class.java)
                intent.putExtra("link", "http://www.app-site.example/mianze/si.html")
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@WelcomeActivity,R.color.colorPrimary)
                ds.isUnderlineText = false //去下划线
            }

        },61,67,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            61,67,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv.text=ss

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()

        val tv_wxts_bty=inflate.findViewById<TextView>(R.id.tv_wxts_bty)
        tv_wxts_bty.setOnClickListener {
            finish()
        }
        val tv_wxts_tybjx=inflate.findViewById<TextView>(R.id.tv_wxts_tybjx)
        tv_wxts_tybjx.setOnClickListener {
            dialog.dismiss()
            // Saving "ty" as "1" makes later launches skip this dialog. The same three-second wait
            // as in onCreate then follows.
            sp!!.edit().putString("ty","1").apply()
            launch(CommonPool) {
                delay(3000)
                initActivity()
            }
        }
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog在窗体中居中显示
        dialogWindow!!.setGravity(Gravity.CENTER)
        //获得窗体的属性
        val lp = dialogWindow.attributes
        lp.y = 80 //设置Dialog的纵向偏移
        //	将属性设置给窗体
        dialogWindow.attributes = lp
        // The Back key therefore does not dismiss the dialog, so the user must tap one of its two
        // buttons.
        dialog.setCancelable(false) //不能取消
        dialog.show()
    }
    }
