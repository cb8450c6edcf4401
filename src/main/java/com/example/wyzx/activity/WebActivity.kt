package com.example.wyzx.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.wyzx.R
import com.example.wyzx.config.ParamsConfig

/**
 * Shows the String extra "link" in a WebView. Absolute links (http…) open as they are; relative
 * H5 routes ("pages/…") are pages of the H5 app at ParamsConfig.html5Url.
 */
class WebActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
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
        webView.loadUrl(toUrl(intent.getStringExtra("link") ?: ""))
    }

    private fun toUrl(link: String): String {
        return if (link.startsWith("http://") || link.startsWith("https://")) link
        else ParamsConfig.html5Url + link
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
