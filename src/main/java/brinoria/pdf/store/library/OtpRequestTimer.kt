/*
 * Counts down 90 seconds, about once a second, by writing the activity's resendCountdown into
 * resendView and decrementing it, then shows "RESEND OTP".
 */
package brinoria.pdf.store.library

import android.os.CountDownTimer

class OtpRequestTimer(private val activity: MainActivity) : CountDownTimer(90000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.resendView.text = activity.resendCountdown.toString()
        activity.resendCountdown--
    }

    override fun onFinish() {
        activity.resendView.text = "RESEND OTP"
    }
}
