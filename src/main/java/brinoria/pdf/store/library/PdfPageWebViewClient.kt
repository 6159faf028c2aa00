/*
 * Keeps browsing for WebDetailsSingle inside the WebView only for two site prefixes and hands
 * every other link to AppUtils.openUrl. A shared progress dialog is shown when each page starts
 * and dismissed when it finishes.
 */
package brinoria.pdf.store.library

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import common.AppUtils
import common.R

class PdfPageWebViewClient(private val activity: WebDetailsSingle) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        // Returning true on both branches stops the WebView from loading the URL by itself;
        // matching links are loaded here explicitly.
        if (url.startsWith("https://publisher.example/") || url.startsWith("https://shop.example/")){
            view.loadUrl(url)
        }else{
            try{
                AppUtils.openUrl(activity,url)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return true


    }

    override fun onReceivedError(view: WebView, request: Int, description: String, failingUrl: String) {
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        try {
            // Each page start opens a fresh dialog through AppUtils, and a failure to show it is
            // swallowed.
            AppUtils.showProgressDialog(activity, activity.resources.getString(R.string.loading_page_pdf), true).show()

        } catch (e: Exception) {}

        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            // Dismisses whatever dialog AppUtils currently holds. An exception, such as a missing
            // dialog, is ignored.
            AppUtils.progressDialog.dismiss()
        } catch (e: Exception) {
        }

        super.onPageFinished(view, url)
    }
}
