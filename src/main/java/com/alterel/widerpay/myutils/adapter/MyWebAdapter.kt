package com.alterel.widerpay.myutils.adapter

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alterel.widerpay.myutils.MyHandler

/**
 * Shows the handler's progress while a page loads; links open inside the same WebView.
 */
class MyWebAdapter(private val handler: MyHandler, context: Context?) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        handler.sendEmptyMessage(0)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        handler.sendEmptyMessage(1)
    }
}
