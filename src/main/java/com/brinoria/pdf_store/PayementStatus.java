/*
 * Shows the result of a payment from the "message" and "product_id" extras. TXN_SUCCESS appends
 * the product id to the comma-separated purchased_book preference and sets a Done button; PENDING
 * and TXN_FAILURE set Retry. Leaving through Done, or by back after success, writes but_click_load
 * "onload" and tabs_pos_but_click 1, which MainProductView.onResume reads to open the My PDFs tab.
 */
package com.brinoria.pdf_store;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.ixvemex.R;

import app.quadevik.PrefsStore;
import app.quadevik.QuadeVikUtils;

public class PayementStatus extends AppCompatActivity {

    TextView actionButton,messageView;
    String statusCode="",result="",buttonText="",productId="";
    PrefsStore prefs = new PrefsStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_status);

        Bundle bundle = getIntent().getExtras();

        // The starting intent must carry extras and a "message" value; an unknown status leaves
        // the message and button text empty.
        statusCode = bundle.getString("message");
        productId = bundle.getString("product_id");

        actionButton = findViewById(R.id.actionButton);
        messageView = findViewById(R.id.messageView);
        TextView titleView = findViewById(R.id.titleView);

        if(statusCode.equals("TXN_SUCCESS")){
            prefs.putPrefString(PayementStatus.this,"view_pdf","");
            // Same append rule as MainProductView: "" becomes the id, otherwise ",id" is added,
            // with no duplicate check.
            if(prefs.getPrefString(PayementStatus.this,"purchased_book").equals("")){
                prefs.putPrefString(PayementStatus.this,"purchased_book",productId);
            }else{
                prefs.putPrefString(PayementStatus.this,"purchased_book",prefs.getPrefString(PayementStatus.this,"purchased_book")+","+productId);
            }

            titleView.setText("Thank you!");
            buttonText = "Done";

            result="Your transaction was SUCCESSFULLY COMPLETED. Go to My PDF, to download and read your PDF.";

        }else if(statusCode.equals("PENDING")){
            buttonText = "Retry";
            result="Your transaction was PENDING. Please check your transaction details for further action";

        }else if(statusCode.equals("TXN_FAILURE")){
            buttonText = "Retry";
            result="Your transaction was FAILURE. Please try again";
        }

        messageView.setText(result);
        actionButton.setText(buttonText);


        // The button needs network: without it a toast appears and the screen stays; with it, Done
        // queues the tab switch and any button text closes the screen.
        actionButton.setOnClickListener(v -> {
            if (QuadeVikUtils.isNetworkAvailable(PayementStatus.this)) {

                if(buttonText.equals("Done")){
                    prefs.putPrefString(PayementStatus.this,"but_click_load","onload");
                    prefs.putPrefInt(PayementStatus.this,"tabs_pos_but_click",1);
                }
                finish();
            } else {
                QuadeVikUtils.showToast(PayementStatus.this, getResources().getString(R.string.noInternet));
            }
        });
    }

    /**
     * Back skips the network check but sets the same preferences as Done.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(buttonText.equals("Done")){
                    prefs.putPrefString(PayementStatus.this,"but_click_load","onload");
                    prefs.putPrefInt(PayementStatus.this,"tabs_pos_but_click",1);
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
