/*
 * Exercises the BMI screen and its Bmirange result screen. measure() fills age, height and weight
 * on a fresh BMI activity, clicks nextbutt1 and returns the intent it started, or null when
 * validation stopped it with a toast. That intent carries the BMI as text under "a" and the
 * category under "b". The intent is then passed to Bmirange to check its texts, image, info page
 * and shared picture.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.smarttools.bmi.BMI;
import com.ixvemex.smarttools.bmi.Bmirange;
import com.ixvemex.smarttools.cash_tally.Webview_Activity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    /**
     * Builds a new activity on every call, so no input carries between calls; a null return means
     * no activity was started.
     */
    private static Intent measure(String age, String height, String weight) {
        BMI activity = Robolectric.buildActivity(BMI.class).setup().get();
        ((EditText) activity.findViewById(R.id.age_txt)).setText(age);
        ((EditText) activity.findViewById(R.id.height_txt)).setText(height);
        ((EditText) activity.findViewById(R.id.weight_txt)).setText(weight);
        activity.findViewById(R.id.nextbutt1).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bmiAndItsRangeScreen() throws Exception {
        Intent range = measure("30", "170", "65");
        assertEquals(Bmirange.class.getName(), range.getComponent().getClassName());
        // 170 cm is 1.70 m, and 65 / 1.70² = 65 / 2.89 ≈ 22.49, shown with two decimals.
        assertEquals("22.49", range.getStringExtra("a"));
        assertEquals("Normal", range.getStringExtra("b"));

        Bmirange result = Robolectric.buildActivity(Bmirange.class, range).setup().get();
        assertEquals("Normal", ((TextView) result.findViewById(R.id.categories)).getText().toString());
        assertEquals(" - 22.49", ((TextView) result.findViewById(R.id.range)).getText().toString());
        assertEquals(" - 65 kg ", ((TextView) result.findViewById(R.id.weight)).getText().toString());
        // getCreatedFromResId reports the drawable resource the image was loaded from, which ties
        // the picture to the Normal band.
        assertEquals(R.drawable.ic_normalweight,
                shadowOf(((ImageView) result.findViewById(R.id.imgdata)).getDrawable()).getCreatedFromResId());

        result.findViewById(R.id.nextbutt1).performClick();
        Intent info = shadowOf(result).getNextStartedActivity();
        assertEquals(Webview_Activity.class.getName(), info.getComponent().getClassName());
        // The info button hands Webview_Activity an asset URL; the test then opens the same asset
        // itself to check it lists the band limits.
        assertEquals("file:///android_asset/bmiunic.html", info.getStringExtra("message"));
        try (InputStream page = result.getAssets().open("bmiunic.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("18.5") && html.contains("Overweight"));
        }
    }

    @Test
    public void theSharedPictureIsAContentUriOtherAppsMayRead() throws Exception {
        Bmirange result = Robolectric.buildActivity(Bmirange.class, measure("30", "170", "65")).setup().get();
        result.findViewById(R.id.share_img).performClick();
        // Advances the main looper by 10 ms so any share work queued on it finishes before the
        // started intent is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = result.getContentResolver().openInputStream(picture)) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void categoriesByBand() {
        // At 100 cm the BMI equals the weight in kg, so 25, 30 and 18.4 probe the Overweight,
        // Obese and Underweight bands at their edges.
        assertEquals("Overweight", measure("40", "100", "25").getStringExtra("b"));
        assertEquals("Obese", measure("40", "100", "30").getStringExtra("b"));
        assertEquals("Underweight", measure("40", "100", "18.4").getStringExtra("b"));
    }

    @Test
    public void eachFieldIsCheckedInTurn() {
        // Fields are checked in the order age, height, weight, and each failure returns null with
        // a toast for that field; a "0" height and a lone "." weight both count as not entered.
        assertNull(measure("", "170", "65"));
        assertEquals("உங்களது வயதை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        assertNull(measure("30", "0", "65"));
        assertEquals("உங்களது உயரத்தை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
        assertNull(measure("30", "170", "."));
        assertEquals("உங்களது எடையை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aZeroHeightWithDecimalsIsRefused() {
        // "0.0" is refused like "0", so the check rests on the parsed value being zero, not on the
        // text.
        assertNull(measure("30", "0.0", "65"));
        assertEquals("உங்களது உயரத்தை உள்ளிடவும்", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "de")
    public void aCommaDecimalLocaleGivesTheSameBmi() {
        assertEquals("22.49", measure("30", "170", "65").getStringExtra("a"));
    }
}
