/*
 * Drives the shopping-mall home screen. After the view is created it looks up its widgets and
 * wires the search, location, cart and "view more" buttons. It then fills the category, banner,
 * brand, goods and nearby-shop sections from four presenters and reads the cart count through a
 * direct Retrofit call. The goods, shop and cart requests read coordinates and the user id from
 * ParamsConfig at call time. The Baidu location listener, registered in onStart and removed in
 * onStop, writes a newly found city and coordinates there and triggers a reload. onResume and
 * pull-to-refresh also reload through showData and getShop, and each successful result installs a
 * new adapter rather than appending to the old list.
 */
package com.example.wyzx.shoppingmallfragment

import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.ButterKnife

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.example.wyzx.App
import com.example.wyzx.LocationService
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.shoppingmallfragment.activity.BrandListActivity
import com.example.wyzx.shoppingmallfragment.activity.ClassifyActivity
import com.example.wyzx.shoppingmallfragment.activity.Fjsc_XzshdzActivity
import com.example.wyzx.shoppingmallfragment.activity.GwcActivity
import com.example.wyzx.shoppingmallfragment.activity.SearchGoodsActivity
import com.example.wyzx.shoppingmallfragment.activity.ShopRankingActivity
import com.example.wyzx.shoppingmallfragment.adapter.RaClassifyAdapter
import com.example.wyzx.shoppingmallfragment.adapter.RaGoodsAdapter
import com.example.wyzx.shoppingmallfragment.adapter.RaHotBrandAdapter
import com.example.wyzx.shoppingmallfragment.adapter.RaNearShopAdapter
import com.example.wyzx.shoppingmallfragment.adapter.RaNearShopClassifyAdapter
import com.example.wyzx.shoppingmallfragment.model.CartNum
import com.example.wyzx.shoppingmallfragment.model.GoodIndex
import com.example.wyzx.shoppingmallfragment.model.HomeDataModel
import com.example.wyzx.shoppingmallfragment.model.HomeHotBrand
import com.example.wyzx.shoppingmallfragment.model.NearbyShopIndexApp
import com.example.wyzx.shoppingmallfragment.presenter.HomeDataPresenter
import com.example.wyzx.shoppingmallfragment.presenter.HomeGoodIndexPresenter
import com.example.wyzx.shoppingmallfragment.presenter.HomeNearbyShopIndexPresenter
import com.example.wyzx.shoppingmallfragment.presenter.HotBrandPresenter
import com.example.wyzx.shoppingmallfragment.view.GoodIndexView
import com.example.wyzx.shoppingmallfragment.view.HomeHotView
import com.example.wyzx.shoppingmallfragment.view.HomeView
import com.example.wyzx.shoppingmallfragment.view.NearbyShopView
import com.example.wyzx.utils.HttpUtil
import com.example.wyzx.utils.HttpsUtil
import com.example.wyzx.utils.MyLoader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnBannerListener so that setBanner can pass this fragment as the banner's click
 * listener.
 */
