/*
 * Runs the home screen: a rounded banner carousel, a five-column button grid, a two-tab news grid
 * with pull-to-refresh and load-more, and a city label. onViewCreated binds everything, registers
 * a local broadcast receiver and enqueues the config, news and banner requests; their Retrofit
 * callbacks write back into the shared fields (items, loansUrl, listImage, listLink) and close the
 * refresh layout's spinner. Tab 0 asks for "recommend" news with an empty city and tab 1 for "new"
 * news in ParamsConfig.mCity, and every path shares the single page counter iPage. onStart starts
 * the app's LocationService, whose first usable fix sets the city, and onStop stops it.
 */
package com.example.wyzx.homefragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.example.wyzx.App
import com.example.wyzx.LocationService
import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.adapter.HomeImageButtonAdapter
import com.example.wyzx.homefragment.adapter.HomeNewsAdapter
import com.example.wyzx.homefragment.model.HomeData
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.shoppingmallfragment.activity.Lzs_DwActivity
import com.example.wyzx.utils.MyLoader
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnBannerListener so that taps on the banner reach OnBannerClick, which uses the
 * tapped position as an index into listLink.
 */
class HomeFragment : Fragment(), OnBannerListener {
    /**
     * ButterKnife fills these lateinit views in onCreateView, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.main_banner)
    lateinit var mainBanner: Banner

    @BindView(R.id.rv_main_btn)
    lateinit var rvMainBtn: RecyclerView

    @BindView(R.id.rv_news)
    lateinit var rvNews: RecyclerView

    @BindView(R.id.tab_news)
    lateinit var tabNews: TabLayout

    @BindView(R.id.tv_position)
    lateinit var tvPosition: TextView

    @BindView(R.id.srl_refresh)
    lateinit var srlRefresh: SmartRefreshLayout

    /**
     * Shared with HomeNewsAdapter: page 1 swaps in a new list and a new adapter, and later pages
     * append to the same list so that notifyDataSetChanged shows the new rows.
     */
    private var items: MutableList<HomeData.Data.List> = ArrayList()

    /**
     * Sent as show_type: "recommend" for tab 0 and "new" for tab 1.
     */
    private var showType = "recommend"
    /**
     * Reset to 1 by refresh, tab change, broadcast or location fix, and raised by load-more;
     * callbacks read it when the response arrives to choose finishRefresh or finishLoadmore.
     */
    private var iPage = 1
    /**
     * Tab labels, indexed by tab position both here and in getTabView.
     */
    private val classify: List<String> = listOf("精彩推荐", "最新案例")

    /**
     * Written by getConfig's callback. HomeImageButtonAdapter is built in onViewCreated and
     * receives whatever String this holds at that moment, which starts as "".
     */
    private var loansUrl = ""
    /**
     * Built together with listLink, one entry per banner item in the same order, so index i of
     * each refers to the same slide.
     */
    private var listImage: ArrayList<String>? = null

    private var listLink = arrayListOf<String>()

    private var locationService: LocationService? = null
    private var refreshReceiver: BroadcastReceiver? = null
    private var isLocation = true

