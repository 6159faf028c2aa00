package com.ixvemex;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

/**
 * The send button of the feedback dialog (App_search_Activity.showFeedbackDialog). It needs some
 * feedback text, a valid e-mail address and a network; it then posts both with sendFeedback on a
 * worker thread. When the server has answered the dialog closes; when it has not, the dialog stays
 * open and the button can be pressed again.
 */
class FeedbackClickListener implements View.OnClickListener {
    final App_search_Activity activity;
    final EditText feedbackText;
    final TextView sendButton;
    final EditText emailText;
    final Dialog dialog;

    FeedbackClickListener(App_search_Activity activity, EditText feedbackText, TextView sendButton, EditText emailText, Dialog dialog) {
        this.activity = activity;
        this.feedbackText = feedbackText;
        this.sendButton = sendButton;
        this.emailText = emailText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final String feedback = feedbackText.getText().toString().trim();
        final String email = emailText.getText().toString().trim();
        if (feedback.length() == 0) {
            AppUtils.showToast(activity, "Please enter your feedback");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtils.showToast(activity, "Please enter a valid e-mail id");
        } else if (!IxveMexActivity.isOnline(activity)) {
            AppUtils.showToast(activity, "Please Connect Internet");
        } else {
            sendButton.setEnabled(false);
            new Thread() {
                @Override
                public void run() {
                    activity.sendFeedback(feedback, email);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendButton.setEnabled(true);
                            if (activity.feedbackResponse == null) {
                                AppUtils.showToast(activity, "Feedback not sent, try again");
                            } else {
                                dialog.dismiss();
                                AppUtils.showToast(activity, "Thank you for your feedback");
                            }
                        }
                    });
                }
            }.start();
        }
    }
}
