/*
 * Login screen. On create it binds the views, opens the "app" preferences, checks permissions,
 * builds the tappable agreement text and wires the buttons. The login button checks the phone, the
 * password and the agreement box in that order, then posts the credentials. A JSON reply with code
 * 200 stores the user id and token in ParamsConfig and in the preferences, starts MainActivity and
 * finishes this screen. The permission outcome is kept in the shared flag ImgConfig.hasPermission,
 * set here both on the first check and in the result callback.
 */
package com.example.wyzx.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.base.BGBaseActivity
import com.example.wyzx.config.ImgConfig
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 登录
 * **/
class LoginActivity : BGBaseActivity() {
    /**
     * Requested together under request code 100; the result handler sets the image flag from the
     * entries after the two location ones (write and read storage and camera).
     */
    private val permission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Assigned in onCreate before any click can reach setLogin, which uses it through !!.
     */
    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // setContentView must come first, because ButterKnife and the synthetic view lookups used
        // by setAgreement and initView need the inflated layout.
        ButterKnife.bind(this@LoginActivity)
        sp = getSharedPreferences("app", MODE_PRIVATE)
        checkPermissions()
        setAgreement()
        initView()

    }

    /**
     * 权限检查
     */
    private fun checkPermissions() {
        // Below API 23 permissions are granted at install time, so no request is made and
        // hasPermission keeps its current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any one of these three missing triggers the request.
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request asks for all five entries, location included, although only storage
                // and camera decide whether to ask.
                requestPermissions(permission, ImgConfig.REQUEST_PERMISSION)
            } else {
                ImgConfig.hasPermission = true
            }
        }
    }

    /**
     * Only the request code used by checkPermissions is handled; for any other code only super
     * runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ImgConfig.REQUEST_PERMISSION -> {
                // An empty array, as when the request is interrupted, counts as denied; otherwise
                // the storage and camera results set the flag, not the location ones.
                if (grantResults.isEmpty() || grantResults.drop(2).any { it != PackageManager.PERMISSION_GRANTED }) {
                    Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show()
                    ImgConfig.hasPermission = false
                } else {
                    ImgConfig.hasPermission = true
                }
            }
        }
    }

    private fun initView() {
        tv_forget_password.setOnClickListener {
            val intent = Intent(this@LoginActivity, RetrievePasswordActivity::class.java)
            startActivity(intent)
        }
        tv_register.setOnClickListener {
            val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                startActivity(intent)

        }
        // Checks run in the order phone, password, agreement, and only the first failure is shown.
        // A field holding only spaces passes. The keyboard is hidden after every tap, whatever the
        // outcome.
        btn_login.setOnClickListener {
            val phone_number = edit_phone_number.text.toString()
            val pwd = edit_password.text.toString()
            if (phone_number == "") {
                Toast.makeText(this@LoginActivity, "电话号码不能为空！", Toast.LENGTH_SHORT).show()
            } else if (pwd == "") {
                Toast.makeText(this@LoginActivity, "密码不能为空！", Toast.LENGTH_SHORT).show()
            } else {
                if (!cb_agree.isChecked) {
                    Toast.makeText(this@LoginActivity, "请同意协议！", Toast.LENGTH_SHORT).show()
                } else {
                    setLogin(phone_number, pwd)
                }
            }
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                edit_password.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Sends the phone number and password with a fixed third argument of 1.
     */
    private fun setLogin(phone_number: String, pwd: String) {
        val retrofit = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
        val call = retrofit.setLogin(phone_number, pwd, 1)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Retrofit gives a null body for a non-2xx reply, so such a reply, like a null
                // string, ends here silently. string() consumes the body and can be read only
                // once.
                val str: String? = response.body()?.string()
                str?.let {
                    try {
                        val jsonObject = JSONObject(it)
                        val code = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        // The server's msg is shown for every parsed reply, whether or not it is a
                        // success.
                        Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
                        // Only code 200 logs in. The id and token go into ParamsConfig for the
                        // current run and into the preferences, and finish() removes the login
                        // screen from the back stack.
                        if (code == 200) {
                            val data = jsonObject.getJSONObject("data")
                            ParamsConfig.userId = data.getString("user_id")
                            ParamsConfig.token = data.getString("token")
                            // apply() writes to disk asynchronously; the in-memory preferences see
                            // the new values at once.
                            sp!!.edit()
                                .putString("token", ParamsConfig.token)
                                .putString("user_id", ParamsConfig.userId)
                                .apply()
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                            finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastHintUtils.errorToast(this@LoginActivity, t)
            }

        })

    }

    /**
     * 设置协议文本
     */
    private fun setAgreement() {
        // The span ranges come from indexOf on this literal, so the text must keep both titles,
        // the "&" and the final "！". If one is missing, indexOf returns -1 and setSpan throws.
        val text = "我已仔细阅读并同意《使用协议》&《隐私政策》！"
        val sp = SpannableStringBuilder(text)
        // The first link runs from its opening 《 up to, but not including, the "&"; the second
        // runs from its 《 up to the "！".
        sp.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@LoginActivity, WebActivity::class.java)
                    intent.putExtra("link", "http://www.terms-host.example/mianze/user.html")
                    startActivity(intent)
                }
            }, text.indexOf("《使用协议》"),
            text.indexOf("&"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The colour span covers the same range as the click span. The inclusive or exclusive
        // flags only matter if text is later inserted at the edges of the range.
        sp.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.yellow_f7b500)),
            text.indexOf("《使用协议》"),
            text.indexOf("&"),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("link", "http://www.terms-host.example/mianze/si.html")
                startActivity(intent)
            }
        }, text.indexOf("《隐私政策》"), text.indexOf("！"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.yellow_f7b500)),
            text.indexOf("《隐私政策》"),
            text.indexOf("！"),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered to onClick.
        tv_agreement.movementMethod = LinkMovementMethod.getInstance()
        tv_agreement.text = sp
    }
}
