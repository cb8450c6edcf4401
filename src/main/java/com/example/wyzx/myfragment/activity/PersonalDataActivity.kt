/*
 * Shows the user's profile and lets them change the nickname or the head image. onCreate checks
 * permissions, wires the clicks, and copies the nickname and image URL from the launching intent
 * into ParamsConfig before displaying them. A head image chosen through ChoiceDialog comes back in
 * onActivityResult and passes through ImageCrop, and upLoadImage then posts the cropped file. The
 * URL the server returns is sent along with the nickname by setUploadInfo. Permission results are
 * recorded in ImgConfig.hasPermission.
 */
package com.example.wyzx.myfragment.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.example.wyzx.ImageCrop
import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ImgConfig
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.dialog.ChoiceDialog
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class PersonalDataActivity : BaseActivity() {
    override fun getContentView(): Int { return R.layout.activity_personal_data }
    override fun setFunction() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermissions()
        setOnClick()
        // The values are copied into ParamsConfig so that the upload step later reads the same
        // nickname and image URL. ChangeNicknameActivity also writes ParamsConfig.nickname when a
        // change succeeds.
        ParamsConfig.nickname = intent.getStringExtra("nickname")
        ParamsConfig.headImgUrl= intent.getStringExtra("headImgUrl")
        findViewById<TextView>(R.id.tv_user_name).text = ParamsConfig.nickname
        Glide.with(this).asBitmap()
            .load(ParamsConfig.headImgUrl).centerCrop().dontAnimate()
            .into(findViewById<ImageView>(R.id.iv_head_img))
    }
    private fun setOnClick(){
        findViewById<FrameLayout>(R.id.fv_personal_name).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@PersonalDataActivity,ChangeNicknameActivity::class.java))
            }

        })
        findViewById<FrameLayout>(R.id.fv_user_head_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                ChoiceDialog(this@PersonalDataActivity,"").choiceImage()
            }
        })
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ImgConfig.REQUEST_PERMISSION) {
            var hasPermission = true
            // An empty result array means the request was cancelled. Otherwise only the first
            // entry decides the outcome, and that entry is storage in the order checkPermissions
            // requests.
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false
                Toast.makeText(this,"权限授予失败！", Toast.LENGTH_SHORT).show()
            }
            // This is written on every result for this request code, so a denial resets an earlier
            // true value.
            ImgConfig.hasPermission = hasPermission
        }
    }
    private fun checkPermissions() {
        // Runtime checks exist only from API 23. On older versions nothing here runs, and
        // ImgConfig.hasPermission keeps its prior value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //已经获取权限
                ImgConfig.hasPermission = true
            } else {
                // The answer arrives asynchronously in onRequestPermissionsResult, matched by
                // ImgConfig.REQUEST_PERMISSION.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), ImgConfig.REQUEST_PERMISSION)
            }
        }
    }
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results for any request are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ImgConfig.REQUEST_TAKE_PHOTO -> {
                    Log.e("tag", "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + ImgConfig.imgUri.toString())
                    // The photo is cropped from ImgConfig.imgUri, not from the result intent.
                    ImageCrop(this).cropPhoto(ImgConfig.imgUri, true)
                }
                ImgConfig.REQUEST_IMAGE_GET -> {
                    val uri = data?.data
                    Log.e("tag", "onActivityResult: SCAN_OPEN_PHONE:$uri")
                    // A gallery pick supplies its URI in the result intent. If data is null, null
                    // is passed on to cropPhoto.
                    ImageCrop(this).cropPhoto(uri, false)
                }
                ImgConfig.REQUEST_CROP->{
                    val img = findViewById<ImageView>(R.id.iv_head_img)
                    // The cropped image is shown before the upload starts, so the view changes
                    // even if the upload later fails.
                    img.setImageURI(ImgConfig.mCutUri)
                    val strUrl = ParamsConfig.baseUrl+"/api/index/upload"
                    // The non-null assertion throws if ImgConfig.mCutUri was not set by the crop
                    // step.
                    upLoadImage(strUrl, File(ImgConfig.mCutUri!!.path))
                }
            }
        }
    }
    fun upLoadImage(upload_url: String?, file: File) {
        // A new client is built for every upload.
        val client = OkHttpClient().newBuilder()
            .build()
        val builder = MultipartBody.Builder().setType(com.qiniu.android.http.MultipartBody.FORM)
        val mediaType = "image/png".toMediaTypeOrNull()
        // 添加请求数据到请求体中
        builder.addFormDataPart("heardImg", file.name, RequestBody.create(mediaType, file))
        val body = builder.build()
        //封装请求对象
        val request: Request = Request.Builder()
            .url(upload_url!!)
            .post(body)
            .build()
        // OkHttp delivers these callbacks on a background thread, which is why the error toast
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(
                    "ImageCrop",
                    "returned---" + e.message
                )
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val s = response.body!!.string()
                    val jsonObject = JSONObject(s)
                    val msg = jsonObject.getString("msg")
                    val code = jsonObject.getInt("code")
                    // Any positive code counts as a successful upload. The returned data.heardImg
                    // URL replaces ParamsConfig.headImgUrl before it is passed to setUploadInfo.
                    if (code > 0) {
                        ParamsConfig.headImgUrl = jsonObject.getJSONObject("data")
                            .getString("heardImg")
                        // 发送到服务器成功返回
                        setUploadInfo(ParamsConfig.headImgUrl, ParamsConfig.nickname)
                    } else {
                        // 上传文件异常
                        runOnUiThread { ToastHintUtils.showShortToast(this@PersonalDataActivity, msg) }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is only printed, and no message is shown to the user.
                    e.printStackTrace()
                }
            }
        })
    }
    /**
     * Sends the uploaded image URL and the current nickname through ApiRetrofit's setUpload call.
     * It is reached only after a successful upload.
     */
    private fun setUploadInfo(imgUrl:String,name:String){
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).setUpload(imgUrl,name)
            .enqueue(object : retrofit2.Callback<ResponseBody>{
                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    ToastHintUtils.showShortToast(this@PersonalDataActivity,"数据获取失败")
                }
                override fun onResponse(
                    call: retrofit2.Call<ResponseBody>,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    val json = response.body()?.string()
                    if (json!=null){
                        val jsonobject = JSONObject(json)
                        val code = jsonobject.getInt("code")
                        // Only code 200 shows the server message. Unlike in the upload step, other
                        // positive codes such as 1 pass silently.
                        if (code==200){
                            val msg = jsonobject.getString("msg")
                            ToastHintUtils.showShortToast(this@PersonalDataActivity,msg)
                        }
                    } else {
                        ToastHintUtils.showShortToast(this@PersonalDataActivity,"数据获取失败")
                    }
                }
            })
    }
    override fun setOneTitle(): String { return "个人资料" }
    override fun setSecondTitle(): String { return "" }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
