/*
 * Shows the worker step of a multi-step release: a searchable, paged list of workers filtered by
 * city, reservation tab and worker type, whose checked rows feed the shared ParamsConfig.idList,
 * and then submits the order. A filter change (tab, type item, search key, pull-to-refresh, a
 * "refresh" broadcast) resets iPage to 1 and calls setWorkerList. Load-more raises iPage instead.
 * setWorkerList reads city and name from the views, rebuilds the row adapter on page 1 and only
 * notifies it on later pages, so list and the adapter share one backing list. Checking a third or
 * later worker asks the server through queryTypeId whether the mix is allowed, showing its message
 * in a dialog until okay is tapped once. Both next buttons call setCreateOrder, which checks
 * steward, designer and worker ids in ParamsConfig before posting the order and storing the
 * returned id.
 */
package com.example.wyzx.releasefragment.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.adapter.WorkerTypeAdapter
import com.example.wyzx.homefragment.model.WorkerSearch
import com.example.wyzx.homefragment.model.WorkerType
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.ReleaseActivity
import com.example.wyzx.releasefragment.adapter.ReleaseManagerAdapter
import com.example.wyzx.shoppingmallfragment.activity.Lzs_DwActivity
import com.example.wyzx.utils.ToastHintUtils
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发布--工人
 */
class WorkerFragment: Fragment() {

    //工人分类
    @BindView(R.id.rv_classify)
    lateinit var rvClassify: RecyclerView

    //工人
    @BindView(R.id.rv_person)
    lateinit var rvPerson: RecyclerView

    // 座标
    @BindView(R.id.tv_position)
    lateinit var tvPosition: TextView

    //全国 编辑框
    @BindView(R.id.edit_search)
    lateinit var editSearch: EditText

    //上一步
    @BindView(R.id.tv_last_step)
    lateinit var tvLastStep: TextView

    //下一步
    @BindView(R.id.tv_next)
    lateinit var tvNext: TextView
    //下一步
    @BindView(R.id.tv_next_null)
    lateinit var tvNextNull: TextView

    //推荐 / 已预约
    @BindView(R.id.tab_classify)
    lateinit var tabClassify: TabLayout

    /**
     * Shown in place of rvPerson when a successful reply leaves list empty.
     */
    @BindView(R.id.tv_data_null)
    lateinit var tvDataNull: TextView

    /**
     * Pull-to-refresh container; each reply or failure of setWorkerList ends its refresh or
     * load-more spinner, picked by whether iPage is 1.
     */
    @BindView(R.id.srl_rd)
    lateinit var srlRd: SmartRefreshLayout

    /**
     * Tab captions in tab order; index 0 maps to isReservation "0" and index 1 to "1" in the tab
     * listener and in getTabView.
     */
    private val classify = listOf("推荐", "已预约")
    var isReservation: String = "0" //是否已预约，0=否，1=是
    //工人分类ID
    var typeId = 0
    var iPage = 1 // 页码
    /**
     * Rows backing rvPerson's adapter: replaced by the reply's own list on page 1 and appended to
     * on later pages, so click positions from the adapter index into it.
     */
    var list: MutableList<WorkerSearch.Data.List>  = ArrayList()

