/*
 * Lets the user create, edit or delete a shipping address and pick its province, city and district
 * from a bottom-sheet list loaded from the server. onCreate reads the "id" extra, and that value
 * chooses the mode. An empty id sends Save to saveAddress. Any other value, null included, loads
 * the record through getAddressInfo and sends Save to updateAddress, while setFunction deletes it.
 * The region picker is built once in show but only appears after huoqu gets a non-empty list; each
 * tap moves iType forward and fetches the next level. province, mCity, district and sCitylist hold
 * the picks that Save checks and sends.
 */
package com.example.wyzx.myfragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.Api
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.config.Validator
import com.example.wyzx.dialog.HintDialog
import com.example.wyzx.dialog.HttpDialog
import com.example.wyzx.myfragment.adapter.MyAdapterlist
import com.example.wyzx.myfragment.adapter.ShippingAddressAdapter
import com.example.wyzx.myfragment.model.Address
import com.example.wyzx.myfragment.model.AddressList
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.utils.ToastHintUtils
import com.google.gson.Gson

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangeAddressActivity : BaseActivity() {
    private var title: String? = ""
    /**
     * Address id from the intent. Its null, empty and non-empty states steer onCreate, Save and
     * setFunction down different branches.
     */
    private var id: String? = ""
    /**
     * Region picker built in show and reused for every level; huoqu shows it, and a district pick
     * or the close icon dismisses it.
     */
    var dialog: Dialog? = null
    /**
     * List inside the picker. getAddress first fills it with saved addresses, and each huoqu reply
     * swaps in a region adapter.
     */
    var lv_dialog: RecyclerView? = null
    /**
     * Picker step: 0 choosing a province, 1 a city, 2 a district, 3 done. Only a tap on the region
     * text resets it to 0.
     */
    var iType = 0
    /**
     * Region text being built, joined with "-", such as "P-C-D". Before the picker opens it holds
     * the old text, so the close icon can put it back.
     */
    var sCitylist = ""

    var ll_ssq_sheng: LinearLayout? = null
    var ll_ssq_shi: LinearLayout? = null
    var ll_ssq_qu: LinearLayout? = null
    var tv_ssq_sheng: TextView? = null
    var tv_ssq_shi: TextView? = null
    var tv_ssq_qu: TextView? = null
    var tv_ssq_sheng_xhx: TextView? = null
    var tv_ssq_shi_xhx: TextView? = null
    var tv_ssq_qu_xhx: TextView? = null
    /**
     * An empty string means not chosen yet; Save refuses to send until all three are non-empty.
     */
    var province: String? = "" //选择的省
    var mCity: String? = "" //选择的市
    var district: String? = "" //选择的区

    override fun setOneTitle(): String {
        // Caches the "title" extra. A missing extra is null, and toString turns that into the text
        // "null".
        title = intent.getStringExtra("title")
        return title.toString()
    }

    override fun setSecondTitle(): String {
        return "删除"
    }

    override fun setFunction() {
        // Only a null id takes the toast branch, so an empty id is still sent as a delete request.
        if (id!= null) {
            ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
                    .setDelAddress(id)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            // Retrofit gives a null body for a non-2xx reply; the elvis then shows
                            // the failure toast and returns from onResponse.
                            val jsonStr = response.body()?.string()
                                    ?: return Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                            try {
                                val jsonObject = JSONObject(jsonStr)
                                val code = jsonObject.getInt("code")
                                // Any code other than 200 is dropped with no message; only 200
                                // shows the server's msg and closes the screen.
                                if (code == 200) {
                                    val sMsg = jsonObject.getString("msg")
                                    Toast.makeText(this@ChangeAddressActivity, sMsg, Toast.LENGTH_SHORT).show()
                                    val broadcastIntent = Intent("android.intent.action.CART_BROADCAST") //发送广播信息
                                    broadcastIntent.putExtra("data", "refresh")
                                    // The same refresh intent goes out through
                                    // LocalBroadcastManager and through the global sendBroadcast,
                                    // so receivers registered either way get it.
                                    LocalBroadcastManager.getInstance(this@ChangeAddressActivity).sendBroadcast(broadcastIntent)
                                    sendBroadcast(broadcastIntent)
                                    finish()
                                }
                            } catch (e: JSONException) {
                                // Malformed JSON, or a missing code or msg key, lands here and is
                                // only logged; the screen stays open.
                                Log.e("", "解析报错了，" + e.message)
                            }
                        }

                        // Retrofit calls onFailure for network or conversion errors; HTTP error
                        // codes arrive in onResponse instead.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                        }
                    })

        }else{
            ToastHintUtils.showShortToast(this, "当前无收货地址可删除")
        }

    }

    override fun getContentView(): Int {
        return R.layout.activity_change_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is absent. Null is not equal to "", so the lookup below still runs,
        // with null as its id.
        id = intent.getStringExtra("id")

        if (id != "") {
            getAddressInfo(id)
        }

        val save = findViewById<View>(R.id.bt_xjshdz_save) as Button
        save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Fields are read on every click, so any edits made after the prefill are what
                // gets sent.
                val name = (findViewById<View>(R.id.et_xjshdz_name) as EditText).text.toString()
                val mobile = (findViewById<View>(R.id.et_xjshdz_mobile) as EditText).text.toString()
                val address = (findViewById<View>(R.id.et_xjshdz_address) as EditText).text.toString()
                // Checks run in this order and only the first failure is shown; an empty name with
                // a bad phone reports just the name.
                when {
                    name == "" -> {
                        hintDialog("姓名不能为空！", 1)
                    }
                    !Validator.isMobile(mobile) -> {
                        hintDialog("请输入正确的手机号", 1)
                    }
                    // province, mCity and district are set only by taps in the picker inside
                    // huoqu, never by the prefill in getAddressInfo.
                    province == "" -> {
                        hintDialog("请选择所在地区！", 1)
                    }
                    mCity == "" -> {
                        hintDialog("请选择市！", 1)
                    }
                    district == "" -> {
                        hintDialog("请选择区！", 1)
                    }
                    address == "" -> {
                        hintDialog("请填写详细地址！", 1)
                    }
                    else -> {
                        //点击保存后进行的内容
                        val switch: Switch = findViewById<View>(R.id.sw_xjshdz_default) as Switch
                        //2不是 1是
                        var isDefault: String = if (switch.isChecked) "1" else "2"
                        // Only the exact empty string creates a new address; a null id goes to
                        // updateAddress.
                        if (id == "") { //id传空新增收货地址
                            saveAddress(id, name, mobile, province!!, mCity!!, district!!, address, isDefault)
                        } else { //id不为空编辑收货地址
                            updateAddress(name, mobile, province!!, mCity!!, district!!, address, isDefault)
                        }
                    }
                }
            }
        })

        val xzdz = findViewById<View>(R.id.tv_xjshdz_sheng) as TextView
        xzdz.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Saves the current region text so the close icon can restore it if the user backs
                // out of the picker.
                sCitylist = (findViewById<View>(R.id.tv_xjshdz_sheng) as TextView).text.toString()
                // Restarts at the province step. Earlier picks stay in province, mCity and
                // district until new taps replace them.
                iType = 0
                val xzdz = findViewById<View>(R.id.tv_xjshdz_sheng) as TextView
                xzdz.setText("")
                // Hides any earlier loading dialog before opening a new one; both huoqu callbacks
                // hide it again.
                HttpDialog.hideDialogin()
                HttpDialog.dialogin("", this@ChangeAddressActivity)
                // Parent "0" at level "1" asks for the top-level list; later levels pass the
                // tapped item's id as the parent.
                huoqu("0", "1")
            }
        })
        // Only builds the picker and starts getAddress; the picker becomes visible when huoqu
        // succeeds.
        show()
    }

    private fun getAddress() {
        // Loads the user's saved addresses into the picker list; show calls it once, before any
        // region request.
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
                .getAddressList(Api.sApp_Id, ParamsConfig.userId)
                .enqueue(object : Callback<AddressList> {
                    override fun onResponse(call: Call<AddressList>, response: Response<AddressList>) {
                        val result = response.body()
                        if (result != null) {
                            // A null body or a code of zero or below leaves the list untouched and
                            // shows no message.
                            if (result.getCode() > 0) {
                                if (result.getData().size > 0) {
                                    val addressList = result.getData()
                                    // This adapter is replaced as soon as huoqu returns a region
                                    // list.
                                    lv_dialog!!.adapter = ShippingAddressAdapter(this@ChangeAddressActivity, addressList)
                                } else {
                                    // These views are looked up in the activity layout, not in the
                                    // dialog.
                                    val rv_shipping_address = findViewById<RecyclerView>(R.id.rv_shipping_address) as RecyclerView
                                    rv_shipping_address.visibility = View.GONE
                                    val ll_null = findViewById<LinearLayout>(R.id.ll_null) as LinearLayout
                                    ll_null.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<AddressList>, t: Throwable) {
                        Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }


    //点击选择所在地区 弹出的弹出框
    fun show() {
        // Each call builds a new dialog and points every picker field at its views; onCreate calls
        // it once.
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        var inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choice_shipping_address, null)
        lv_dialog = inflate.findViewById<View>(R.id.rv_dialog) as RecyclerView
        var layoutManager = LinearLayoutManager(this@ChangeAddressActivity, LinearLayoutManager.VERTICAL, false);
        lv_dialog!!.setLayoutManager(layoutManager)
        var tv_gb = inflate.findViewById<View>(R.id.iv_shdz_gb) as ImageView
        // huoqu updates these step views as each level is chosen: it reveals the next tab and
        // hides the matching _xhx view.
        ll_ssq_sheng = inflate.findViewById(R.id.ll_ssq_sheng) as LinearLayout?
        ll_ssq_shi = inflate.findViewById(R.id.ll_ssq_shi) as LinearLayout?
        ll_ssq_qu = inflate.findViewById(R.id.ll_ssq_qu) as LinearLayout?
        tv_ssq_sheng = inflate.findViewById(R.id.tv_ssq_sheng) as TextView?
        tv_ssq_shi = inflate.findViewById(R.id.tv_ssq_shi) as TextView?
        tv_ssq_qu = inflate.findViewById(R.id.tv_ssq_qu) as TextView?
        tv_ssq_sheng_xhx = inflate.findViewById(R.id.tv_ssq_sheng_xhx) as TextView?
        tv_ssq_shi_xhx = inflate.findViewById(R.id.tv_ssq_shi_xhx) as TextView?
        tv_ssq_qu_xhx = inflate.findViewById(R.id.tv_ssq_qu_xhx) as TextView?
        tv_gb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Backing out restores the text saved in sCitylist. province, mCity and district
                // keep whatever earlier taps set.
                val xzdz = findViewById<View>(R.id.tv_xjshdz_sheng) as TextView
                xzdz.setText(sCitylist)
                dialog!!.dismiss()
            }
        })
        dialog!!.setContentView(inflate)
        var dialogWindow = dialog!!.window
        // Anchors the sheet to the bottom. The lines below stretch it to the full display width,
        // and setAttributes makes that width take effect.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val m = windowManager
        val d = m.getDefaultDisplay()
        val p = dialog!!.window!!.getAttributes()
        p.width = d.getWidth()
        // A tap outside does not close the sheet.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setAttributes(p)
        getAddress()
    }

    //编辑收货地址
    private fun updateAddress(userName: String, phone: String, province: String, city: String, district: String, address: String, isDefault: String) {
        // Sends the checked fields with the current id. A 200 reply is handled like the one in
        // setFunction: it broadcasts a refresh and finishes.
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
                // An id edits that address; a null id is dropped from the query, so a new one is added.
                .setUpdateAddress(Api.sApp_Id, ParamsConfig.userId, userName, phone, province, city, district, address, isDefault, id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val jsonStr = response.body()?.string()
                                ?: return Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                        try {
                            val jsonObject = JSONObject(jsonStr)
                            val code = jsonObject.getInt("code")
                            if (code == 200) {
                                val sMsg = jsonObject.getString("msg")
                                Toast.makeText(this@ChangeAddressActivity, sMsg, Toast.LENGTH_SHORT).show()
                                val broadcastIntent = Intent("android.intent.action.CART_BROADCAST") //发送广播信息
                                broadcastIntent.putExtra("data", "refresh")
                                LocalBroadcastManager.getInstance(this@ChangeAddressActivity).sendBroadcast(broadcastIntent)
                                sendBroadcast(broadcastIntent)
                                finish()
                            }
                        } catch (e: JSONException) {
                            Log.e("", "解析报错了，" + e.message)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }


    //保存收货地址
    private fun saveAddress(id: String?, userName: String, phone: String, province: String, city: String?, district: String?, address: String, isDefault: String) {
        // On code 200 this only shows the server message. Unlike updateAddress, it neither
        // broadcasts nor finishes, so the form stays open with its values.
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
                .setCreateAddress(userName, phone, province, city, district, address, isDefault)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val jsonStr = response.body()?.string()
                                ?: return Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                        try {
                            val jsonObject = JSONObject(jsonStr)
                            val code = jsonObject.getInt("code")
                            if (code == 200) {
                                val sMsg = jsonObject.getString("msg")
                                Toast.makeText(this@ChangeAddressActivity, sMsg, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: JSONException) {
                            // A parse failure is only logged; the user sees no message.
                            Log.e("", "解析报错了，" + e.message)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }


    //获取收货地址
    private fun getAddressInfo(id: String?) {
        // Prefills the form from the server record. A missing key throws JSONException and stops
        // the rest of the fill.
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
                .getAddressInfo(id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val jsonStr = response.body()?.string()
                                ?: return Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                        try {
                            val jsonObject = JSONObject(jsonStr)
                            val code = jsonObject.getInt("code")
                            if (code == 200) {
                                val dataObject = jsonObject.getJSONObject("data")
                                val username = dataObject.getString("username")
                                val phone = dataObject.getString("phone")
                                val sheng = dataObject.getString("sheng")
                                val shi = dataObject.getString("shi")
                                val qu = dataObject.getString("qu")
                                val detail = dataObject.getString("detail")
                                // The parts are joined with no separator, unlike the picker's "-".
                                // For example, sheng "A", shi "B" and qu "C" show "ABC", while the
                                // picker would give "A-B-C".
                                val xzdz: String = sheng + shi + qu
                                // is_default is read as an int: 1 turns the switch on and any
                                // other value turns it off. Save turns the switch back into "1" or
                                // "2".
                                val isDefault = dataObject.getInt("is_default")
                                val name = findViewById(R.id.et_xjshdz_name) as EditText
                                name.setText(username)
                                val Phone = findViewById(R.id.et_xjshdz_mobile) as EditText
                                Phone.setText(phone)
                                val xz = findViewById(R.id.tv_xjshdz_sheng) as TextView
                                xz.setText(xzdz)
                                val Ad = findViewById(R.id.et_xjshdz_address) as EditText
                                Ad.setText(detail)
                                val switch = findViewById(R.id.sw_xjshdz_default) as Switch
                                switch.isChecked = isDefault == 1
                            }
                        } catch (e: JSONException) {
                            Log.e("", "解析报错了，" + e.message)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Toast.makeText(this@ChangeAddressActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }


    //显示提示对话框
    fun hintDialog(sHint: String?, type: Int) {
        // Builds a new HintDialog on every call. Every validation failure in Save passes type 1.
        val dialog = HintDialog(this, R.style.dialog, sHint, type, true)
        dialog.show()
    }


    //网络获取省市区的数据
    fun huoqu(city: String, level: String) {
        // Creates a new Volley queue for each request and loads the children of city at the given
        // level. On success it puts them in the picker and shows it.
        val queue = Volley.newRequestQueue(this)
        // city and level go straight into URL path segments, so huoqu("0", "1") ends with
        // /city/0/level/1.
        val sUrl: String = Api.sUrl.toString() + "Api/Order/cityList/appId/" + Api.sApp_Id + "/city/" + city + "/level/" + level
        val getRequest: JsonObjectRequest = JsonObjectRequest(Request.Method.GET, sUrl, null,
                com.android.volley.Response.Listener { jsonObject -> //此处是成功回调
                    HttpDialog.hideDialogin()
                    val gson = Gson()
                    val model: com.example.wyzx.myfragment.model.Address = gson.fromJson(jsonObject.toString(), Address::class.java)
                    // A null model, null data, a non-positive code or an empty list changes
                    // nothing and never shows the picker.
                    if (model != null) {
                        if (model.getData() != null) {
                            if (model.getCode() > 0) {
                                val datas: ArrayList<com.example.wyzx.myfragment.model.Address.Data> = model.getData() as ArrayList<com.example.wyzx.myfragment.model.Address.Data>
                                if (datas.size > 0) {
                                    // Each level gets a new adapter. The tap listener captures
                                    // this level's datas, so pos indexes only the current list.
                                    val adapterlist: MyAdapterlist = MyAdapterlist(this, datas)
                                    lv_dialog!!.adapter = adapterlist
                                    adapterlist.setOnItemListener(object : MyAdapterlist.OnItemListener {
                                        override fun onClick(pos: Int, id: String?) {
                                            // Marks the tapped row before the next level's adapter
                                            // replaces it.
                                            adapterlist.setDefSelect(pos)
                                            val currentName = datas.get(pos).getName()
                                            // iType selects the level that was just tapped; each
                                            // branch moves it one step forward.
                                            if(iType==0) {
                                                iType = 1
                                                // Starts the region text fresh from the province
                                                // name, dropping any earlier city and district text.
                                                sCitylist = datas.get(pos).getName()!!
                                                // Reveals the city tab once a province is picked.
                                                ll_ssq_shi!!.visibility = View.VISIBLE
                                                tv_ssq_sheng_xhx!!.setVisibility(View.GONE)
                                                tv_ssq_sheng?.setText(currentName)
                                                province = currentName
                                                // A new province drops the city and district of an earlier pick.
                                                mCity = ""
                                                district = ""
                                                tv_ssq_sheng!!.setTextColor(tv_ssq_sheng!!.getResources().getColor(R.color.black))
                                            }else if(iType==1){
                                                iType = 2
                                                // Appends the city to the province name, so "P"
                                                // becomes "P-C".
                                                sCitylist+= "-" + datas.get(pos).getName()
                                                tv_ssq_shi_xhx!!.setVisibility(View.GONE)
                                                ll_ssq_qu!!.visibility = View.VISIBLE
                                                tv_ssq_shi?.setText(currentName)
                                                mCity = currentName
                                                tv_ssq_shi!!.setTextColor(tv_ssq_shi!!.getResources().getColor(R.color.black))
                                            }else if(iType==2){
                                                iType = 3
                                                // Appends the district, so "P-C" becomes "P-C-D".
                                                sCitylist+= "-"+ datas.get(pos).getName()
                                                tv_ssq_qu_xhx!!.setVisibility(View.GONE)
                                                tv_ssq_qu?.setText(currentName)
                                                tv_ssq_qu!!.setTextColor(tv_ssq_qu!!.getResources().getColor(R.color.black))
                                                district = currentName
                                                //将所选地区显示活动界面
                                                val xzdz = findViewById(R.id.tv_xjshdz_sheng) as TextView
                                                // Shows the full pick, such as "P-C-D", in the form
                                                // before the picker closes.
                                                xzdz.setText(sCitylist)
                                                dialog?.dismiss();
                                            }
                                            // Fetches the tapped item's children one level deeper.
                                            // After a province tap iType is 1, so level "2" is
                                            // requested with that province's id as the parent.
                                            // After a district tap iType is 3 and level "4" is
                                            // requested.
                                            huoqu(id!!, (iType + 1).toString())
                                        }
                                    })
                                    // Runs after every non-empty list, including each deeper
                                    // level, so the sheet stays up while the user moves through
                                    // the levels.
                                    dialog!!.show()
                                }
                            }
                        }
                    }
                }, com.android.volley.Response.ErrorListener { error ->
            //此处是错误回调
            HttpDialog.hideDialogin()
            // On an error this only hides the loading dialog and prints the error; the user sees
            // no message.
            println(error)
        })
        // Nothing is sent until the request is added to the queue.
        queue.add(getRequest)
    }
}
