/*
 * Drives the insurance step of the release flow inside ReleaseActivity, where three bound text
 * views act as buttons. One fetches a config over Retrofit and, on code 200, launches WebActivity
 * with the returned "loans_url". The other two hand navigation back to the host activity, backward
 * through setManager and forward through setDesigner. Views are bound by ButterKnife in
 * onCreateView, so listeners can only be attached from onViewCreated onward.
 */
package com.example.wyzx.releasefragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.activity.WebActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.ReleaseActivity

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InsuranceFragment : Fragment() {
    @BindView(R.id.tv_choice_insurance)
    lateinit var tvChoiceInsurance: TextView

    @BindView(R.id.tv_last_step)
    lateinit var tvLastStep: TextView

    @BindView(R.id.tv_next)
    lateinit var tvNext: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_insurance, container, false)
        // Fills the three @BindView fields from this inflated view; until this runs the lateinit
        // fields are unset and reading them throws.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if any activity other than ReleaseActivity hosts this
        // fragment; the reference is taken once and shared by both navigation listeners.
        var activity = (getActivity() as ReleaseActivity)
        tvChoiceInsurance.setOnClickListener {
            getConfig()
        }
        tvLastStep.setOnClickListener {
            activity.setManager(activity as AppCompatActivity)
        }
        tvNext.setOnClickListener {
            activity.setDesigner(activity as AppCompatActivity)
        }
    }

    // Loads the server config and opens its loans page in the web view
    private fun getConfig(){
        var ri = ApiRetrofit.initRetrofit(ParamsConfig.baseUrl,getActivity())
        ri.config.enqueue(object: Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // string() reads the whole body once; body() is null for a non-2xx reply, which
                // skips everything below.
                var json = response.body()?.string()
                if (json != null){
                    try {
                        var jsonObject = JSONObject(json)
                        var code = jsonObject.getInt("code")
                        // Only code 200 opens the page, and only while this step is still attached.
                        // Any other code, or a reply that is not JSON or lacks "data" or
                        // "loans_url", does nothing.
                        if (code == 200 && isAdded){
                            var data = jsonObject.getJSONObject("data")
                            var url = data.getString("loans_url")
                            val intent = Intent(getActivity(), WebActivity::class.java)
                            intent.putExtra("link",url)
                            // The isAdded check above is what keeps this !! from failing when the
                            // reply arrives after the fragment was detached.
                            getActivity()!!.startActivity(intent)

                        }
                    } catch (e: JSONException) {
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }
}