    /**
     * Type names taken from checked rows, one added per check.
     */
    var mList: MutableList<String> = ArrayList()
    /**
     * Stays 0 until okay is tapped in a mixing-warning dialog, then 1 for the rest of this
     * fragment instance, which stops queryTypeId from showing more dialogs.
     */
    private var isShow = 0
    /**
     * Set in onViewCreated and unregistered in onDestroyView, so each view lifetime holds one
     * registration.
     */
    private lateinit var receiver: BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_worker, container, false)
        ButterKnife.bind(this, view)
        return view
    }
    /**
     * Wires the whole step once per view: location label, broadcast receiver, list layouts,
     * buttons, search box, tabs, types, the first page and the refresh listeners.
     */
    @SuppressLint("WrongConstant")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts from the shared city; setWorkerList later reads the city back from this label,
        // not from ParamsConfig.
        tvPosition.text = ParamsConfig.mCity

        val instance = LocalBroadcastManager.getInstance(activity!!)
        val dynamic_filter = IntentFilter()
        // Any sender of this action with data "refresh" reloads the list, including the finishing
        // path of setCreateOrder.
        dynamic_filter.addAction("android.intent.action.CART_BROADCAST") //添加动态广播的Action

        instance.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                // Other values of the "data" extra are ignored.
                if ("refresh" == intent.getStringExtra("data")) {
                    // A missing "address" extra (as after an order) keeps the current city.
                    ParamsConfig.mCity = intent.getStringExtra("address") ?: ParamsConfig.mCity
                    tvPosition.text = ParamsConfig.mCity
                    // Back to page 1 so the reply replaces list instead of appending to it.
                    iPage = 1
                    setWorkerList(isReservation,typeId)
                }
            }
        }.also { receiver = it }, dynamic_filter)

        // Type items scroll sideways, worker rows vertically.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvClassify.setLayoutManager(layoutManager)
        val personLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvPerson.setLayoutManager(personLayoutManager)


        tvPosition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(
                    activity,
                    Lzs_DwActivity::class.java
                )
                // Opens Lzs_DwActivity; the label here only changes later, through the "address"
                // extra of a "refresh" broadcast.
                activity!!.startActivity(intent)
            }
        })
        tvLastStep.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast throws unless the host is ReleaseActivity; setDesigner is passed that
                // same activity.
                val releaseActivity = activity as ReleaseActivity
                releaseActivity.setDesigner(releaseActivity)
            }
        })
        tvNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // "0" moves on to the next step once the order is created.
                setCreateOrder("0")
            }
        })
        tvNextNull.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // "1" creates the order and then closes the host activity.
                setCreateOrder("1")
            }
        })

        editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //网络请求
                    if (editSearch.text.toString() == "") {
                        // An empty box is refused only here; tab changes and pull-to-refresh still
                        // query with an empty name.
                        Toast.makeText(activity, "请输入查询条件！", Toast.LENGTH_SHORT).show()
                    } else {
                        // The typed text is read inside setWorkerList as the name filter.
                        iPage = 1
                        setWorkerList(isReservation, typeId)
                    }

                    //隐藏键盘
                    val imm =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden in both the refused and the submitted case.
                    imm.hideSoftInputFromWindow(
                        view.windowToken,
                        0
                    )
                    return true
                }
                return false
            }
        })

        // Tabs are added before their listener, so adding them loads nothing; the explicit
        // setWorkerList below loads tab 0.
        setTabLayout()
        //设置工人分类
        setWorkerType()
        // A view made again after the step was left starts on page 1 of tab 0 with no type, as its
        // tabs show.
        iPage = 1
        isReservation = "0"
        typeId = 0
        //设置工人列表
        setWorkerList(isReservation,typeId)

        // Refresh listeners are attached last, after the first page request has been sent.
        smartRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated so a receiver cannot update the views of a
        // destroyed view.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(receiver)
    }

    private fun smartRefresh() {
        // Both listeners only reset or advance iPage before reloading; the spinner is stopped in
        // setWorkerList's callbacks.
        srlRd.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                srlRd.setEnableRefresh(true) //是否启用下拉刷新功能
                iPage = 1
                setWorkerList(isReservation,typeId)
            }
        })
        srlRd.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                srlRd.setEnableLoadmore(true) //是否启用上拉加载功能
                // E.g. from 1 to 2, so the reply is appended to list rather than replacing it.
                iPage = iPage + 1
                setWorkerList(isReservation,typeId)
            }

        })
    }
    //创建订单，type 为 "0" 时进入下一步，否则发送刷新广播并关闭页面
    private fun setCreateOrder(type: String) {
        // Joins ParamsConfig.idList with commas: ["12","7","30"] gives "12,7,30"; an empty list
        // leaves "", which is refused below.
        var tids = ""
        for (i in 0 until ParamsConfig.idList.size) {
            if(tids == "") {
                tids = ParamsConfig.idList[i].toString()
            } else {
                tids += ","+ParamsConfig.idList[i].toString()
            }
        }
        val params = "sWorkId=$tids"
        println(params)

        // Checked in the order steward, designer, workers, so only the first missing choice is
        // reported and no request is sent.
        if (ParamsConfig.stewardId == "") {
            ToastHintUtils.showShortToast(activity,"请选择管家")
        } else if (ParamsConfig.designerId == "") {
            ToastHintUtils.showShortToast(activity,"请选择设计师")
        } else if (tids == "") {
            ToastHintUtils.showShortToast(activity,"请选择工人")
        }  else {
            // The order carries address, house, owner and steward fields from ParamsConfig plus
            // the joined worker ids; a network failure does nothing.
            ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
                .setCreateOrder(ParamsConfig.province,ParamsConfig.city,ParamsConfig.district,
                    ParamsConfig.detailAddress,            //楼盘地址
                    ParamsConfig.houseArea,              //面积
                    ParamsConfig.houseTypeId,// 户型
                    ParamsConfig.ownerName,               //户主
                    ParamsConfig.ownerPhone,                //户主电话
                    ParamsConfig.stewardTypeId,             //管家分类
                    ParamsConfig.stewardId,            //线下管家  线上管家
                    ParamsConfig.designerId, //线下设计师  线上设计师
                    tids).enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // A null body returns without any toast.
                        val str = response.body()?.string() ?: return
                        try {
                            val json = JSONObject(str)
                            // getInt and getString throw JSONException when a key is missing; that
                            // is logged and skips the toast.
                            val code = json.getInt("code")
                            val msg = json.getString("msg")
                            if (code == 200) {
                                val data = json.getJSONObject("data")
                                ParamsConfig.caseId = data.getString("tid")
                                // A wizard already left keeps only the new order's id.
                                if (!isAdded) return
                                // Moves the host to the materials step and empties the shared
                                // selection.
                                if (type == "0") {
                                    val releaseActivity = activity as ReleaseActivity
                                    releaseActivity.setMaterials(releaseActivity)
                                    ParamsConfig.idList.clear()
                                } else {
                                    // The "refresh" broadcast reaches LocalBroadcastManager
                                    // receivers, this fragment's own included, and is also sent as
                                    // a system broadcast through the activity.
                                    val intent = Intent("android.intent.action.CART_BROADCAST")
                                    intent.putExtra("data", "refresh")
                                    LocalBroadcastManager.getInstance(activity!!)
                                        .sendBroadcast(intent) //发送动态广播
                                    activity!!.sendBroadcast(intent) //发送动态广播
                                    // finish only schedules the activity's end, so the activity is
                                    // still there for the preferences write below.
                                    activity!!.finish()
                                    ParamsConfig.idList.clear()
                                }

                                // The new order id is kept under "tid" in the "app" file, whichever
                                // branch ran.
                                val sp = activity!!.getSharedPreferences("app", Context.MODE_PRIVATE)
                                sp.edit().putString("tid", ParamsConfig.caseId).apply()
                            }
                            // Also shown for codes other than 200, carrying the server's message.
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        } catch (e: JSONException) {
                            Log.e("", "解析报错了，" + e.message)
                        }
                    }

                })
        }
    }

    /**
     * Builds both tabs with custom views from getTabView, then listens for selection changes.
     */
    private fun setTabLayout() {
        for (i in classify.indices) {
            val tabText = classify[i]
            tabClassify.addTab(tabClassify.newTab().setText(tabText))
            val tab = tabClassify.getTabAt(i)
            // The custom view replaces the default tab view; its indicator and text colour are
            // what the listener switches.
            tab!!.setCustomView(getTabView(i))
        }
        tabClassify.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val position = tab.position
                // Switching tab keeps typeId and the search text and reloads from page 1.
                iPage = 1
                if (position == 0) {
                    isReservation =  "0"
                    setWorkerList(isReservation,typeId)
                } else if (position == 1) {
                    isReservation = "1"
                    setWorkerList(isReservation,typeId)
                }
                // customView!! relies on each tab having been given a custom view in the loop
                // above.
                customView!!.findViewById<ImageView>(R.id.iv_indicator)
                    .setImageResource(R.mipmap.png_tab_selected)
                (customView.findViewById<View>(R.id.tv_classify) as TextView).setTextColor(context!!.resources.getColor(R.color.black))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                // The indicator is cleared by setting a white colour resource as its image.
                customView!!.findViewById<ImageView>(R.id.iv_indicator).setImageResource(R.color.white)
                (customView.findViewById<View>(R.id.tv_classify) as TextView).setTextColor(context!!.getColor(R.color.gray_c3c3c3))
            }

            // Reselecting the current tab does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setWorkerType() {
        // Requests the type list with argument 1; on failure rvClassify gets no adapter, so no
        // type can be picked and typeId keeps its value.
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
            .getWorkerType(1).enqueue(object : Callback<WorkerType> {
            override fun onResponse(call: Call<WorkerType>, response: Response<WorkerType>) {
                val type = response.body()
                if (type != null && isAdded) {
                    // Only a positive code fills the type list; a null body, other codes or a step
                    // already left leave it empty.
                    if (type.code > 0) {
                        val data = type.data
                        val adapter = WorkerTypeAdapter(activity!!, data)
                        rvClassify.setAdapter(adapter)
                        adapter.setOnItemListener(object : WorkerTypeAdapter.OnItemListener {
                            override fun onClick(pos: Int, id: Int) {
                                // Marks the tapped item, then reloads filtered by its id while
                                // keeping the current tab and search text.
                                adapter.setDefSelect(pos)
                                typeId = id
                                iPage = 1
                               setWorkerList(isReservation,typeId)
                            }
                        })

                    }
                }
            }
            override fun onFailure(call: Call<WorkerType>, t: Throwable) {
            }
        })
    }

    /**
     * Sends empty province and area, the city from tvPosition, the name from editSearch, page
     * iPage, size 15, the given reservation flag and a fixed "2"; the arguments shadow the fields,
     * and callers pass those fields.
     */
    internal fun setWorkerList(isReservation: String, typeId: Int) {
        val province = ""     //省份 （省/直辖市）
        val city = tvPosition.text.toString()         //城市 （市/直辖市/特别行政区）
        val area = ""       //区县
        val name = editSearch.text.toString()
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
            .getWorkerData( name, typeId, iPage.toString(), "15",province,
                city,area, isReservation,  "2",  ).enqueue(object : Callback<WorkerSearch> {
                override fun onResponse(
                    call: Call<WorkerSearch>,
                    response: Response<WorkerSearch>
                ) {
                    // iPage is read when the reply arrives, not when the request was sent.
                    if (iPage == 1) {
                        srlRd.finishRefresh()
                    } else {
                        srlRd.finishLoadmore()
                    }
                    val search = response.body()
                    if (search != null) {
                        // A null body or a code of 0 or less leaves list and the views as they
                        // were.
                        if (search.code > 0) {

                            if (iPage == 1){
                                list = search.data.list
                            }else{
                                // An empty later page keeps list as is, e.g. 30 rows loaded and
                                // page 3 returning none leaves the 30 rows.
                                if (search.data.list.size > 0){
                                    list.addAll(search.data.list)
                                }
                            }

                            // The adapter is rebuilt on every page-1 reply around the list, and a
                            // later page appended to it only notifies that adapter, so pos in the
                            // click listener indexes that same list.
                            if (list.isNotEmpty()) {
                                tvDataNull.visibility = View.GONE
                                rvPerson.visibility = View.VISIBLE
                                // A later page only needs a notify since the adapter already wraps
                                // list; page 1, or no adapter yet, builds a new one.
                                if (iPage > 1 && rvPerson.adapter != null) {
                                    rvPerson.adapter!!.notifyDataSetChanged()
                                    return
                                }
                                val adapter = ReleaseManagerAdapter(
                                    activity,
                                    list,
                                    "0"
                                )
                                rvPerson.setAdapter(adapter)

                                // The listener is set on each new adapter and reads list at click
                                // time.
                                adapter.setOnItemListener(object : ReleaseManagerAdapter.OnItemListener{
                                    override fun onClick(pos: Int, id: String, view: View, isCheck: Boolean) {

                                        // A check appends id to the shared selection with no
                                        // duplicate check; an uncheck removes every copy of it.
                                        if (isCheck) {
                                            ParamsConfig.idList.add(id)
                                            val type_name =  list[pos].type_name
                                            mList.add(type_name)
                                        } else {
                                            val iterator = ParamsConfig.idList.iterator()
                                            while (iterator.hasNext()) {
                                                val value = iterator.next()
                                                if (value == id) {
                                                    iterator.remove()
                                                }
                                            }

                                            val iterator2 = mList.iterator()
                                            while (iterator2.hasNext()) {
                                                val value2 = iterator2.next()
                                                if (value2 == id) {
                                                    iterator2.remove()
                                                }
                                            }
                                        }
                                        // From the third selected worker on, e.g. idList size 3,
                                        // every check or uncheck asks the server whether the mix
                                        // is allowed.
                                        if (ParamsConfig.idList.size > 2) {
                                            queryTypeId()
                                        }
                                    }
                                })
                            } else {
                                // A successful page-1 reply with no rows shows the empty label
                                // instead of the list.
                                tvDataNull.visibility = View.VISIBLE
                                rvPerson.visibility = View.GONE
                            }

                        }
                    }
                }

                // Only the spinner is stopped; list, the views and iPage stay as they were.
                override fun onFailure(call: Call<WorkerSearch>, t: Throwable) {
                    if (iPage == 1) {
                        srlRd.finishRefresh()
                    } else {
                        srlRd.finishLoadmore()
                    }
                }

            })
    }

    //人工 多选判断
    internal fun queryTypeId() {
        // Same comma join as setCreateOrder, over the same shared ids.
        var workerIds = ""
        for (i in 0 until ParamsConfig.idList.size) {
            if(workerIds == "") {
                workerIds = ParamsConfig.idList[i].toString()
            } else {
                workerIds += ","+ParamsConfig.idList[i].toString()
            }
        }
        val params = "mWorkId=$workerIds"
        println(params)

        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
            .setWorkerToManyChecked(workerIds).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val str = response.body()?.string() ?: return
                    try {
                        val json = JSONObject(str)
                        val code = json.getInt("code")
                        val msg = json.getString("msg")
                        // Only code 400 prompts the user, with its msg as the dialog text; other
                        // codes do nothing.
                        if (code == 400) {
                            // isAdded is checked because showDialogTips uses activity!!, which
                            // throws once the fragment is detached.
                            if (isShow == 0 && isAdded) {
                                showDialogTips(msg)
                            }
                        }
                    } catch (e: JSONException) {
                        Log.e("", "解析报错了，" + e.message)
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })

    }

    private fun showDialogTips(msg: String) {
        // Builds a centred, full-width dialog from dialog_tips2 that shows msg with a single okay
        // button.
        val dialog = Dialog(activity!!, R.style.ActionSheetDialogStyle)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_tips2, null)
        val tvOkay = contentView.findViewById<TextView>(R.id.tv_okay)
        val text = contentView.findViewById<TextView>(R.id.text)
        text.text = msg
        dialog.setContentView(contentView)
        val dialogWindow = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        dialog.show()
        // Only okay sets isShow to 1; cancelling the dialog another way leaves it 0, so a later
        // check can show it again.
        tvOkay.setOnClickListener { dialog.dismiss()
            isShow = 1
        }

    }

    /**
     * Tab 0 is drawn as selected here because the tab listener is attached only after all tabs are
     * added; other tabs keep the layout's default look.
     */
    private fun getTabView(position: Int): View {
        val v: View =LayoutInflater.from(context).inflate(R.layout.item_indicator,null)
        val tv = v.findViewById<View>(R.id.tv_classify) as TextView
        val indicator = v.findViewById<View>(R.id.iv_indicator) as ImageView
        if (position == 0) {
            indicator.setImageResource(R.mipmap.png_tab_selected)
            tv.setTextColor(context!!.getColor(R.color.black))
        }
        tv.text = classify[position]
        return v
    }


}