class ShoppingMallFragment : Fragment(), OnBannerListener {
    /**
     * The four presenters are created once per fragment instance and reused by every reload. Each
     * showData or getShop call runs onCreate, the request and attachView on them again.
     */
    private val homeDaPr = HomeDataPresenter(context)
    private val hotBrandPresenter = HotBrandPresenter(context)
    private val presenter = HomeGoodIndexPresenter(context)
    private val HNp = HomeNearbyShopIndexPresenter(context)
    private var tvPosition: TextView? = null
    private var tvShopSearch: TextView? = null
    private var ivShoppingCart: ImageView? = null
    var rvLocalmalllClassify: RecyclerView? = null
    private var tvViewMore1: TextView? = null
    private var tvViewMore2: TextView? = null
    private var tvViewMore3: TextView? = null
    var rvClassify: RecyclerView? = null
    private var rvNearGoods: RecyclerView? = null
    private var rvHotBrand: RecyclerView? = null
    private var rvNearShop: RecyclerView? = null
    private var bnMainImg: Banner? = null
    /**
     * Banner image URLs. showData empties and refills this list from lunBeans before setBanner
     * hands it to the banner.
     */
    internal var listPath = ArrayList<String>()
    private var tvShoppingCartCount: TextView? = null
    /**
     * Holds the last cart-count response body so the callback can read its data field.
     */
    private var cartsNum: CartNum? = null
    /**
     * Assigned in onStart from the App instance. onStop dereferences it with !!, which depends on
     * the lifecycle running onStart before onStop.
     */
    private var locationService: LocationService? = null

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_shopping_mall, container, false)
        ButterKnife.bind(activity!!, view)
        return view
    }

    /**
     * The widget lookups must come first. tabData, showData, getShop and the click listeners below
     * all dereference these fields with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPosition = view.findViewById(R.id.tv_position)
        tvShopSearch = view.findViewById(R.id.tv_shop_search)
        ivShoppingCart = view.findViewById(R.id.iv_shopping_cart)
        rvLocalmalllClassify = view.findViewById(R.id.rv_localmall_classify)
        tvViewMore1 = view.findViewById(R.id.tv_view_more1)
        tvViewMore2 = view.findViewById(R.id.tv_view_more2)
        tvViewMore3 = view.findViewById(R.id.tv_view_more3)
        rvClassify = view.findViewById(R.id.rv_classify)
        rvNearGoods = view.findViewById(R.id.rv_near_goods)
        rvHotBrand = view.findViewById(R.id.rv_hot_brand)
        rvNearShop = view.findViewById(R.id.rv_near_shop)
        bnMainImg = view.findViewById(R.id.bn_main_img)
        tvShoppingCartCount = view.findViewById(R.id.tv_shopping_cart_count)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        tabData()
        showData()
        // The first nearby-shop load passes empty strings for both filters.
        getShop("", "")
        // smartRefresh reads the fragment's view. That view is non-null only from onCreateView's
        // return onward, so this call belongs here and not earlier.
        smartRefresh()
        tvShopSearch!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent  = Intent(context, SearchGoodsActivity::class.java)
                intent.putExtra("nearby","1")
                startActivity(intent)
            }
        })

        tvPosition!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context,Fjsc_XzshdzActivity::class.java)
                startActivity(intent)
            }

        })

        ivShoppingCart!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context,GwcActivity::class.java)
                intent.putExtra("id","2")
                startActivity(intent)
            }

        })

    }

    /**
     * Sets the city label from sHint and falls back to mCity when sHint is null or empty, since
     * TextUtils.isEmpty covers both cases. The null checks skip the label if the widget has not
     * been looked up.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(ParamsConfig.sHint)){
            if (tvPosition != null){
                tvPosition!!.text = ParamsConfig.mCity
            }
        }else{
            if (tvPosition!=null){
                tvPosition!!.text = ParamsConfig.sHint
            }
        }
        // Reloads every section and the cart badge each time the fragment returns to the
        // foreground, so the current ParamsConfig coordinates and user id are used.
        showData()
        getShop("","")
    }

    /**
     * Removes the listener and then stops the client. Each call pairs with the registration in
     * onStart, so at most one registration of this listener is active at a time.
     */
    override fun onStop() {
        locationService!!.unregisterListener(locationListener)
        locationService!!.stop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        locationService = (activity!!.application as App).locationService
        locationService!!.registerListener(locationListener)
        // Reads "from" from the hosting activity's intent and defaults to 0. A value of 0 selects
        // the default client option, 1 selects the service's other option, and any other value
        // keeps whatever option was set before.
        val type = activity!!.intent.getIntExtra("from", 0)
        if (type == 0) {
            locationService!!.setLocationOption(locationService!!.defaultLocationClientOption)
        } else if (type == 1) {
            locationService!!.setLocationOption(locationService!!.option)
        }
        locationService!!.start()
    }


    /**
     * Handles each location fix. Only the city branch changes state. Every other branch just
     * appends fields to the local StringBuffer sb.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A fix reported as a server error is skipped as a whole, city update included.
            if (location!!.locType != BDLocation.TypeServerError) {
                val sb = StringBuffer(256)
                sb.append("time : ")
                sb.append(location.time)
                sb.append("\nlocType : ")// 定位类型
                sb.append(location.locType)
                sb.append("\nlocType description : ")// *****对应的定位类型说明*****
                sb.append(location.locTypeDescription)
                sb.append("\nlatitude : ")// 纬度
                sb.append(location.latitude)
                sb.append("\nlontitude : ")// 经度
                sb.append(location.longitude)
                sb.append("\nradius : ")// 半径
                sb.append(location.radius)
                sb.append("\nCountryCode : ")// 国家码
                sb.append(location.countryCode)
                sb.append("\nCountry : ")// 国家名称
                sb.append(location.country)
                sb.append("\ncitycode : ")// 城市编码
                sb.append(location.cityCode)
                sb.append("\ncity : ")// 城市
                if (location.city != null) {
                    // The city update runs only while ParamsConfig.ISQUERY is true, and it clears
                    // the flag at once. Repeated fixes therefore store the city and reload at most
                    // once until the flag is set again. A fix without a city leaves the flag set
                    // for the next fix.
                    if (ParamsConfig.ISQUERY) {
                        ParamsConfig.ISQUERY = false
                        val cityName = location.city.toString()
                        if (tvPosition != null) {
                            tvPosition!!.text = cityName
                        }
                        // sHint and mCity both receive the city, so onResume shows it whichever
                        // field it picks. The coordinates are stored as strings, the form in which
                        // getData, getNearbyshopindexapp and the "view more" intents read them.
                        ParamsConfig.sHint = cityName
                        ParamsConfig.mCity = cityName
                        ParamsConfig.latitude = location.latitude.toString()
                        ParamsConfig.longitude = location.longitude.toString()
                        // Reloads with the new coordinates so the goods and nearby-shop lists
                        // match the located city.
                        showData()
                        getShop("","")
                    }
                }
                sb.append(location.city)
                sb.append("\nDistrict : ")// 区
                sb.append(location.district)
                sb.append("\nStreet : ")// 街道
                sb.append(location.street)
                sb.append("\naddr : ")// 地址信息
                sb.append(location.addrStr)
                sb.append("\nUserIndoorState: ")// *****返回用户室内外判断结果*****
                sb.append(location.userIndoorState)
                sb.append("\nDirection(not all devices have value): ")
                sb.append(location.direction)// 方向
                sb.append("\nlocationdescribe: ")
                sb.append(location.locationDescribe)// 位置语义化信息
                sb.append("\nPoi: ")// POI信息
                if (location.poiList != null && !location.poiList.isEmpty()) {
                    for (i in location.poiList.indices) {
                        sb.append(location.poiList[i].name + ";")
                    }
                }
                if (location.locType == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ").append(location.speed)// 速度 单位：km/h
                    sb.append("\nsatellite : ").append(location.satelliteNumber)// 卫星数目
                    sb.append("\nheight : ").append(location.altitude)// 海拔高度 单位：米
                    sb.append("\ngps status : ").append(location.gpsAccuracyStatus)// *****gps质量判断*****
                    sb.append("\ndescribe : ").append("gps定位成功")
                } else if (location.locType == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果当前定位结果包含高度结果*****
                        // 单位：米
                        sb.append("\nheight : ").append(location.altitude)
                    }
                    sb.append("\noperationers : ").append(location.operators)// 运营商信息
                    sb.append("\ndescribe : ").append("网络定位成功")
                } else if (location.locType == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的")
                } else if (location.locType == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ").append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
                } else if (location.locType == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ").append("网络不同导致定位失败，请检查网络是否通畅")
                } else if (location.locType == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                }
            }
        }
    }

    /**
     * On each pull, re-wires the "view more" buttons and reloads every section. The spinner is
     * stopped by showData as soon as it starts, not when the requests finish.
     */
    fun smartRefresh() {
//        刷新控件
        val srlControl = view!!.findViewById<SmartRefreshLayout>(R.id.srl_control)
        srlControl!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val srlControl = view!!.findViewById<SmartRefreshLayout>(R.id.srl_control)
                srlControl!!.setEnableRefresh(true)
                tabData()
                showData()
                getShop("","")
            }
        })
    }

    /**
     * All three listeners read the ParamsConfig coordinates when clicked, not when set. A location
     * update therefore reaches them even without running this method again.
     */
    private fun tabData() {
        //      点击更多进入品牌列表
        tvViewMore1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, BrandListActivity::class.java)
                intent.putExtra("latitude", ParamsConfig.latitude)
                intent.putExtra("longitude", ParamsConfig.longitude)
                startActivity(intent)
            }
        })
        //      点击更多进入商铺排行
        tvViewMore2!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, ShopRankingActivity::class.java)
                intent.putExtra("latitude", ParamsConfig.latitude)
                intent.putExtra("longitude", ParamsConfig.longitude)
                intent.putExtra("type_id", "")
                startActivity(intent)
            }
        })
        //      点击更多进入商铺分类
        tvViewMore3!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, ClassifyActivity::class.java)
                intent.putExtra("latitude", ParamsConfig.latitude)
                intent.putExtra("longitude", ParamsConfig.longitude)
                startActivity(intent)
            }
        })
    }

    /**
     * Ends any refresh animation first. If the network is reachable, it then starts the home-data,
     * hot-brand and nearby-goods requests and the cart-count call. Each result fills only its own
     * section, so a failure in one leaves the others untouched.
     */
    private fun showData() {
        val srlControl = view!!.findViewById<SmartRefreshLayout>(R.id.srl_control)
        srlControl?.finishRefresh()
        // When offline, nothing is requested and the previous lists, banner and cart count stay on
        // screen.
        if (!HttpUtil.isNetworkAvailable(context)) {
            return
        }
        homeDaPr.onCreate()
        homeDaPr.getHomeData()
        homeDaPr.attachView(object : HomeView {
            override fun onSuccess(homeDataModel: HomeDataModel) {
                // A null data field leaves both category lists and the banner as they were.
                if (homeDataModel.data != null) {
                    //        近所分类的列表
                    val nearLayoutManager = LinearLayoutManager(context)
                    // The horizontal category strip and the five-column grid further down are both
                    // built from the same typelist.
                    val nearShopClassifyAdapter = RaNearShopClassifyAdapter(context, homeDataModel.data.typelist)
                    nearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
                    rvClassify!!.layoutManager = nearLayoutManager
                    rvClassify!!.adapter = nearShopClassifyAdapter
                    nearShopClassifyAdapter.setItemClickListener(object : RaNearShopClassifyAdapter.onItemClickListener {
                        override fun OnItemClick(position: Int, itemView: View, list: java.util.ArrayList<HomeDataModel.DataBean.TypeListBean>) {
                            nearShopClassifyAdapter.setSelectedIndex(0)
                            val classifyData = list[position]
                            // The entry named 全部分类 (all categories) reloads the shops unfiltered.
                            // Any other entry passes its id as typeId. Either way only the
                            // nearby-shop strip changes.
                            if (classifyData.name == "全部分类"){
                                getShop("","")
                            }else{
                                val typeId = list[position].id
                                getShop(typeId,"")
                            }
                        }
                    })
                    //        轮播图地址
                    val lunBeans = homeDataModel.data.lunBeans
                    Log.e("tag", "databean:" + homeDataModel.data)
                    // 每次加载前清空，避免重复添加轮播图
                    listPath.clear()
                    // For example, three lunBeans give listPath three URLs in the same order,
                    // which is the order the banner shows them.
                    for (i in lunBeans.indices) {
                        listPath.add(lunBeans[i].url)
                    }
                    //        近所分类列表
                    val gridLayoutManager = StaggeredGridLayoutManager(5, LinearLayout.VERTICAL)
                    rvLocalmalllClassify!!.layoutManager = gridLayoutManager
                    val listAdapter = RaClassifyAdapter(context, homeDataModel.data.typelist)
                    rvLocalmalllClassify!!.adapter = listAdapter
                    //          设置轮播图
                    setBanner()
                }
            }

            override fun onError(error: String) {
                // Errors are only logged, and the home sections keep their previous content.
                Log.e("HomePagerActivity", "报错了，$error")
            }
        })

        //          品牌精选
        hotBrandPresenter.onCreate()
        hotBrandPresenter.getHotBrand()
        hotBrandPresenter.attachView(object : HomeHotView {
            override fun onSuccess(homeModel: HomeHotBrand) {
                // When data is null, the previous brand list stays on screen.
                if (homeModel.data != null) {
                    val linearLayoutManager = LinearLayoutManager(context)
                    val raHotBrand = RaHotBrandAdapter(context, homeModel.data)
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
                    rvHotBrand!!.layoutManager = linearLayoutManager
                    rvHotBrand!!.adapter = raHotBrand
                }
            }

            override fun onError(error: String) {
                Log.e("HomeActivity", "报错了，$error")
            }
        })

        //            近所好货
        presenter.onCreate()
        presenter.getData(ParamsConfig.latitude, ParamsConfig.longitude)
        presenter.attachView(object : GoodIndexView {
            override fun onSuccess(model: GoodIndex) {
                if (model.data != null) {
                    val raGoodsAdapter = RaGoodsAdapter(context, model.data)
                    // Shows the goods two per line.
                    val gridLayoutManager = StaggeredGridLayoutManager(2, LinearLayout.VERTICAL)
                    rvNearGoods!!.layoutManager = gridLayoutManager
                    rvNearGoods!!.adapter = raGoodsAdapter
                } else {
                    val raGoodsAdapter = RaGoodsAdapter(context, java.util.ArrayList())
                    rvNearGoods!!.adapter = raGoodsAdapter
                }
            }

            override fun onError(error: String) {
                Log.e("HomePagerActivity", "报错了，$error")
            }
        })
        //        购物车数量
        val urlServiceInterface = HttpsUtil.getInstance(context).addJson("appId", "74").addJson("user_id", ParamsConfig.userId).urlServiceInterface
        val cartsNumRequest = urlServiceInterface.cartNum
        // enqueue runs the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the TextView can be set directly.
        cartsNumRequest.enqueue(object : Callback<CartNum> {
            override fun onResponse(call: Call<CartNum>, response: Response<CartNum>) {
                // Retrofit's body() is null for an unsuccessful HTTP response, and in that case
                // the badge keeps its old count.
                cartsNum = response.body()
                if (cartsNum != null) {
                    tvShoppingCartCount!!.text = cartsNum!!.data
                }
            }

            // A network failure is ignored, so the badge keeps whatever count it showed before.
            override fun onFailure(call: Call<CartNum>, t: Throwable) {}
        })
    }


    //        轮播图
    fun setBanner() {
        // Rebuilds the banner from listPath on each call and starts autoplay. At 3000 ms per
        // slide, five images complete a cycle every 15 seconds. Passing this as the listener
        // routes taps to OnBannerClick.
        bnMainImg!!.setImages(listPath)//设置图片集合
                .setImageLoader(MyLoader())//调用图片框架
                .setBannerStyle(1)//设置banner样式
                .setBannerAnimation(Transformer.Default)//设置banner动画效果
                .setIndicatorGravity(6)//设置指示器位置
                .isAutoPlay(true)//设置自动轮播
                .setDelayTime(3000).setOnBannerListener(this).start()
    }

    /**
     * Loads the nearby-shop strip for the current ParamsConfig coordinates, optionally narrowed by
     * typeId or brandId. Every caller here passes an empty brandId. typeId is empty except when a
     * category other than 全部分类 is tapped.
     */
    internal fun getShop(typeId: String, brandId: String) {
        HNp.onCreate()
        HNp.getNearbyshopindexapp(ParamsConfig.latitude, ParamsConfig.longitude, typeId, brandId)
        HNp.attachView(object : NearbyShopView {
            override fun onSuccess(model: NearbyShopIndexApp) {
                // When data is null, the previously shown shops stay on screen, including shops
                // from an earlier filter.
                if (model.data != null) {
                    val nearShopAdapter = RaNearShopAdapter(context, model.data)
                    val nearShopLman = LinearLayoutManager(context)
                    nearShopLman.setOrientation(LinearLayoutManager.HORIZONTAL)
                    rvNearShop!!.layoutManager = nearShopLman
                    rvNearShop!!.adapter = nearShopAdapter
                }
            }
            override fun onError(error: String) {
                Log.e("HomePagerActivity", "报错了，$error")
            }
        })
    }


    /**
     * A banner tap is only logged, and no screen is opened.
     */
    override fun OnBannerClick(position: Int) {
        Log.i("tag", "你点了第" + position + "张轮播图")
    }

}
