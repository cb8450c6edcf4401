/*
 * Drives a designer-picking step inside ReleaseActivity: it loads style and level chips once, then
 * pages a designer list from the server filtered by style, level, reservation tab, keyword and the
 * city shown in tvPosition. The filter fields and iPage are shared by every trigger; each filter
 * change sets iPage to 1 before calling setDesignerList, while load-more increments it. Tapping a
 * designer writes its id to ParamsConfig.designerId, which the next button checks before moving
 * the host activity on. A local broadcast can replace the shown city, and the next request sends
 * the new text as its region.
 */
package com.example.wyzx.releasefragment.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.example.wyzx.homefragment.adapter.ClassifyNameAdapter
import com.example.wyzx.homefragment.model.DesignerSearch
import com.example.wyzx.homefragment.model.StyleAndLevel
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.ReleaseActivity
import com.example.wyzx.releasefragment.adapter.ReleaseDesignerAdapter
import com.example.wyzx.shoppingmallfragment.activity.Lzs_DwActivity
import com.example.wyzx.utils.ToastHintUtils
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * desc    : 设计师
 */
class DesignerFragment : Fragment() {

    /**
     * Its text is read by setDesignerList as the region parameter, so whatever city it shows also
     * filters the list.
     */
    @BindView(R.id.tv_position)
    lateinit var tvPosition : TextView

    @BindView(R.id.tab_classify)//tab标签
    lateinit var tabClassify : TabLayout

    @BindView(R.id.edit_search)//搜索编辑框
    lateinit var editSearch : EditText

    @BindView(R.id.srl_rd)//刷新
    lateinit var srlRd : SmartRefreshLayout

    @BindView(R.id.tv_data_null)//是无数据时的提示文字
    lateinit var tvDataNull : TextView

    @BindView(R.id.tv_last_step)//上一步
    lateinit var tvLastStep : TextView

    @BindView(R.id.tv_next)//下一步
    lateinit var tvNext : TextView

    @BindView(R.id.rv_style)//设计师风格
    lateinit var rvStyle : RecyclerView

    @BindView(R.id.rv_level)//设计师等级
    lateinit var rvLevel : RecyclerView

    @BindView(R.id.rv_person)//设计师人员列表
    lateinit var rvPerson : RecyclerView

