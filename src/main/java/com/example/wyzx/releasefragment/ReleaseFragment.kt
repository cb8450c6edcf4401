/*
 * This fragment is a house-release form with two modes: editable inputs for starting a decoration
 * order, or read-only text for an order that already exists. getCaseInfoData asks the server about
 * ParamsConfig.caseId and chooses the mode by showing one set of views and hiding the other. It
 * runs when the view is created, on pull-to-refresh, and when a local broadcast carries "refresh".
 * Two bottom-sheet dialogs fill the address and house-type fields: each stores itself in the
 * shared dialog field, shows, and then fetches its list into RecyclerViews whose click handlers
 * write the picks into ParamsConfig. The submit button validates the inputs, copies them into
 * ParamsConfig and starts ReleaseActivity with them as extras.
 */
package com.example.wyzx.releasefragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.config.Validator
import com.example.wyzx.dialog.HttpDialog
import com.example.wyzx.homefragment.model.StyleAndLevel
import com.example.wyzx.homefragment.model.StyleAndLevel.Data.House_type
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.network.RetrofitInterface
import com.example.wyzx.releasefragment.adapter.AddressAdapter
import com.example.wyzx.releasefragment.adapter.HouseTypeAdapter
import com.example.wyzx.releasefragment.model.GetAddress
import com.example.wyzx.utils.ToastHintUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReleaseFragment : Fragment() {
    /**
     * House types from the last successful getHouseType call, with the first entry removed; the
     * dialog's click handler indexes it by adapter position.
     */
    var houseTypeList: MutableList<House_type>? = null
    /**
     * Replaced on every successful getAddress response; the province and city click handlers read
     * this field when the click happens, not when the adapter was built.
     */
    var addressList: MutableList<GetAddress.Data>? = null
    private var iPage = 1
    /**
     * Shared by both dialog builders; each show replaces it, so Cancel and OK dismiss whichever
     * dialog was built last.
     */
    private var dialog: Dialog? = null
    private var addressName: String? = null
    private var addressId: String? = null
    /**
     * rvProvince and rvCity are assigned in addressDialogShow before getAddress runs, and
     * getAddress's callback dereferences rvProvince with !!.
     */
    private var rvProvince: RecyclerView? = null
    private var rvCity: RecyclerView? = null
    /**
     * Assigned in houseTypeDialogShow, which calls getHouseType only afterwards, so the response
     * callback finds it set.
     */
    var rvClassify: RecyclerView? = null
    var houseTypeAdapter: HouseTypeAdapter? = null

    @BindView(R.id.srl_jysq_rd)
    lateinit var srlRd: SmartRefreshLayout

    /**
     * Most inputs below have a twin bound from an id ending in "1"; getCaseInfoData makes one of
     * each pair visible and hides the other.
     */
    @BindView(R.id.tv_choice_position)
    lateinit var tvChoicePosition: TextView

    @BindView(R.id.tv_choice_position1)
    lateinit var tvChoicePosition1: TextView

    @BindView(R.id.edit_details_address)
    lateinit var editDetailsAddress: EditText

    @BindView(R.id.tv_details_address1)
    lateinit var tvDetailsAddress: TextView

    @BindView(R.id.edit_certificate_area)
    lateinit var editCertificateArea: EditText

    @BindView(R.id.edit_certificate_area1)
    lateinit var tvCertificateArea: TextView

    @BindView(R.id.tv_choice_habitable_room)
    lateinit var tvChoiceHabitableRoom: TextView

    @BindView(R.id.tv_choice_habitable_room1)
    lateinit var tvChoiceHabitableRoom1: TextView

    @BindView(R.id.edit_owner_name)
    lateinit var editOwnerName: EditText

    @BindView(R.id.edit_owner_name1)
    lateinit var tvOwnerName: TextView

    @BindView(R.id.edit_contact_number)
    lateinit var editContactNumber: EditText

    @BindView(R.id.edit_contact_number1)
    lateinit var tvContactNumber: TextView

    @BindView(R.id.tv_tips)
    lateinit var tvTips: TextView

    @BindView(R.id.btn_ok)
    lateinit var btnOk: Button

    @BindView(R.id.btn_ok1)
    lateinit var btnOk1: Button
    /**
     * Last house type tapped in the dialog; it is copied to tvChoiceHabitableRoom only when OK is
     * pressed, and stays null until an item is tapped.
     */
    private var mTypeName: String? = null
    /**
     * Binding here makes the lateinit view fields usable; nothing may touch them before this
     * returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_release, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter()
        // The !! throws if the fragment is not attached to an activity.
        val broadcastManager = LocalBroadcastManager.getInstance(activity!!)
        intentFilter.addAction("android.intent.action.CART_BROADCAST")
        broadcastManager.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the extra "data" equal to "refresh" reloads the order info; any other
                // value, or no extra, is ignored.
                if ("refresh" == intent.getStringExtra("data")) {
                    getCaseInfoData()
                }
            }
        }, intentFilter)
        setOnClick()
        getCaseInfoData()
        smartRefresh()
    }

    private fun smartRefresh() {
        srlRd.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                srlRd.setEnableRefresh(true)
                iPage = 1
                // getCaseInfoData calls finishRefresh in both its success and failure callbacks,
                // which stops the pull-to-refresh spinner.
                getCaseInfoData()
            }
        })
    }

    private fun setOnClick() {
        btnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // All six values are copied into ParamsConfig before validation, so ParamsConfig
                // holds them even when a check below fails.
                ParamsConfig.houseAddress = tvChoicePosition.text.toString()
                ParamsConfig.detailAddress = editDetailsAddress.text.toString()
                ParamsConfig.houseArea = editCertificateArea.text.toString()
                ParamsConfig.houseType = tvChoiceHabitableRoom.text.toString()
                ParamsConfig.ownerName = editOwnerName.text.toString()
                ParamsConfig.ownerPhone = editContactNumber.text.toString()
                // Checks run in form order and only the first failure shows a toast; the phone
                // number is checked with Validator.isMobile rather than for emptiness.
                if (ParamsConfig.houseAddress == "") {
                    Toast.makeText(activity, "房屋地址不能为空", Toast.LENGTH_SHORT).show()
                } else if (ParamsConfig.detailAddress == "") {
                    Toast.makeText(activity, "详情地址不能为空", Toast.LENGTH_SHORT).show()
                } else if (ParamsConfig.houseArea == "") {
                    Toast.makeText(activity, "房产证面积不能为空", Toast.LENGTH_SHORT).show()
                } else if (ParamsConfig.houseType == "") {
                    Toast.makeText(activity, "居室不能为空", Toast.LENGTH_SHORT).show()
                } else if (ParamsConfig.ownerName == "") {
                    Toast.makeText(activity, "业主姓名不能为空", Toast.LENGTH_SHORT).show()
                } else if (!Validator.isMobile(ParamsConfig.ownerPhone)) {
                    Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(activity, ReleaseActivity::class.java)
                    intent.putExtra("houseAddress", ParamsConfig.houseAddress)
                    intent.putExtra("detailAddress", ParamsConfig.detailAddress)
                    intent.putExtra("houseArea", ParamsConfig.houseArea)
                    intent.putExtra("houseType", ParamsConfig.houseType)
                    intent.putExtra("ownerName", ParamsConfig.ownerName)
                    intent.putExtra("ownerPhone", ParamsConfig.ownerPhone)
                    // houseTypeId, city and province come from the dialogs' click handlers, not
                    // from the form text.
                    intent.putExtra("houseTypeId", ParamsConfig.houseTypeId)
                    intent.putExtra("city", ParamsConfig.city)
                    intent.putExtra("province", ParamsConfig.province)
                    startActivity(intent)
                }
            }
        })
        btnOk1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, WebActivity::class.java)
                // The link extra is a path with ParamsConfig.token and ParamsConfig.userId
                // appended as query values.
                intent.putExtra("link", "pages/decoration/order?Authorization=" + ParamsConfig.token + "&userId=" + ParamsConfig.userId)
                activity!!.startActivity(intent)
            }
        })
        tvChoicePosition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addressDialogShow()
            }
        })
        tvChoiceHabitableRoom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                houseTypeDialogShow()
            }
        })
    }

    //1查省份
    //2城市
    fun getAddress(level: String, areaId: String, activity: Activity, rvCity: RecyclerView) {
        // Level "1" fills rvProvince and level "2" fills the passed rvCity; any other level is
        // ignored, and areaId is sent as the parent, "0" for the province call made by
        // addressDialogShow.
        val ri: RetrofitInterface = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
        ri.getAddress(level, areaId).enqueue(object : Callback<GetAddress> {
            override fun onResponse(call: Call<GetAddress>, response: Response<GetAddress>) {
                val getAddress = response.body()
                if (getAddress != null) {
                    // Here any positive code counts as success, while getHouseType and
                    // getCaseInfoData require exactly 200.
                    if (getAddress.code > 0) {
                        addressList = getAddress.data
                        if (level == "1") {
                            // The adapter also receives rvCity and the level.
                            val adapter = AddressAdapter(activity, addressList!!, rvCity, level)
                            rvProvince!!.adapter = adapter
                            adapter.setOnItemListener(object : AddressAdapter.OnItemListener {
                                override fun onClick(pos: Int, id: String) {
                                    adapter.setDefSelect(pos)
                                    ParamsConfig.province = addressList!![pos].name
                                    // Picking a province clears the city, so the OK check in
                                    // addressDialogShow forces a new city choice after every
                                    // province change.
                                    ParamsConfig.city = ""
                                }
                            })
                        } else if (level == "2") {
                            val adapter = AddressAdapter(activity, addressList!!, rvCity, level)
                            rvCity.adapter = adapter
                            adapter.setOnItemListener(object : AddressAdapter.OnItemListener {
                                override fun onClick(pos: Int, id: String) {
                                    adapter.setDefSelect(pos)
                                    ParamsConfig.city = addressList!![pos].name
                                }
                            })
                        }
                    }
                }
            }

            // Failures are ignored and the list stays empty.
            override fun onFailure(call: Call<GetAddress>, t: Throwable) {}
        })
        addressName += addressName
    }

    private fun getHouseType() {
        val ri: RetrofitInterface = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
        ri.designerType.enqueue(object : Callback<StyleAndLevel> {
            override fun onResponse(call: Call<StyleAndLevel>, response: Response<StyleAndLevel>) {
                val styleAndLevel = response.body()
                if (styleAndLevel != null) {
                    // Only code 200 fills the grid; other codes leave it empty.
                    if (styleAndLevel.code == 200) {
                        houseTypeList = styleAndLevel.data.house_type
                        // The first entry is dropped before display, so adapter positions match
                        // houseTypeList indexes in the click handler below.
                        houseTypeList!!.removeAt(0)
                        houseTypeAdapter = HouseTypeAdapter(activity!!, houseTypeList as ArrayList<House_type>)
                        rvClassify!!.adapter = houseTypeAdapter
                        houseTypeAdapter!!.setOnItemListener(object : HouseTypeAdapter.OnItemListener {
                            override fun onClick(pos: Int, id: Int) {
                                if (houseTypeAdapter != null) {
                                    houseTypeAdapter!!.setDefSelect(pos)
                                }
                                // The name waits in mTypeName until OK, but the id goes into
                                // ParamsConfig at once, so cancelling the dialog still keeps the
                                // newly tapped houseTypeId.
                                mTypeName = houseTypeList?.get(pos)!!.house_type_name
                                ParamsConfig.houseTypeId = id.toString()
                            }
                        })
                    }
                }
            }

            override fun onFailure(call: Call<StyleAndLevel>, t: Throwable) {}
        })
    }

    /**
     * Builds a bottom sheet with a four-column grid, shows it, and then starts the fetch, so the
     * grid fills when the response arrives.
     */
    private fun houseTypeDialogShow() {
        dialog = Dialog(activity!!, R.style.ActionSheetDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val v: View = inflater.inflate(R.layout.dialog_choice_house, null)
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = v.findViewById<TextView>(R.id.tv_ok)
        rvClassify = v.findViewById(R.id.rv_classify)
        val layoutManager = GridLayoutManager(activity, 4)
        if (rvClassify != null) {
            rvClassify!!.layoutManager = layoutManager
        }
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        })
        tvOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If no item was tapped, mTypeName is null and setText(null) leaves the label
                // empty.
                tvChoiceHabitableRoom.text = mTypeName
                tvChoiceHabitableRoom.setTextColor(Color.BLACK)
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        })
        if (dialog != null) {
            dialog!!.setContentView(v)
        }
        // The dialog was just created, so a missing window throws here instead of failing later.
        val dialogWindow = (if (dialog != null) dialog!!.window else null)
                ?: throw NullPointerException()
        dialogWindow.setGravity(Gravity.BOTTOM) //可以设置显示的位置
        val windowManager = if (activity != null) activity!!.windowManager else null
        val display = windowManager?.defaultDisplay
        val lp = dialog!!.window?.attributes
                ?: throw NullPointerException()
        // Stretches the sheet to the full display width; the new width takes effect only when lp
        // is assigned back to the window below.
        lp.width = display?.width
                ?: throw NullPointerException() //设置宽度
        if (dialog != null) {
            // With outside touches disabled, the sheet closes through Cancel, OK or the back key.
            dialog!!.setCanceledOnTouchOutside(false)
        }
        if (dialog != null) {
            val window = dialog!!.window
            window?.attributes = lp
        }
        if (dialog != null) {
            dialog!!.show()
        }
        getHouseType()
    }

    /**
     * Builds the two-column address sheet, with provinces and cities in vertical lists, and then
     * loads the provinces.
     */
    private fun addressDialogShow() {
        dialog = Dialog(activity!!, R.style.ActionSheetDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val v: View = inflater.inflate(R.layout.dialog_choice_address, null)
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tvOk = v.findViewById<TextView>(R.id.tv_ok)
        rvProvince = v.findViewById(R.id.rv_province)
        rvCity = v.findViewById(R.id.rv_city)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvProvince!!.layoutManager = layoutManager
        // The snap helper settles each fling so that one item rests at the centre of the list.
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(rvProvince)
        // The listener only logs scroll states; it does not change the selection.
        rvProvince!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.e("AddressAdapter", "newState == $newState")
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        val cityLayoutManager = LinearLayoutManager(activity)
        cityLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvCity!!.layoutManager = cityLayoutManager
        val citySnapHelper = LinearSnapHelper()
        citySnapHelper.attachToRecyclerView(rvCity)
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            }
        })
        tvOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // OK needs a chosen city; the label is the province followed directly by the city,
                // so province "A" and city "B" show as "AB".
                if (ParamsConfig.city != "") {
                    tvChoicePosition.text = ParamsConfig.province + ParamsConfig.city
                    tvChoicePosition.setTextColor(Color.BLACK)
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                } else {
                    ToastHintUtils.showShortToast(activity, "请选择城市")
                }
            }
        })
        if (dialog != null) {
            dialog!!.setContentView(v)
        }
        val dialogWindow = (if (dialog != null) dialog!!.window else null)
                ?: throw NullPointerException()
        dialogWindow.setGravity(Gravity.BOTTOM) //可以设置显示的位置
        val windowManager = if (activity != null) activity!!.windowManager else null
        val display = windowManager?.defaultDisplay
        val lp = dialog!!.window?.attributes
                ?: throw NullPointerException()
        lp.width = display?.width
                ?: throw NullPointerException() //设置宽度
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }
        if (dialog != null) {
            val window = dialog!!.window
            window?.attributes = lp
        }
        if (dialog != null) {
            dialog!!.show()
        }
        // Loads provinces with parent "0"; the !! calls rely on rvCity and the activity set above.
        getAddress("1", "0", activity!!, rvCity!!)
    }

    /**
     * Records a name and id pair in addressName and addressId.
     */
    fun getNameAndId(name: String, id: String) {
        addressName = name
        addressId = id
    }

    /**
     * Asks the server whether ParamsConfig.caseId already has a decoration order and switches the
     * form between read-only and editable mode.
     */
    private fun getCaseInfoData() {
        val ri: RetrofitInterface = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
        ri.getCreateOrder(ParamsConfig.caseId).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On failure only the spinner stops; the views keep their current mode.
                srlRd.finishRefresh()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                srlRd.finishRefresh()
                HttpDialog.hideDialogin()
                // Retrofit gives a null body for non-2xx responses; those leave the views as they are.
                val body: String = response.body()?.string() ?: return
                try {
                    val obj = JSONObject(body)
                    // A missing "code" or "msg" throws JSONException, which the catch below logs;
                    // the views are then left unchanged.
                    val code = obj.getInt("code")
                    obj.getString("msg")
                    if (code == 200) {
                        val data = obj.getJSONObject("data")
                        // A positive has_decorate_order shows the server's order data read-only;
                        // zero or less returns the editable form.
                        val hasOrder = data.getInt("has_decorate_order")
                        if (hasOrder > 0) {
                            val info = data.getJSONObject("info")
                            val ownerName = info.getString("owner_name")
                            // org.json's getString returns the text "null" for a JSON null, so a
                            // missing city makes this value, for example, "Anull".
                            ParamsConfig.address = info.getString("house_area_province") + info.getString("house_area_city")
                            ParamsConfig.detailAddress = info.getString("house_address")
                            val house_type_name = info.getString("house_type_name")
                            val mobile = info.getString("mobile")
                            val houseArea = info.getString("house_area")
                            tvOwnerName.text = ownerName
                            // That "null" text is why the label keeps its old content instead of
                            // showing the joined address.
                            if (!ParamsConfig.address!!.contains("null")) {
                                tvChoicePosition1.text = ParamsConfig.address
                            }
                            tvDetailsAddress.text = ParamsConfig.detailAddress
                            tvCertificateArea.text = houseArea
                            tvChoiceHabitableRoom1.text = house_type_name
                            tvContactNumber.text = mobile
                            tvChoicePosition1.visibility = View.VISIBLE
                            tvDetailsAddress.visibility = View.VISIBLE
                            tvCertificateArea.visibility = View.VISIBLE
                            tvChoiceHabitableRoom1.visibility = View.VISIBLE
                            tvContactNumber.visibility = View.VISIBLE
                            tvOwnerName.visibility = View.VISIBLE
                            btnOk1.visibility = View.VISIBLE
                            tvTips.visibility = View.VISIBLE
                            // The editable inputs and the submit button are hidden, so no second
                            // order can be submitted from this screen.
                            tvChoicePosition.visibility = View.GONE
                            editDetailsAddress.visibility = View.GONE
                            editCertificateArea.visibility = View.GONE
                            tvChoiceHabitableRoom.visibility = View.GONE
                            editContactNumber.visibility = View.GONE
                            editOwnerName.visibility = View.GONE
                            btnOk.visibility = View.GONE
                        } else {
                            // No order exists, so the editable form comes back and the earlier
                            // selections held in ParamsConfig are cleared.
                            tvChoicePosition.visibility = View.VISIBLE
                            editDetailsAddress.visibility = View.VISIBLE
                            editCertificateArea.visibility = View.VISIBLE
                            tvChoiceHabitableRoom.visibility = View.VISIBLE
                            editContactNumber.visibility = View.VISIBLE
                            editOwnerName.visibility = View.VISIBLE
                            btnOk.visibility = View.VISIBLE
                            tvChoicePosition1.visibility = View.GONE
                            tvDetailsAddress.visibility = View.GONE
                            tvCertificateArea.visibility = View.GONE
                            tvChoiceHabitableRoom1.visibility = View.GONE
                            tvContactNumber.visibility = View.GONE
                            tvOwnerName.visibility = View.GONE
                            tvTips.visibility = View.GONE
                            btnOk1.visibility = View.GONE
                            ParamsConfig.mPosition = 0
                            ParamsConfig.stewardId = ""
                            ParamsConfig.designerId = ""
                            ParamsConfig.workerId = ""
                            // After this, later refreshes query with an empty caseId.
                            ParamsConfig.caseId = ""
                            ParamsConfig.idList.clear()
                        }
                    }
                } catch (e: JSONException) {
                    // Parse errors are only logged, with an empty tag.
                    Log.e("", "解析报错了，" + e.message)
                }
            }
        })
    }
}
