package com.example.wyzx.shoppingmallfragment.activity

import android.os.Bundle
import android.widget.TextView
import com.example.wyzx.R
import com.example.wyzx.base.BaseActivity

/**
 * Opened from a classroom video with the video's id in extra "id"; shows which video it is for.
 */
class ZhiboActivity : BaseActivity() {
    private var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = intent.getStringExtra("id") ?: ""
        findViewById<TextView>(R.id.tv_zhibo_id).text = "视频 $id"
    }

    override fun setOneTitle(): String {
        return "直播"
    }

    override fun setSecondTitle(): String {
        return ""
    }

    override fun setFunction() {
    }

    override fun getContentView(): Int {
        return R.layout.activity_zhibo
    }
}
