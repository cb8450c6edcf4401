/*
 * A designer fills in a case for an order on this screen and submits it: a floor-plan image,
 * design drawings, effect pictures, a style and a text. tid and oid come from the "webMsg" JSON
 * extra. Each picked or captured image is cropped in onActivityResult and posted by upLoadImage.
 * The handler then files the returned URL under the slot named by ParamsConfig.uplod. The commit
 * button checks ParamsConfig.structureChartUrl, imgList and ivList before setUpload, and only a
 * 200 reply leads on to setCommitData. The style dialog fills styleId and mTypeName.
 */
package com.example.wyzx.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.example.wyzx.ImageCrop
import com.example.wyzx.R
import com.example.wyzx.adapter.ImageUpLoad2Adapter
import com.example.wyzx.adapter.ImageUpLoadAdapter
import com.example.wyzx.adapter.StyleNameAdapter
import com.example.wyzx.config.ImgConfig
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.dialog.ChoiceDialog
import com.example.wyzx.homefragment.model.StyleAndLevel
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_designer_upload.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback

class DesignerUploadActivity:AppCompatActivity() {
    /**
     * Style sheet built by setTypeDialogShow; each opening replaces it with a new Dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Grid inside the style dialog. setTypeDialogShow assigns it before it calls setTypeData, and
     * setTypeData sets its adapter when the style list arrives.
     */
    var rvClassify: RecyclerView? = null
    private var effectPictureAdapter: ImageUpLoad2Adapter? = null
    private var designDrawingAdapter: ImageUpLoadAdapter? = null
    /**
     * Both ids stay "" when webMsg is missing or empty, and setUpload then sends empty strings.
     */
    private var tid = ""
    private var oid = ""
    private var msg: String? = ""
    /**
     * Set by a style item click and shown on OK; styleId is sent by setUpload, and the commit
     * check does not require either.
     */
    var mTypeName = ""
    var styleId = ""
    /**
     * URLs of uploaded design drawings. The adapter gets this same list instance, so the handler's
     * appends show after notifyDataSetChanged. Commit refuses to send while it is empty.
     */
    private var imgList: ArrayList<String> = java.util.ArrayList<String>()
    /**
     * URLs of uploaded effect pictures, handled the same way as imgList through
     * effectPictureAdapter.
     */
    private var ivList: ArrayList<String> = java.util.ArrayList<String>()
    /**
     * Carries the last uploaded URL from the OkHttp callback thread to the handler on the main
     * thread.
     */
    private var imgUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.white)
        }
        setContentView(R.layout.activity_designer_upload)
        msg = intent.getStringExtra("webMsg")
        if (msg != null && msg != "") {
            // webMsg is expected to be a JSON object with "tid" and "oid" keys.
            val orderJson = JSONObject.parseObject(msg)
            tid = orderJson.getString("tid")
            oid = orderJson.getString("oid")
        }
        // A newly opened screen starts with no floor plan (an earlier order's is not sent).
        ParamsConfig.structureChartUrl = ""
        // Permission checks run before the views are wired; a granted request arrives later in
        // onRequestPermissionsResult.
        checkPermissions()
        setView()
    }

    private fun setView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_design_drawing.layoutManager = layoutManager
        // Adapter reads imgList by reference; the handler also reassigns mList to the same list
        // after each add.
        designDrawingAdapter = ImageUpLoadAdapter(this@DesignerUploadActivity, imgList, 25)
        rv_design_drawing.adapter = designDrawingAdapter
        if (designDrawingAdapter != null) {
            designDrawingAdapter!!.notifyDataSetChanged()
        }
        val layoutManager_effect = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_effect_picture.layoutManager = layoutManager_effect
        effectPictureAdapter = ImageUpLoad2Adapter(this@DesignerUploadActivity, ivList, 30)
        rv_effect_picture.adapter = effectPictureAdapter

        //房屋类型
        tv_design_style.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setTypeDialogShow()
            }
        })

        //楼层平面图
        iv_building_plan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tags the next cropped upload as the floor plan, which both onActivityResult and
                // the handler read.
                ParamsConfig.uplod = "building_plan"
                ChoiceDialog(this@DesignerUploadActivity, "0").choiceImage()
            }
        })

        //提交保存
        tv_commit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //风格名称
                val caseName = edit_design_style.text.toString()
                // Checks run in order: floor plan, then design drawings, then effect pictures. The
                // first one missing shows a toast and nothing is sent. The text and the style are
                // not checked.
                if (ParamsConfig.structureChartUrl == "") {
                    ToastHintUtils.showShortToast(this@DesignerUploadActivity, "房屋结构图不能为空")
                } else if (imgList.isEmpty()) {
                    ToastHintUtils.showShortToast(this@DesignerUploadActivity, "设计图不能为空")
                } else if (ivList.isEmpty()) {
                    ToastHintUtils.showShortToast(this@DesignerUploadActivity, "效果图不能为空")
                } else {
                    setUpload(caseName)
                }
            }
        })

        // Keeps tv_text_number in step with the length of the description.
        edit_design_style!!.addTextChangedListener(textWatcher)
        btn_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    /**
     * Shows the current length and warns past 500 characters, but does not cut the text. For
     * example, 501 characters shows "501" and the toast, and each further change toasts again.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        private var temp: CharSequence? = null
        private var editStart = 0
        private var editEnd = 0
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            temp = s
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            editStart = edit_design_style!!.selectionStart
            editEnd = edit_design_style!!.selectionEnd
            // temp is set by onTextChanged, which runs before afterTextChanged for the same edit,
            // so it holds the new text here.
            tv_text_number!!.text = temp!!.length.toString()
            if (temp!!.length > 500) {
                ToastHintUtils.showShortToast(this@DesignerUploadActivity, "你输入的字数已经超过了限制！")
            }
        }
    }

    /***
     * 上传效果图
     */
    private fun setUpload(caseName: String) {
        // Sends tid and oid from webMsg together with the floor plan URL and the URLs of the
        // drawing and effect tiles shown, comma-joined. Only a 200 reply goes on to the
        // completion call for oid.
        val designerUpLoadCaseCall = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).setUploadCase(tid, oid, ParamsConfig.structureChartUrl, imgList.joinToString(","), ivList.joinToString(","), caseName, styleId)
        // Retrofit delivers these callbacks on the main thread, so toasts and finish() can be
        // called directly.
        designerUpLoadCaseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                ToastHintUtils.errorToast(this@DesignerUploadActivity, t)
            }

            override fun onResponse(call: Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {
                try {
                    // An empty body returns silently. A non-200 code does nothing and shows no
                    // message.
                    val jsonObject = org.json.JSONObject(response.body()?.string() ?: return)
                    val code = jsonObject.getInt("code")
                    // The value is discarded, but a missing "msg" key still throws, so the
                    // completion call is skipped even when the code is 200.
                    jsonObject.getString("msg")
                    if (code == 200) {
                        setCommitData(oid)
                    }
                } catch (e: JSONException) {
                    Log.e("", "解析报错了，" + e.message)
                }
            }
        })
    }

    /***
     * 确认提交
     */
    private fun setCommitData(oid: String) {
        // Uses the parameter oid, which shadows the field of the same name.
        val completeCall = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).setComplete(oid)

        completeCall.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                ToastHintUtils.errorToast(this@DesignerUploadActivity, t)
            }

            override fun onResponse(call: Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {
                try {
                    val jsonObject = org.json.JSONObject(response.body()?.string() ?: return)
                    val code = jsonObject.getInt("code")
                    val msg = jsonObject.getString("msg")
                    // Only a 200 reply closes the screen, and the server's msg is toasted either
                    // way.
                    if (code == 200) {
                        finish()
                    }
                    Toast.makeText(this@DesignerUploadActivity, msg, Toast.LENGTH_SHORT).show()
                } catch (e: JSONException) {
                    Log.e("", "解析报错了，" + e.message)
                }
            }
        })
    }

    /***
     * 权限处理
     */
    private fun checkPermissions() {
        //写入存储的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must already be granted to set hasPermission. Otherwise all
            // three are requested together. Below API 23 nothing runs, and hasPermission keeps
            // whatever value it already had.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ImgConfig.hasPermission = true
            } else {
                requestPermissions(arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE), ImgConfig.REQUEST_PERMISSION)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ImgConfig.REQUEST_PERMISSION) {
            // Only the first result decides the flag; in the request order that is
            // WRITE_EXTERNAL_STORAGE. An empty array, as on a cancelled request, counts as denied.
            ImgConfig.hasPermission = (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            if (!ImgConfig.hasPermission) {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no slot changes.
        if (resultCode == RESULT_OK) {
            // Request code 0 is a camera capture and 4 (ChoiceDialog's album pick) a picked
            // image, and both go through cropping. Code 1 uploads the cropped file at
            // ImgConfig.mCutUri and previews it at once; the handler sets it again after the
            // upload.
            when (requestCode) {
                ImgConfig.REQUEST_TAKE_PHOTO -> {
                    Log.e("tag", "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + ImgConfig.imgUri.toString())
                    ImageCrop(this).cropPhoto(ImgConfig.imgUri, true)
                }
                ImgConfig.REQUEST_CROP -> {
                    // Every cropped image goes to this one endpoint, whatever slot
                    // ParamsConfig.uplod names.
                    val url = ParamsConfig.baseUrl + "/api/index/upload"
                    // Requires the crop step to have set ImgConfig.mCutUri; a null here throws.
                    upLoadImage(url, File(ImgConfig.mCutUri!!.path))
                    when (ParamsConfig.uplod) {
                        "building_plan" -> {
                            iv_building_plan?.setImageURI(ImgConfig.mCutUri)
                        }
                    }
                }
                ImgConfig.REQUEST_IMAGE_GET -> {
                    Log.e("tag", "onActivityResult: SCAN_OPEN_PHONE:" + data?.data.toString())
                    ImageCrop(this).cropPhoto(data?.data, false)
                }
            }
        }
    }

    /***
     * 上传图片到后台
     * @param urlPath
     * @param file
     */
    fun upLoadImage(urlPath: String?, file: File) {
        //上传图片
        val client = OkHttpClient().newBuilder()
                .build()
        // The file is sent as form part "heardImg" with type image/png, and the reply carries the
        // stored URL under data.heardImg.
        val requestBody: RequestBody = MultipartBody.Builder().setType(com.qiniu.android.http.MultipartBody.FORM)
                .addFormDataPart("heardImg", file.name,
                        RequestBody.create("image/png".toMediaTypeOrNull(), file))
                .build()
        val request: Request = Request.Builder().url(urlPath!!).post(requestBody).build()
        val call = client.newCall(request)
        // OkHttp runs these callbacks on a background thread, which is why success goes through
        // the handler before any list or view is touched.
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Log.e("ImageCrop", "returned---" + e.message)
                ToastHintUtils.errorToast(this@DesignerUploadActivity, e)
            }

            @Throws(IOException::class)
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                try {
                    val json = org.json.JSONObject(response.body!!.string())
                    json.getString("msg")
                    val code = json.getInt("code")
                    // Any positive code counts as success here, whereas setUpload and
                    // setCommitData accept only 200.
                    if (code > 0) {
                        val data = json.getJSONObject("data")
                        imgUrl = data.getString("heardImg")
                        // what = 0 is the only message the handler acts on.
                        val msgHandle = Message()
                        msgHandle.what = 0
                        handler.sendMessage(msgHandle)
                    } else {
                        ToastHintUtils.showShortToast(this@DesignerUploadActivity, json.getString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so its work can update views.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // A uplod value other than these three is ignored, and the uploaded URL is then
                // dropped.
                when (ParamsConfig.uplod) {
                    "building_plan" -> {
                        if (iv_building_plan != null) {
                            iv_building_plan.setImageURI(ImgConfig.mCutUri)
                        }
                        // Setting this URL is what lets the commit button's first check pass.
                        ParamsConfig.structureChartUrl = imgUrl
                    }
                    "design_drawing" -> {
                        imgList.add(imgUrl)
                        if (designDrawingAdapter != null) {
                            designDrawingAdapter!!.mList = imgList
                        }
                        if (designDrawingAdapter != null) {
                            designDrawingAdapter!!.notifyDataSetChanged()
                        }
                    }
                    "effect_picture" -> {
                        ivList.add(imgUrl)
                        if (effectPictureAdapter != null) {
                            effectPictureAdapter!!.mList = ivList
                        }
                        if (effectPictureAdapter != null) {
                            effectPictureAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /***
     * 获取风格
     */
    private fun setTypeDialogShow() {
        // The chosen name is shown in this TextView of the activity layout, not inside the dialog.
        val tvRoomStyle: TextView = findViewById(R.id.tv_room_style)
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val inflater = LayoutInflater.from(this)
        val choice = inflater.inflate(R.layout.dialog_choice_house, null)
        val dialog_cancel = choice.findViewById<TextView>(R.id.tv_cancel)
        val dialog_ok = choice.findViewById<TextView>(R.id.tv_ok)
        rvClassify = choice.findViewById<View>(R.id.rv_classify) as RecyclerView
        // The styles are laid out four per row.
        val gridLayoutManager = GridLayoutManager(this, 4)
        if (rvClassify != null) {
            rvClassify!!.layoutManager = gridLayoutManager
        }
        dialog_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.e("", "mTypeName=$mTypeName")
                tvRoomStyle.text = mTypeName
                tvRoomStyle.setTextColor(Color.BLACK)
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        })
        if (dialog != null) {
            dialog!!.setContentView(choice)
        }
        // The dialog is pinned to the bottom and stretched to the full display width.
        val dm = windowManager.defaultDisplay
        if (dialog == null) throw NullPointerException()
        val dialogWindow = dialog!!.window ?: throw NullPointerException()

        // 获取对话框当前的参
        val lp = dialogWindow.attributes
        dialogWindow.setGravity(Gravity.BOTTOM)
        if (dm == null) throw NullPointerException()
        lp.width = dm.width // 宽度
        if (dialog != null) {
            // Outside touches do not close it; only Cancel and OK dismiss it.
            dialog!!.setCanceledOnTouchOutside(false)
        }
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.attributes = lp
        }
        if (dialog != null) {
            dialog!!.show()
        }

        //风格数据
        setTypeData()
    }

    private fun setTypeData() {
        val stl = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).designerType
        stl.enqueue(object : Callback<StyleAndLevel?> {
            override fun onResponse(call: Call<StyleAndLevel?>, response: retrofit2.Response<StyleAndLevel?>) {
                val body = response.body()
                if (body != null) {
                    // Only a positive code fills the grid; a null body or other code leaves it
                    // empty without a message.
                    if (body.code > 0) {
                        val data = body.data
                        val style = data.style
                        // 去掉第一项
                        style.removeAt(0)
                        //数据的组装
                        val styleNameAdapter = StyleNameAdapter(this@DesignerUploadActivity, style)
                        rvClassify!!.adapter = styleNameAdapter
                        // A click marks the item selected and builds styleId by repeating the id.
                        // For example, id 7 gives "7,7". mTypeName is read from style[pos], where
                        // pos indexes the list after the first item was removed, matching the
                        // adapter.
                        styleNameAdapter.setOnItemListener { pos, id ->
                            styleNameAdapter.setDefSelect(pos)
                            styleId = id.toString()
                            styleId = "$styleId,$styleId"
                            mTypeName = (style[pos] as StyleAndLevel.Data.Style).style_name
                        }
                    }
                }
            }

            override fun onFailure(call: Call<StyleAndLevel?>, t: Throwable) {
                ToastHintUtils.errorToast(this@DesignerUploadActivity, t)
            }
        })
    }
}
