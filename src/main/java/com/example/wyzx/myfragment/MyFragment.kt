/*
 * Builds the user's profile tab and keeps it in step with the server's user-info endpoint. The
 * view is bound with ButterKnife, two fixed five-column grids are filled, click handlers are
 * wired, and getUserInfo runs once on creation and again on each pull-to-refresh. A successful
 * response writes nickname and head image URL into ParamsConfig, which the settings and avatar
 * clicks read later, so they use whatever the last good response stored. The three role flags from
 * the response choose the adapter for the decorative-services grid and which role labels show.
 */
package com.example.wyzx.myfragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.myfragment.activity.Sc_WdddActivity
import com.example.wyzx.myfragment.activity.SettingActivity
import com.example.wyzx.myfragment.adapter.MyServiceAdapter
import com.example.wyzx.myfragment.adapter.MyUServiceAdapter
import com.example.wyzx.myfragment.adapter.MymOrderAdapter
import com.example.wyzx.myfragment.adapter.MymServiceAdapter
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.shoppingmallfragment.activity.ImagePagerActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFragment : Fragment() {
    /**
     * Set by ButterKnife.bind in onCreateView; smartRefresh and both network callbacks read it, so
     * reading it before binding throws for an uninitialized lateinit.
     */
    @BindView(R.id.srl_refresh)
    lateinit var srlRefresh: SmartRefreshLayout
    /**
     * Role flags start at -1, which the later "<= 0" checks treat as not holding the role, until a
     * code-200 response overwrites them.
     */
    var isSteward = -1
    var isDesigner = -1
    var isWorker = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_my, container, false)
        // 将该布局关联到ButterKnife上，绑定R.id中的id
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user-info request is asynchronous, so the grids and listeners below are set up
        // before its answer arrives and fills the name, phone number and avatar.
        super.onViewCreated(view, savedInstanceState)
        //请求用户信息
        getUserInfo()
        //订单列表
        requireView().findViewById<RecyclerView>(R.id.rv_my_order_form).adapter =
            MymOrderAdapter(requireActivity() as Context)
        // Five items per row; the services grid and the role-dependent grid use the same column
        // count.
        val layoutManager =
            GridLayoutManager(activity, 5)
        requireView().findViewById<RecyclerView>(R.id.rv_my_order_form).layoutManager =
            layoutManager
        //服务列表
        requireView().findViewById<RecyclerView>(R.id.rv_my_services).adapter =
            MymServiceAdapter(requireActivity() as Context, ParamsConfig.token)
        val gridLayoutManager =
            GridLayoutManager(activity, 5)
        requireView().findViewById<RecyclerView>(R.id.rv_my_services).layoutManager =
            gridLayoutManager

        //设置界面
        requireView().findViewById<ImageView>(R.id.iv_my_setting).setOnClickListener {
            val intent = Intent(activity, SettingActivity::class.java)
            // These extras come from ParamsConfig, so before the first successful response they
            // carry whatever ParamsConfig held at start.
            intent.putExtra("nickname", ParamsConfig.nickname)
            intent.putExtra("headImgUrl", ParamsConfig.headImgUrl)
            activity!!.startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_my_more).setOnClickListener {
            val intent = Intent(activity, Sc_WdddActivity::class.java)
            // The static position is set before the activity starts, so the opened screen sees
            // index 0.
            Sc_WdddActivity.iPosition = 0
            activity!!.startActivity(intent)
        }

        smartRefresh()

        requireView().findViewById<ImageView>(R.id.iv_my_head_img).setOnClickListener {
            // The viewer takes a list of URLs plus a start index, so the single head image is
            // wrapped in a one-element list and shown at index 0.
            val mapsList: MutableList<String> = ArrayList()
            // 图片查看器传递的参数是一个Url集合
            mapsList.add(ParamsConfig.headImgUrl)
            // The size passed is the measured width and height of this fragment's root view, the
            // onViewCreated parameter, not of the avatar image.
            ImagePagerActivity.startImagePagerActivity(
                activity, mapsList, 0, ImagePagerActivity.ImageSize(
                    view.measuredWidth, view
                        .measuredHeight
                )
            )
        }
    }

    /**
     * 刷新页面
     */
    private fun smartRefresh() {
        // Each pull re-runs getUserInfo; the refresh animation keeps going until one of the
        // callbacks calls finishRefresh.
        srlRefresh.setOnRefreshListener { refreshLayout: RefreshLayout ->
            srlRefresh.setEnableRefresh(true)
            getUserInfo()
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        val ri = ApiRetrofit.initRetrofit(
            ParamsConfig.baseUrl, activity
        )
        val call = ri.userInfo
        call.enqueue(object : Callback<ResponseBody?> {
            // finishRefresh runs before the view check, so the spinner is stopped even when the
            // screen is gone, while the toast is shown only if the view still exists.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

                /**
                 * 关闭下拉刷新
                 */

                srlRefresh.finishRefresh()
                // The tab's screen may be gone by the time the answer comes.
                if (view == null) return
                Toast.makeText(activity, "当前无法暂时获取用户信息，请检查网络！", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                /**
                 * 关闭下拉刷新
                 */

                srlRefresh.finishRefresh()
                if (view == null) return

                // A missing body shows the same network toast as a failure and stops here;
                // string() reads the whole body as one string.
                val res = response.body()?.string()
                    ?: return Toast.makeText(activity, "当前无法暂时获取用户信息，请检查网络！", Toast.LENGTH_SHORT).show()
                try {
                    val obj = JSONObject(res)
                    // getInt and getString throw JSONException for a missing or mistyped key; the
                    // catch below then skips every later UI update, but ParamsConfig values and
                    // flags assigned before the bad key stay changed.
                    val code = obj.getInt("code")
                    // Any code other than 200 is ignored without a message, leaving the previous
                    // screen contents in place.
                    if (code == 200) {
                        val data = obj.getJSONObject("data")
                        val mobile = data.getString("mobile")
                        ParamsConfig.nickname = data.getString("nickname")
                        ParamsConfig.headImgUrl = data.getString("headimgurl")
                        // For example, is_steward 0, is_designer 2 and is_worker 0 leave
                        // isDesigner as the only positive flag, so the else branch below installs
                        // MyUServiceAdapter and only the designer label is shown.
                        isSteward =
                            data.getInt("is_steward") //是否是管家 大于0为是
                        isDesigner =
                            data.getInt("is_designer") //是否是设计师 大于0为是
                        isWorker =
                            data.getInt("is_worker") //是否是装修工人 大于0为是
                        val decor_order_num =
                            data.getInt("decor_order_num") //订单数量
                        requireView().findViewById<TextView>(R.id.tv_user_number)
                            .setText(mobile)
                        requireView().findViewById<TextView>(R.id.tv_user_name).text =
                            ParamsConfig.nickname
                        // Placeholder and error use the same gray image, so a failed load looks
                        // the same as one still loading.
                        Glide.with(activity!!)
                            .asBitmap()
                            .load(ParamsConfig.headImgUrl)
                            .placeholder(R.mipmap.png_gray_solid)
                            .error(R.mipmap.png_gray_solid)
                            .dontAnimate()
                            .into(requireView().findViewById<ImageView>(R.id.iv_my_head_img))
                        // A fresh adapter and layout manager are set on every successful refresh,
                        // so the grid follows role changes from the server.
                        if (isSteward <= 0 && isDesigner <= 0 && isWorker <= 0) {
                            requireView().findViewById<RecyclerView>(R.id.rv_decorative_services).adapter =
                                MyServiceAdapter(requireActivity() as Context, ParamsConfig.token)
                            val layoutManager =
                                GridLayoutManager(activity, 5)
                            requireView().findViewById<RecyclerView>(R.id.rv_decorative_services).layoutManager =
                                layoutManager
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.rv_decorative_services).adapter =
                                MyUServiceAdapter(requireActivity() as Context, ParamsConfig.token)
                            val layoutManager =
                                GridLayoutManager(activity, 5)
                            requireView().findViewById<RecyclerView>(R.id.rv_decorative_services).layoutManager =
                                layoutManager
                        }
                        // Each role label is toggled on its own flag, so a user with several
                        // positive flags sees several labels.
                        if (isSteward > 0) {
                            requireView().findViewById<TextView>(R.id.tv_user_steward)
                                .visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_user_steward).visibility =
                                View.GONE
                        }

                        if (isDesigner > 0) {
                            requireView().findViewById<TextView>(R.id.tv_user_designer)
                                .visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_user_designer).visibility =
                                View.GONE
                        }


                        if (isWorker > 0) {
                            requireView().findViewById<TextView>(R.id.tv_user_worker).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_user_worker).visibility =
                                View.GONE
                        }

                    }
                } catch (e: JSONException) {
                    // Parse errors are only logged; the user gets no toast, and the refresh has
                    // already been finished above.
                    Log.e("MyFragment", "解析报错了，" + e.message)
                }
            }
        })
    }
}