    /**
     * Handles fixes from the LocationService that onStart registers this listener with.
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            if (location.locType != BDLocation.TypeServerError) {
                // isLocation starts true and is cleared here and in onStop, so only the first fix
                // that arrives before either of those changes the city.
                if (isLocation) {
                    isLocation = false
                    ParamsConfig.mCity = location.city.toString()
                    tvPosition.text = ParamsConfig.mCity
                    iPage = 1
                    // Only tab 1 filters by city, so the list is reloaded only when that tab is
                    // showing.
                    if (tabNews.selectedTabPosition == 1) {
                        getNewsList(showType,ParamsConfig.mCity)
                    }
                }
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receiver is kept in refreshReceiver so that onDestroyView can unregister the same
        // instance.
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // Only broadcasts whose "data" extra equals "refresh" are handled. One without
                    // an "address" extra keeps the current city.
                    if ("refresh" == intent.getStringExtra("data")) {
                        ParamsConfig.mCity = intent.getStringExtra("address") ?: ParamsConfig.mCity
                        tvPosition.text = ParamsConfig.mCity
                        iPage = 1
                        // Tab 1 sends the city; tab 0 sends an empty city.
                        if (tabNews.selectedTabPosition == 1) {
                            getNewsList(showType,ParamsConfig.mCity)
                        } else {
                            getNewsList(showType,"")
                        }
                    }
                }
            }.also { refreshReceiver = it }, IntentFilter().apply {
                addAction("android.intent.action.CART_BROADCAST")
            })
        // Enqueued only, so loansUrl is usually still empty when the adapter below is created.
        getConfig()
        val sp = activity!!.getSharedPreferences("app", Context.MODE_PRIVATE)
        // The token is read from the "app" preferences and defaults to "" when none is stored.
        ParamsConfig.token = sp.getString("token", "")
        rvMainBtn.adapter = HomeImageButtonAdapter(activity!!, loansUrl)
        rvMainBtn.layoutManager = GridLayoutManager(activity, 5)
        rvNews.layoutManager =
            GridLayoutManager(activity, 2)

        // TabLayout selects the first tab added before this listener exists, so onTabSelected
        // never runs for it; getTabView styles position 0 as selected to match.
        for (index in classify.indices) {
            val mClassify = classify[index]
            tabNews.addTab(tabNews.newTab().setText(mClassify))
            tabNews.getTabAt(index)!!.customView = getTabView(index)
        }
        tabNews.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                // A new tab's list starts again at page 1.
                iPage = 1
                when (tab.position) {
                    0 -> {
                        showType = "recommend"
                        getNewsList(showType,"")
                    }
                    1 -> {
                        showType = "new"
                        getNewsList(showType,ParamsConfig.mCity)
                    }
                }
                // The !! relies on every tab having been given a custom view in the loop above.
                tabView!!.findViewById<ImageView>(R.id.iv_indicator)
                    .setImageResource(R.mipmap.png_tab_selected)
                tabView.findViewById<TextView>(R.id.tv_classify)
                    .setTextColor(context!!.resources.getColor(R.color.black))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                // The indicator is hidden by setting a white colour resource as its image.
                tabView!!.findViewById<ImageView>(R.id.iv_indicator).setImageResource(R.color.white)
                tabView.findViewById<TextView>(R.id.tv_classify)
                    .setTextColor(context!!.getColor(R.color.gray_c3c3c3))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // First load, matching the default tab 0: "recommend" with no city.
        getNewsList(showType,"")
        setOnClick()
        getHomeBanner()
        smartRefresh()
    }

    /**
     * Refresh restarts at page 1 and reloads config, news and banner; all three callbacks call
     * finishRefresh. Load-more raises the page before it requests, so page 2 follows page 1.
     */
    private fun smartRefresh() {
        srlRefresh.setOnRefreshListener {
            srlRefresh.setEnableRefresh(true)
            iPage = 1
            getConfig()
            if (tabNews.selectedTabPosition == 1) {
                getNewsList(showType,ParamsConfig.mCity)
            } else {
                getNewsList(showType,"")
            }
            getHomeBanner()
        }
        srlRefresh.setOnLoadmoreListener {
            srlRefresh.setEnableLoadmore(true)
            iPage++
            if (tabNews.selectedTabPosition == 1) {
                getNewsList(showType,ParamsConfig.mCity)
            } else {
                getNewsList(showType,"")
            }
        }
    }

