/*
 * Builds its view in code with no layout file: one TextView holding the privacy policy string.
 */
package util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvemex.R;

/** The privacy policy screen the letters' menu opens. */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The padding is in pixels, so how it looks varies with screen density.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.letters_privacy_policy);
        setContentView(text);
    }
}
