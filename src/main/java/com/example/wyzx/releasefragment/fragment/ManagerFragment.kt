/*
 * Shows a paged, searchable list of workers for the current city, lets the user pick one, and then
 * hands control back to the hosting activity. onViewCreated builds two tab rows, wires up the
 * search, refresh and next controls, and loads page 1. setWorkerList fetches one page through
 * Retrofit using the search text, page number, city text and isReservation filter. It then either
 * replaces or extends list, and either builds a new adapter or notifies the existing one. State is
 * shared through the fields iPage, isReservation and list, and through the static ParamsConfig
 * values mCity, stewardTypeId and stewardId. Every fresh load sets iPage to 1 before calling
 * setWorkerList, because the reply reads iPage to decide between replacing and appending.
 */
package com.example.wyzx.releasefragment.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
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
import com.example.wyzx.homefragment.model.WorkerSearch
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.ReleaseActivity
import com.example.wyzx.releasefragment.adapter.ReleaseManagerAdapter
import com.example.wyzx.shoppingmallfragment.activity.Lzs_DwActivity
import com.example.wyzx.utils.ToastHintUtils
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManagerFragment : Fragment() {

    /**
     * Upper tab row for the management mode: selecting position 0 writes stewardTypeId "1" and
     * position 1 writes "2". It never reloads the list.
     */
    @BindView(R.id.tab_managed_way)
    lateinit var tabManagedWay: TabLayout

    @BindView(R.id.tv_next)
    lateinit var tvNext: TextView

    @BindView(R.id.tv_position)
    lateinit var tvPosition: TextView

    @BindView(R.id.edit_search)
    lateinit var editSearch: EditText

    @BindView(R.id.iv_search)
    lateinit var ivSearchButton: ImageView

    @BindView(R.id.rv_person)
    lateinit var rvPerson: RecyclerView

    /**
     * Lower tab row for the list filter: position 0 sends isReservation "0" and position 1 sends
     * "1", each starting again from page 1.
     */
    @BindView(R.id.tab_classify)
    lateinit var tabClassify: TabLayout

    @BindView(R.id.srl_rd)
    lateinit var srlRd: SmartRefreshLayout

    /**
     * Shown in place of rvPerson when a successful response leaves list empty.
     */
    @BindView(R.id.tv_data_null)
    lateinit var tvDataNull: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_manager, container, false)
        ButterKnife.bind(this, view)
        // Reset to 0 every time the view is inflated.
        ParamsConfig.mPosition = 0
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPosition.text = ParamsConfig.mCity

        // The receiver is kept in the receiver field so that onDestroyView unregisters the same
        // object. It only reacts to CART_BROADCAST intents whose "data" extra equals "refresh".
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(object :
            BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val result = intent.getStringExtra("data")
                if ("refresh" == result) {
                    // If the "address" extra is missing, the current city stays.
                    ParamsConfig.mCity = intent.getStringExtra("address") ?: ParamsConfig.mCity
                    tvPosition.text = ParamsConfig.mCity

                    // The new city's list starts from page 1 under the selected classify tab.
                    iPage = 1
                    setWorkerList(isReservation)
                }
            }
        }.also { receiver = it }, IntentFilter("android.intent.action.CART_BROADCAST"))

        // Both tab rows and their listeners must exist before the selection below. That selection
        // runs the managed-way listener, which rewrites stewardTypeId and the tab colours.
        setManagerWay()
        setType()

        // Any value other than "1", including an empty one, selects tab 1, whose listener then
        // stores "2".
        if (ParamsConfig.stewardTypeId == "1") {
            tabManagedWay.getTabAt(0)?.select()
        } else {
            tabManagedWay.getTabAt(1)?.select()
        }

        val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvPerson.layoutManager = mLayoutManager

        tvPosition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, Lzs_DwActivity::class.java)
                activity!!.startActivity(intent)
            }
        })

        // stewardId stays empty until a list item is clicked, so pressing next without a choice
        // only shows a toast.
        tvNext.setOnClickListener({
            if (ParamsConfig.stewardId != "") {
                val releaseActivity = activity as ReleaseActivity
                releaseActivity.setInsurance(releaseActivity)
            } else {
                ToastHintUtils.showShortToast(activity, "您还没有选择管家")
            }
        })

        // The button, like the keyboard search action below, searches under the selected classify
        // tab.
        ivSearchButton.setOnClickListener({
            if (editSearch.text.toString() == "") {
                Toast.makeText(activity, "请输入查询条件！", Toast.LENGTH_SHORT).show()
            } else {
                iPage = 1
                setWorkerList(isReservation)
            }
        })

        // Returning true marks the search action as handled and hides the keyboard. Any other
        // action returns false, so the editor keeps its default behaviour.
        editSearch.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (editSearch.text.toString() == "") {
                    Toast.makeText(activity, "请输入查询条件！", Toast.LENGTH_SHORT).show()
                } else {
                    iPage = 1
                    setWorkerList(isReservation)
                }
                // 隐藏软键盘
                val imm: InputMethodManager =
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0
                )

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        })

        // isReservation starts as "0" on page 1, matching the classify tab that is styled as
        // selected by default, also when the view is made again after the step was left.
        iPage = 1
        isReservation = "0"
        setWorkerList(isReservation)

        smartRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(receiver)
    }

    /**
     * Both listeners reuse the current isReservation value and search text. Load more increments
     * iPage before the request, so the reply sees a page above 1 and appends rather than replaces.
     */
    private fun smartRefresh() {
        srlRd.setOnRefreshListener { refreshLayout ->
            srlRd.setEnableRefresh(true)//启用刷新功能
            iPage = 1
            setWorkerList(isReservation)
        }

        srlRd.setOnLoadmoreListener { refreshLayout ->
            srlRd.setEnableLoadmore(true)
            iPage++
            setWorkerList(isReservation)
        }
    }

    /**
     * Index order maps to request values: classify 0→"0", 1→"1"; managerWay 0→"1", 1→"2".
     */
    private val classify = listOf<String>("推荐", "已预约")
    private val managerWay = listOf<String>("全权托管", "管家协助")

    /**
     * The list filter sent with every request. It is kept in a field so that refresh, load more
     * and search all reuse the filter of the selected classify tab.
     */
    private var isReservation = "0"
    private lateinit var receiver: BroadcastReceiver


    /**
     * Gives each management tab the custom view from getManagerWayTabView. The listener turns the
     * selected tab's text green and the unselected tab's text gray, and only changes
     * stewardTypeId.
     */
    private fun setManagerWay() {
        for (i in managerWay.indices) {
            val tagName = managerWay[i]
            tabManagedWay.addTab(tabManagedWay.newTab().setText(tagName))
            val tab: TabLayout.Tab = tabManagedWay.getTabAt(i)!!
            tab.customView = getManagerWayTabView(i)
        }
        //TabLayout 的监听
        tabManagedWay.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                val mPosition = tab.position
                when (mPosition) {
                    0 -> ParamsConfig.stewardTypeId =
                        "1"
                    1 -> ParamsConfig.stewardTypeId =
                        "2"

                }
                val tv =
                    view?.findViewById<View>(R.id.tv_classify) as TextView
                // Same green that getManagerWayTabView gives tab 0 before any selection event.
                tv.setTextColor(context!!.resources.getColor(R.color.green_047575))

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val tv =
                    view?.findViewById<View>(R.id.tv_classify) as TextView
                tv.setTextColor(context!!.getColor(R.color.gray_c3c3c3))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


    }


    /**
     * Gives each classify tab the custom view from getTabView. A change of selection restarts at
     * page 1 with the new filter, then swaps the indicator image and the text colour.
     */
    private fun setType() {
        for (i in classify.indices) {
            val tagName = classify[i]
            tabClassify.addTab(tabClassify.newTab().setText(tagName))
            val tab: TabLayout.Tab = tabClassify.getTabAt(i)!!
            tab.customView = getTabView(i)
        }
        //TabLayout 的监听
        tabClassify.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                val mPosition = tab.position
                iPage = 1
                when (mPosition) {
                    0 -> {
                        isReservation = "0"
                        setWorkerList(isReservation)
                    }
                    1 -> {
                        isReservation = "1"
                        setWorkerList(isReservation)
                    }
                }
                // customView was set for every tab in the loop above, so it is present here.
                view!!.findViewById<ImageView>(R.id.iv_indicator)
                    .setImageResource(R.mipmap.png_tab_selected)
                val tv =
                    view.findViewById<View>(R.id.tv_classify) as TextView
                tv.setTextColor(context!!.resources.getColor(R.color.black))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                view!!.findViewById<ImageView>(R.id.iv_indicator)
                    .setImageResource(R.color.white)
                val tv =
                    view.findViewById<View>(R.id.tv_classify) as TextView
                tv.setTextColor(context!!.getColor(R.color.gray_c3c3c3))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


    }

    /**
     * One-based page number, sent as a string with a page size of "15". For example, after two
     * load-mores iPage is 3, which asks for the third page of 15 rows.
     */
    var iPage = 1
    /**
     * Page 1 replaces this reference with the response's own list, and later pages add into it.
     * The adapter holds the same reference, so appended rows appear after notifyDataSetChanged.
     */
    var list: MutableList<WorkerSearch.Data.List> = ArrayList()

    /**
     * The page request is built from the current search text, iPage, page size "15", the displayed
     * city text and the given filter. The reply is handled asynchronously on the callback.
     */
    private fun setWorkerList(isReservation: String) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity).getWorkerData(
            editSearch.text.toString(), 0, iPage.toString(), "15", "", tvPosition.text.toString(),
            "",
            isReservation,
            "1"
        ).enqueue(object : Callback<WorkerSearch?> {
            override fun onResponse(
                call: Call<WorkerSearch?>,
                response: Response<WorkerSearch?>
            ) {
                // Ends whichever indicator started the request: iPage 1 ends a refresh, any later
                // page ends a load more.
                if (iPage == 1) {
                    srlRd.finishRefresh()
                } else {
                    srlRd.finishLoadmore()
                }

                val mWorkSearch = response.body()
                // A null body or a code of 0 or less leaves list and both views unchanged.
                if (mWorkSearch != null) {
                    if (mWorkSearch.code > 0) {
                        if (iPage == 1) {
                            list = mWorkSearch.data.list
                        } else {
                            // An empty later page adds nothing, so the rows already shown stay as
                            // they are.
                            if (mWorkSearch.data.list.size > 0) {
                                list.addAll(mWorkSearch.data.list)
                            }
                        }

                        if (!list.isNullOrEmpty()) {
                            tvDataNull.visibility = View.GONE
                            rvPerson.visibility = View.VISIBLE
                            // A later page was appended to the list the shown adapter holds.
                            if (iPage > 1 && rvPerson.adapter != null) {
                                rvPerson.adapter!!.notifyDataSetChanged()
                                return
                            }
                            // A fresh adapter is built on every page-1 response over the current
                            // list.
                            val mReleaseWorkerAdapter =
                                ReleaseManagerAdapter(
                                    activity,
                                    list,
                                    "1"
                                )
                            rvPerson.adapter = mReleaseWorkerAdapter

                            mReleaseWorkerAdapter.setOnItemListener(object :
                                ReleaseManagerAdapter.OnItemListener {
                                override fun onClick(
                                    pos: Int,
                                    id: String,
                                    view: View,
                                    isCheck: Boolean
                                ) {
                                    // Single selection: every flag is cleared, then only pos is
                                    // set. For example, clicking pos 2 after pos 0 leaves item 2
                                    // as the only selected row. The id stored in stewardId is what
                                    // the next button checks.
                                    for (item in list) {
                                        item.setSelect(false)
                                    }

                                    list[pos].setSelect(true)

                                    mReleaseWorkerAdapter.notifyDataSetChanged()

                                    ParamsConfig.stewardId = id
                                }
                            })
                        } else {
                            // Reached when list is empty after a page-1 reply, or after appending
                            // an empty page to an already empty list.
                            tvDataNull.visibility = View.VISIBLE
                            rvPerson.visibility = View.GONE
                        }
                    }
                }
            }

            // A failed request only stops the indicator. list and the shown rows are kept.
            override fun onFailure(call: Call<WorkerSearch?>, t: Throwable) {
                if (iPage == 1) {
                    srlRd.finishRefresh()
                } else {
                    srlRd.finishLoadmore()
                }
            }
        })
    }


    /**
     * Inflates item_indicator without a parent and styles position 0 the way onTabSelected does
     * (indicator image and black text). Other positions keep the layout's defaults.
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_indicator, null
        )

        val textView = view.findViewById<View>(R.id.tv_classify) as TextView
        val tabIcon = view.findViewById<View>(R.id.iv_indicator) as ImageView

        if (position == 0) {
            tabIcon.setImageResource(R.mipmap.png_tab_selected)
            textView.setTextColor(context!!.getColor(R.color.black))
        }
        textView.text = classify[position]


        return view
    }

    /**
     * Uses the same item_indicator layout with 12sp text and no indicator image change. Position 0
     * starts green, matching onTabSelected.
     */
    private fun getManagerWayTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_indicator, null)
        val textView = view.findViewById<View>(R.id.tv_classify) as TextView
        textView.textSize = 12F

        if (position == 0) {
            textView.setTextColor(context!!.getColor(R.color.green_047575))
        }
        textView.text = managerWay[position]

        return view
    }



}