    /**
     * Tab titles; the index matches tab.position in onTabSelected, where 0 sends isReservation "0"
     * and 1 sends "1".
     */
    private val classify = listOf("推荐","已预约")
    /**
     * Becomes true once a designer row is tapped.
     */
    private var isChoice =false
    private var isReservation = "0" //是否是预约设计师0不是，1是
    /**
     * Empty until a chip is tapped, then the tapped item's Int id as a string, passed unchanged to
     * getDesignData.
     */
    private var styleId = ""
    private var levelId = ""
    /**
     * Only the search action writes this; refresh, tabs and chips read the edit text directly
     * instead.
     */
    private var queryWord = ""
    /**
     * 1-based page number: a response for page 1 replaces mList, and any higher page appends to
     * it.
     */
    private var iPage = 1
    /**
     * On page 1 this reference is swapped for the response list, and the adapter built afterwards
     * holds that same list.
     */
    private var mList : MutableList<DesignerSearch.Data.List> = mutableListOf()
    /**
     * Kept so onDestroyView unregisters the same instance that onViewCreated registered.
     */
    private lateinit var receiver : BroadcastReceiver

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_designer, container, false)
        // Must run before any @BindView field is read, which happens first in onViewCreated.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPosition.text = ParamsConfig.mCity
        //注册广播
        val filter = IntentFilter()
        // The sender must use this exact action string, or the city never updates.
        filter.addAction("android.intent.action.CART_BROADCAST")
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only intents whose "data" extra is "refresh" act; a missing "address" keeps the
                // current city.
                if ("refresh" == intent.getStringExtra("data")){
                    ParamsConfig.mCity = intent.getStringExtra("address") ?: ParamsConfig.mCity
                    tvPosition.text = ParamsConfig.mCity
                }
            }
        }.also { receiver = it }, filter)

        tvPosition.setOnClickListener(object : View.OnClickListener { //设计地点
            override fun onClick(v: View?) {
                val intent = Intent(activity, Lzs_DwActivity::class.java)
                activity!!.startActivity(intent)
            }
        })
        //设置tab标签
        setTabLayout()

        rvLevel.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        rvStyle.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        rvPerson.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)

        // Throws ClassCastException if the host activity is not a ReleaseActivity.
        val releaseActivity = activity as ReleaseActivity
        //点击事件
        tvLastStep.setOnClickListener(object :View.OnClickListener{//上一步
            override fun onClick(v: View?) {
                releaseActivity.setInsurance(releaseActivity)
            }

        })
        tvNext.setOnClickListener(object :View.OnClickListener{//下一步
            override fun onClick(v: View?) {
                // designerId lives in ParamsConfig, so a designer chosen before the view was
                // rebuilt still lets the flow advance.
                if (ParamsConfig.designerId != ""){
                    releaseActivity.setWorker(releaseActivity)
                } else {
                    ToastHintUtils.showShortToast(releaseActivity,"您还没有选择设计师")
                }
            }

        })

        //搜索框
        editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed (true); other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryWord = editSearch.text.toString()
                    // An empty keyword shows a toast and sends no request, but the keyboard is
                    // still hidden below.
                    if (queryWord == "") {
                        Toast.makeText(releaseActivity, "请输入查询条件！", Toast.LENGTH_SHORT).show()
                    } else {
                        iPage = 1
                        setDesignerList(styleId,levelId,isReservation,queryWord)
                    }
                    //隐藏软键盘
                    val inputMethodManager: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    return true
                }
                return false
            }
        })
        // Runs asynchronously; the chips appear only when its response arrives.
        setTypeData()
        // The first load uses no style, level or keyword, with the reservation flag from tab 0, on
        // page 1, also when the view is made again after the step was left.
        iPage = 1
        isReservation = "0"
        styleId = ""
        levelId = ""
        setDesignerList(styleId,levelId,isReservation,"")

        smartRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated; each new view registers a fresh receiver.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(receiver)
    }


    /*
     * 刷新数据
     */
    private fun smartRefresh() {
        srlRd.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                srlRd.setEnableRefresh(true)
                iPage = 1
                // Reads the live edit text, so a typed but unsubmitted keyword also applies on
                // pull-to-refresh.
                setDesignerList(styleId,levelId,isReservation,editSearch.text.toString())
            }

        })
        srlRd.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                srlRd.setEnableLoadmore(true)
                // Incremented before the request; for example, after page 1 the first load-more
                // asks for page 2 of size 15.
                iPage++
                setDesignerList(styleId,levelId,isReservation,editSearch.text.toString())
            }
        })
    }

    //设置tab标签
    private fun setTabLayout() {
        for (i in 0 until classify.size) {
            tabClassify.addTab(tabClassify.newTab().setText(classify[i]))
            // The custom view replaces the default tab look, so the listener below must swap
            // indicator and text colour itself.
            tabClassify.getTabAt(i)!!.setCustomView(getTabView(i))
        }

        //添加选择事件监听
        tabClassify.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                // Keeps the current style, level and keyword; only the reservation flag and page
                // change.
                var keyWord = editSearch.text.toString()
                iPage = 1
                when (tab.position) {
                    0 -> {
                        isReservation = "0"
                        setDesignerList(styleId,levelId,isReservation,keyWord)
                    }
                    1 -> {
                        isReservation = "1"
                        setDesignerList(styleId,levelId,isReservation,keyWord)
                    }
                }
                (tabView!!.findViewById(R.id.iv_indicator) as ImageView).setImageResource(R.mipmap.png_tab_selected)
                val textView = tabView.findViewById(R.id.tv_classify) as TextView
                textView.setTextColor(context!!.resources.getColor(R.color.black))
            }

            // Tapping the current tab again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                (tabView!!.findViewById(R.id.iv_indicator) as ImageView).setImageResource(R.color.white)
                val textView = tabView.findViewById(R.id.tv_classify) as TextView
                textView.setTextColor(context!!.getColor(R.color.gray_c3c3c3))
            }

        })
    }

    /**
     * 自定义tab标签样式
     */
    private fun getTabView(position:Int) : View{
        // Inflated without a parent; the tab takes ownership when setCustomView is called.
        val view = LayoutInflater.from(context).inflate(R.layout.item_indicator,null)
        val textView = view.findViewById<TextView>(R.id.tv_classify)
        val viewSelected = view.findViewById<ImageView>(R.id.iv_indicator)
        // Tab 0 is drawn selected from the start, matching the first tab TabLayout selects and the
        // initial isReservation "0".
        if (position == 0){
            viewSelected.setImageResource(R.mipmap.png_tab_selected)
            textView.setTextColor(context!!.getColor(R.color.black))
        }
        textView.text = classify[position]
        return view
    }

    /*
     * set 设计师风格，等级
     */
    private fun setTypeData(){
        // Fetches style and level categories from the service built for ParamsConfig.baseUrl.
        val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
        val call = ri.designerType
        call.enqueue(object : retrofit2.Callback<StyleAndLevel>{
            override fun onResponse(call: Call<StyleAndLevel>, response: Response<StyleAndLevel>) {
                val body = response.body()
                // A step already left fills nothing.
                if (body != null && isAdded) {
                    // Only code 200 fills the chips; any other code, a null body or a failure
                    // leaves both lists without adapters.
                    if (body.code == 200){
                        val style = body.data.style
                        // Both chip rows use ClassifyNameAdapter, each given only its own list
                        // with the other two empty.
                        val adapter = ClassifyNameAdapter(activity!!, style, emptyList(), emptyList())
                        rvStyle.adapter = adapter
                        adapter.setOnItemListener(object :ClassifyNameAdapter.OnItemListener{
                            override fun onClick(pos: Int, id: Int) {
                                adapter.setDefSelect(pos)
                                // Combines with the current levelId and tab; for example, style 5
                                // after level 2 requests styleId "5" and levelId "2".
                                styleId = id.toString()
                                val keyWord = editSearch.text.toString()
                                iPage = 1
                                setDesignerList(styleId,levelId,isReservation,keyWord)
                            }
                        })

                        val level = body.data.level
                        val levelAdapter = ClassifyNameAdapter(activity!!, emptyList(), level, emptyList())
                        rvLevel.adapter = levelAdapter
                        levelAdapter.setOnItemListener(object :ClassifyNameAdapter.OnItemListener{
                            override fun onClick(pos: Int, id: Int) {
                                levelAdapter.setDefSelect(pos)
                                // Selecting a level keeps the chosen style, keyword and
                                // reservation tab.
                                levelId = id.toString()
                                val keyWord = editSearch.text.toString()
                                iPage = 1
                                setDesignerList(styleId,levelId,isReservation,keyWord)
                            }
                        })
                    }
                }
            }

            // Failure is ignored; the chip rows stay empty with no retry.
            override fun onFailure(call: Call<StyleAndLevel>, t: Throwable) {

            }

        })
    }

    /*
     * set 设计师列表
     */
    fun setDesignerList(styleId:String, levelId:String, isReservation:String, searchText:String){
        // Region comes from the shown text, so a city set by the broadcast applies to this
        // request.
        val region = tvPosition.text.toString()
        val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity)
        // Arguments are positional; the page size is fixed at "15" and iPage is sent as a string.
        val call = ri.getDesignData(searchText,levelId, styleId,
            "",region,"",iPage.toString(),"15",isReservation)
        call.enqueue(object : Callback<DesignerSearch>{
            override fun onResponse(call: Call<DesignerSearch>, response: Response<DesignerSearch>) {
                // Uses iPage at response time to decide which spinner to stop.
                if (iPage == 1) {
                    srlRd.finishRefresh()
                } else {
                    srlRd.finishLoadmore()
                }
                val body = response.body()
                if (body != null) {
                    // Any positive code is accepted here, unlike the exact 200 check for chips.
                    if (body.code > 0) {
                        if (iPage == 1){
                            this@DesignerFragment.mList = body.data.list
                        } else {
                            // An empty later page leaves mList and the adapter unchanged, so the
                            // list stays as it was.
                            if (body.data.list.size > 0) {
                                this@DesignerFragment.mList.addAll(body.data.list)
                            }
                        }

                        if (this@DesignerFragment.mList.isNotEmpty()) {
                            tvDataNull.visibility = View.GONE
                            rvPerson.visibility = View.VISIBLE
                            // A later page was appended to the mList the shown adapter holds.
                            if (iPage > 1 && rvPerson.adapter != null) {
                                rvPerson.adapter!!.notifyDataSetChanged()
                                return
                            }
                            // The adapter and its click listener are rebuilt on every page-1
                            // response; the listener works on the current mList.
                            val adapter = ReleaseDesignerAdapter(activity
                                , this@DesignerFragment.mList)
                            rvPerson.adapter = adapter
                            // The listener captures this adapter and reads the current mList by
                            // name, so it sees pages appended later.
                            adapter.setOnItemListener(object :ReleaseDesignerAdapter.OnItemListener{
                                override fun onClick(pos: Int, id: String) {
                                    // Single selection: all rows are cleared, then only pos is
                                    // marked; tapping row 3 after row 1 leaves only row 3
                                    // selected.
                                    ParamsConfig.designerId = id
                                    for (value in this@DesignerFragment.mList) {
                                        value.isSelect = false
                                    }
                                    this@DesignerFragment.mList[pos].isSelect = true
                                    adapter.notifyDataSetChanged()
                                    isChoice = true
                                }
                            })
                        } else {
                            // Only an empty list with a positive code shows the empty hint; a null
                            // body or non-positive code leaves the views as they were.
                            tvDataNull.visibility = View.VISIBLE
                            rvPerson.visibility = View.GONE
                        }

                    }
                }
            }

            // Failure only stops the spinner; mList, the adapter and iPage keep their values.
            override fun onFailure(call: Call<DesignerSearch>, t: Throwable) {
                if (iPage == 1) {
                    srlRd.finishRefresh()
                } else {
                    srlRd.finishLoadmore()
                }
            }

        })
    }
}
