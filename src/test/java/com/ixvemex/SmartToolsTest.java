/*
 * Checks the Smart_Tools screen by reading each tile click back from Robolectric's record of
 * started activities or services. The "rasi" preferences carry the title picked for a tool and the
 * paid flag. Scan results are passed straight to onActivityResult to drive the result dialog.
 * opened pairs a tile click with the class it starts, and title reads the title that click stored.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvemex.smarttools.Percentage_Activity;
import com.ixvemex.smarttools.age.age_diff;
import com.ixvemex.smarttools.flash.FlashlightIntentService;
import com.ixvemex.smarttools.tneb.EBbill_Activity;
import com.ixvemex.smarttools.unitconverter.UnitActivity;

import barcode.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmartToolsTest {

    /**
     * Clicks a tile and returns the class name of the activity it started; a tile that starts
     * nothing causes a NullPointerException here.
     */
    private static String opened(Smart_Tools tools, int tile) {
        tools.findViewById(tile).performClick();
        return shadowOf(tools).getNextStartedActivity().getComponent().getClassName();
    }

    private static String title() {
        // Reads fess_title from the rasi preferences, or an empty string if it was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rasi", 0).getString("fess_title", "");
    }

    @Test
    public void tilesOpenTheirTools() {
        Smart_Tools tools = Robolectric.buildActivity(Smart_Tools.class).setup().get();
        // The label holds a line break between its two parts.
        assertEquals("BMI\nகணக்கிட", ((TextView) tools.findViewById(R.id.bmi)).getText().toString());

        // Two tiles open age_diff and differ only in the title they store.
        assertEquals(age_diff.class.getName(), opened(tools, R.id.line_age_cal));
        assertEquals("வயதை கணக்கிட", title());
        assertEquals(age_diff.class.getName(), opened(tools, R.id.line_age_diff));
        assertEquals("வயது வித்தியாசம்", title());
        assertEquals(Percentage_Activity.class.getName(), opened(tools, R.id.persentage_cal));
        assertEquals("Percentage Calculator", title());
        assertEquals(UnitActivity.class.getName(), opened(tools, R.id.line_unit_converter));
        assertEquals(EBbill_Activity.class.getName(), opened(tools, R.id.line_eb_bill));
        assertEquals(com.example.counter_lib.Counter_MainActivity.class.getName(), opened(tools, R.id.counter_lay));
        // The cash book opens Expense_MainActivity with a toolbarTitle extra.
        tools.findViewById(R.id.cash_book).performClick();
        Intent book = shadowOf(tools).getNextStartedActivity();
        assertEquals(brinoria.budget.cashbook.cashbook_lib.activities.Expense_MainActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("Cash Book", book.getStringExtra("toolbarTitle"));

        // The torch starts a service, not an activity, with the TURN_ON action, so it is read from
        // the application's started services.
        tools.findViewById(R.id.line_torch).performClick();
        Intent torch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FlashlightIntentService.class.getName(), torch.getComponent().getClassName());
        assertEquals("flashlight_app.TURN_ON", torch.getAction());
    }

    @Test
    public void paidUsersSeeNoAdArea() {
        // commit() writes the paid flag synchronously before the screen is built, and pur_ads set
        // to "yes" hides the ad area.
        RuntimeEnvironment.getApplication().getSharedPreferences("rasi", 0).edit().putString("pur_ads", "yes").commit();
        Smart_Tools tools = Robolectric.buildActivity(Smart_Tools.class).setup().get();
        assertEquals(View.GONE, tools.findViewById(R.id.add).getVisibility());
    }

    @Test
    public void scannedLinkCanBeOpenedOrCopied() {
        Smart_Tools tools = Robolectric.buildActivity(Smart_Tools.class).setup().get();
        // Request code 9001 with result code 0 (RESULT_CANCELED) is still handled when the intent
        // carries a BarcodeResult under Barcode.
        tools.onActivityResult(9001, 0, new Intent().putExtra("Barcode", new BarcodeResult("https://example.org/a")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://example.org/a", ((TextView) dialog.findViewById(R.id.qr_txt)).getText().toString());
        // Text that is a link shows the open button; copy puts the text on the clipboard, and
        // close dismisses the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.open).getVisibility());
        dialog.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.close).performClick();
        assertTrue(!dialog.isShowing());

        tools.onActivityResult(9001, 0, new Intent().putExtra("Barcode", new BarcodeResult("plain text")));
        // Plain text hides the open button as INVISIBLE, so the button keeps its space.
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.open).getVisibility());
    }

    @Test
    public void aLinkInScannedTextOpensAsAWebAddress() {
        Smart_Tools tools = Robolectric.buildActivity(Smart_Tools.class).setup().get();
        tools.onActivityResult(9001, 0, new Intent().putExtra("Barcode", new BarcodeResult("Menu at www.example.org/menu")));
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        Intent view = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.org/menu", view.getDataString());
    }

    @Test
    public void onlinePagesNeedANetwork() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the line_ifsc tile shows a toast and starts nothing; the toast text differs
        // from the one on the online pages menu.
        shadowOf(manager).setActiveNetworkInfo(null);
        Smart_Tools tools = Robolectric.buildActivity(Smart_Tools.class).setup().get();
        tools.findViewById(R.id.line_ifsc).performClick();
        assertEquals("Please Connect Internet", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(tools).getNextStartedActivity());
    }
}
