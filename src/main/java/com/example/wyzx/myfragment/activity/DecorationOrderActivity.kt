/*
 * Shows the consultin_order layout with a title read from the launching intent.
 */
package com.example.wyzx.myfragment.activity

import android.os.Bundle

import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity

class DecorationOrderActivity : BaseActivity(){
    private var title = ""
    override fun getContentView(): Int { return R.layout.consultin_order }
    override fun setFunction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setOneTitle(): String {
        // The "title" extra is required: without it, the non-null assertion throws when the title
        // is requested.
        title = intent.getStringExtra("title")!!
        return title
    }
    override fun setSecondTitle(): String { return "" }
}
