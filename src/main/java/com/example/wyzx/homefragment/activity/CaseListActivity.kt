/*
 * Connects a search box and up to two horizontal rows of filter chips to one of three Retrofit
 * list requests, chosen by mTitle. The chosen filters are kept in styleId, secondId and typeId. A
 * search tap, the keyboard's search action or a chip tap calls getList, which reads the box and
 * those fields and, on a successful reply, puts in a new adapter. getStyleAndLevel or
 * getWorkerType fill the filter rows, and their chip listeners set the fields before reloading.
 */
package com.example.wyzx.homefragment.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.adapter.ClassifyNameAdapter
import com.example.wyzx.homefragment.adapter.HomeNewsAdapter
import com.example.wyzx.homefragment.adapter.SearchDesignerAdapter
import com.example.wyzx.homefragment.adapter.SearchWorkerAdapter
import com.example.wyzx.homefragment.adapter.WorkerTypeAdapter
import com.example.wyzx.homefragment.model.DesignerSearch
import com.example.wyzx.homefragment.model.HomeData
import com.example.wyzx.homefragment.model.StyleAndLevel
import com.example.wyzx.homefragment.model.WorkerSearch
import com.example.wyzx.homefragment.model.WorkerType
import com.example.wyzx.network.ApiRetrofit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list opened by the home buttons, titled by extra "title": "装修案例" lists cases with style
 * and house-type filters, "找设计" designers with style and level filters, "找工人" workers with a
 * work-type filter. The search box narrows the list by keyword; each change loads page 1 again.
 */
class CaseListActivity : BaseActivity() {

    /**
     * Only setOneTitle assigns this; while it is still "", every title check below takes the
     * case-list branch.
     */
    private var mTitle = ""
    /**
     * Stays "" until a style chip is tapped, then holds that chip's Int id as a string, so id 3
     * gives "3".
     */
    private var styleId = ""
    // house type for cases, level for designers
    private var secondId = ""
    /**
     * The work-type id of the tapped WorkerTypeAdapter chip; 0 until one is tapped.
     */
    private var typeId = 0

    private lateinit var editSearch: EditText
    private lateinit var rvFilterOne: RecyclerView
    private lateinit var rvFilterTwo: RecyclerView
    private lateinit var rvList: RecyclerView
    private lateinit var tvDataNull: TextView

    /**
     * This class never calls setContentView itself, so the views found here come from the layout
     * that getContentView names. The mTitle checks below see the real title only if setOneTitle
     * has already run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editSearch = findViewById(R.id.edit_search)
        rvFilterOne = findViewById(R.id.rv_filter_one)
        rvFilterTwo = findViewById(R.id.rv_filter_two)
        rvList = findViewById(R.id.rv_list)
        tvDataNull = findViewById(R.id.tv_data_null)
        rvFilterOne.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvFilterTwo.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Cases are cards in two columns as on the home tab; people are one per row.
        rvList.layoutManager =
            if (mTitle == "找设计" || mTitle == "找工人") LinearLayoutManager(this) else GridLayoutManager(this, 2)

        // The search button and the keyboard's search action both reload with the current text and
        // filters.
        findViewById<TextView>(R.id.tv_search).setOnClickListener { getList() }
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves them to the
        // default handling.
        editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getList()
                true
            } else {
                false
            }
        }
        // Workers have a single filter row, so the second row is hidden and the types come from
        // getWorkerType. Every other title fills both rows from getStyleAndLevel.
        if (mTitle == "找工人") {
            rvFilterTwo.visibility = View.GONE
            getWorkerType()
        } else {
            getStyleAndLevel()
        }
        // The first load runs at once with empty filters, alongside the filter request, without
        // waiting for it.
        getList()
    }

    /**
     * Each call sends a new asynchronous request built from the box text and the current filter
     * fields, and nothing cancels a call still running. On "找设计" with keyword "loft", level chip 2
     * and no style, the call is getDesignData("loft", "2", "", …).
     */
    private fun getList() {
        val keyWord = editSearch.text.toString()
        val ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
        // Any title other than the two named ones, "" included, takes the case request.
        when (mTitle) {
            "找设计" -> ri.getDesignData(keyWord, secondId, styleId, "", "", "", "1", "15", "")
                .enqueue(object : Callback<DesignerSearch> {
                    override fun onResponse(call: Call<DesignerSearch>, response: Response<DesignerSearch>) {
                        val body = response.body()
                        // Only a body with code > 0 replaces the list. A null body, a code ≤ 0 or
                        // an onFailure leaves the current adapter and empty-text state as they
                        // were.
                        if (body != null && body.code > 0) {
                            showList(body.data.list.size, SearchDesignerAdapter(this@CaseListActivity, body.data.list))
                        }
                    }

                    override fun onFailure(call: Call<DesignerSearch>, t: Throwable) {}
                })
            "找工人" -> ri.getWorkerData(keyWord, typeId, "1", "15", "", "", "", "", "2")
                .enqueue(object : Callback<WorkerSearch> {
                    override fun onResponse(call: Call<WorkerSearch>, response: Response<WorkerSearch>) {
                        val body = response.body()
                        if (body != null && body.code > 0) {
                            showList(body.data.list.size, SearchWorkerAdapter(this@CaseListActivity, body.data.list))
                        }
                    }

                    override fun onFailure(call: Call<WorkerSearch>, t: Throwable) {}
                })
            else -> ri.getHomeData("1", "15", "", styleId, secondId, keyWord, "", "")
                .enqueue(object : Callback<HomeData> {
                    override fun onResponse(call: Call<HomeData>, response: Response<HomeData>) {
                        val body = response.body()
                        if (body != null && body.code > 0) {
                            showList(body.data.list.size, HomeNewsAdapter(this@CaseListActivity, body.data.list))
                        }
                    }

                    override fun onFailure(call: Call<HomeData>, t: Throwable) {}
                })
        }
    }

