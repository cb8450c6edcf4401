/*
 * Shows a searchable list of cities beside a letter index. On creation it styles the status bar
 * and binds views, then loads the full list by posting a JSON body that holds only the app id.
 * Tapping the search label reloads the list with the typed text as a search key. Each successful
 * reply builds fresh adapters for both lists, while failed or unsuccessful replies leave the
 * current lists on screen. The search label is visible only while the query box holds text.
 */
package com.example.wyzx.shoppingmallfragment.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.example.wyzx.R
import com.example.wyzx.config.Api
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.adapter.LetterListAdapter
import com.example.wyzx.homefragment.adapter.SearchCityAdapter
import com.example.wyzx.homefragment.model.SearchCityListBean
import com.example.wyzx.network.ApiRetrofit
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Lzs_DwActivity : AppCompatActivity() {
    private val TAG = Lzs_DwActivity::class.java.simpleName
    @BindView(R.id.iv_lzs_dw_back)    //返回键
    lateinit var ivLzsDwBack: ImageView
    @BindView(R.id.rv_list)       //城市列表
    lateinit var rvList: RecyclerView
    @BindView(R.id.et_lzs_dw_query)  //搜索
    lateinit var etLzsDwQuery: EditText
    @BindView(R.id.tv_lzs_dw_query)
    lateinit var tvLzsDwQuery: TextView
    @BindView(R.id.rv_search_letter)  //字母列表
    lateinit var rvSearchLetter: RecyclerView

    private var recycleAdapterDome: SearchCityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The light status bar flag needs API 23. LAYOUT_FULLSCREEN lets the content draw under
        // the status bar, which is painted white.
        if (Build.VERSION.SDK_INT >= 23) {
            var decorView = window.decorView
            var option =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option //设置状态栏
            window.statusBarColor = resources.getColor(R.color.white)
        }
        setContentView(R.layout.activity_search_address)

        // Binding must follow setContentView because the annotated lateinit views are looked up in
        // the inflated layout; touching them earlier throws.
        ButterKnife.bind(this)
        ivLzsDwBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@Lzs_DwActivity.finish()
            }
        })
        //初次进入页面的时候加载搜索列表
        sCityList("")

        etLzsDwQuery.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the search label only while there is text to search, and clearing the box
                // hides it again.
                if (s!!.length > 0) {
                    tvLzsDwQuery.visibility = View.VISIBLE
                } else {
                    tvLzsDwQuery.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        tvLzsDwQuery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The label is hidden while the box is empty, so this normally sends non-empty
                // text; an empty string would reload the unfiltered list.
                val cityName = etLzsDwQuery.text.toString()
                sCityList(cityName)
            }

        })
    }

    private fun sCityList(sSearch: String) {
        // search is added only for non-empty text, so an empty string gives a body with appId
        // alone and the full list comes back.
        val params: MutableMap<String, Any> = HashMap()
        params["appId"] = ParamsConfig.sApp_Id
        if (sSearch != "") {
            params["search"] = sSearch
        }
        val jsonObject = JSONObject(params as Map<*, *>)
        val jsonString = jsonObject.toString()
        val data: RequestBody =
            jsonString?.let { RequestBody.create("application/json".toMediaTypeOrNull(), it) } as RequestBody
        // Posts to a fixed path on Api.sUrl, not ParamsConfig.baseUrl, and the reply is parsed
        // straight into SearchCityListBean.
        ApiRetrofit.initRetrofit(Api.sUrl, this).getCityList("/api/decoration/cityList", data)
            .enqueue(object : Callback<SearchCityListBean> {
                override fun onResponse(
                    call: Call<SearchCityListBean>,
                    response: Response<SearchCityListBean>
                ) {
                    val dataBean = response.body()
                    dataBean?.let {
                        // A positive code means success; every successful load replaces both
                        // adapters, so each search rebuilds both lists from scratch.
                        if (dataBean!!.code > 0) {
                            recycleAdapterDome = SearchCityAdapter(this@Lzs_DwActivity, dataBean.data)
                            recycleAdapterDome!!.setHasStableIds(true)
                            // One vertical span gives a single-column list.
                            rvList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                            rvList.adapter = recycleAdapterDome

                            // The letter adapter gets the same city data and a reference to the
                            // city list view.
                            val letterListAdapter = LetterListAdapter(this@Lzs_DwActivity, dataBean.data, rvList)
                            letterListAdapter.setHasStableIds(true)
                            rvSearchLetter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                            rvSearchLetter.adapter = letterListAdapter

                        }
                    }
                }

                // Failures are ignored, so the previous lists stay on screen.
                override fun onFailure(call: Call<SearchCityListBean>, t: Throwable) {
                }

            })
    }

}
