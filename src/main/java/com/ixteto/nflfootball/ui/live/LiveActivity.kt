package com.ixteto.nflfootball.ui.live

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixteto.nflfootball.R
import com.ixteto.nflfootball.api.domain.Link

/**
 * Plays a link's page in the app, with "Away @ Home" as its title.
 */
class LiveActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)
        // A missing "title" extra leaves the title null.
        title = intent.getStringExtra("title")

        // A missing or non-Link "link" extra throws here, so the caller must always pass one.
        val link = intent.getSerializableExtra("link") as Link
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Pages the link opens stay in this WebView instead of going to the browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(link.src)
    }
}
