/*
 * Handles the reply to the first OTP request for MainActivity. On a non-null body it hides the
 * mobile-number page, shows the OTP layout, copies the fields of the first record into the
 * activity and starts the resend countdown. On a failure or an empty body it shows a message
 * instead. Every path dismisses the shared AppUtils progress dialog if it is showing.
 */
package brinoria.pdf.store.library

import android.view.View

import common.AppUtils
import common.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpRequestCallback(private val mainActivity: MainActivity) : Callback<ArrayList<HashMap<String, Any>>> {

    override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
        println("failure response   " + t.message)

        AppUtils.showMessage(mainActivity, mainActivity.resources.getString(R.string.try_again_pdf))

        // The dialog is shared and may already be gone, so it is dismissed only when it exists and
        // is showing.
        if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing) {
            AppUtils.progressDialog.dismiss()
        }
    }

    override fun onResponse(call: Call<ArrayList<HashMap<String, Any>>>, response: Response<ArrayList<HashMap<String, Any>>>) {
        println("response  " + response.body().toString())
        response.body()

        if (response.body() != null) {

            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing) {
                AppUtils.progressDialog.dismiss()
            }

            mainActivity.mobileNoPage.visibility = View.GONE
            mainActivity.otpLayout.visibility = View.VISIBLE
            // Only the first record of the list is read, and the !! on each key throws if that key
            // is missing.
            mainActivity.userId = response.body()!![0]["userid"]!!.toString()
            mainActivity.purchasedBooks = response.body()!![0]["purchased_books"]!!.toString()
            mainActivity.otp = "" + response.body()!![0]["otp"]
            // The otp value is cut at its first dot, so a value that prints as 1234.0 is stored as
            // 1234.
            var otpSplit = mainActivity.otp!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            mainActivity.otp = otpSplit[0]
            mainActivity.status = response.body()!![0]["status"]!!.toString()

            // resendCountdown is not reset on this path, so the timer counts down from whatever
            // value the activity holds.
            mainActivity.transactionTimer = OtpRequestTimer(mainActivity).start()

        } else {
            AppUtils.showMessage(mainActivity, mainActivity.resources.getString(R.string.no_network_pdf))
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing) {
                AppUtils.progressDialog.dismiss()
            }
        }

    }
}