    /**
     * Expects {"code":200,"data":{"loans_url":...}}; other codes are ignored. Malformed JSON or a
     * missing key makes org.json throw inside the callback.
     */
    private fun getConfig() {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity).getConfig()
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>?,
                    response: Response<ResponseBody>
                ) {
                    srlRefresh.finishRefresh()
                    // Retrofit's body() is null for a non-2xx response, and string() consumes the
                    // body stream.
                    val json = response.body()?.string()
                    if (json != null) {
                        val mHomePageJson = JSONObject(json)
                        val code = mHomePageJson.getInt("code")
                        if (code == 200) {
                            val mDataJson = mHomePageJson.getJSONObject("data")
                            loansUrl = mDataJson.getString("loans_url")
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                    srlRefresh.finishRefresh()

                }
            })
    }

    /**
     * Requests page iPage of 15 items for the given city and show type; the other query values are
     * sent empty.
     */
    private fun getNewsList(show_type: String,mCity:String) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity).getHomeData(
            iPage.toString(),
            "15",
            mCity,
            "",
            "",
            "",
            show_type,
            ""
        ).enqueue(object : Callback<HomeData> {
            override fun onResponse(call: Call<HomeData>?, response: Response<HomeData>) {
                if (iPage == 1) {
                    srlRefresh.finishRefresh()
                } else {
                    srlRefresh.finishLoadmore()
                }
                val body = response.body()

                if (body != null) {
                    // Success here means code > 0, unlike getConfig, which needs exactly 200.
                    if (body.code > 0) {
                        val mList = body.data.list
                        // Page 1 replaces items with the response list itself. Later pages append
                        // to it, and an empty page leaves items unchanged even though iPage has
                        // already advanced.
                        // A later page keeps the adapter, so the list stays where it was
                        // scrolled; page 1 is skipped once the fragment has left its activity.
                        if (iPage == 1) {
                            items = mList
                            rvNews.adapter = HomeNewsAdapter(activity ?: return, items)
                        } else {
                            if (mList.size > 0) {
                                items.addAll(mList)
                            }
                            rvNews.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<HomeData>?, t: Throwable?) {
                if (iPage == 1) {
                    srlRefresh.finishRefresh()
                } else {
                    srlRefresh.finishLoadmore()
                }
            }
        })
    }

    /**
     * Rebuilds listImage and listLink from scratch on each successful fetch, then restarts the
     * banner with the new images.
     */
    private fun getHomeBanner() {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, activity).getHomeBanner()
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>?,
                    response: Response<ResponseBody>
                ) {
                    srlRefresh.finishRefresh()
                    val json = response.body()?.string()
                    if (json != null) {
                        val mHomePageJson = JSONObject(json)
                        val code = mHomePageJson.getInt("code")
                        if (code > 0) {
                            mHomePageJson.getString("msg")
                            val mDataJson = mHomePageJson.getJSONArray("data")
                            listImage = arrayListOf()
                            listLink.clear()

                            // An empty "data" array gives an empty range, so the banner starts
                            // with no images.
                            for (i in 0..mDataJson.length() - 1) {
                                val mJson = mDataJson.getJSONObject(i)
                                // get().toString() accepts a non-string "url" value, whereas
                                // getString below requires "link" to be present.
                                val imgUrl: String = mJson.get("url").toString()
                                val link: String = mJson.getString("link")

                                listImage!!.add(imgUrl)
                                listLink.add(link)

                            }
                            // Once the fragment is detached the lists are still replaced, but the
                            // banner is not set up.
                            if (activity != null) initBanner(listImage!!)
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                    srlRefresh.finishRefresh()
                }
            })
    }



    /**
     * Called again on every banner fetch, so the settings are applied again and start() restarts
     * playback.
     */
    private fun initBanner(listPath: ArrayList<String>) {
        mainBanner.setImageLoader(MyLoader())//设置图片加载器
        mainBanner.setImages(listPath)//设置图片集合
        mainBanner.setBannerAnimation(Transformer.Default)//设置banner动画效果
        mainBanner.setDelayTime(3000);//设置轮播时间
        mainBanner.isAutoPlay(true);//设置自动轮播
        mainBanner.setIndicatorGravity(6);//设置指示器位置
        mainBanner.setOnBannerListener(this);
        // 圆角裁剪
        mainBanner.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 10 pixels, not dp, so the visible rounding depends on screen
                // density.
                outline.setRoundRect(0, 0, view.width, view.height, 10f)
            }
        }
        // Without clipToOutline the outline above only affects the shadow and does not round the
        // images.
        mainBanner.clipToOutline = true;
        mainBanner.start();
    }

    //设置图片加载器
    override fun OnBannerClick(position: Int) {
        // Position follows the order of listImage, which matches listLink; an empty link opens
        // nothing.
        if (listLink[position] != "") {
            val mIntent = Intent(activity, WebActivity::class.java)
            mIntent.putExtra("link", listLink[position])
            activity?.startActivity(mIntent)
        }
    }

    private fun setOnClick() {
        // Tapping the city label opens Lzs_DwActivity.
        tvPosition.setOnClickListener {
            val intent = Intent(activity, Lzs_DwActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Binding here makes the lateinit views usable from onViewCreated onward.
        ButterKnife.bind(this, view)
        return view
    }

    private fun getTabView(position: Int): View {
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        val v = LayoutInflater.from(context).inflate(R.layout.item_indicator, null)
        val tvClassify = v.findViewById<TextView>(R.id.tv_classify)
        val ivIndicator = v.findViewById<ImageView>(R.id.iv_indicator)
        if (position == 0) {
            ivIndicator.setImageResource(R.mipmap.png_tab_selected)
            tvClassify.setTextColor(context!!.getColor(R.color.black))
        }
        tvClassify.text = classify[position]
        return v
    }

    override fun onDestroyView() {
        // The !! requires that onViewCreated ran and registered the receiver.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(refreshReceiver!!)
        super.onDestroyView()
    }

    override fun onStop() {
        locationService!!.unregisterListener(locationListener); //注销掉监听
        locationService!!.stop(); //停止定位服务
        super.onStop()
        // After this, isLocation stays false, so fixes that arrive after a restart do not change
        // the city.
        isLocation = false
    }

    override fun onStart() {
        super.onStart()

        //获取locationservice实例
        locationService = (activity!!.application as App).locationService
        //注册监听
        locationService!!.registerListener(locationListener)

        // The hosting activity's "from" extra picks the location option: 0 or missing uses the
        // default option, 1 uses option, and any other value keeps the service's current option.
        val type: Int = activity!!.intent.getIntExtra("from", 0)
        if (type == 0) {
            locationService!!.setLocationOption(locationService!!.defaultLocationClientOption)
        } else if (type == 1) {
            locationService!!.setLocationOption(locationService!!.option)
        }
        locationService!!.start()// 开始定位
    }
}
