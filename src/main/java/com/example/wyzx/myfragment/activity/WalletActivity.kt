/*
 * Shows the user's wallet balance, income and withdrawal totals, plus a list of transactions for
 * one month, all fetched from the server. On creation it wires the click handlers and gives the
 * RecyclerView a vertical layout manager. It then labels the month picker with the current month
 * and requests that month through getDetail. Picking a month in the date dialog updates the label
 * and calls getDetail again with a year-month key. Each successful reply replaces the list
 * adapter, and the withdraw row opens WithdrawDepositActivity.
 */
package com.example.wyzx.myfragment.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity
import com.example.wyzx.config.ParamsConfig
import com.example.wyzx.dialog.DatePickerDialog
import com.example.wyzx.myfragment.adapter.WalletAdapter
import com.example.wyzx.myfragment.model.WalletDetails
import com.example.wyzx.network.ApiRetrofit

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletActivity: BaseActivity() {

    /**
     * Rebuilt on every successful getDetail reply; it stays null until the first one arrives.
     */
    var adapter: WalletAdapter? = null
    override fun getContentView(): Int {
        return R.layout.activity_wallet
    }

    override fun setFunction() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnClick()
        val rv_details = findViewById<RecyclerView>(R.id.rv_details)
        // The layout manager is set before getDetail can attach an adapter, since a RecyclerView
        // without one lays out no rows.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_details.layoutManager = linearLayoutManager

        // The label uses getNow's display wording while the request uses getNowTime's hyphenated
        // key; each reads the clock on its own.
        findViewById<TextView>(R.id.tv_choice_time).text = getNow()
        getDetail(getNowTime())
    }

    private fun setOnClick(){
        findViewById<LinearLayout>(R.id.ll_withdraw_deposit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@WalletActivity, WithdrawDepositActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.tv_choice_time).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                showDatePickerDialog()
            }

        })
    }

    /**
     * Opens a date dialog preset to today; only the chosen year and month are used, and the day is
     * ignored.
     */
    private fun showDatePickerDialog(){
        val c = Calendar.getInstance()
        val datePicker = DatePickerDialog(this,0, object:
            DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker?,
                year: Int,
                month: Int,
                dayOfMonth: Int
            ) {
                // DatePicker months are zero-based, so month index 2 is shown as 3; the label
                // follows getNow's wording.
                val date = String.format(
                    year.toString() + "年" + (month + 1).toString() + "月" + ""
                )
                findViewById<TextView>(R.id.tv_choice_time).text = date
                // The query key is year and month joined by a hyphen with no zero padding, so
                // month index 0 is sent as 1.
                var time = String.format(
                    year.toString() + "-" + (month + 1).toString()
                )
                getDetail(time)
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        datePicker.show()
    }

    /**
     * Builds the label for the current month. From API 24 SimpleDateFormat pads the month to two
     * digits, so the third month reads 03; below that, Calendar yields 3 with no padding.
     */
    private fun getNow(): String{
        val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val sdf = SimpleDateFormat("yyyy年MM月")
            sdf.format(Date())
        } else {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based
            calendar.get(Calendar.YEAR).toString() + "年" + (calendar.get(
                Calendar.MONTH) + 1).toString() + "月"
        }
        return date
    }

    /**
     * Builds the current year-month key for getWalletDetails in the same two ways as getNow, so
     * the third month becomes 03 or 3 depending on API level.
     */
    private fun getNowTime(): String{
        val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val sdf = SimpleDateFormat("yyyy-MM")
            sdf.format(Date())
        } else {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based
            calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(
                Calendar.MONTH) + 1).toString()
        }
        return date
    }

    /**
     * Loads totals and details for the given key asynchronously. The screen changes only when a
     * body is present and its code is positive, so an error code leaves the previous figures and
     * list in place.
     */
    private fun getDetail(time: String){
        ApiRetrofit.initRetrofit(
            ParamsConfig.baseUrl,
            this
        ).getWalletDetails(time).enqueue(object : Callback<WalletDetails>{
            override fun onResponse(
                call: Call<WalletDetails>,
                response: Response<WalletDetails>
            ) {
                val body = response.body()
                if (body != null) {
                    if (body.code > 0){
                        val money = body.data.user_money
                        val earning_amount = body.data.earning_amount
                        val transfer_amount = body.data.transfer_amount
                        findViewById<TextView>(R.id.tv_money).text = money
                        findViewById<TextView>(R.id.tv_total_prices).text = "收入:￥${earning_amount}"
                        findViewById<TextView>(R.id.tv_withdraw_deposit).text = "提现:￥${transfer_amount}"
                        // An empty list still gets a fresh adapter over an empty ArrayList, which
                        // clears rows left from an earlier month.
                        adapter = if (body.data.list.size > 0){
                            WalletAdapter(this@WalletActivity,
                                body.data.list
                            )
                        }else{
                            WalletAdapter(this@WalletActivity,
                                ArrayList()
                            )
                        }
                        findViewById<RecyclerView>(R.id.rv_details).adapter = adapter
                    }
                }
            }

            // A network or conversion failure only shows a toast; the screen keeps what it showed
            // before.
            override fun onFailure(call: Call<WalletDetails>, t: Throwable) {
                Toast.makeText(this@WalletActivity,"当前无法暂时获取信息，请检查网络！", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Header title for the base activity; the second title is left empty.
     */
    override fun setOneTitle(): String {
        return "钱包"
    }

    override fun setSecondTitle(): String {
        return ""
    }
}
