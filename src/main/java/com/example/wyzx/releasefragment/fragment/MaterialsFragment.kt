/*
 * Shows the materials step of the release flow. On view creation it sets up a vertical list, then
 * requests the materials for ParamsConfig.caseId through Retrofit. Depending on the reply, it
 * fills the RecyclerView with a ReleaseMaterialAdapter or swaps in the empty-state layout. The
 * layouts ll_materials and ll_materials_null are toggled as a pair, so after a positive code only
 * one of them is visible. The choose-insurance button leaves the flow by starting MainActivity
 * with an extra and finishing the current activity.
 */
package com.example.wyzx.releasefragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.example.wyzx.R
import com.example.wyzx.activity.MainActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.network.ApiRetrofit
import com.example.wyzx.releasefragment.adapter.ReleaseMaterialAdapter
import com.example.wyzx.releasefragment.model.MaterialsList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MaterialsFragment : Fragment() {
    @BindView(R.id.rv_materials)
    lateinit var rvMaterials: RecyclerView

    @BindView(R.id.ll_materials)
    lateinit var llMaterials: LinearLayout

    @BindView(R.id.ll_materials_null)
    lateinit var llMaterialsNull: LinearLayout

    @BindView(R.id.tv_choice_insurance)
    lateinit var tvChoiceInsurance: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_materials, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the request goes out, so the adapter assigned in the callback has a layout
        // manager; without one the RecyclerView lays out nothing.
        val layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        rvMaterials.layoutManager = layoutManager
        // Runs on every view creation, so returning to this step from the back stack issues a
        // fresh request.
        getMaterials()
        tvChoiceInsurance.setOnClickListener {
            val intent = Intent(getActivity(), MainActivity::class.java)
            // MainActivity receives the key "postion" as spelled here, with value 1; finish() then
            // removes this activity, so Back does not return into the release flow.
            intent.putExtra("postion",1)
            getActivity()!!.startActivity(intent)
            getActivity()!!.finish()
        }
    }

    // Loads the case's materials and shows either the list or the empty view
    private fun getMaterials() {
        ApiRetrofit.initRetrofit(ParamsConfig.baseUrl, getActivity())
            .getMaterials(ParamsConfig.caseId).enqueue(object : Callback<MaterialsList> {
                override fun onResponse(call: Call<MaterialsList>, response: Response<MaterialsList>) {
                    // A null body leaves both layouts as inflated. This happens on non-2xx
                    // responses or failed conversion. A step already left shows nothing.
                    var list = response.body()
                    if (list != null && isAdded) {
                        var code = list.getCode()
                        // Any positive code counts as success, so code 1 with three items shows
                        // the list. A zero or negative code leaves both layouts as they were.
                        if (code > 0 ) {
                            if (list.getData()!!.size > 0){
                                llMaterials.visibility = View.VISIBLE
                                llMaterialsNull.visibility = View.GONE
                                var data = list.getData()
                                // Each reply builds a new adapter, which replaces any earlier one
                                // rather than updating it.
                                rvMaterials.adapter =
                                    ReleaseMaterialAdapter(getActivity()!!, data!!)
                            } else {
                                llMaterials.visibility = View.GONE
                                llMaterialsNull.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<MaterialsList>, t: Throwable) {
                    // The toast appears only for network or conversion failures while the step is
                    // shown, and nothing retries.
                    if (isAdded) Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show()
                }

            })
    }
}