    /**
     * A new adapter replaces the old one on every reply, so the scroll position and row state
     * start over. The empty text shows only when count is 0; 15 rows hide it.
     */
    private fun showList(count: Int, adapter: RecyclerView.Adapter<*>) {
        rvList.adapter = adapter
        tvDataNull.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    /**
     * Fills both filter rows from one reply. This reply counts as successful only when code is
     * 200, while the list and worker-type replies accept any code > 0.
     */
    private fun getStyleAndLevel() {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).designerType
            .enqueue(object : Callback<StyleAndLevel> {
                override fun onResponse(call: Call<StyleAndLevel>, response: Response<StyleAndLevel>) {
                    val body = response.body()
                    if (body != null && body.code == 200) {
                        // ClassifyNameAdapter takes its items in one of three list slots: style
                        // first, level second, house type third. The other two slots get empty
                        // lists.
                        val styleAdapter = ClassifyNameAdapter(this@CaseListActivity, body.data.style, emptyList(), emptyList())
                        rvFilterOne.adapter = styleAdapter
                        styleAdapter.setOnItemListener(object : ClassifyNameAdapter.OnItemListener {
                            override fun onClick(pos: Int, id: Int) {
                                // The tapped position is marked before the id is stored and the
                                // list is reloaded with it.
                                styleAdapter.setDefSelect(pos)
                                styleId = id.toString()
                                getList()
                            }
                        })
                        // The second row holds levels for designers and house types for every
                        // other title; both write secondId.
                        val secondAdapter = if (mTitle == "找设计") {
                            ClassifyNameAdapter(this@CaseListActivity, emptyList(), body.data.level, emptyList())
                        } else {
                            ClassifyNameAdapter(this@CaseListActivity, emptyList(), emptyList(), body.data.house_type)
                        }
                        rvFilterTwo.adapter = secondAdapter
                        secondAdapter.setOnItemListener(object : ClassifyNameAdapter.OnItemListener {
                            override fun onClick(pos: Int, id: Int) {
                                secondAdapter.setDefSelect(pos)
                                secondId = id.toString()
                                getList()
                            }
                        })
                    }
                }

                override fun onFailure(call: Call<StyleAndLevel>, t: Throwable) {}
            })
    }

    /**
     * Puts the work-type chips into the first row; a tap stores the chip's id in typeId and
     * reloads.
     */
    private fun getWorkerType() {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this).getWorkerType(1)
            .enqueue(object : Callback<WorkerType> {
                override fun onResponse(call: Call<WorkerType>, response: Response<WorkerType>) {
                    val body = response.body()
                    if (body != null && body.code > 0) {
                        val adapter = WorkerTypeAdapter(this@CaseListActivity, body.data)
                        rvFilterOne.adapter = adapter
                        adapter.setOnItemListener(object : WorkerTypeAdapter.OnItemListener {
                            override fun onClick(pos: Int, id: Int) {
                                adapter.setDefSelect(pos)
                                typeId = id
                                getList()
                            }
                        })
                    }
                }

                override fun onFailure(call: Call<WorkerType>, t: Throwable) {}
            })
    }

    /**
     * Reads the extra "title"; when it is missing, mTitle is "" and the screen behaves as the case
     * list.
     */
    override fun setOneTitle(): String {
        mTitle = intent.getStringExtra("title") ?: ""
        return mTitle
    }

    /**
     * This screen has no second title.
     */
    override fun setSecondTitle(): String {
        return ""
    }

    /**
     * This screen adds no extra function.
     */
    override fun setFunction() {
    }

    override fun getContentView(): Int {
        return R.layout.activity_case_list
    }
}
