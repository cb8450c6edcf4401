package com.example.wyzx.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.wyzx.R
import com.example.wyzx.adapter.ItemShareAdapter
import com.example.wyzx.config.ParamsConfig

/**
 * Shows the String extra "link" in a WebView. Absolute links (http…) open as they are; relative
 * H5 routes ("pages/…") are pages of the H5 app at ParamsConfig.html5Url.
 *
 * The H5 pages reach the native screens through the JavaScript object "android" (JsBridge).
 */
class WebActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView = findViewById(R.id.web_view)
        val tvTitle = findViewById<TextView>(R.id.tv_web_title)
        findViewById<ImageView>(R.id.iv_web_back).setOnClickListener { finish() }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links inside the page stay in this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                tvTitle.text = title
            }
        }
        webView.addJavascriptInterface(JsBridge(), "android")
        webView.loadUrl(toUrl(intent.getStringExtra("link") ?: ""))
    }

    private fun toUrl(link: String): String {
        return if (link.startsWith("http://") || link.startsWith("https://")) link
        else ParamsConfig.html5Url + link
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    /**
     * Called by the H5 pages (window.android.…) on the WebView's JavaScript thread; each call
     * continues on the main thread.
     */
    inner class JsBridge {
        /** The order page hands over the order as JSON {"tid":…,"oid":…} to upload its design. */
        @JavascriptInterface
        fun uploadDesign(webMsg: String) {
            runOnUiThread {
                val intent = Intent(this@WebActivity, DesignerUploadActivity::class.java)
                intent.putExtra("webMsg", webMsg)
                startActivity(intent)
            }
        }

        /** Shows the design a designer submitted for the case (tid). */
        @JavascriptInterface
        fun viewCase(caseId: String) {
            runOnUiThread {
                val intent = Intent(this@WebActivity, DesignerCaseViewActivity::class.java)
                intent.putExtra("case_id", caseId)
                startActivity(intent)
            }
        }

        /** Opens the WeChat share sheet for the case (tid). */
        @JavascriptInterface
        fun shareCase(tid: String) {
            runOnUiThread { showShareDialog(tid) }
        }
    }

    private fun showShareDialog(tid: String) {
        val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null)
        val rvShare = view.findViewById<RecyclerView>(R.id.rv_share)
        rvShare.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvShare.adapter = ItemShareAdapter(this, view, dialog, tid)
        view.findViewById<TextView>(R.id.tv_share_cancel).setOnClickListener { dialog.cancel() }
        dialog.setContentView(view)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        dialog.show()
    }
}
