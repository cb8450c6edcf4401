/*
 * Runs the account sign-up screen: a name, a phone number, an SMS verification code, a password
 * entered twice, an agreement checkbox and an optional avatar image. onCreate requests camera and
 * storage permissions, builds a 60-second resend countdown, renders the two agreement links and
 * wires the click and text listeners. Tapping the code button starts the countdown and sends the
 * SMS request, whose successful reply stores a key in codeKey that setRegister later sends with
 * the form. The avatar flow starts in ChoiceDialog and returns through onActivityResult, where
 * ImageCrop crops and uploads the image. The uploaded URL is kept in ParamsConfig.imgUrl, which
 * registration reads, so ImgConfig and ParamsConfig are state shared across these steps.
 */
package com.example.wyzx.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import com.example.wyzx.ImageCrop
import com.example.wyzx.R
import com.example.wyzx.base.BGBaseActivity
import com.example.wyzx.config.ImgConfig
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.config.Validator
import com.example.wyzx.dialog.ChoiceDialog
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils

import java.io.File
import java.io.FileNotFoundException

import kotlinx.android.synthetic.main.activity_register.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : BGBaseActivity() {
    /**
     * Built in onCreate, so the `!!` in the code-button listener depends on onCreate having
     * already run.
     */
    private var time: TimeCount? = null
    /**
     * Filled in by a successful SMS reply and sent by setRegister; each new successful SMS request
     * overwrites it.
     */
    private var codeKey = ""
    /**
     * The order matters: onRequestPermissionsResult skips the first two results and judges only
     * the camera and read-storage entries at indexes 2 and 3.
     */
    private var permission = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        checkPermissions()
        // The timer runs 60000 ms and ticks every 1000 ms; integer division in onTick turns, say,
        // 59999 ms left into a label of 59 seconds.
        time = TimeCount(60000, 1000, this)//构造CountDownTimer对象
        setAgreement()
        setOnClick()
        setListener()
    }

    /**
     * Locks the confirm-password field until the first password has at least 6 characters, and
     * caps the first password at 16.
     */
    private fun setListener() {
        edit_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Five characters keep the confirm field unable to take focus or clicks; typing a
                // sixth enables it again.
                if (s.length < 6) {
                    edit_re_password.isFocusable = false
                    edit_re_password.isFocusableInTouchMode = false
                    edit_re_password.isClickable = false
                } else {
                    edit_re_password.isFocusable = true
                    edit_re_password.isFocusableInTouchMode = true
                    edit_re_password.isClickable = true
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Pasting 20 characters keeps the first 16 and moves the cursor to the end;
                // setText fires this watcher again, but at length 16 the branch is skipped, so it
                // does not loop.
                if (s.length > 16) {
                    edit_password.setText(s.subSequence(0,16).toString())
                    edit_password.setSelection(16)
                    Toast.makeText(this@RegisterActivity, "密码不能多于16位数", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Shows the minimum-length hint when the confirm field is tapped while the first password
        // is shorter than 6 characters.
        edit_re_password.setOnClickListener {
            if (edit_password.text.toString().length < 6) {
                Toast.makeText(this@RegisterActivity, "密码不能少于6位数", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //android6.0动态权限
    private fun checkPermissions() {
        // Below API 23 nothing is requested and ImgConfig.hasPermission is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0 才用动态权限
            // Only camera and read storage are checked; if both are already granted, no dialog
            // appears and the flag is set directly.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permission, ImgConfig.REQUEST_PERMISSION)
            } else {
                ImgConfig.hasPermission = true // 有了权限，你去拍照，去选取本地图片都可以额
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array, as when the request is interrupted, falls to the failure branch
        // and clears the flag.
        if (requestCode == ImgConfig.REQUEST_PERMISSION) {
            // Entries 2 and 3 are camera and read storage, the two that checkPermissions checks.
            ImgConfig.hasPermission = if (grantResults.isNotEmpty() && grantResults.drop(2).all { it == PackageManager.PERMISSION_GRANTED }) {
                true // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
            } else {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled camera or picker, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ImgConfig.REQUEST_TAKE_PHOTO//拍照
                -> {
                    Log.e("tag", "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" +ImgConfig.imgUri.toString())
                    // Crops the file the camera wrote to ImgConfig.imgUri; this branch passes
                    // true, the gallery branch passes false.
                    ImageCrop(this@RegisterActivity).cropPhoto(ImgConfig.imgUri,true)
                }
                ImgConfig.SCAN_OPEN_PHONE -> { // 相册
                    Log.e("tag", "onActivityResult: SCAN_OPEN_PHONE:" + data?.data.toString())
                    // data can be null here, and the resulting null uri is passed on to cropPhoto
                    // unchanged.
                    val uri = data?.data
                    ImageCrop(this@RegisterActivity).cropPhoto(uri, false)
                }
                // When the manufacturer string matches or the API level is above N (24), the URI
                // is resolved through getPictureUri and the image is resized; otherwise the
                // intent's data is used directly.
                ImgConfig.REQUEST_IMAGE_GET -> if (Build.MANUFACTURER.equals("Xiaomi") || Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    ImgConfig.photoURI = ImageCrop(this@RegisterActivity).getPictureUri(data)
                    ImageCrop(this@RegisterActivity).reSizeImage(ImgConfig.photoURI) // 重新压缩
                } else {
                    try {
                        ImgConfig.photoURI = data!!.data
                    } catch (e: NullPointerException) {
                        // A null intent lands here and leaves ImgConfig.photoURI unchanged.
                        e.printStackTrace()
                    }
                }
                ImgConfig.REQUEST_SMALL_IMAGE_CUTTING -> if (Build.MANUFACTURER.equals("Xiaomi") || Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    try {
                        //获取文件的流
                        val proFile = BitmapFactory.decodeStream(this.contentResolver.openInputStream(ImgConfig.photoURI))
                        //对文件进行重新构建的宽和高进行压缩文件
                        val bm = Bitmap.createScaledBitmap(proFile, 960, 1280, true)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
                ImgConfig.REQUEST_CROP -> { // 上传头像
                    // Shows the cropped image, then uploads the file behind ImgConfig.mCutUri; the
                    // returned URL goes into ParamsConfig.imgUrl, which setRegister sends.
                    iv_upload_img.setImageURI(ImgConfig.mCutUri)
                    ParamsConfig.imgUrl = ImageCrop(this@RegisterActivity).upLoadImage(ParamsConfig.baseUrl + "/api/index/upload", File(ImgConfig.mCutUri!!.path))
                    Log.e("tag", "onActivityResult: imgUrl"+ParamsConfig.imgUrl )
                }
            }
        }
    }


    private fun setOnClick() {
        btn_back.setOnClickListener {
            finish()
        }
        iv_upload_img.setOnClickListener {
            val dialog = ChoiceDialog(this@RegisterActivity, "")
            dialog.choiceImage() // 访问相机和本地相册
        }
        // This button checks only for an empty number; the number's format is checked later, when
        // the form is submitted.
        tv_get_very_code.setOnClickListener {
            var phoneStr = edit_phone_number.text.toString()
            if (phoneStr == "") {
                Toast.makeText(this@RegisterActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
            } else {
                // The countdown starts before the request is sent, so it runs even if the SMS call
                // fails.
                time!!.start()//开始计时
                setEms(phoneStr) // 发送短信
            }

        }
        btn_login.setOnClickListener {
            var nameStr = edit_user_name.text.toString()
            var phoneStr = edit_phone_number.text.toString()
            var veryStr = edit_verification_code.text.toString()
            var psWordStr = edit_password.text.toString()
            var rePsWordStr = edit_re_password.text.toString()
            // Checks run in order and only the first failure is shown: with both name and phone
            // empty, only the name message appears.
            when {
                nameStr == "" -> Toast.makeText(this@RegisterActivity, "姓名不能为空！", Toast.LENGTH_SHORT).show()
                // A number that fails Validator.isMobile gets the same toast as an empty one.
                !Validator.isMobile(phoneStr) -> Toast.makeText(this@RegisterActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
                veryStr == "" -> Toast.makeText(this@RegisterActivity, "验证码不能为空！", Toast.LENGTH_SHORT).show()
                psWordStr == "" -> Toast.makeText(this@RegisterActivity, "密码不能为空！", Toast.LENGTH_SHORT).show()
                rePsWordStr == "" -> Toast.makeText(this@RegisterActivity, "请再次输入密码！", Toast.LENGTH_SHORT).show()
                !cb_agree.isChecked -> Toast.makeText(this@RegisterActivity, "请同意协议！", Toast.LENGTH_SHORT).show()
                // Equality is compared only after both password fields are known to be non-empty.
                psWordStr != rePsWordStr -> Toast.makeText(this@RegisterActivity, "输入密码不相同，请重新输入！", Toast.LENGTH_SHORT).show()
                else -> { // 提交注册
                    setRegister(phoneStr, rePsWordStr, veryStr, nameStr)
                }
            }
        }

    }

    /**
     * Asks the server to text a code to phoneNumber and keeps the returned key for registration.
     */
    private fun setEms(phoneNumber: String) {
        val apiService = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
        val call = apiService.toSendSms(phoneNumber)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit gives a null body for non-2xx responses, so those replies show nothing;
                // string() consumes the body, so it is read only once.
                val result = response.body()?.string()
                if (result != null) {
                    try {
                        val json = JSONObject(result)
                        val jsonCode = json.getInt("code")
                        // Only a positive code counts as success; any other reply is dropped
                        // without a message.
                        if (jsonCode > 0) {
                            val jsonMessage = json.getString("msg")
                            Toast.makeText(this@RegisterActivity, jsonMessage, Toast.LENGTH_SHORT).show()
                            //变量赋值
                            val jsonData = json.getJSONObject("data")
                            codeKey = jsonData.getString("sms_code_key")
                            val smsCode = jsonData.getString("sms_code")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastHintUtils.errorToast(this@RegisterActivity, t)
            }
        })

    }

    /**
     * Sends the form together with codeKey from the last SMS reply, the avatar URL from
     * ParamsConfig.imgUrl and the app id.
     */
    private fun setRegister(phoneNumber: String, password: String, smsCode: String, name: String) {
        val apiService = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
        val call = apiService.setRegister(phoneNumber, password, smsCode, codeKey, ParamsConfig.imgUrl, name, ParamsConfig.sApp_Id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()//服务器返回的数据
                if (result != null) {
                    try {
                        val json = JSONObject(result)
                        val jsonCode = json.getInt("code")

                        // A positive code shows the server message and closes the screen; any
                        // other code leaves the screen open with no message.
                        if (jsonCode > 0) {
                            val jsonMessage = json.getString("msg")
                            Toast.makeText(this@RegisterActivity, jsonMessage, Toast.LENGTH_SHORT).show()
                            this@RegisterActivity.finish()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastHintUtils.errorToast(this@RegisterActivity, t)
            }
        })
    }

    /**
     * Makes the two bracketed titles in the agreement sentence yellow links that open WebActivity
     * with a page address in the "link" extra.
     */
    private fun setAgreement() {
        val text = "我已仔细阅读并同意《使用协议》&《隐私政策》！"
        val spannableString = SpannableStringBuilder(text)
        // This span runs from the start of 《使用协议》 up to, but not including, the "&" separator.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 使用网页打开响应的功能
                val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                intent.putExtra("link", "http://www.sample-site.example/mianze/user.html")
                startActivity(intent)
            }
        }, text.indexOf("《使用协议》", 0, false), text.indexOf("&", 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Colours the same range that the clickable span covers.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.yellow_f7b500)), text.indexOf("《使用协议》", 0, false), text.indexOf("&", 0, false), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // This span runs from the start of 《隐私政策》 up to, but not including, the final "！".
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 使用网页打开响应的功能
                val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                intent.putExtra("link", "http://www.sample-site.example/mianze/si.html")
                startActivity(intent)
            }
        }, text.indexOf("《隐私政策》", 0, false), text.indexOf("！", 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.yellow_f7b500)), text.indexOf("《隐私政策》", 0, false), text.indexOf("！", 0, false), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        tv_agreement.movementMethod = LinkMovementMethod.getInstance()
        tv_agreement.text = spannableString
    }

    /*  定义一个倒计时的内部类  */
    private class TimeCount(millisInFuture: Long, countDownInterval: Long, private val activity: RegisterActivity) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Disables the button again on every tick and shows the whole seconds left.
         */
        override fun onTick(millisUntilFinished: Long) {
            activity.tv_get_very_code.isClickable = false //防止重复点击
            activity.tv_get_very_code.text = "   " + millisUntilFinished / 1000 + "秒后重新发送   "
        }

        /**
         * Restores the label and makes the button clickable again so a new code can be requested.
         */
        override fun onFinish() {
            activity.tv_get_very_code.text = "重新获取验证码"
            activity.tv_get_very_code.isClickable = true //重新获得点击
        }
    }
}
