/*
 * Shows one design case: it reads a case id from the launching intent, prepares two vertical image
 * lists and requests the case asynchronously through Retrofit. On a body whose code is positive,
 * the callback fills the design drawing list and the effect picture list, shows the style name and
 * description, and loads the floor plan URL into an image view with Glide. The img field is shared
 * between that callback and the image's click listener, which opens ImagePagerActivity with that
 * one URL. A tap before the response arrives passes img's initial value.
 */
package com.example.wyzx.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.adapter.ImageShowAdapter
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.model.CaseView
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.shoppingmallfragment.activity.ImagePagerActivity
import com.example.wyzx.utils.ToastHintUtils

import kotlinx.android.synthetic.main.activity_designer_see_case.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DesignerCaseViewActivity : BaseActivity() {
    /**
     * Null if the intent has no "case_id" extra; it is passed to getCaseView as it is.
     */
    var caseId: String? = ""
    override fun getContentView(): Int {
        return R.layout.activity_designer_see_case;
    }

    /**
     * Floor plan URL, written by the network callback and read by the click listener on
     * iv_building_plan.
     */
    private var img: String? = ""
    override fun setOneTitle(): String {
        return "查看"
    }

    override fun setSecondTitle(): String {
        return ""
    }

    override fun setFunction() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        caseId = intent.getStringExtra("case_id")
        //设计图
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_design_drawing.layoutManager = manager
        //效果图
        val effectManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two lists.
        rv_effect_picture.layoutManager = effectManager
        getDesignerInfo()
        // The pager gets a single-item list and start index 0, with the tapped view's measured
        // width and height as the image size.
        iv_building_plan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val img_list = ArrayList<String>()
                img_list.add(img!!)
                ImagePagerActivity.startImagePagerActivity(
                    this@DesignerCaseViewActivity,
                    img_list,
                    0,
                    ImagePagerActivity.ImageSize(view!!.measuredWidth, view.measuredHeight)
                )
            }

        })
    }

    /**
     * A client is built on each call and the request is enqueued. A failure logs the error and
     * shows a toast. A body with a positive code binds the views. A null body, or a code of zero
     * or less, leaves the screen unchanged with no message.
     */
    private fun getDesignerInfo() {
        val retrofit = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, this)
        val call = retrofit.getCaseView(caseId)
        call.enqueue(object : Callback<CaseView> {
            override fun onFailure(call: Call<CaseView>, t: Throwable) {
                Log.e("失败", "错误：$t")
                ToastHintUtils.showShortToast(this@DesignerCaseViewActivity, "获取数据失败")
            }

            override fun onResponse(call: Call<CaseView>, response: Response<CaseView>) {
                if (response.body() != null && response.body()!!.code > 0) {
                    //有数据
                    val bean = response.body()!!.data
                    // Only the first structure chart entry is shown as the floor plan; with none,
                    // img stays empty.
                    img = bean.structure_chart.firstOrNull()?.img_url ?: ""//平面图
                    val houseStyle = bean.design_info.house_style_name
                    val description = bean.design_info.design_des//描述

                    //设计图列表 bean.design_diagram
                    if (bean.design_diagram!!.size>0){
                        // ImageShowAdapter takes design drawings as its second argument and effect
                        // pictures as its third; each list here fills one and passes emptyList()
                        // for the other.
                        val recyclerAdapter = ImageShowAdapter(
                            this@DesignerCaseViewActivity,
                            bean.design_diagram!!,
                            emptyList()
                        )
                        rv_design_drawing.adapter = recyclerAdapter

                    }

                    //效果图列表 bean.effect_picture
                    if (bean.effect_picture!!.size>0){
                        val effectAdapter = ImageShowAdapter(
                            this@DesignerCaseViewActivity,
                            emptyList(),
                            bean.effect_picture!!
                        )
                        rv_effect_picture.adapter = effectAdapter

                    }

                    tv_design_style.text = houseStyle

                    edit_design_style.text = description

                    // Decoded as a bitmap and center-cropped to fill the view; dontAnimate turns
                    // off Glide's transition when the image appears.
                    Glide.with(this@DesignerCaseViewActivity)
                        .asBitmap()
                        .load(img)
                        .centerCrop()
                        .dontAnimate()
                        .into(iv_building_plan)
                }
            }

        })
    }


}
