/*
 * WebViewClient for a dialog in Job_lib_Single_Job_View_Activity that takes over every link in its
 * WebView. Only tel: links do anything: they close the dialog, report the call to the server when
 * online, and open the activity's apply dialog with the number taken from the link.
 */
package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper

class Job_lib_Single_Job_View_Activity_New_Call_Dialog_2(
    private val dialog: Dialog,
    private val activity: Job_lib_Single_Job_View_Activity
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int, description: String, failingUrl: String
    ) {
    }

    /**
     * The apply dialog opens even when offline; only the server report needs a network. Returning
     * true keeps every link from loading in the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // tel: links report the call to the server and open the apply dialog
        if (url.startsWith("tel:")) {
            dialog.dismiss()
            if (Job_lib_Helper.isNetworkAvailable(activity)) {
                activity.Call_Count_to_server(
                    activity.jobs_Detail_List.jobid,
                    Job_lib_Helper.Get_Number(url)
                )
            }
            activity.applyDialog(Job_lib_Helper.Get_Number(url))
        }

        return true
    }
}
