/*
 * Shows the outcome of a payment passed in through the intent extras "message" and "product_id".
 * On success it appends the product id to the stored "purchased_book" list. The response code
 * chooses a status word and message text. That status then decides, in both the button handler and
 * the back key, whether the "onload" flag and tab index 1 are saved before the screen finishes.
 */
package brinoria.pdf.store.library;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import helper.AppUtils;
import helper.LayoutIds;
import helper.PrefStore;
import helper.StringIds;
import helper.ViewIds;

public class PayementStatus extends AppCompatActivity {

    /**
     * status and message keep "" unless the response code is one of the three handled below, so an
     * unknown code leaves the text and button label blank.
     */
    String status = "";
    String message = "";
    String responseCode = "";
    String productId = "";
    PrefStore prefs = new PrefStore();
    TextView button;
    TextView text;

    private void onButtonClicked(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            if (status.equals("Done")) {
                prefs.putString(this, "but_click_load", "onload");
                prefs.putInt(this, "tabs_pos_but_click", 1);
            }
            finish();
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_pdf));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_payement_status_pdf);
        Bundle bundle = getIntent().getExtras();

        responseCode = bundle.getString("message");
        productId = bundle.getString("product_id");


        button = (TextView) findViewById(ViewIds.purchasedpdf);
        text = (TextView) findViewById(ViewIds.purchasedpdf_count);
        TextView txt = (TextView) findViewById(ViewIds.tit_txtx);

        if (responseCode.equals("TXN_SUCCESS")) {
            prefs.putString(this, "view_pdf", "");

            // Builds the comma-separated list that GroupActivity counts. With "" stored, the id
            // becomes the whole list; otherwise it is appended, so "12" plus product 34 gives
            // "12,34".
            if (prefs.getString(this, "purchased_book").equals("")) {
                prefs.putString(this, "purchased_book", productId);
            } else {
                prefs.putString(this, "purchased_book", prefs.getString(this, "purchased_book") + "," + productId);
            }
            txt.setText("Thank you!");
            status = "Done";
            message = "Your transaction was SUCCESSFULLY COMPLETED. Go to My PDF, to download and read your PDF.";
        } else if (responseCode.equals("PENDING")) {
            status = "Retry";
            message = "Your transaction was PENDING. Please check your transaction details for further action";
        } else if (responseCode.equals("TXN_FAILURE")) {
            status = "Retry";
            message = "Your transaction was FAILURE. Please try again";
        }

        text.setText(message);
        button.setText(status);
        button.setOnClickListener(this::onButtonClicked);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back behaves like the button for a finished payment but skips the network check,
                // so it always closes the screen.
                if (status.equals("Done")) {
                    prefs.putString(this, "but_click_load", "onload");
                    prefs.putInt(this, "tabs_pos_but_click", 1);
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
