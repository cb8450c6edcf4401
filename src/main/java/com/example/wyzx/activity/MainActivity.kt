/*
 * Hosts a five-page ViewPager kept in step with a radio group of tabs, and acts on a pending link
 * uri whenever the screen resumes. onCreate copies the saved user id, token and case id from the
 * "app" preferences into ParamsConfig, builds the fragments, picks the start page and wires the
 * tab clicks. Tab clicks move the pager, and page changes check the matching tab, so both paths
 * rely on the same index order. onResume reads ParamsConfig.uri, calls addShare when it carries a
 * caseId, clears it, then opens WebActivity.
 */
package com.example.wyzx.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.wyzx.R
import com.example.wyzx.adapter.MainFragmentAdapter
import com.example.wyzx.associationfragment.AssociationFragment
import com.example.wyzx.base.BGBaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.homefragment.HomeFragment
import com.example.wyzx.myfragment.MyFragment
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.ReleaseFragment
import com.example.wyzx.shoppingmallfragment.ShoppingMallFragment

import kotlinx.android.synthetic.main.activity_main.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

class MainActivity : BGBaseActivity(), ViewPager.OnPageChangeListener{

    private val context: Context = this
    private lateinit var adapter: MainFragmentAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        //读取存储数据
        val sp = getSharedPreferences("app", Context.MODE_PRIVATE)
        // Missing keys read as an empty string, not null.
        ParamsConfig.userId = sp.getString("user_id", "")
        ParamsConfig.token = sp.getString("token", "")
        ParamsConfig.caseId = sp.getString("tid", "")

        val fmList = mutableListOf<Fragment>()

        fmList.add(HomeFragment())
        fmList.add(ShoppingMallFragment())
        fmList.add(ReleaseFragment())
        fmList.add(AssociationFragment())
        fmList.add(MyFragment())

        adapter = MainFragmentAdapter(supportFragmentManager, context, fmList)
        viewpager.adapter = adapter
        viewpager.addOnPageChangeListener(this)

        // The extra is read under the key exactly as spelled here; when it is absent, -1 sends
        // control to the else branch, which shows page 0.
        val position = intent.getIntExtra("postion", -1)
        if (position > -1) {
            viewpager.setCurrentItem(position)
            rg_main.getChildAt(position)
        } else {
            viewpager.setCurrentItem(0)
            rg_main.getChildAt(0)
            rg_main.check(R.id.rb_home)
        }
        // With five fragments the limit is 5, so every page stays alive and switching tabs does
        // not recreate fragments.
        viewpager.offscreenPageLimit = fmList.size

        initView()

    }

    private fun setSuccess(caseId: String, userId: String) {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,this).addShare("case",caseId,userId).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // A null body ends the callback quietly; string() can throw IOException, which
                    // is caught below.
                    var result =response.body()?.string() ?: return
                    val jsonObject = JSONObject.parseObject(result) ?: return
                    jsonObject.getIntValue("code")
                    jsonObject.getString("msg")
                } catch (e: JSONException) {
                    Log.e("","解析报错了，${e.message}")
                }catch (e: IOException){
                    Log.e("","解析报错了，${e.message}")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })
    }

    /**
     * Indices 0 to 4 follow the order of fmList in onCreate and must stay aligned with
     * onPageSelected.
     */
    private fun initView() {
        rb_home.setOnClickListener { viewpager.setCurrentItem(0, true) }
        rb_mall.setOnClickListener { viewpager.setCurrentItem(1, true) }
        rb_main.setOnClickListener { viewpager.setCurrentItem(2, true) }
        rb_association.setOnClickListener { viewpager.setCurrentItem(3, true) }
        rb_my.setOnClickListener { viewpager.setCurrentItem(4, true) }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Positions outside 0 to 4 leave the tab selection unchanged.
        when (position) {
            0 -> rg_main.check(R.id.rb_home)
            1 -> rg_main.check(R.id.rb_mall)
            2 -> rg_main.check(R.id.rb_main)
            3 -> rg_main.check(R.id.rb_association)
            4 -> rg_main.check(R.id.rb_my)
        }
    }

    override fun onResume() {
        super.onResume()
        val uri = ParamsConfig.uri
        if (uri!=null) {
            val caseId = uri.getQueryParameter("caseId")
            val userId = uri.getQueryParameter("userId")
            if (caseId!=null){
                setSuccess(caseId,userId)

            }
            // The uri is cleared before the launch, so a later onResume does not open the same
            // link again.
            ParamsConfig.uri = null
            val intent = Intent(this, WebActivity::class.java)
            // Only caseId is URI-encoded; for example, token abc and caseId 12 give
            // ...casedetail?Authorization=abc&laborerid=12.
            intent.putExtra("link", "pages/loginandreginster/casedetail?Authorization=" + ParamsConfig.token + "&laborerid=" + Uri.encode(caseId))
            startActivity(intent)
        }

    }
}
