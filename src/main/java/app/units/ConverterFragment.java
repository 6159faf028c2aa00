/*
 * Converts a number typed in one unit into every other unit of a chosen category and shows the
 * results as a list. onCreateView reads the category name from the "title" argument, wires the
 * spinner, input field and list, and installs a text listener and a spinner selection listener;
 * onResume calls populateUnits to give the spinner the category's HTML unit labels. Each spinner
 * selection runs loadUnits, which refills the shared rows list with one "0" row per unit, and then
 * the category's conversion method; each text change runs the same conversion method. Every
 * conversion method parses the field, writes one formatted value into each row by fixed index, and
 * calls notifyDataSetChanged so ConversionAdapter redraws the list. Spinner positions, row indices
 * and the label arrays in populateUnits and loadUnits must keep the same order, or the figures
 * land under the wrong labels.
 */
package app.units;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.ixvemex.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views, the shared result rows and one conversion method per category. Every conversion
 * method reads inputField and unitSpinner and writes into rows through adapter, so none of them
 * may run before onCreateView has assigned those fields. They also expect loadUnits to have sized
 * rows for the current category, because each one indexes rows by fixed positions.
 */
public class ConverterFragment extends Fragment {

    /**
     * The selected position is the unit the typed value is expressed in. Every conversion method
     * switches on this position, so position n must mean the same unit as case n of that method
     * and as row n of loadUnits.
     */
    AppCompatSpinner unitSpinner;
    /**
     * Holds the typed amount as text. Conversion methods read the text again on each call rather
     * than caching a parsed number, so a call always uses what the field shows at that moment.
     */
    AppCompatEditText inputField;
    /**
     * Displays rows through adapter; assigned once in onCreateView and not touched by the
     * conversion methods.
     */
    ListView listView;
    /**
     * Category key read from the "title" argument. It selects the spinner labels in populateUnits,
     * the row labels in loadUnits and the conversion method in both listeners of onCreateView. A
     * value that matches none of their cases leaves the spinner and the rows without entries for
     * it.
     */
    String unitName;

    /**
     * One entry per unit of the current category: the first string holds the formatted value and
     * the second the HTML label. The same list object is handed to ConversionAdapter, so the
     * conversion methods change values in place with setFirst and only need notifyDataSetChanged
     * afterwards, while loadUnits clears and refills it whenever a unit is selected.
     */
    List<StringPair> rows = new ArrayList<>();
    /**
     * Created in onCreateView around rows; each conversion method and loadUnits call
     * notifyDataSetChanged on it, so they require onCreateView to have run first.
     */
    ConversionAdapter adapter;
    /**
     * Single formatter shared by every conversion method. Each result passes through its format
     * method with the arguments 6 and 0, except some rows of convertWork, which pass 4 instead of
     * 6.
     */
    AmountFormatter converter = new AmountFormatter();

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalls the spinner adapter with the category's labels every time the fragment
        // resumes. It relies on unitName and unitSpinner, which onCreateView assigns, and
        // onCreateView runs before onResume in the fragment lifecycle.
        populateUnits();
    }

    /**
     * Feeds rows to the list: each row shows a formatted value next to an HTML label. The list it
     * holds is the fragment's rows object itself, so edits made by the conversion methods appear
     * on the next redraw without copying.
     */
    public class ConversionAdapter extends BaseAdapter {

        private final Activity activity;
        private final List<StringPair> items;

        /**
         * The activity supplies the layout inflater for rows. The list is kept by reference, not
         * copied, which is what lets notifyDataSetChanged alone make the list show new values.
         */
        public ConversionAdapter(Activity activity, List<StringPair> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count follows the list's current size, so after loadUnits clears and refills
            // rows and the adapter is notified, the list shows the new set of rows; an empty rows
            // list shows nothing.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the StringPair; getView reads the pair directly
            // from items, so nothing here depends on getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids only say where a row sits, not which unit it
            // holds.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated from R.layout.smart_list_convertor on every call and
            // convertView is not reused. With a null root, the attach flag has no effect and the
            // returned view is the layout's own root.
            View view = activity.getLayoutInflater().inflate(R.layout.smart_list_convertor, null, true);
            TextView zeptoValue = view.findViewById(R.id.value);
            TextView zeptoTitle = view.findViewById(R.id.title);

            // The row at this position carries the value in its first string and the label in its
            // second, as set by loadUnits and the conversion methods.
            StringPair pair = items.get(position);

            // The value string goes in as plain text, exactly as the conversion method produced
            // it.
            zeptoValue.setText(pair.getFirst());
            // Labels carry markup such as <sup><small>2</small></sup>; Html.fromHtml turns it into
            // styled text, so a square-metre label shows a small raised 2 after "m".
            zeptoTitle.setText(Html.fromHtml(pair.getSecond()));
            return view;
        }
    }

    // Converts the entered value from the selected angle unit into every unit of the list.
    public void convertAngles() {

        // The text must be something Float.parseFloat accepts; these checks only rule out an empty
        // field and a lone ".". A lone "." lands in the empty branch below, so nothing is updated
        // and the rows keep their previous values.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {

            } else {

                // rows stays empty until loadUnits has run for this category; without this return,
                // rows.get(0) below would throw IndexOutOfBoundsException.
                if (rows.size() == 0) {
                    return;
                }
                // The value is a float; multiplying it by a double literal widens it, so each
                // product is computed in double but starts from float precision. A typed "0.1",
                // for instance, becomes about 0.10000000149 before any factor is applied.
                float default_value = Float.parseFloat(inputField.getText().toString());
                // Each case writes all eight rows 0 to 7, in the label order of loadUnits: degree,
                // rad, mil, grad, sign, circle, right angle, sextant. The row whose index equals
                // the selected position receives the input unchanged, since it is the same unit.
                switch (unitSpinner.getSelectedItemPosition()) {

                    // Degrees in. Example with 90: rad 90 × 0.0174532925 ≈ 1.570796, mil 90 ×
                    // 17.777777778 ≈ 1600, grad ≈ 100, sign ≈ 3, circle ≈ 0.25, right angle ≈ 1
                    // and sextant 90 × 0.0166666667 ≈ 1.5.
                    case 0: {
                        rows.get(0).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 0.0174532925, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 17.777777778, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 1.1111111111, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.0333333333, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0027777778, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.0111111111, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.0166666667, 6, 0));
                        // The values were changed inside the shared list, so the list view only
                        // repaints once it is told here; each case ends with this call for the
                        // same reason.
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Radians in. Input 1 gives 57.295779513 degrees in row 0 and 0.1591549431
                    // circles in row 5; input 3.1415927 gives about 180 degrees and 0.5 circles.
                    case 1: {
                        rows.get(0).setFirst("" + converter.format(default_value * 57.295779513, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 1018.5916358, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 63.661977237, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 1.909859317, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.1591549431, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.6366197724, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.9549296586, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Mil in. Example with 1600: degree 1600 × 0.05625 = 90, rad ≈ 1.5707963, grad
                    // 100, sign 3, circle 0.25, right angle 1 and sextant 1.5.
                    case 2: {
                        rows.get(0).setFirst("" + converter.format(default_value * 0.05625, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 0.0009817477, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 0.0625, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.001875, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.00015625, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.000625, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.0009375, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Grad in. Example with 100: degree 90, rad ≈ 1.5707963, mil 1600, sign 3,
                    // circle 0.25, right angle 1 and sextant 1.5.
                    case 3: {
                        rows.get(0).setFirst("" + converter.format(default_value * 0.9, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 0.0157079633, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 16.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.03, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0025, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.01, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.015, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Sign in. Example with 3: degree 90, rad ≈ 1.5707963, mil ≈ 1600, grad ≈ 100,
                    // circle 0.25, right angle 1 and sextant 1.5.
                    case 4: {
                        rows.get(0).setFirst("" + converter.format(default_value * 30.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 0.5235987756, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 533.33333333, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 33.333333333, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0833333333, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.3333333333, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.5, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Circle in. Example with 0.25: degree 90, rad ≈ 1.5707963, mil 1600, grad
                    // 100, sign 3, right angle 1 and sextant 1.5.
                    case 5: {
                        rows.get(0).setFirst("" + converter.format(default_value * 360.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 6.2831853072, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 6400.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 400.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 12.0, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 4.0, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 6.0, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Right angle in. Example with 2: degree 180, rad 3.1415926536, mil 3200, grad
                    // 200, sign 6, circle 0.5 and sextant 3.
                    case 6: {
                        rows.get(0).setFirst("" + converter.format(default_value * 90.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 1.5707963268, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 1600.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 100.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 3.0, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.25, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 1.5, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Sextant in. Example with 2: degree 120, rad ≈ 2.0943951, mil ≈ 2133.33, grad
                    // ≈ 133.33, sign 4, circle ≈ 0.3333 and right angle ≈ 1.3333.
                    case 7: {
                        rows.get(0).setFirst("" + converter.format(default_value * 60.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 1.0471975512, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 1066.6666667, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 66.666666667, 6, 0));
                        // The float literal 2.0F keeps this product in float arithmetic, while the
                        // other rows multiply by double literals; for a whole input such as 2 both
                        // give the same 4.
                        rows.get(4).setFirst("" + converter.format(default_value * 2.0F, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.1666666667, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.6666666667, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }

                }
            }
        }
    }

    // Converts the entered value from the selected area unit into every unit of the list.
    public void convertAreas() {

        // Same input rules as convertAngles: an empty field or a lone "." leaves the rows as they
        // are, and any other text must be a form Float.parseFloat accepts.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {

            } else {

                // Returns while loadUnits has not yet filled rows, since every case below indexes
                // rows 0 to 9 directly.
                if (rows.size() == 0) {
                    return;
                }
                float default_value = Float.parseFloat(inputField.getText().toString());
                // Ten rows in loadUnits order: mm², cm², m², in², ft², yd², km², ct, ac, hec. Each
                // case writes indices 0 to 9, so the Area label arrays must keep ten entries in
                // this order.
                switch (unitSpinner.getSelectedItemPosition()) {

                    // Square millimetres in. Example with 1,000,000: cm² 10,000, m² 1, in² 1550,
                    // ft² 10.76391, yd² 1.19599, km² 0.000001 and hec 0.0001.
                    case 0: {
                        rows.get(0).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 100.0, 6, 0));
                        // Dividing the float by the int literal 1000000 stays in float arithmetic,
                        // whereas the division by 100.0 in the row above is done in double.
                        rows.get(2).setFirst("" + converter.format(default_value / 1000000, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 0.00155, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.00001076391, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.00000119599, 6, 0));
                        // The double literal makes this quotient double; an input of 1 gives 1e-12
                        // here.
                        rows.get(6).setFirst("" + converter.format(default_value / 1000000000000.0, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 2.4710537999999997e-08, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.00000000024710538, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value *  0.0000000001, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Square centimetres in. Dividing by 0.01 multiplies by 100, so 10,000 gives
                    // mm² 1,000,000, m² 1, in² 1550.03 and ft² 10.76391.
                    case 1: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.01, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 10000.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 0.155003, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.001076391, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0001196, 6, 0));
                        // The L suffix is required because 10000000000 exceeds the int range; a
                        // float divided by a long is computed in float.
                        rows.get(6).setFirst("" + converter.format(default_value / 10000000000L, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.0000024710538, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.000000024710538, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.00000001, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Square metres in. Example with 1: mm² 1,000,000, cm² 10,000, in² 1550, ft²
                    // 10.76391, yd² 1.19599, km² 0.000001, ct 0.02471054, ac 0.0002471054 and hec
                    // 0.0001.
                    case 2: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.000001, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.0001, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 1550.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 10.76391, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 1.19599, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value / 1000000, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.02471054, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.0002471054, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.0001, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Square inches in. Example with 1550: mm² 1550 / 0.00155 = 1,000,000, cm²
                    // 10,000, m² 1, ft² 1550 × 0.006944444 ≈ 10.7639 and yd² ≈ 1.19599.
                    case 3: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.00155, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.155, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 1550.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.006944444, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0007716049, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value / 1550000000, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.00001594225, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.00000015942250, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.000000064516, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Square feet in. Example with 9: in² 1296, yd² 9 × 0.1111111 ≈ 0.9999999 and
                    // m² 9 / 10.764 ≈ 0.83612.
                    case 4: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.00001076391, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.0010764, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 10.764, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 144.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.1111111, 6, 0));
                        // The float literal 10764000F keeps this quotient in float arithmetic.
                        rows.get(6).setFirst("" + converter.format(default_value / 10764000F, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.002295684, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.00002295684, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.000009290304, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;

                    }
                    // Square yards in. Example with 1: mm² 836127.36, m² 1 / 1.196 ≈ 0.83612, in²
                    // 1296 and ft² 9.
                    case 5: {
                        rows.get(0).setFirst("" + converter.format(default_value * 836127.36, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 8361.2736, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 1.196, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 1296.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 9.0, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value / 1196000, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.02066116, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.0002066116, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.0000836127360, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Square kilometres in. Example with 1: mm² 1e12, m² 1,000,000, ct 24710.54,
                    // ac 247.1054 and hec 100.
                    case 6: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.000000000001, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.0000000001, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 0.000001, 6, 0));
                        // The int literal fits below 2147483647 but the product is float, and as a
                        // float 1550003100 becomes 1550003072, the nearest value with 24
                        // significant bits, so an input of 1 shows about 1550003072.
                        rows.get(3).setFirst("" + converter.format(default_value * 1550003100, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 10763910.417, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 1195990, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 24710.54, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 247.1054, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 100, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Cent in. Example with 1: m² 40.4685642, ft² ≈ 435.54, yd² 48.4, ac 0.01 and
                    // hec 0.004046856.
                    case 7: {
                        rows.get(0).setFirst("" + converter.format(default_value * 40468564.2, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 404685.642, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 40.4685642, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 62726.4, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 435.540069686, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 48.4, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.00004046856, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.01, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.004046856, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Acre in. Example with 1: m² 4046.85642, ft² 43560, yd² 4840, km² 1 / 247.11
                    // ≈ 0.0040468, ct 100 and hec 0.404685642.
                    case 8: {
                        rows.get(0).setFirst("" + converter.format(default_value * 4046856422.4, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 40468564.224, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 4046.85642, 6, 0));
                        // 6272640 is below 2^24, so the float literal holds it exactly; the
                        // product stays in float arithmetic.
                        rows.get(3).setFirst("" + converter.format(default_value * 6272640F, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 43560.0F, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 4840.0, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value / 247.11, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 100.0, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.404685642, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Hectare in. Example with 1: mm² 1e10, m² 10,000, ft² 107639.104, km² 0.01,
                    // ct ≈ 249.57 and ac 2.47105381.
                    case 9: {
                        rows.get(0).setFirst("" + converter.format(default_value * 10000000000.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 100000000.0, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 10000.0, 6, 0));
                        // Writing the factor before the variable does not change the product; the
                        // double literal still makes it double.
                        rows.get(3).setFirst("" + converter.format(15500031.0 * default_value, 6, 0));
                        rows.get(4).setFirst("" + converter.format(107639.104 * default_value, 6, 0));
                        rows.get(5).setFirst("" + converter.format(11959.9005 * default_value, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.01, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 249.565217390, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 2.471053810, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }

                }
            }
        }
    }

    // Rows: binary, octal, decimal, hexadecimal
    public void convertNumberBase() {

        // For this category onCreateView sets the field to TYPE_CLASS_NUMBER. Unlike the other
        // converters, the text is not parsed as a float: each base checks and parses the string in
        // its own way.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            // rows must already hold the four base rows from loadUnits, since the cases index 0 to
            // 3 directly.
            if (rows.size() == 0) {
                return;
            }

            // The raw text is kept because the row of the selected base shows it unchanged and
            // each base parses it with a different radix.
            String input = inputField.getText().toString();
            // Only the decimal and hexadecimal cases parse into this int; the binary and octal
            // cases use BigInteger instead.
            int value = 0;
            // Rows in loadUnits order: binary, octal, decimal, hexadecimal. Each case checks its
            // own input first, and a rejected input only shows a toast, so the rows keep whatever
            // they held before.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // The pattern limits the digits to 0 and 1 but not the value, so it is read
                    // as a BigInteger: a value of 2^31 or more, such as a 1 followed by 31 zeros,
                    // does not fit an int. Example: "1010" gives octal 12, decimal 10 and hex a.
                    if (input.matches("[01]+")) {
                        BigInteger number = new BigInteger(input, 2);
                        // The binary row shows the digits as typed, leading zeros included: "0011"
                        // stays "0011" while the decimal row shows 3.
                        rows.get(0).setFirst("" + input);
                        rows.get(1).setFirst("" + number.toString(8));
                        rows.get(2).setFirst("" + number);
                        rows.get(3).setFirst("" + number.toString(16));
                        adapter.notifyDataSetChanged();
                    } else {
                        // The toast is the only response to a digit other than 0 or 1; the rows
                        // keep their previous values, or the "0" that loadUnits put there.
                        AppUtils.showToast(getActivity(), "Pls enter the Binary values(0&1)");
                    }
                    break;
                case 1:
                    // Only the digit set is checked, so the value is read as a BigInteger: an
                    // octal value above 17777777777 does not fit an int. Example: "17" gives
                    // binary 1111, decimal 15 and hex f.
                    if (input.matches("[01234567]+")) {
                        BigInteger number = new BigInteger(input, 8);
                        rows.get(0).setFirst("" + number.toString(2));
                        rows.get(1).setFirst("" + input);
                        rows.get(2).setFirst("" + number);
                        rows.get(3).setFirst("" + number.toString(16));
                        adapter.notifyDataSetChanged();
                    } else {
                        // As in the binary case, an invalid digit only shows a toast and the rows
                        // are left unchanged.
                        AppUtils.showToast(getActivity(), "Pls enter the Octal values(0-7)");
                    }
                    break;
                case 2:
                    // Nine or more characters are refused, so at most eight digits reach
                    // Integer.parseInt, and the largest, 99999999, fits an int. Example: "255"
                    // gives binary 11111111, octal 377 and hex ff.
                    if (input.length() >= 9) {
                        AppUtils.showToast(getActivity(), "Pls enter Minimum length is 9");
                    } else {
                        // Integer.parseInt accepts an optional leading sign; with digits only the
                        // value is zero or positive, which keeps the binary, octal and hex strings
                        // free of the two's-complement form used for negative ints.
                        value = Integer.parseInt(input);
                        rows.get(0).setFirst("" + Integer.toBinaryString(value));
                        rows.get(1).setFirst("" + Integer.toOctalString(value));
                        // The decimal row shows the typed text, so "007" stays "007" while the
                        // other rows show 111, 7 and 7.
                        rows.get(2).setFirst("" + input);
                        rows.get(3).setFirst("" + Integer.toHexString(value));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Eight or more characters are refused, so at most seven hex digits are
                    // parsed; the largest, fffffff, is 268435455 and fits an int. Example: "1f"
                    // gives decimal 31, binary 11111 and octal 37.
                    if (input.length() >= 8) {
                        AppUtils.showToast(getActivity(), "Pls enter Minimum length is 7");
                    } else {
                        // Radix 16 accepts the digits 0 to 9 and the letters a to f in either
                        // case.
                        value = Integer.parseInt(input, 16);
                        rows.get(0).setFirst("" + Integer.toBinaryString(value));
                        rows.get(1).setFirst("" + Integer.toOctalString(value));
                        rows.get(2).setFirst("" + value);
                        // The hex row keeps the typed text, letter case included, while the other
                        // rows show the parsed value.
                        rows.get(3).setFirst("" + input);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same input rules as the other converters. Four rows in loadUnits order: mg/dl, mmol/l,
     * Hb-A1c%, mmol/mol. Unlike most categories, several results here apply an offset as well as a
     * factor, so they are not simple multiples of the input.
     */
    public void convertBloodSugar() {
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            if (rows.size() == 0) {
                return;
            }

            // The float is widened to double by the double literals below, so each result is
            // computed in double from a float-precision input.
            float value = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                // mg/dl in. Example with 100: mmol/l 100 / 18.0182 ≈ 5.55 and Hb-A1c (100 + 77.3)
                // / 35.6 ≈ 4.98; rows 0 and 3 both receive the input unchanged.
                case 0:
                    rows.get(0).setFirst("" + converter.format((value), 6, 0));
                    rows.get(1).setFirst("" + converter.format((value / 18.0182), 6, 0));
                    if (inputField.getText().toString().length() == 0) {
                        rows.get(2).setFirst("0");
                    } else {
                        rows.get(2).setFirst("" + converter.format((value + 77.3) / 35.6, 6, 0));
                    }
                    rows.get(3).setFirst("" + converter.format((value), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                // mmol/l in. Example with 5.5: mg/dl 5.5 × 18 = 99 and Hb-A1c (5.5 + 4.29) / 1.98
                // ≈ 4.94; rows 1 and 3 both receive the input unchanged.
                case 1:
                    rows.get(0).setFirst("" + converter.format((value * 18.0), 6, 0));
                    rows.get(1).setFirst("" + converter.format((value), 6, 0));
                    rows.get(2).setFirst("" + converter.format(((value + 4.29) / 1.98), 6, 0));
                    rows.get(3).setFirst("" + converter.format((value), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                // Hb-A1c in. Example with 6: mg/dl 6 × 35.6 − 77.3 = 136.3, mmol/l 6 × 1.98 − 4.29
                // = 7.59 and mmol/mol (6 − 2.15) × 10.929 ≈ 42.08.
                case 2:
                    rows.get(0).setFirst("" + converter.format(((value * 35.6) - 77.3), 6, 0));
                    rows.get(1).setFirst("" + converter.format(((value * 1.98) - 4.29), 6, 0));
                    rows.get(2).setFirst("" + converter.format((value), 6, 0));
                    rows.get(3).setFirst("" + converter.format(((value - 2.15) * 10.929), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                // mmol/mol in: rows 0, 1 and 3 receive the input unchanged and row 2 uses the same
                // formula as case 1, so 48 gives (48 + 4.29) / 1.98 ≈ 26.41.
                case 3:
                    rows.get(0).setFirst("" + converter.format((value), 6, 0));
                    rows.get(1).setFirst("" + converter.format((value), 6, 0));
                    rows.get(2).setFirst("" + converter.format(((value + 4.29) / 1.98), 6, 0));
                    rows.get(3).setFirst("" + converter.format((value), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same input rules as the other converters. Ten rows in loadUnits order: coffee spoon,
     * teaspoon, tablespoon, barrel UK, bucket UK, bucket US, ml, L, kL, ML; each case writes
     * indices 0 to 9.
     */
    public void convertCooking() {

        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            if (rows.size() == 0) {
                return;
            }

            // Each step assigns the next product to result and formats it before the following
            // step overwrites it, so the order of the pairs matters only in keeping each value
            // next to its row.
            double result = 0;
            // The float input is widened to double by the double factors, and result holds the
            // double product.
            float value = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // Coffee spoons in. Example with 1: teaspoon ≈ 0.4929, tablespoon ≈ 0.1643, ml
                    // ≈ 2.4645 and L ≈ 0.0024645.
                    if (rows.size() > 0) {
                        result = value  ;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value* 0.49289215938;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.16429738646;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.0000150584885820000;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00013552639724000;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00013020833333000;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 2.4644607969;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.0024644607969;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.0000024644607969000;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.0000000024644607969;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 1:
                    // Teaspoons in. Example with 3: coffee spoon ≈ 6.0865, tablespoon ≈ 1, ml 15
                    // and L 0.015.
                    if (rows.size() > 0) {
                        result = value * 2.0288413621;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.33333333333;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00003055128448600;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00027496156037;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00026417205236;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 5.0;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.005;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000005;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 5e-9;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    // Tablespoons in. Example with 2: coffee spoon ≈ 12.173, teaspoon 6, ml 30 and
                    // L 0.03.
                    if (rows.size() > 0) {
                        result = value * 6.0865240863;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 3.0;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000091653853458000;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00082488468112;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00079251615707;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 15.0;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.015;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000015;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1.5e-8;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 3:
                    // Barrel UK in. Example with 1: bucket UK 9, bucket US ≈ 8.6468, ml 163659.24,
                    // L 163.65924 and kL ≈ 0.16366.
                    if (rows.size() > 0) {
                        result = value * 66407.727080000000;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 32731.848;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 10910.616;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 9.0;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 8.6468394636;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 163659.24;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 163.65924;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.16365924;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00016365924;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 4:
                    // Bucket UK in. Example with 1: barrel UK ≈ 0.1111, bucket US ≈ 0.96076, ml
                    // 18184.36 and L 18.18436.
                    if (rows.size() > 0) {
                        result = value * 7378.6363422;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 3636.872;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1212.2906667;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.11111111111;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.9607599404;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 18184.36;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 18.18436;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.01818436;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00001818436;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 5:
                    // Bucket US in. Example with 1: bucket UK ≈ 1.0408, ml 18927.05892 and L
                    // 18.92705892.
                    if (rows.size() > 0) {
                        result = value * 7679.9999999;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 3785.411784;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1261.803928;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.11564919231;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1.0408427308;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 18927.05892;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 18.92705892;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.01892705892;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00001892705892;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 6:
                    // Millilitres in. Example with 15: teaspoon 3, tablespoon ≈ 1, L 0.015 and kL
                    // 0.000015.
                    if (rows.size() > 0) {
                        result = value * 0.40576827242;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.2;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.06666666666700;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00000611025689720;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000054992312075;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00005283441047200;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.001;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000001;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000000001;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 7:
                    // Litres in. Example with 1: coffee spoon ≈ 405.77, teaspoon 200, tablespoon ≈
                    // 66.67, ml 1000 and kL 0.001.
                    if (rows.size() > 0) {
                        result = value * 405.76827242;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 200.0;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 66.666666667;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.00611025689720;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.054992312075;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.052834410472;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000.0;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.001;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.000001;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 8:
                    // Kilolitres in. Example with 1: teaspoon 200,000, ml 1,000,000, L 1000 and ML
                    // 0.001.
                    if (rows.size() > 0) {
                        result = value * 405768.27242;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 200000.0;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 66666.666667;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 6.1102568972;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 54.992312075;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 52.834410472;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000000.0;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000.0;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value * 0.001;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 9:
                    // Megalitres in. Example with 1: ml 1e9, L 1,000,000 and kL 1000.
                    if (rows.size() > 0) {
                        result = value * 405768272.42;
                        rows.get(0).setFirst("" + converter.format(result, 6, 0));
                        result = value * 200000000.0;
                        rows.get(1).setFirst("" + converter.format(result, 6, 0));
                        result = value * 66666666.667;
                        rows.get(2).setFirst("" + converter.format(result, 6, 0));
                        result = value * 6110.2568972;
                        rows.get(3).setFirst("" + converter.format(result, 6, 0));
                        result = value * 54992.312075;
                        rows.get(4).setFirst("" + converter.format(result, 6, 0));
                        result = value * 52834.410472;
                        rows.get(5).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000000000.0;
                        rows.get(6).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000000.0;
                        rows.get(7).setFirst("" + converter.format(result, 6, 0));
                        result = value * 1000.0;
                        rows.get(8).setFirst("" + converter.format(result, 6, 0));
                        result = value  ;
                        rows.get(9).setFirst("" + converter.format(result, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    }

	// Recomputes every unit row from the value entered in the unit selected by the spinner.
	public void convertCurrent() {
		// Same input rules as the other converters. Nine rows in loadUnits order: pA, nA, μA, mA,
		// A, kA, MA, Emu[abA], Esu[stA]; each case writes indices 0 to 8.
		if (inputField.getText().toString().length() > 0) {
			if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {
				// solely a decimal MUST have at LEAST one digit before or after
				return;
			}
			// rows must already hold the nine rows from loadUnits before indices 0 to 8 are
			// written.
			if(rows.size() == 0) {
				return;
			}
			// initValue keeps the float, and value holds it widened to double, so the
			// double-literal products are computed in double but start from float precision: a
			// typed "0.1" becomes 0.10000000149011612.
			float initValue = Float.parseFloat(inputField.getText().toString());
			double value = initValue;

			// The row whose index equals the selected position receives the input unchanged;
			// neighbouring metric rows differ by factors of 1000.
			switch (unitSpinner.getSelectedItemPosition())
			{
				// pA in. Example with 1e12: nA 1e9, A 1, MA 1e-6, Emu row 1e-13 × 1e12 = 0.1 and
				// Esu row ≈ 2.9979245368e9.
				case 0:
					rows.get(0).setFirst( "" + converter.format(value, 6,0));
					rows.get(1).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(2).setFirst( "" + converter.format(value * 1e-06, 6,0));
					rows.get(3).setFirst( "" + converter.format(value * 1e-09, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 1e-12, 6,0));
					rows.get(5).setFirst( "" + converter.format(1e-15 * value, 6,0));
					rows.get(6).setFirst( "" + converter.format(1e-18 * value, 6,0));
					rows.get(7).setFirst( "" + converter.format(1e-13 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 0.0029979245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 1:
					// This row multiplies the float initValue by 1000.0F in float arithmetic and
					// widens only the result, unlike the other rows of this case, which use the
					// double value.
					rows.get(0).setFirst( "" + converter.format(1000.0F * initValue, 6,0));
					rows.get(1).setFirst( "" + converter.format(value, 6,0));
					rows.get(2).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(3).setFirst( "" + converter.format(value * 1e-06, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 1e-09, 6,0));
					rows.get(5).setFirst( "" + converter.format(1e-12 * value, 6,0));
					rows.get(6).setFirst( "" + converter.format(1e-15 * value, 6,0));
					rows.get(7).setFirst( "" + converter.format(1e-10 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2.9979245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// μA in. Example with 1,000,000: pA 1e12, mA 1000, A 1, Emu row 0.1 and Esu row ≈
				// 2.9979245368e9.
				case 2:
					rows.get(0).setFirst( "" + converter.format(value * 1E06, 6,0));
					rows.get(1).setFirst( "" + converter.format(value * 1000.0, 6,0));
					rows.get(2).setFirst( "" + converter.format(value, 6,0));
					rows.get(3).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 1e-06, 6,0));
					rows.get(5).setFirst( "" + converter.format(value * 1e-09, 6,0));
					rows.get(6).setFirst( "" + converter.format(value * 1e-12, 6,0));
					rows.get(7).setFirst( "" + converter.format(1e-07 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2997.9245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// mA in. Example with 1000: μA 1,000,000, A 1, kA 0.001, Emu row 0.1 and Esu row ≈
				// 2.9979245368e9.
				case 3:
					rows.get(0).setFirst( "" + converter.format(1E09 * value, 6,0));
					rows.get(1).setFirst( "" + converter.format(value * 1E06, 6,0));
					rows.get(2).setFirst( "" + converter.format(value * 1000.0, 6,0));
					rows.get(3).setFirst( "" + converter.format(value, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(5).setFirst( "" + converter.format(value * 1e-06, 6,0));
					rows.get(6).setFirst( "" + converter.format(value * 1e-09, 6,0));
					rows.get(7).setFirst( "" + converter.format(0.0001 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2.9979245368E06, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// A in. Example with 2: pA 2e12, mA 2000, kA 0.002, MA 0.000002, Emu row 0.2 and
				// Esu row ≈ 5.9958490736e9.
				case 4:
					rows.get(0).setFirst( "" + converter.format(1E12 * value, 6,0));
					rows.get(1).setFirst( "" + converter.format(1E09 * value, 6,0));
					rows.get(2).setFirst( "" + converter.format(value * 1E06, 6,0));
					rows.get(3).setFirst( "" + converter.format(value * 1000.0, 6,0));
					rows.get(4).setFirst( "" + converter.format(value, 6,0));
					rows.get(5).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(6).setFirst( "" + converter.format(value * 1e-06, 6,0));
					rows.get(7).setFirst( "" + converter.format(0.1 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2.9979245368E09, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// kA in. Example with 1: A 1000, MA 0.001, Emu row 100 and Esu row ≈
				// 2.9979245368e12.
				case 5:
					rows.get(0).setFirst( "" + converter.format(1E15 * value, 6,0));
					rows.get(1).setFirst( "" + converter.format(1E12 * value, 6,0));
					rows.get(2).setFirst( "" + converter.format(1E09 * value, 6,0));
					rows.get(3).setFirst( "" + converter.format(value * 1E06, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 1000.0, 6,0));
					rows.get(5).setFirst( "" + converter.format(value, 6,0));
					rows.get(6).setFirst( "" + converter.format(value * 0.001, 6,0));
					rows.get(7).setFirst( "" + converter.format(100.0 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2.9979245368E12, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// MA in. Example with 1: A 1,000,000, kA 1000, Emu row 100,000 and Esu row ≈
				// 2.9979245e15.
				case 6:
					rows.get(0).setFirst( "" + converter.format(value * 1E18, 6,0));
					rows.get(1).setFirst( "" + converter.format(1E15 * value, 6,0));
					rows.get(2).setFirst( "" + converter.format(1E12 * value, 6,0));
					rows.get(3).setFirst( "" + converter.format(1E09 * value, 6,0));
					rows.get(4).setFirst( "" + converter.format(value * 1E06, 6,0));
					rows.get(5).setFirst( "" + converter.format(value * 1000.0, 6,0));
					rows.get(6).setFirst( "" + converter.format(value, 6,0));
					rows.get(7).setFirst( "" + converter.format(value * 100000.0, 6,0));
					// The float literal and the float initValue keep this product in float, about
					// seven significant digits, while the other rows of this case use the double
					// value.
					rows.get(8).setFirst( "" + converter.format(initValue * 2.9979245E15F, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 7:
					// Emu[abA] in. Example with 1: A 10, mA 10,000, kA 0.01 and Esu row ≈
					// 2.99792453684314e10.
					rows.get(0).setFirst( "" + converter.format(value * 1E13, 6,0));
					rows.get(1).setFirst( "" + converter.format(1E10 * value, 6,0));
					rows.get(2).setFirst( "" + converter.format(1E07 * value, 6,0));
					rows.get(3).setFirst( "" + converter.format(10000.0 * value, 6,0));
					rows.get(4).setFirst( "" + converter.format(10.0 * value, 6,0));
					rows.get(5).setFirst( "" + converter.format(0.01 * value, 6,0));
					rows.get(6).setFirst( "" + converter.format(1e-05 * value, 6,0));
					rows.get(7).setFirst( "" + converter.format(value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value * 2.99792453684314E10, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 8:
					// Esu[stA] in. Every factor is a power of ten times 3.335641, so 2997924536.8
					// gives about 1 in the A row and about 1e12 in the pA row.
					rows.get(0).setFirst( "" + converter.format(value * 333.5641, 6,0));
					rows.get(1).setFirst( "" + converter.format(0.3335641 * value, 6,0));
					rows.get(2).setFirst( "" + converter.format(0.0003335641 * value, 6,0));
					rows.get(3).setFirst( "" + converter.format(3.335641e-07 * value, 6,0));
					rows.get(4).setFirst( "" + converter.format(3.335641e-10 * value, 6,0));
					rows.get(5).setFirst( "" + converter.format(3.335641e-13 * value, 6,0));
					rows.get(6).setFirst( "" + converter.format(3.335641e-16 * value, 6,0));
					rows.get(7).setFirst( "" + converter.format(3.335641e-11 * value, 6,0));
					rows.get(8).setFirst( "" + converter.format(value, 6,0));
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

    //每次计算后列表的刷新
    public void convertDataSize() {
        // choose is set only in cases 1 to 3, where it names the row of the selected unit so
        // neighbouring rows can be indexed relative to it.
        int choose;
        // The input as a float; the power-of-two divisors below are exact in float, so any
        // rounding comes from the input and the division itself.
        float originIn;
        // An empty field or a lone "." fails this combined check, leaving the rows unchanged;
        // other text must be a form Float.parseFloat accepts.
        if ((inputField.getText().toString().length() > 0) && !(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))) {
            if (rows.size() == 0)
                return;
            originIn = Float.parseFloat(inputField.getText().toString());
            // Eleven rows in loadUnits order: b, B, KB, MB, GB, TB, PB, EB, ZB, YB, BB. Bit and
            // byte differ by 8 and each later neighbour by 1024, so shifts move by 3 and then by
            // 10 at a time: bits to KB is 1 << 13 = 8192.
            switch (unitSpinner.getSelectedItemPosition()) {
                case (0):
                    rows.get(0).setFirst(converter.format(originIn, 6, 0) + "");
                    // 1 << 3 is 8, so 16 bits gives 2 in the byte row and 8192 bits gives 1 in the
                    // KB row.
                    rows.get(1).setFirst(converter.format(originIn / (float) (1 << 3), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn / (float) (1 << 13), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn / (float) (1 << 23), 6, 0) + "");
                    // The long literal matters: on an int the shift distance is taken mod 32, so 1
                    // << 33 would give 2, while 1L << 33 gives 8589934592.
                    rows.get(4).setFirst(converter.format(originIn / (float) (1L << 33), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn / (float) (1L << 43), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1L << 53), 6, 0) + "");
                    // Past 2^53 the divisors are written as double literals, because 1L << 63 is
                    // already negative and 1L << 64 wraps to 1. Each literal is 1024 times the one
                    // before: 2^53 × 1024 = 2^63 ≈ 9.2233720368548E18.
                    rows.get(7).setFirst(converter.format((double) originIn / 9.2233720368548E18, 6, 0) + "");
                    rows.get(8).setFirst(converter.format((double) originIn / 9.4447329657393E21, 6, 0) + "");
                    rows.get(9).setFirst(converter.format((double) originIn / 9.671406556917E24, 6, 0) + "");
                    rows.get(10).setFirst(converter.format((double) originIn / 9.903520314283042E27, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (1):
                    // Byte is row 1; rows after it are choose + k, each a further factor of 1024
                    // away. Example with 1: bit 8, KB 1/1024 ≈ 0.000977, and row choose + 9 = 10
                    // is the last one.
                    choose = 1;
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 3), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    // Here too the double literals take over once a long shift can no longer hold
                    // the divisor: 2^60 × 1024 = 2^70 ≈ 1.1805916207174113E21.
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    rows.get(choose + 8).setFirst(converter.format((double) originIn / 1.2089258196146292E24, 6, 0) + "");
                    rows.get(choose + 9).setFirst(converter.format((double) originIn / 1.2379400392853803E27, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (2):
                    // KB is row 2: one row below it and eight above it, ending at choose + 8 = 10.
                    // Example with 1: bit 8192, byte 1024 and MB 1/1024.
                    choose = 2;
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 13), 6, 0) + "");
                    rows.get(choose - 1).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    rows.get(choose + 8).setFirst(converter.format((double) originIn / 1.2089258196146292E24, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (3):
                    // MB is row 3, ending at choose + 7 = 10. Example with 1: bit 2^23 = 8388608,
                    // byte 1048576, KB 1024 and GB 1/1024.
                    choose = 3;
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 23), 6, 0) + "");
                    rows.get(choose - 2).setFirst(converter.format(originIn * (float) (1 << 20), 6, 0) + "");
                    rows.get(choose - 1).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (4):
                    // GB in. Example with 1: bit 2^33 = 8589934592, byte 2^30, KB 1,048,576, MB
                    // 1024 and TB 1/1024.
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 33), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1 << 30), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1 << 20), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (5):
                    // TB in. Example with 1: bit 2^43, byte 2^40, GB 1024 and PB 1/1024.
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 43), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 20), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 10), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1L << 10), 6, 0) + "");
                    // 1 << 20 fits an int, so it yields the same divisor as the long shifts in the
                    // rows around it.
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (6):
                    // PB in. Example with 1: bit 2^53, byte 2^50, TB 1024 and EB 1/1024.
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 53), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    // Without a cast the int 1 << 20 is promoted to float by the multiplication,
                    // so the result matches the cast rows.
                    rows.get(4).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (1 << 10), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (7):
                    // EB in. Bits need 2^63, beyond what a positive long shift can hold, so the
                    // double literal is used; 1 EB gives about 9.2234e18 bits and 1024 PB.
                    rows.get(0).setFirst(converter.format((double) originIn * 9.2233720368548E18, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 20), 6, 0) + "");
                    // The int 1024 is promoted to float, so this is the same factor as 1 << 10.
                    rows.get(6).setFirst(converter.format(originIn * 1024, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / 1024, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (8):
                    // ZB in. Example with 1: bit ≈ 9.4447e21, byte ≈ 1.1806e21, EB 1024 and YB
                    // 1/1024.
                    rows.get(0).setFirst(converter.format((double) originIn * 9.4447329657393E21, 6, 0) + "");
                    rows.get(1).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (1L << 10), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (9):
                    // YB in. Example with 1: bit ≈ 9.6714e24, byte ≈ 1.2089e24, ZB 1024 and BB
                    // 1/1024.
                    rows.get(0).setFirst(converter.format((double) originIn * 9.671406556917E24, 6, 0) + "");
                    rows.get(1).setFirst(converter.format((double) originIn * 1.2089258196146292E24, 6, 0) + "");
                    rows.get(2).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (1L << 10), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (10):
                    // BB in. Example with 1: bit ≈ 9.9035e27, byte ≈ 1.2379e27 and YB 1024.
                    rows.get(0).setFirst(converter.format((double) originIn * 9.903520314283042E27, 6, 0) + "");
                    rows.get(1).setFirst(converter.format((double) originIn * 1.2379400392853803E27, 6, 0) + "");
                    rows.get(2).setFirst(converter.format((double) originIn * 1.2089258196146292E24, 6, 0) + "");
                    rows.get(3).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn * (1L << 20), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    // Converts the entered amount from the selected unit into every unit row of the list.
    public void convertDensity() {
        // These guards return early instead of nesting, with the same effect as in the other
        // converters: an empty field, a lone "." or empty rows leave the list unchanged.
        if(inputField.getText().toString().length() <= 0) return;
        if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) return;
        if(rows.size() == 0) return;

        // Int literals such as 1000000000 are promoted to float, so those products stay in float
        // arithmetic, while decimal literals such as 0.001 make the product double.
        float number = Float.parseFloat(inputField.getText().toString());

        // Eleven rows in loadUnits order: mg/mm³, mg/cm³, mg/m³, g/mm³, g/cm³, g/m³, kg/mm³,
        // kg/cm³, kg/m³, lb/gal UK, lb/gal US. Cases 0 and 4 use identical factors, as do 1 and 8,
        // and 3 and 7, so those pairs give the same rows for the same input.
        switch (unitSpinner.getSelectedItemPosition()) {
            case 0:
                // mg/mm³ in. Example with 1: mg/cm³ 1000, mg/m³ 1e9, g/cm³ 1, kg/m³ 1000, lb/gal
                // UK ≈ 10.0224 and lb/gal US ≈ 8.3454.
                rows.get(0).setFirst(converter.format(number *1 ,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000000,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *1,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(6).setFirst(converter.format(number * 0.000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 0.001,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 1000,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 10.022412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 8.3454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 1:
                // mg/cm³ in. Example with 1000: mg/mm³ 1, mg/m³ 1e9, g/cm³ 1 and kg/m³ 1000.
                rows.get(0).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(6).setFirst(converter.format(number *0.000000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(8).setFirst(converter.format(number *1,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 0.010022412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 0.0083454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 2:
                // mg/m³ in. Example with 1e9: mg/mm³ 1, mg/cm³ 1000, g/m³ 1,000,000 and kg/m³
                // 1000.
                rows.get(0).setFirst(converter.format(number *0.000000001,6,0)+"");
                rows.get(1).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.000000000001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *0.000000001,6,0)+"");
                rows.get(5).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(6).setFirst(converter.format(number *0.000000000000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number *0.000000000001,6,0)+"");
                rows.get(8).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 0.000000010022412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 0.0000000083454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 3:
                // g/mm³ in. Example with 1: mg/mm³ 1000, mg/m³ 1e12, g/cm³ 1000 and kg/m³
                // 1,000,000.
                rows.get(0).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000000000.0,6,0)+"");
                rows.get(3).setFirst(converter.format(number *1,6,0)+"");
                rows.get(4).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000000000,6,0)+"");
                rows.get(6).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 1,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 1000000,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 10022.412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 8345.4044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 4:
                // Same factors as case 0, so 1 again gives 1000 in row 1 and 1000 in row 8.
                rows.get(0).setFirst(converter.format(number *1,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000000,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *1,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(6).setFirst(converter.format(number * 0.000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 0.001,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 1000,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 10.022412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 8.3454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 5:
                // g/m³ in. Example with 1000: mg/m³ 1,000,000, g/cm³ 0.001, kg/m³ 1 and lb/gal UK
                // ≈ 0.010022.
                rows.get(0).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(1).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.000000001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1,6,0)+"");
                rows.get(6).setFirst(converter.format(number *0.000000000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 0.000000001,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 0.001,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 0.0000100224128550,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 0.0000083454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 6:
                // kg/mm³ in. Example with 1: mg/mm³ 1,000,000, g/mm³ 1000 and kg/m³ 1e9.
                rows.get(0).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000000000,6,0)+"");
                // The float literal holds 1e15 only approximately: its nearest float is
                // 999999986991104, and the product stays in float.
                rows.get(2).setFirst(converter.format(number *1000000000000000f,6,0)+"");
                rows.get(3).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(4).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000000000000f,6,0)+"");
                rows.get(6).setFirst(converter.format(number *1,6,0)+"");
                rows.get(7).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(8).setFirst(converter.format(number *1000000000,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 10022412.855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 8345404.4873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 7:
                // Same factors as case 3: 1 gives mg/mm³ 1000 and kg/m³ 1,000,000.
                rows.get(0).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000000000.0,6,0)+"");
                rows.get(3).setFirst(converter.format(number *1,6,0)+"");
                rows.get(4).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000000000,6,0)+"");
                rows.get(6).setFirst(converter.format(number * 0.001,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 1,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 1000000,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 10022.412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 8345.4044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 8:
                // Same factors as case 1: 1000 gives mg/mm³ 1, g/cm³ 1 and kg/m³ 1000.
                rows.get(0).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1,6,0)+"");
                rows.get(2).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(4).setFirst(converter.format(number *0.001,6,0)+"");
                rows.get(5).setFirst(converter.format(number *1000,6,0)+"");
                rows.get(6).setFirst(converter.format(number *0.000000001,6,0)+"");
                rows.get(7).setFirst(converter.format(number *0.000001,6,0)+"");
                rows.get(8).setFirst(converter.format(number *1,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 0.010022412855,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 0.0083454044873,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 9:
                // lb/gal UK in. Example with 1: kg/m³ ≈ 99.776, g/cm³ ≈ 0.099776 and lb/gal US ≈
                // 0.83267.
                rows.get(0).setFirst(converter.format(number * 0.099776372663,6,0)+"");
                rows.get(1).setFirst(converter.format(number *99.776372663,6,0)+"");
                rows.get(2).setFirst(converter.format(number *99776372.663,6,0)+"");
                rows.get(3).setFirst(converter.format(number *0.000099776372663,6,0)+"");
                rows.get(4).setFirst(converter.format(number * 0.099776372663,6,0)+"");
                rows.get(5).setFirst(converter.format(number *99776.372663,6,0)+"");
                rows.get(6).setFirst(converter.format(number * 0.000000099776372663,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 0.000099776372663,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 99.776372663,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 1,6,0)+"");
                rows.get(10).setFirst(converter.format(number * .83267418815,6,0)+"");
                adapter.notifyDataSetChanged();
                break;

            case 10:
                // lb/gal US in. Example with 1: kg/m³ ≈ 119.83, g/cm³ ≈ 0.11983 and lb/gal UK ≈
                // 1.20095.
                rows.get(0).setFirst(converter.format(number * 0.11982642681,6,0)+"");
                rows.get(1).setFirst(converter.format(number *119.82642681,6,0)+"");
                rows.get(2).setFirst(converter.format(number *119826426.81,6,0)+"");
                rows.get(3).setFirst(converter.format(number * 0.00011982642681,6,0)+"");
                rows.get(4).setFirst(converter.format(number * 0.11982642681,6,0)+"");
                rows.get(5).setFirst(converter.format(number *119826.42681,6,0)+"");
                rows.get(6).setFirst(converter.format(number * 0.00000011982642681,6,0)+"");
                rows.get(7).setFirst(converter.format(number * 0.00011982642681,6,0)+"");
                rows.get(8).setFirst(converter.format(number * 119.82642681,6,0)+"");
                rows.get(9).setFirst(converter.format(number * 1.2009499204,6,0)+"");
                rows.get(10).setFirst(converter.format(number * 1,6,0)+"");
                adapter.notifyDataSetChanged();
                break;
        }
    }
    // The spinner selects the unit of the entered value; each row receives the value in its own unit.
    public void convertForce(){
        // Same input rules as the other converters. Nine rows in loadUnits order: N, kN, MN, gf,
        // kgf, Tf-M, J/cm, J/m, lb-f; cases 0 and 7 use the same factors, so N and J/m inputs give
        // the same rows.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // The float is widened to double wherever it meets a double literal, so most products
            // here are double.
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()){
                case 0:
                    // Newtons in. Example with 10: kN 0.01, gf ≈ 1019.72, kgf ≈ 1.0197, J/cm 1000,
                    // J/m 10 and lb-f ≈ 2.248.
                    rows.get(0).setFirst("" + converter.format(input * 1.0,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.000001,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 101.9716213,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.1019716213,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.0001019716,6,0));
                    // 100 * input is a float product, widened to double only by the following *
                    // 1.0.
                    rows.get(6).setFirst("" + converter.format(100 * input * 1.0,6,0));
                    rows.get(7).setFirst("" + converter.format(1.0f * input,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 0.2248089431,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Kilonewtons in. Example with 1: N 1000, MN 0.001, kgf ≈ 101.97, J/cm 100,000
                    // and lb-f ≈ 224.81.
                    rows.get(0).setFirst("" + converter.format(input *  1000.0,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 1 ,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 101971.6213,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 101.9716213,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.1019716213,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 100000.0,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1000.0,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 224.8089431,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Meganewtons in. Example with 1: N 1,000,000, kN 1000, Tf-M ≈ 101.97 and lb-f
                    // ≈ 224808.94.
                    rows.get(0).setFirst("" + converter.format(input * 1000000.0,6,0));
                    rows.get(1).setFirst("" + converter.format(input *  1000.0,6,0));
                    rows.get(2).setFirst("" + converter.format(input  ,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 101971621.3,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 101971.6213,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 101.9716213,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 100000000.0,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1000000.0,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 224808.9431,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Gram-force in. Example with 1000: N 9.80665, kgf 1, J/cm 980.665 and lb-f ≈
                    // 2.2046.
                    rows.get(0).setFirst("" + converter.format(input * 0.00980665,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.0000098067,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.00000000980665,6,0));
                    rows.get(3).setFirst("" + converter.format(input ,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.000001,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.980665,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.00980665,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 0.0022046226,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    // Kilogram-force in. Example with 1: N 9.80665, gf 1000, J/cm 980.665 and lb-f
                    // ≈ 2.2046.
                    rows.get(0).setFirst("" + converter.format(input * 9.80665,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.00980665,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.0000098067,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 1000.0,6,0));
                    rows.get(4).setFirst("" + converter.format(input ,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 980.665,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 9.80665,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 2.2046226219,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Ton-force in. Example with 1: N 9806.65, kgf 1000, gf 1,000,000 and lb-f ≈
                    // 2204.62.
                    rows.get(0).setFirst("" + converter.format(input * 9806.65,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 9.80665,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.00980665,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 1000000.0,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 1000.0,6,0));
                    rows.get(5).setFirst("" + converter.format(input ,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 980665.0,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 9806.65,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 2204.6226219,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    // J/cm in. Example with 100: N 1, gf ≈ 101.97, J/m 1 and lb-f ≈ 0.2248.
                    rows.get(0).setFirst("" + converter.format(input * 0.01,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.00001,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.00000001,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 1.019716213,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.0010197162,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.0000010197,6,0));
                    rows.get(6).setFirst("" + converter.format(input ,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.01,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 0.0022480894,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 7:
                    // Same factors as case 0, so 10 again gives J/cm 1000 and J/m 10.
                    rows.get(0).setFirst("" + converter.format(input * 1.0,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.000001,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 101.9716213,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.1019716213,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.0001019716,6,0));
                    rows.get(6).setFirst("" + converter.format(100 * input * 1.0,6,0));
                    rows.get(7).setFirst("" + converter.format(input,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 0.2248089431,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // Pound-force in. Example with 1: N ≈ 4.4482, gf 453.59237, kgf 0.45359237 and
                    // J/cm ≈ 444.82.
                    rows.get(0).setFirst("" + converter.format(input * 4.4482216153,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.0044482216,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.0000044482,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 453.59237,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.45359237,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.0004535924,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 444.82216153,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 4.4482216153,6,0));
                    rows.get(8).setFirst("" + converter.format(input,6,0));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Same input rules as the other converters. Six rows in loadUnits order: m/l, km/l, mile/l,
     * mile/gal UK, mile/gal US, L/100km. The last unit is reciprocal to the others, so conversions
     * into or out of it divide a constant by the input instead of multiplying.
     */
    public void convertFuelEconomy(){
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // The float is widened to double by double factors; the reciprocal rows divide by it
            // in float or double depending on the constant.
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    if (rows.size() > 0) {
                        // Metres per litre in. Example with 10000: km/l 10, mile/l ≈ 6.2137,
                        // mile/gal UK ≈ 28.248, mile/gal US ≈ 23.521 and L/100km 100000 / 10000 =
                        // 10.
                        rows.get(0).setFirst("" + converter.format(input, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 0.001, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 0.0006213711922373, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 0.002824809362797, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 0.002352145832948, 6, 0));
                        // int divided by float is computed in float; an input of 0 yields Infinity
                        // here rather than an exception, and that value goes to converter.format.
                        rows.get(5).setFirst("" + converter.format(100000/input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (rows.size() > 0) {
                        // km/l in. Example with 12.5: m/l 12500, mile/gal US ≈ 29.40 and L/100km
                        // 100 / 12.5 = 8, the inverse of the case 5 example.
                        rows.get(0).setFirst("" + converter.format(input * 1000, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 1.0, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 0.6213711922373, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 2.824809362797, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 2.352145832948, 6, 0));
                        rows.get(5).setFirst("" + converter.format(100/input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (rows.size() > 0) {
                        // Miles per litre in. Example with 10: m/l 16093.44, km/l 16.09344,
                        // mile/gal UK ≈ 45.46 and L/100km 62.1371 / 10 ≈ 6.21.
                        rows.get(0).setFirst("" + converter.format(input * 1609.344, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 1.609344, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 4.546089999161, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 3.785411783379, 6, 0));
                        rows.get(5).setFirst("" + converter.format(62.1371/input, 6, 0));
                        adapter.notifyDataSetChanged();
                     }
                    break;
                case 3:
                    if (rows.size() > 0) {
                        // Miles per UK gallon in. Example with 40: km/l ≈ 14.16, mile/gal US ≈
                        // 33.31 and L/100km 282.480936 / 40 ≈ 7.06.
                        rows.get(0).setFirst("" + converter.format(input * 354.00619, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 0.354006190, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 0.2199692483397, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input , 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 0.8326741846461, 6, 0));
                        rows.get(5).setFirst("" + converter.format(282.480936/input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (rows.size() > 0) {
                        // Miles per US gallon in. Example with 30: km/l ≈ 12.754, mile/gal UK ≈
                        // 36.03 and L/100km 235.214583 / 30 ≈ 7.84.
                        rows.get(0).setFirst("" + converter.format(input * 425.1437075, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 0.4251437075, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 0.2641720524015, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 1.20094992548, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input , 6, 0));
                        rows.get(5).setFirst("" + converter.format(235.214583/input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    if (rows.size() > 0) {
                        // L/100km in: every other row divides a constant by the input. Example
                        // with 8: m/l 12500, km/l 12.5, mile/l ≈ 7.767, mile/gal UK ≈ 35.31 and
                        // mile/gal US ≈ 29.40.
                        rows.get(0).setFirst("" + converter.format(100000/input, 6, 0));
                        rows.get(1).setFirst("" + converter.format(100/input, 6, 0));
                        rows.get(2).setFirst("" + converter.format(62.137119/input, 6, 0));
                        rows.get(3).setFirst("" + converter.format(282.480936/input, 6, 0));
                        rows.get(4).setFirst("" + converter.format(235.214583/input, 6, 0));
                        rows.get(5).setFirst("" + converter.format(input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Same input rules as the other converters. Eight rows in loadUnits order: mm, cm, in, ft, m,
     * km, mile, yd. Some factors are written as divisions by the inverse constant, so x / 0.1 in
     * case 1 is the same as x × 10.
     */
    public void convertLength(){
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // The float is widened to double by the double literals; the float literals in a few
            // rows keep those results in float.
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()){
                case 0:
                    // Millimetres in. Example with 1000: cm 100, in 39.37008, ft 3.28084, m 1, km
                    // 0.001, mile ≈ 0.00062137 and yd 1.093613.
                    rows.get(0).setFirst("" + converter.format(input,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 10.0,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.03937008,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 0.00328084,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 1000.0,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 1000000.0,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.00000062137119 ,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.001093613,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Centimetres in. Example with 100: mm 1000, in 39.37008, ft 3.28084, m 1 and
                    // yd 1.0936.
                    rows.get(0).setFirst("" + converter.format(input / 0.1,6,0));
                    rows.get(1).setFirst("" + converter.format(input,6,0));
                    rows.get(2).setFirst("" + converter.format(input *  0.3937008,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 0.0328084,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 100.0,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 100000.0,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.0000062137119,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.01093600000, 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Inches in. Example with 12: mm 12 / 0.03937 ≈ 304.8, cm 30.48, ft ≈
                    // 0.999996, m ≈ 0.3048 and yd ≈ 0.333336.
                    rows.get(0).setFirst("" + converter.format(input / 0.03937,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 2.54,6,0));
                    rows.get(2).setFirst("" + converter.format(input,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 0.083333,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 39.37 ,6,0));
                    // The float literal 39370.0f keeps this quotient in float arithmetic.
                    rows.get(5).setFirst("" + converter.format(input / 39370.0f,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.0000157828281218333,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.027778,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Feet in. Example with 3: mm ≈ 914.41, in 36, m ≈ 0.91441 and yd 3 × 0.33333
                    // = 0.99999.
                    rows.get(0).setFirst("" + converter.format(input / 0.0032808,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.032808,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 12.0,6,0));
                    rows.get(3).setFirst("" + converter.format(input ,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 3.2808,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 3280.8,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.00018939,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.33333,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    // Metres in. Example with 1: mm 1000, cm 100, in 39.37008, ft 3.28084, km
                    // 0.001, mile ≈ 0.00062137 and yd 1.0936.
                    rows.get(0).setFirst("" + converter.format(input / 0.001,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.01,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 39.37008,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 3.28084,6,0));
                    rows.get(4).setFirst("" + converter.format(input ,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 1000.0,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.0006213712,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1.0936 ,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Kilometres in. Example with 1: mm 1,000,000, ft 3280.8, m 1000, mile
                    // 0.6213712 and yd 1093.613.
                    rows.get(0).setFirst("" + converter.format(input / 0.000001,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.00001,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 39370.08,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 3280.8,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 0.001 ,6,0));
                    rows.get(5).setFirst("" + converter.format(input,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.6213712,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1093.613 ,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    // Miles in. Example with 1: in 63360, ft 5280, m 1 / 0.00062137 ≈ 1609.35 and
                    // yd 1760.
                    rows.get(0).setFirst("" + converter.format(input / 0.00000062137119,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.0000062137119,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 63360.0f,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 5280.0,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 0.00062137 ,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 0.62137,6,0));
                    rows.get(6).setFirst("" + converter.format(input,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1760.0 ,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 7:
                    // Yards in. Example with 1: in 36, ft 3, m 1 / 1.0936 ≈ 0.91441 and mile ≈
                    // 0.00056818.
                    rows.get(0).setFirst("" + converter.format(input / 0.00109360000,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.0109360000,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 36.0,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 3.0,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 1.0936,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 1093.6,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.00056818,6,0));
                    rows.get(7).setFirst("" + converter.format(input ,6,0));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Runs for the "Pressure" category. Same input rules as the other converters; six rows in
     * loadUnits order: atm, Pa, hPa[mbar], kPa, MPa, bar.
     */
    public void convertFromSelectedIf() {
        if(inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1) {
                if (inputField.getText().toString().equals(".")) {
                    return;
                }
            }

            if (rows.size() == 0) {
                return;
            }

            // The product in each row is cast to double before formatting; whether it was computed
            // in float or double depends on the factor's literal type.
            float amount = Float.parseFloat(inputField.getText().toString());

            // The row whose index equals the selected position receives the input unchanged.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // Atmospheres in. Example with 1: Pa 101325.01, hPa 1013.2501, kPa 101.32501,
                    // MPa 0.10132501 and bar 1.0132501.
                    rows.get(0).setFirst("" + converter.format((double) (amount), 6, 0));
                    // The cast wraps the whole product: with a double factor the product is
                    // already double, but with a float factor such as 100.0f in later cases the
                    // multiply happens in float and the cast only widens the result.
                    rows.get(1).setFirst("" + converter.format((double) (amount * 101325.01), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 1013.2501), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 101.32501), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.10132501), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 1.0132501), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Pascals in. Example with 100000: atm ≈ 0.98692, hPa 1000, kPa 100, MPa 0.1
                    // and bar 1.
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.0000098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 0.01), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.000001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.00001), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // hPa in. Example with 1000: atm ≈ 0.98692, Pa 100,000, kPa 100 and bar 1.
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.00098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 100.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 0.1), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.0001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // kPa in. Example with 100: atm ≈ 0.98692, Pa 100,000, hPa 1000, MPa 0.1 and
                    // bar 1.
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.0098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 1000.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 10.0f), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.01), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    // MPa in. Example with 1: atm ≈ 9.8692, Pa 1,000,000, kPa 1000 and bar 10.
                    rows.get(0).setFirst("" + converter.format((double) (amount * 9.8692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 1000000.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 10000.0f), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 1000.0f), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 10.0f), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Bar in. Example with 1: atm ≈ 0.98692, Pa 100,000, hPa 1000, kPa 100 and MPa
                    // 0.1.
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.98692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 100000.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 1000.0f), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 100.0f), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.1), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Runs for the "Power" category. Same input rules as the other converters; twelve rows in
     * loadUnits order: W, kW, MW, GW, hp-M, hp-Ele, hp-W, hp-IN, k-cal/hr, cal/hr, J/hr, BTU/hr,
     * written at indices 0 to 11.
     */
    public void convertFromSelected() {
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1) {
                if (inputField.getText().toString().equals(".")) {
                    return;
                }
            }

            if (rows.size() == 0) {
                return;
    }

            // The float is widened to double by the double factors; the two rows with float
            // literals keep their results in float.
            float amount = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // Watts in. Example with 1000: kW 1, hp-M ≈ 1.3596, k-cal/hr ≈ 859.85, J/hr
                    // 3,600,000 and BTU/hr ≈ 3412.14.
                    rows.get(0).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.001, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000001, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 1000000000.0, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 0.0013596216173, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.0013404825737, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.0013404053118, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.0013410220924, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 0.85984522786, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 859.84522786, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 3600.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3.4121416351, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Kilowatts in. Example with 1: W 1000, hp-M 1.359622, k-cal/hr ≈ 859.85, J/hr
                    // 3,600,000 and BTU/hr ≈ 3412.14.
                    rows.get(0).setFirst(converter.format(amount * 1000.0, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.001, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.000001, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1.359622, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 1.340482574, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 1.340405312, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1.341022, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 859.84522786, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 859845.22786, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 3600000.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3412.141633128, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Megawatts in. Example with 1: W 1,000,000, kW 1000, GW 0.001 and J/hr 3.6e9.
                    rows.get(0).setFirst(converter.format(amount * 1000000.0, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 1000.0, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.001, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1359.621617304, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 1340.482573727, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 1340.405312, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1341.02209, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 859845.22786, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 859845227.86, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 3600000000.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3412141.6331279, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Gigawatts in. Example with 1: W 1e9, MW 1000 and J/hr 3.6e12.
                    rows.get(0).setFirst(converter.format(amount * 1000000000.0, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 1000000.0, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 1000.0, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1359621.6173039, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 1340482.573727, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 1340405.3117582, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1341022.0924, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 859845227.86, 6, 0) + "");
                    // The float literal keeps this product in float, about seven significant
                    // digits, while the rows around it are double.
                    rows.get(9).setFirst(converter.format(amount * 8.598452E11f, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 3600000000000.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3412141635.1, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    // hp-M in. Example with 1: W 735.49875, hp-Ele ≈ 0.98592, k-cal/hr ≈ 632.42
                    // and BTU/hr ≈ 2509.63.
                    rows.get(0).setFirst(converter.format(amount * 735.49875, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.73549875, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.00073549875, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.00000073549875, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.98592325737, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.98586643129, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.98632007271, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 632.41509028, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 632415.09028, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 2647795.5, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 2509.6259075, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    // hp-Ele in. Example with 1: W 746, hp-M 1.014278, J/hr 2,685,600 and BTU/hr ≈
                    // 2545.46.
                    rows.get(0).setFirst(converter.format(amount * 746.0, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.746, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000746, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.000000746, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1.014278, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.999942, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1.000402, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 641.44453998, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 641444.53998, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 2685600.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 2545.4576598, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    // hp-W in. Example with 1: W 746.043, hp-Ele 1.000058 and J/hr 2685754.8.
                    rows.get(0).setFirst(converter.format(amount * 746.043, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.746043, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000746043, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.000000746043, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1.014336, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 1.000058, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1.00046, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 641.48151333, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 641481.51333, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 2685754.8, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 2545.6043819, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 7:
                    // hp-IN in. Example with 1: W 745.699872, hp-M ≈ 1.01387, k-cal/hr ≈ 641.19
                    // and BTU/hr ≈ 2544.43.
                    rows.get(0).setFirst(converter.format(amount * 745.699872, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.74569987, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.00074569987, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount * 0.00000074569987, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1.0138696633, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.99959768097, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.99954006673, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 641.18647463, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 641186.47463, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 2684519.532, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 2544.4335737, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    // k-cal/hr in. Example with 1: W 1.163, cal/hr 1000, J/hr 4186.8 and BTU/hr ≈
                    // 3.968.
                    rows.get(0).setFirst(converter.format(amount * 1.163, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.001163, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000001163, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 860420650.095602, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 0.0015812399409, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.0015589812332, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.0015588913776, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.0015596086935, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 1000.0, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 4186.8, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3.9683207217, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 9:
                    // cal/hr in. Example with 1000: W 1.163, k-cal/hr 1 and J/hr 4186.8.
                    rows.get(0).setFirst(converter.format(amount * 0.001163, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.000001163, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount / 860420650.095602, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 860420650095.602, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 0.0000015812399409, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.0000015589812332, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.0000015588913776, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.0000015596086935, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 0.001, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 4.1868, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 0.0039683207217, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 10:
                    // J/hr in. Example with 3600: W ≈ 1, kW 0.001 and cal/hr ≈ 859.85.
                    rows.get(0).setFirst(converter.format(amount * 0.00027777777778, 6, 0) + "");
                    // The float literal 3600000.0f keeps this quotient in float arithmetic.
                    rows.get(1).setFirst(converter.format(amount / 3600000.0f, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount / 3600000000.0, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 3600000000000.0, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount / 2647795.68, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.00000037235627048, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount / 2685754.8, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount / 2684519.537696, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 0.00023884589663, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 0.23884589663, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 0.00094781712088, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    // BTU/hr in. Example with 1: W ≈ 0.29307, k-cal/hr ≈ 0.252 and J/hr ≈ 1055.06.
                    rows.get(0).setFirst(converter.format(amount * 0.29307107, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.00029307107, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount / 3412141.285852, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 3412141285.8518, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 0.00039846576218, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.0003928566622, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.00039283401895, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.00039301477953, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 0.25199576096, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 251.99576096, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 1055.055852, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }

        }

    }

    //Speed
    public void convertSpeed()
    {
        //Nothing typed, nothing to convert
        if(inputField.getText().toString().length() > 0) {
            //If lenght == 1 and text == . return
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {
                return;
            }
            //rows size 0 return;
            if(rows.size() == 0) {
                return;
            }
            // Nine rows in loadUnits order: m/s, ft/s, m/min, ft/min, km/min, km/hr, mile/hr,
            // C[Vacuum], mach. The float is widened to double by the double factors, while int
            // factors such as 60 keep a product in float.
            float val = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                //meter per second
                case 0:
                    if(rows.size() > 0) {
                        // Example with 10: ft/s ≈ 32.81, m/min 600, ft/min ≈ 1968.5, km/min 0.6,
                        // km/hr 36, mile/hr ≈ 22.37 and mach ≈ 0.0294.
                        rows.get(0).setFirst("" + converter.format(val, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 3.280839895, 6, 0));
                        // val * 60 multiplies a float by an int, so this product stays in float.
                        rows.get(2).setFirst("" + converter.format(val * 60, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 196.8503937008, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.06, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 3.6, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 2.2369362921, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 3.335640952e-9, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.002938669958, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //foot per second
                case 1:
                    if(rows.size() > 0) {
                        // Example with 1: m/s 0.3048, ft/min 60, km/hr 1.09728 and mile/hr ≈
                        // 0.6818.
                        rows.get(0).setFirst("" + converter.format(val * 0.3048, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 18.288, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 60, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.018288, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 1.09728, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 0.68181818182, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 1.0167033622e-9, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.00089570660319, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //meter per minute
                case 2:
                    if(rows.size() > 0) {
                        // Example with 60: m/s ≈ 1, ft/s ≈ 3.2809, ft/min ≈ 196.85 and km/hr 3.6.
                        rows.get(0).setFirst("" + converter.format(val * 0.01666666666667, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 0.054681, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 3.28084, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.001, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 0.06, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 0.037282, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 5.559401586636e-11, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.000049, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //foot per minute
                case 3:
                    if(rows.size() > 0) {
                        // Example with 60: m/s 0.3048, ft/s ≈ 1 and m/min 18.288.
                        rows.get(0).setFirst("" + converter.format(val * 0.00508, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 0.01666666666667, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 0.3048, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.0003048, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 0.018288, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 0.01136363636364, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 1.694505603607e-11, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.000003426181965334, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //kilometer per minuts
                case 4:
                    if(rows.size() > 0) {
                        // Example with 1: m/s ≈ 16.667, m/min 1000, km/hr 60 and mile/hr ≈ 37.28.
                        rows.get(0).setFirst("" + converter.format(val * 16.66666666667, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 54.68066491689, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 1000, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 3280.839895013, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 60, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 37.28227153424, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 5.559401586636e-8, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.0485908649174, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //kilometer per hour
                case 5:
                    if(rows.size() > 0) {
                        // Example with 36: m/s ≈ 10, ft/s ≈ 32.81, km/min ≈ 0.6 and mile/hr ≈
                        // 22.37.
                        rows.get(0).setFirst("" + converter.format(val * 0.27777777778, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 0.91134441529, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 16.66666666667, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 54.68066491689, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.01666666666667, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 0.62137119224, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 9.2656693111e-10, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.00081629721056, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //mile per hour
                case 6:
                    if(rows.size() > 0) {
                        // Example with 60: m/s 26.8224, ft/s ≈ 88, km/hr 96.56064 and mach ≈
                        // 0.0788.
                        rows.get(0).setFirst("" + converter.format(val * 0.44704, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 1.4666666667, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 26.8224, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 88, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.0268224, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 1.609344, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 1.4911649312e-9, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.001313703018, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //light speed
                case 7:
                    if(rows.size() > 0) {
                        // Example with 1: the int literal promotes only to float, and as a float
                        // 299792450 is 299792448, so this row shows 299792448 while km/hr uses a
                        // double factor.
                        rows.get(0).setFirst("" + converter.format(val * 299792450, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 983571056.43, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 17987547480.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 59013779527.5591, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 17987547.480, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 1079252848.8, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 670616629.38, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 874030.4897959, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //mach
                case 8:
                    if(rows.size() > 0) {
                        // Example with 1: m/s 343, ft/s ≈ 1125.33, km/hr 1234.8 and mile/hr ≈
                        // 767.27.
                        rows.get(0).setFirst("" + converter.format(val * 343.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 1125.32808399, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 20580.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 67519.685039, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 20.58, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 1234.8, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 767.2691481747, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 1.14412484653e-6, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;

            }
        }

    }

    //Temperature
    public void convertTemperature(){
        //Nothing typed, nothing to convert
        if(inputField.getText().toString().length() > 0) {
            //If length 1 and text == "." then return
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {
                return;
            }

            //If rows size equals 0 then return
            if(rows.size() == 0) {
                return;
            }
            // Four rows in loadUnits order: Celsius, Fahrenheit, kelvin, Reaumur. Most results
            // need an offset as well as a factor, so they are not proportional to the input: 0 °C
            // gives 32 °F and 273.15 K.
            float temp = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                //Celsius
                case 0:
                    if(rows.size() > 0) {
                        // Example with 100: Fahrenheit (100 × 9 / 5) + 32 = 212, kelvin 373.15 and
                        // Reaumur 80.
                        rows.get(0).setFirst("" + converter.format(temp, 6, 0));
                        // The f literals and the int 32 keep this result in float arithmetic.
                        rows.get(1).setFirst("" + converter.format((temp * 9f / 5f) + 32, 6, 0));
                        // The double literal 273.15 makes this sum double.
                        rows.get(2).setFirst("" + converter.format(temp + 273.15, 6, 0));
                        rows.get(3).setFirst("" + converter.format(temp * 0.8, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Fahrenheit
                case 1:
                    if(rows.size() > 0) {
                        // Example with 212: Celsius (212 − 32) × 5 / 9 = 100, kelvin (212 +
                        // 459.67) × 5 / 9 = 373.15 and Reaumur 180 × 4 / 9 = 80.
                        rows.get(0).setFirst("" + converter.format((temp - 32f) * 5f / 9f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(temp, 6, 0));
                        rows.get(2).setFirst("" + converter.format((temp + 459.67)  * 5.0 / 9.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(( temp -32) * 4f / 9f, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Kelvin
                case 2:

                    if(rows.size() > 0) {
                        // Example with 300: Celsius 26.85, Fahrenheit 26.85 × 1.8 + 32 ≈ 80.33 and
                        // Reaumur 26.85 × 0.8 ≈ 21.48.
                        rows.get(0).setFirst("" + converter.format(temp - 273.15, 6, 0));
                        rows.get(1).setFirst("" + converter.format((temp-273.15) * 1.8 + 32, 6, 0));
                        rows.get(2).setFirst("" + converter.format(temp, 6, 0));
                        rows.get(3).setFirst("" + converter.format((temp-273.15) * 0.8, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Reaumur
                case 3:
                    if(rows.size() > 0) {
                        // Example with 80: Celsius 80 × 5 / 4 = 100, Fahrenheit 80 × 2.25 + 32 =
                        // 212 and kelvin 80 / 0.8 + 273.15 = 373.15.
                        rows.get(0).setFirst("" + converter.format(temp * 5f / 4f, 6, 0));
                        rows.get(1).setFirst("" + converter.format((temp * 2.25) + 32, 6, 0));
                        rows.get(2).setFirst("" + converter.format((temp / 0.8) + 273.15, 6, 0));
                        rows.get(3).setFirst("" + converter.format(temp, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }


    }
    //Convert Time
    public void convertTime() {
        //Nothing typed, nothing to convert
        if(inputField.getText().toString().length() > 0) {
            //If length 1 and text == "." then return
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {
                return;
            }

            //If rows size equals 0 then return
            if(rows.size() == 0) {
                return;
            }

            // Eight rows in loadUnits order: ms, sec, min, hr, day, wk, mon, yr. The lengths used
            // for a month and a year come from the divisors in each case, and those are not the
            // same in every case, as the examples below show.
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()) {
                //millisecond
                case 0:
                    if(rows.size() >0) {
                        // Example with 3600000: sec 3600, min 60, hr 1 and day ≈ 0.041667. The
                        // month divisor 2.592E09 is 30 × 86,400,000 and the year divisor 3.1104E10
                        // is 360 × 86,400,000.
                        rows.get(0).setFirst("" + converter.format(input, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input / 1000f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input / 60000f, 6, 0));
                        // Two float divisions, by 60000 and then by 60, give the same quotient as
                        // one division by 3600000.
                        rows.get(3).setFirst("" + converter.format((input / 60000f) / 60f, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 86400000f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 604800000f), 6, 0));
                        rows.get(6).setFirst("" + converter.format((input / 2.592E09f), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 3.1104E10f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //second
                case 1:
                    if(rows.size() > 0 ) {
                        // Example with 86400: ms 86,400,000, min 1440, hr 24 and day 1. 2592000
                        // seconds is 30 days, and 31556952 seconds is 365.2425 × 86400.
                        rows.get(0).setFirst("" + converter.format(input * 1000f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input / 60f, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input / 3600f, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 86400f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 604800f), 6, 0));
                        rows.get(6).setFirst("" + converter.format((input / 2592000f), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 31556952f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //minuts
                case 2:
                    if(rows.size() > 0) {
                        // Example with 1440: ms 86,400,000, sec 86400, hr 24 and day 1. 44640
                        // minutes is 31 days and 525600 minutes is 365 days.
                        rows.get(0).setFirst("" + converter.format(input * 60f * 1000f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 60f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input / 60f, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 1440f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 10080f), 6, 0));
                        rows.get(6).setFirst("" + converter.format((input / 44640f), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 525600f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //hour
                case 3:
                    if(rows.size() > 0 ) {
                        // Example with 24: sec 86400, min 1440, day 1 and wk ≈ 0.142857. 720 hours
                        // is 30 days and 8760 hours is 365 days.
                        rows.get(0).setFirst("" + converter.format(input * 3600000f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 3600f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 60f, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 24f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 168f), 6, 0));
                        rows.get(6).setFirst("" + converter.format((input / 720f), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 8760f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //day
                case 4:
                    if(rows.size() > 0) {
                        // Example with 7: hr 168, wk 1 and yr ≈ 0.01918; the month factor
                        // 0.0328767 is about 12 / 365, so 7 days gives about 0.2301.
                        rows.get(0).setFirst("" + converter.format((input * 86400000f), 6, 0));
                        rows.get(1).setFirst("" + converter.format((input * 86400f), 6, 0));
                        rows.get(2).setFirst("" + converter.format((input * 1440f), 6, 0));
                        rows.get(3).setFirst("" + converter.format((input * 24f), 6, 0));
                        rows.get(4).setFirst("" + converter.format(input, 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 7f), 6, 0));
                        rows.get(6).setFirst("" + converter.format((input * 0.0328767), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 365f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //week
                case 5:
                    if(rows.size() > 0) {
                        // Example with 1: ms 6.048e8, sec 604800, hr 168, day 7, mon 0.230137 and
                        // yr 1 / 52.143 ≈ 0.019178.
                        rows.get(0).setFirst("" + converter.format(input * 6.048E08, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 604800f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 10080f, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 168f, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 7f, 6, 0));
                        rows.get(5).setFirst("" + converter.format(input, 6, 0));
                        rows.get(6).setFirst("" + converter.format(input * 0.230137, 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 52.143), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Month
                case 6:
                    if(rows.size() > 0){
                        // Example with 1: hr 730, day 30.416667, wk 4.345238 and yr 1 / 12 ≈
                        // 0.083333; 12 × 730 = 8760 hours.
                        rows.get(0).setFirst( "" + converter.format(input * 2.628e+9, 6, 0));
                        rows.get(1).setFirst( "" + converter.format(input * 2.628e+6, 6, 0));
                        rows.get(2).setFirst( "" + converter.format(input * 43800.0, 6, 0));
                        rows.get(3).setFirst( "" + converter.format(input * 730.0, 6, 0));
                        rows.get(4).setFirst( "" + converter.format(input * 30.416667, 6, 0));
                        rows.get(5).setFirst( "" + converter.format(input * 4.345238, 6, 0));
                        rows.get(6).setFirst( "" + converter.format(input , 6, 0));
                        // input / 12 divides a float by an int, so the quotient stays in float.
                        rows.get(7).setFirst("" + converter.format((input / 12), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //year
                case 7:
                    if (rows.size() > 0) {
                        // Example with 1: ms 3.1536e10, min 525600, hr 8760, day 365, wk 52.143
                        // and mon 12.
                        rows.get(0).setFirst("" + converter.format(input * 3.15360e10, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 3.15360e7, 6, 0));
                        rows.get(2).setFirst(""+ converter.format(input * 525600f, 6, 0 ));
                        rows.get(3).setFirst(""+ converter.format(input * 8760f, 6, 0 ));
                        rows.get(4).setFirst(""+ converter.format(input * 365f, 6, 0 ));
                        rows.get(5).setFirst(""+ converter.format(input * 52.143, 6, 0 ));
                        rows.get(6).setFirst(""+ converter.format(input * 12, 6, 0 ));
                        rows.get(7).setFirst(""+ converter.format(input, 6, 0 ));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }

    /**
     * Runs for the "Volume" category. Same input rules as the other converters; eleven rows in
     * loadUnits order: ml, dl, l, gal-Im, gal-dry[US], gal-liq[US], cm³, m³, in³, ft³, yd³. Every
     * case gives rows 0 and 6 the same factor, so the ml and cm³ rows always match.
     */
    public void updateVolumeResults(){
        if(inputField.getText().toString().length() > 0){
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")){
                return;
            }
            if(rows.size() == 0){
                return;
            }

            // Int literals such as 100 keep a product or quotient in float, while decimal literals
            // make it double.
            float input_value = Float.parseFloat(inputField.getText().toString());

            switch(unitSpinner.getSelectedItemPosition()){
                case 0: // milliliter
                    // Example with 1000: dl 10, l 1, gal-Im ≈ 0.21997, gal-liq[US] ≈ 0.26417, cm³
                    // 1000, m³ 0.001 and in³ ≈ 61.02.
                    rows.get(0).setFirst(converter.format(input_value,6,0) + "");
                    // Dividing a float by the int 100 stays in float; the row label is dl, so 1000
                    // ml gives 10.
                    rows.get(1).setFirst(converter.format(input_value / 100,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 1000,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.0002199692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.00022702074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.00026417205236,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 1,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value / 1000000,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 0.061023744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.000035314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0000013079506193,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 1: // deciliter
                    // Example with 10: ml 1000, l 1, gal-Im ≈ 0.21997, m³ 0.001 and in³ ≈ 61.02.
                    rows.get(0).setFirst(converter.format(input_value * 100,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 0.1,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.02199692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.022702074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.026417205236,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 100,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * .0001,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 6.1023744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.0035314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.00013079506193,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 2: // liter
                    // Example with 2: ml 2000, dl 20, gal-Im ≈ 0.43994, gal-liq[US] ≈ 0.52834, m³
                    // 0.002 and in³ ≈ 122.05.
                    rows.get(0).setFirst(converter.format(input_value * 1000,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 10,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.2199692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.22702074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.26417205236,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 1000,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.001,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 61.023744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.035314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0013079506193,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 3: // Imperial Gallon
                    // Example with 1: ml 4546.09, l 4.54609, gal-liq[US] ≈ 1.20095 and in³ ≈
                    // 277.42.
                    rows.get(0).setFirst(converter.format(input_value * 4546.09,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 45.4609,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 4.54609,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 1.0320567367,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 1.2009499255,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 4546.09,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * .00454609,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 277.41943279, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.16054365324, 6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.005946061231, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 4: // US dry gallon
                    // Example with 1: ml 4404.8838, l ≈ 4.4049, gal-liq[US] ≈ 1.16365 and in³ ≈
                    // 268.80.
                    rows.get(0).setFirst(converter.format(input_value * 4404.8838,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 44.048838,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 4.4048838,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.96893897833,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 1.1636471938, 6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 4404.8838, 6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.0044048838,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 268.80250178, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.15555700334, 6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0057613704942, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 5: // US liquid gallon
                    // Example with 1: ml 3785.411784, l ≈ 3.7854, gal-Im ≈ 0.83267, in³ 231 and
                    // ft³ ≈ 0.13368.
                    rows.get(0).setFirst(converter.format(input_value * 3785.411784, 6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 37.85411784, 6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 3.785411784, 6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.83267418463, 6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.85936700169, 6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value, 6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 3785.411784, 6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.003785411784,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 231.0, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.13368055556, 6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0049511316873, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 6: // cubic centimeter
                    // Same factors as the ml case, so 1000 again gives l 1 and in³ ≈ 61.02.
                    rows.get(0).setFirst(converter.format(input_value * 1,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 0.01,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 0.001,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.0002199692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.00022702074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.00026417205236,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.000001,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 0.061023744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.000035314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0000013079506193,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 7: // cubic meter
                    // Example with 1: ml 1,000,000, l 1000, gal-liq[US] ≈ 264.17, ft³ ≈ 35.3147
                    // and yd³ ≈ 1.30795.
                    rows.get(0).setFirst(converter.format(input_value * 1000000,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 10000,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 1000,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 219.9692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 227.02074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 264.17205236,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 1000000,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 61023.744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 35.314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 1.3079506193,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 8: // cubic inch
                    // Example with 1728: ml ≈ 28316.85, l ≈ 28.317 and ft³ 1728 × 0.0005787037037
                    // ≈ 1.
                    rows.get(0).setFirst(converter.format(input_value * 16.387064,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 0.16387064,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 0.016387064,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.0036046501499,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.0037202034705,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.004329004329,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 16.387064,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.000016387064,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 1,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.0005787037037,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.000021433470508,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 9: // cubic foot
                    // Example with 27: l ≈ 764.55, in³ 46656 and yd³ 27 × 0.037037037037 ≈ 1.
                    rows.get(0).setFirst(converter.format(input_value * 28316.846592,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 283.16846592,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 28.316846592,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 6.228835459,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 6.4285115971,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 7.4805194805,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 28316.846592,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.028316846592, 6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 1728, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.037037037037, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 10: // cubic yard
                    // Example with 1: l ≈ 764.55, m³ ≈ 0.76455, in³ 46656 and ft³ 27.
                    rows.get(0).setFirst(converter.format(input_value * 764554.85798,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 7645.5485798,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 764.55485798,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 168.17855739,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 173.56981312,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 201.97402597,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 764554.85798,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.76455485798,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 46656, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 27,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 1,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    /**
     * Runs for the "Weight" category. Same input rules as the other converters; seven rows in
     * loadUnits order: μg, mg, g, kg, lb, oz, ton, written at indices 0 to 6.
     */
    public void updateWeightResults(){
        if(inputField.getText().toString().length() > 0){
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")){
                return;
            }
            if(rows.size() == 0){
                return;
            }
            // Divisions by float literals such as 1e6f stay in float, while divisions by double
            // literals such as 1000.0 are double.
            float input_value = Float.parseFloat(inputField.getText().toString());

            switch(unitSpinner.getSelectedItemPosition()){
                case 0: // microgram
                    // Example with 1e9: mg 1,000,000, g 1000, kg 1, lb ≈ 2.2046, oz ≈ 35.274 and
                    // ton 0.001.
                    rows.get(0).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 1000.0,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 1e6f,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 1e9f,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.0000000022046228, 6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.000000035273962,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 1e12f,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 1: // milligram
                    // Dividing by 0.001 multiplies by 1000, in double: 1000 mg gives 1,000,000 μg.
                    rows.get(0).setFirst(converter.format(input_value / 0.001,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 1000.0,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 1e6f,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.0000022046228, 6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.000035273961949580, 6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 1e9f,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 2: // gram
                    // Example with 1000: μg 1e9, mg 1,000,000, kg 1, lb ≈ 2.2046 and oz ≈ 35.274.
                    rows.get(0).setFirst(converter.format(input_value / 0.000001,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / .001,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 1000.0,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.002204623,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.03527396,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 1e6f,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 3: // kilogram
                    // Example with 1: μg 1e9, mg 1,000,000, g 1000, lb 2.204623, oz 35.27396 and
                    // ton 0.001.
                    rows.get(0).setFirst(converter.format(input_value / 1e-9,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 1e-6,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 0.001,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 2.204623,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 35.27396,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 1000.0,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 4: // pound
                    // Example with 1: the int literal promotes only to float and becomes
                    // 453592384, so μg shows that value; g 1 / 0.0022046 ≈ 453.597, kg ≈ 0.4536
                    // and oz 16.
                    rows.get(0).setFirst(converter.format(input_value * 453592370,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 453592.37,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 0.0022046,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 2.2046,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 16.0,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 2204.6, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 5: // ounce
                    // Example with 16: g 16 / 0.035274 ≈ 453.59, kg ≈ 0.45359 and lb 1.
                    rows.get(0).setFirst(converter.format(input_value * 28349523.125,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 0.000035273962,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 0.035274,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 35.274,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.0625,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 35274.0,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 6: // metric ton
                    // Example with 1: μg 1e12, g 1,000,000, kg 1000, lb 2204.623 and oz 35273.96.
                    rows.get(0).setFirst(converter.format(input_value / 1e-12,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 1e-9,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 1e-6,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 0.001,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 2204.623,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 35273.96,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    // Converts the entered amount from the selected work/energy unit into every row's unit.
    public void convertWork() {
        // Same input rules as the other converters. Nine rows in loadUnits order: J, kJ, cal,
        // kcal[cal], kW-h, kgf-m, in-lbf, ft-lbf, BTU.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // The float is widened to double by the double factors; the F literals in some rows
            // keep those products in float.
            float value = Float.parseFloat(inputField.getText().toString());
            // Rows 7 and 8 pass 4 instead of 6 as the second argument to converter.format, except
            // when that row is the selected unit itself.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0: {
                    // Joules in. Example with 1000: kJ 1, cal ≈ 239.0057, kcal ≈ 0.239, kW-h ≈
                    // 0.000277778, kgf-m ≈ 101.97, in-lbf ≈ 8850.75, ft-lbf ≈ 737.56 and BTU ≈
                    // 0.9485.
                    rows.get(0).setFirst(converter.format(value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(value * 1e-3, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(value * .2390057361377, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(value * .0002390057361377, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(value * 2.777777777778E-07, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(value * 0.1019716213009, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(value * 8.8507457916, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(value * 0.7375621493, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(value * 0.0009484516527, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 1: {
                    // Kilojoules in; 1e3F keeps this product in float. Example with 1: J 1000, cal
                    // ≈ 239.0057, ft-lbf ≈ 737.56 and BTU ≈ 0.9485.
                    rows.get(0).setFirst(converter.format(value * 1e3F, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(value * 2.390057361377e+2, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(value * 0.2390057361377, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(value * 0.0002777777777778, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(value * 101.9716213009, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(value * 8.850745791600e+3, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(value * 7.375621493e+2, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(value * 0.9484516527, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 2: {
                    // Calories in. Example with 1000: J 4184, kJ 4.184, kcal 1 and BTU ≈ 3.968.
                    rows.get(0).setFirst(converter.format(value * 4.184, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(value * 0.004184000, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(value * 1e-03, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(value * 1.162222222222e-06, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(value * .42664926352310, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(value * 37.03152039205, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(value * 3.085960032671, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(value * 3.968321714897e-3, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 3: {
                    // Kilocalories in; the F literals keep rows 0 and 2 in float. Example with 1:
                    // J 4184, cal 1000 and BTU ≈ 3.968.
                    rows.get(0).setFirst(converter.format(value * 4184.0F, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(value * 4.184, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(value * 1000.0F, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(0.001162222222222 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(4.2664926352310e+2 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(3.703152039205e+4 * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(3085.960032671 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(3.968321714897e+0 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 4: {
                    // kW-h in; 3.60e+6F keeps the product in float. Example with 1: J 3,600,000,
                    // kJ 3600, cal ≈ 860420.65 and BTU ≈ 3414.43.
                    rows.get(0).setFirst(converter.format(3.60e+6F * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(3.60e+3F * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(8.6042065009560e+5 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(8.60420650095600e+2 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(1 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(3.670978366834e+5 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(3.18626848497600e+7 * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(2.65522373748E+6 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(3.414425949720e+3 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 5: {
                    // kgf-m in. Example with 1: J ≈ 9.80665, cal ≈ 2.3438, in-lbf ≈ 86.796 and
                    // ft-lbf ≈ 7.233.
                    rows.get(0).setFirst(converter.format(9.806649999698 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(9.806649999698e-3 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(2.3438456022220 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(2.343845602222e-3 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(2.72406944436e-06 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(1.0 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(86.79616621452 * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(7.233013851210 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(9.301133399664e-3 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 6: {
                    // in-lbf in. Example with 12: J ≈ 1.3558 and ft-lbf 12 × 0.08333333333333 ≈ 1.
                    rows.get(0).setFirst(converter.format(1.1298482902410e-01 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(1.1298482902410e-04 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(2.7004022233300e-02 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(2.7004022233300e-05 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(3.138467472893e-08 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(0.011521246198 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(1 * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(0.08333333333333 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(1.071606478180e-04 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 7: {
                    // ft-lbf in. Example with 1: J ≈ 1.3558, kgf-m ≈ 0.13825 and in-lbf 12, the
                    // last computed in float.
                    rows.get(0).setFirst(converter.format(1.3558179482900e+00 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(1.3558179482900e-03 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(3.2404826679960e-01 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(3.2404826679960e-04 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(3.766160967471e-07 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(1.3825495437600e-01 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(12F * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(1 * value, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(1.285927773816e-03 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 8: {
                    // BTU in. Example with 1: J ≈ 1054.35, cal ≈ 252.0 and ft-lbf ≈ 777.65; row 7
                    // passes 4 and row 8, the selected unit, passes 6.
                    rows.get(0).setFirst(converter.format(1.05434999997400e+3 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(1.05434999997400e+0 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(2.5199569789060e+2 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(2.5199569789060e-1 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(2.9287499999290e-04 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(107.513778916e+0 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(9331.783825147e+0 * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(777.64865209560e+0 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(1 * value, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * A string switch on a null unitName throws NullPointerException, so this needs onCreateView
     * to have read the "title" argument. Each label array sets spinner positions 0 to n−1 that the
     * category's conversion method switches on; the same labels, in the same order, are repeated
     * in loadUnits for the rows. A name with no case leaves the spinner's current adapter in
     * place.
     */
    public void populateUnits() {
        switch (unitName) {
            case "Length": {
                String LengthArray[] = {
                        " mm (MilliMetre)",
                        " cm (CentiMetre)",
                        " in (Inch)",
                        " ft (Foot)",
                        " m (Metre)",
                        " km (KiloMetre)",
                        " mile (Mile)",
                        " yd (Yard)"
                };
                // HtmlSpinnerAdapter renders the markup in the labels; getActivity() supplies its
                // inflater, which is available here because onResume runs while the fragment is
                // attached.
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Volume": {
                // Cubic units carry <sup><small>3</small></sup>, rendered as a raised 3; the
                // eleven labels give positions 0 to 10 for updateVolumeResults.
                String LengthArray[] = {
                        " ml (MilliLitre)",
                        " dl (DeciLitre)",
                        " l (Litre)",
                        " gal-Im (gallon[Imperial])",
                        " gal-dry[US] (gallon,dry[US])",
                        " gal-liq[US] (gallon,Liquid[US])",
                        " cm<sup><small>3</small></sup> (Cubic CentiMetre)",
                        " m<sup><small>3</small></sup> (Cubic Metre)",
                        " in<sup><small>3</small></sup> (Cubic Inch)",
                        " ft<sup><small>3</small></sup> (Cubic Foot)",
                        " yd<sup><small>3</small></sup> (Cubic Yard)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Area": {

                // Square units carry a raised 2; the ten labels give positions 0 to 9 for
                // convertAreas.
                String LengthArray[] = {
                        " mm<sup><small>2</small></sup> (Square MilliMetre)",
                        " cm<sup><small>2</small></sup> (Square CentiMetre)",
                        " m<sup><small>2</small></sup> (Square Metre)",
                        " in<sup><small>2</small></sup> (Square Inch)",
                        " ft<sup><small>2</small></sup> (Square Foot)",
                        " yd<sup><small>2</small></sup> (Square Yard)",
                        " km<sup><small>2</small></sup> (Square KiloMetre)",
                        " ct (Cent)",
                        " ac (Acre)",
                        " hec (Hectare)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Current": {

                String LengthArray[] = {
                        " pA (PicoAmpere)",
                        " nA (NanoAmpere)",
                        " \u03BCA (MicroAmpere)",
                        " mA (MilliAmpere)",
                        " A (Ampere)",
                        " kA (KiloAmpere)",
                        " MA (MegaAmpere)",
                        " Emu[abA] (Electric multiple unit[abA])",
                        " Esu[stA] (Electrostatic unit[stA])"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Pressure": {

                // Six labels give positions 0 to 5 for convertFromSelectedIf, which is the method
                // run for "Pressure".
                String LengthArray[] = {
                        " atm (Atmosphere)",
                        " Pa (Pascal)",
                        " hPa[mbar] (HectoPascal[mbar])",
                        " kPa (KiloPascal)",
                        " MPa (MegaPascal)",
                        " b (Bar)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Temp": {

                // The trailing comma after the last label is legal in a Java array initializer and
                // adds no element, so the array still holds four labels for convertTemperature.
                String LengthArray[] = {
                        "<sup><small>0</small></sup>C (Celsius)",
                        "<sup><small>0</small></sup>F (Fahrenheit)",
                        "k (kelvin)",
                        "<sup><small>0</small></sup>R (Reaumur)",
                };
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Time": {

                // Eight labels give positions 0 to 7 for convertTime.
                String LengthArray[] = {
                        " ms (MilliSecond)",
                        " sec (Second)",
                        " min (Minute)",
                        " hr (Hour)",
                        " day (per Day)",
                        " wk (Week)",
                        " mon (Month)",
                        " yr (Year)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Speed": {

                // Nine labels give positions 0 to 8 for convertSpeed.
                String LengthArray[] = {
                        " m/s (Metre/Second)",
                        " ft/s (Foot/Second)",
                        " m/min (Metre/Minute)",
                        " ft/min (Foot/Minute)",
                        " km/min (KiloMetre/Minute)",
                        " km/hr (KiloMetre/Hour)",
                        " mile/hr (Mile/Hour)",
                        " C[Vacuum] (Speed of light[Vacuum])",
                        " mach (Speed of Sound[Air])"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Weight": {

                String LengthArray[] = {
                        " \u03BCg (MicroGram)",
                        " mg (MilliGram)",
                        " g (Gram)",
                        " kg (KiloGram)",
                        " lb (Pound)",
                        " oz (Ounce)",
                        " ton (Tonne)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Force": {

                // Nine labels give positions 0 to 8 for convertForce.
                String LengthArray[] = {
                        " N (Newton)",
                        " kN (KiloNewton)",
                        " MN (MegaNewton)",
                        " gf (gram-force)",
                        " kgf (Kilogram-force)",
                        " Tf-M (Ton-force[metric])",
                        " J/cm (Joule/CentiMetre)",
                        " J/m (Joule/Metre)",
                        " lb-f (Pound force)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Power": {

                // Twelve labels give positions 0 to 11 for convertFromSelected, which is the
                // method run for "Power".
                String LengthArray[] = {
                        " W (watt)",
                        " kW (KiloWatt)",
                        " MW (MegaWatt)",
                        " GW (GigaWatt)",
                        " hp-M (Horsepower[metric])",
                        " hp-Ele (Horsepower[Electric])",
                        " hp-W (Horsepower[Water])",
                        " hp-IN (Horsepower[International])",
                        " k-cal/hr (KiloCalorie/hour)",
                        " cal/hr (Calorie/hour)",
                        " J/hr (Joule/hour)",
                        " BTU/hr (British Thermal Unit/hour)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Work": {

                // This order must match the case numbers and row indices in convertWork.
                // Inserting or reordering a label here shifts which conversion each spinner
                // position runs.
                String LengthArray[] = {
                        " J (Joule)",
                        " kJ (Kilo Joule)",
                        " cal (Calorie)",
                        " kcal[cal] (Kilo Calorie[cal])",
                        " kW-h (KiloWatt-Hour)",
                        " kgf-m (Kilogram-Force meter)",
                        " in-lbf (Inch-Pounds Force)",
                        " ft-lbf (Foot-Pounds Force)",
                        " BTU (British Thermal Unit )"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Angle": {

                // The trailing comma adds no element, so eight labels give positions 0 to 7 for
                // convertAngles.
                String LengthArray[] = {
                        "<sup><small>0</small></sup> (Degree)",
                        " rad (radian)",
                        " mil (mil)",
                        " <sup><small>^</small></sup> g(grad)",
                        " sign (sign)",
                        " circle (Turn)",
                        " R_agl (Right Angle)",
                        " S (Sextant)",};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Fuel": {

                // The trailing comma adds no element, so six labels give positions 0 to 5 for
                // convertFuelEconomy.
                String LengthArray[] = {
                        " m/l (Metre/Litre)",
                        " km/l (KiloMetre/Litre)",
                        " mile/l[US] (mile/Litre[US])",
                        " mile/gal[UK] (mile/gallon[UK])",
                        " mile/gal[US] (mile/gallon[US])",
                        " L/100km (Litre/100KiloMetre)",};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Data": {

                // Eleven labels, trailing comma aside, give positions 0 to 10 for convertDataSize.
                String LengthArray[] = {
                        " b (bit)",
                        " B (Byte)",
                        " KB (KiloByte)",
                        " MB (MegaByte)",
                        " GB (GigaByte)",
                        " TB (TeraByte)",
                        " PB (PetaByte)",
                        " EB (ExaByte)",
                        " ZB (ZettaByte)",
                        " YB (YottaByte)",
                        " BB (BrontoByte)",};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Density": {

                // Eleven labels give positions 0 to 10 for convertDensity.
                String LengthArray[] = {
                        " mg/mm<sup><small>3</small></sup> (MilliGram/Cubic MilliMetre)",
                        "mg/cm<sup><small>3</small></sup> (MilliGram/Cubic CentiMetre)",
                        "mg/m<sup><small>3</small></sup> (MilliGram/Cubic Metre)",
                        "g/mm<sup><small>3</small></sup> (Gram/Cubic MilliMetre)",
                        "g/cm<sup><small>3</small></sup> (Gram/Cubic CentiMetre)",
                        "g/m<sup><small>3</small></sup> (Gram/Cubic Metre)",
                        "kg/mm<sup><small>3</small></sup> (KiloGram/Cubic MilliMetre)",
                        "kg/cm<sup><small>3</small></sup> (KiloGram/Cubic CentiMetre)",
                        "kg/m<sup><small>3</small></sup> (KiloGram/Cubic Metre)",
                        "lb/gal[UK] (Pound/gallon[UK])",
                        "lb/gal[US] (Pound/gallon[US])"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Cooking": {

                // Ten labels give positions 0 to 9 for convertCooking.
                String LengthArray[] = {
                        " C_Sp (Coffe Spoon)",
                        " Tea_Sp (Tea_Spoon)",
                        " Tab_Sp (Table Spoon)",
                        " B[UK] (barrel[UK])",
                        " bck[Uk] (bucket[UK])",
                        " bck[US] (bucket[US])",
                        " ml (MilliLitre)",
                        " L (Litre)",
                        " kL (KiloLitre)",
                        " ML (MegaLitre)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Blood": {

                // Four labels give positions 0 to 3 for convertBloodSugar.
                String LengthArray[] = {
                        " mg/dl (Milligrams/deciliter)",
                        " mmol/l (millimoles/litre)",
                        " Hb-A1c% (Hemoglobin A1c)",
                        " mmol/mol (millimole/mole)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Binary": {

                // Four labels give positions 0 to 3 for convertNumberBase, which reads position 0
                // as binary, 1 as octal, 2 as decimal and 3 as hexadecimal.
                String LengthArray[] = {
                        " 0 & 1 (Binary)",
                        " oct (Octal)",
                        " dec (Decimal)",
                        " Hex (HexaDecimal)"};
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }

        }
    }

    // Spinner adapter that renders its labels as HTML.
    public class HtmlSpinnerAdapter extends BaseAdapter {

        /**
         * Supplies the system layout inflater used in getView.
         */
        Activity activity;
        /**
         * Labels with HTML markup; their count and order are the spinner's positions.
         */
        String[] items;

        /**
         * Keeps the label array by reference; populateUnits builds a new array and a new adapter
         * for each call.
         */
        public HtmlSpinnerAdapter(Activity activity, String[] items) {
            super();
            this.activity = activity;
            this.items = items;
        }

        public int getCount() {
            // The number of spinner positions equals the number of labels.
            return items.length;
        }

        public Object getItem(int position) {
            // Returns the position itself; the conversion methods use getSelectedItemPosition, not
            // the item.
            return position;
        }

        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public android.view.View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attach set to false lets the parent's layout parameters apply
            // without adding the view; the spinner attaches it.
            View rowView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            text = rowView.findViewById(android.R.id.text1);
            // Html.fromHtml turns markup such as <sup><small>0</small></sup> into a raised 0
            // before the unit letter.
            text.setText(Html.fromHtml(items[position]));
            return rowView;
        }
    }

    // Fills the result list with one zeroed row per unit of the current category
    public void loadUnits() {
        // Stays null when unitName matches no case, in which case rows are left as they were.
        String[] labels = null;
        // The cases must list the same categories and label order as populateUnits, because the
        // conversion methods index rows by spinner-position order; an array shorter than a
        // method's highest index would make rows.get throw IndexOutOfBoundsException.
        switch (unitName) {

            case "Length":
                labels = new String[]{" mm (MilliMetre)", " cm (CentiMetre)",
                        " in (Inch)", " ft (Foot)", " m (Metre)",
                        " km (KiloMetre)", " mile (Mile)", " yd (Yard)"};
                ;
                break;
            case "Speed":
                // Speed builds its rows here and returns, skipping the shared block at the end;
                // the rows it produces are the same as the shared block would build.
                labels = new String[]{" m/s (Metre/Second)", " ft/s (Foot/Second)", " m/min (Metre/Minute)"
                        , " ft/min (Foot/Minute)", " km/min (KiloMetre/Minute)", " km/hr (KiloMetre/Hour)"
                        , " mile/hr (Mile/Hour)", " C[Vacuum] (Speed of light[Vacuum])", " mach (Speed of Sound[Air])"};
                // Clearing first stops a second selection from appending another full set of rows.
                rows.clear();
                for (int l = 0; l < labels.length; l++) {
                    StringPair sp = new StringPair();
                    // Each row starts at "0"; after a unit change it keeps that value unless the
                    // field is non-empty and the conversion run by onItemSelected overwrites it.
                    sp.setFirst("0");
                    sp.setSecond(labels[l] + "");

                    rows.add(sp); // adding object in arraylist
                }
                // The early return means this category notifies here instead of at the end of the
                // method.
                adapter.notifyDataSetChanged();
                return;
            case "Area":
                labels = new String[]{" mm<sup><small>2</small></sup> (Square MilliMetre)", " cm<sup><small>2</small></sup> (Square CentiMetre)",
                        " m<sup><small>2</small></sup> (Square Metre)", " in<sup><small>2</small></sup> (Square Inch)",
                        " ft<sup><small>2</small></sup> (Square Foot)", " yd<sup><small>2</small></sup> (Square Yard)",
                        " km<sup><small>2</small></sup> (Square KiloMetre)", " ct (Cent)", " ac (Acre)", " hec (Hectare)"
                };
                break;
            case "Blood":
                labels = new String[]{" mg/dl (Milligrams/deciliter)", " mmol/l (millimoles/litre)",
                        " Hb-A1c% (Hemoglobin A1c)", " mmol/mol (millimole/mole)"};
                break;
            case "Temp":
                labels = new String[]{"<sup><small>0</small></sup>C (Celsius)",
                        "<sup><small>0</small></sup>F (Fahrenheit)", "k (kelvin)", "<sup><small>0</small></sup>R (Reaumur)"};
                break;
            case "Cooking":
                labels = new String[]{" C_Sp (Coffe Spoon)",
                        " Tea_Sp (Tea_Spoon)", " Tab_Sp (Table Spoon)", " B[UK] (barrel[UK])",
                        " bck[Uk] (bucket[UK])", " bck[US] (bucket[US])", " ml (MilliLitre)",
                        " L (Litre)", " kL (KiloLitre)", " ML (MegaLitre)"};
                break;
            case "Time":
                labels = new String[]{" ms (MilliSecond)", " sec (Second)",
                        " min (Minute)", " hr (Hour)", " day (per Day)", " wk (Week)", " mon (Month)", " yr (Year)"};
                break;
            case "Angle":
                labels = new String[]{"<sup><small>0</small></sup> (Degree)", " rad (radian)", " mil (mil)",
                        " <sup><small>^</small></sup> g(grad)", " sign (sign)", " circle (Turn)", " R_agl (Right Angle)"
                        , " S (Sextant)"};
                break;

            case "Force":
                labels = new String[]{" N (Newton)",
                        " kN (KiloNewton)", " MN (MegaNewton)", " gf (gram-force)", " kgf (Kilogram-force)",
                        " Tf-M (Ton-force[metric])", " J/cm (Joule/CentiMetre)",
                        " J/m (Joule/Metre)", " lb-f (Pound force)"};
                break;
            case "Data":
                labels = new String[]{" b (bit)",
                        " B (Byte)", " KB (KiloByte)", " MB (MegaByte)", " GB (GigaByte)", " TB (TeraByte)",
                        " PB (PetaByte)", " EB (ExaByte)", " ZB (ZettaByte)", " YB (YottaByte)", " BB (BrontoByte)"};
                break;
            case "Pressure":
                labels = new String[]{" atm (Atmosphere)",
                        " Pa (Pascal)", " hPa[mbar] (HectoPascal[mbar])", " kPa (KiloPascal)", " MPa (MegaPascal)",
                        " b (Bar)"};
                break;
            case "Volume":
                labels = new String[]{" ml (MilliLitre)", " dl (DeciLitre)",
                        " l (Litre)", " gal-Im (gallon[Imperial])", " gal-dry[US] (gallon,dry[US])",
                        " gal-liq[US] (gallon,Liquid[US])", " cm<sup><small>3</small></sup> (Cubic CentiMetre)"
                        , " m<sup><small>3</small></sup> (Cubic Metre)", " in<sup><small>3</small></sup> (Cubic Inch)",
                        " ft<sup><small>3</small></sup> (Cubic Foot)", " yd<sup><small>3</small></sup> (Cubic Yard)"};
                break;
            case "Weight":
                labels = new String[]{" μg (MicroGram)", " mg (MilliGram)",
                        " g (Gram)", " kg (KiloGram)", " lb (Pound)", " oz (Ounce)", " ton (Tonne)"
                };
                break;
            case "Binary":
                labels = new String[]{" 0 & 1 (Binary)", " oct (Octal)",
                        " dec (Decimal)", " Hex (HexaDecimal)"
                };
                break;
            case "Power":
                labels = new String[]{" W (watt)",
                        " kW (KiloWatt)", " MW (MegaWatt)", " GW (GigaWatt)", " hp-M (Horsepower[metric])",
                        " hp-Ele (Horsepower[Electric])", " hp-W (Horsepower[Water])",
                        " hp-IN (Horsepower[International])", " k-cal/hr (KiloCalorie/hour)",
                        " cal/hr (Calorie/hour)", " J/hr (Joule/hour)", " BTU/hr (British Thermal Unit/hour)"
                };
                break;
            case "Work":
                labels = new String[]{" J (Joule)",
                        " kJ (Kilo Joule)", " cal (Calorie)", " kcal[cal] (Kilo Calorie[cal])",
                        " kW-h (KiloWatt-Hour)", " kgf-m (Kilogram-Force meter)", " in-lbf (Inch-Pounds Force)",
                        " ft-lbf (Foot-Pounds Force)", " BTU (British Thermal Unit )"
                };
                break;
            case "Current":
                labels = new String[]{" pA (PicoAmpere)",
                        " nA (NanoAmpere)", " μA (MicroAmpere)", " mA (MilliAmpere)", " A (Ampere)",
                        " kA (KiloAmpere)", " MA (MegaAmpere)", " Emu[abA] (Electric multiple unit[abA])"
                        , " Esu[stA] (Electrostatic unit[stA])"
                };
                break;
            case "Fuel":
                labels = new String[]{" m/l (Metre/Litre)",
                        " km/l (KiloMetre/Litre)", " mile/l[US] (mile/Litre[US])", " mile/gal[UK] (mile/gallon[UK])",
                        " mile/gal[US] (mile/gallon[US])", " L/100km (Litre/100KiloMetre)"
                };
                break;
            case "Density":
                labels = new String[]{" mg/mm<sup><small>3</small></sup> (MilliGram/Cubic MilliMetre)",
                        "mg/cm<sup><small>3</small></sup> (MilliGram/Cubic CentiMetre)", "mg/m<sup><small>3</small></sup> (MilliGram/Cubic Metre)",
                        "g/mm<sup><small>3</small></sup> (Gram/Cubic MilliMetre)",
                        "g/cm<sup><small>3</small></sup> (Gram/Cubic CentiMetre)",
                        "g/m<sup><small>3</small></sup> (Gram/Cubic Metre)",
                        "kg/mm<sup><small>3</small></sup> (KiloGram/Cubic MilliMetre)",
                        "kg/cm<sup><small>3</small></sup> (KiloGram/Cubic CentiMetre)",
                        "kg/m<sup><small>3</small></sup> (KiloGram/Cubic Metre)",
                        "lb/gal[UK] (Pound/gallon[UK])", "lb/gal[US] (Pound/gallon[US])"
                };
                break;
        }
        // A null labels array, from a category no case matches, leaves rows as they were; the list
        // is still notified below.
        if (labels != null) {
            // Every row is rebuilt with a new StringPair, so values written by an earlier
            // conversion do not carry over.
            rows.clear();
            for (int l = 0; l < labels.length; l++) {
                StringPair sp = new StringPair();
                sp.setFirst("0");
                // Concatenating "" leaves the label text as it is.
                sp.setSecond(labels[l] + "");

                rows.add(sp); // adding object in arraylist
            }
        }
        // Tells the list that rows changed, whether they were rebuilt or left alone.
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No state is set up here; all views and listeners are created in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, so the container's layout parameters apply
        // and the fragment system adds the view.
        View root_view = inflater.inflate(R.layout.smart_fragment_convertor, container, false);

        // The fragment must be created with arguments holding a "title" string naming one of the
        // categories; a missing key leaves unitName null, and the equals call below would throw
        // NullPointerException.
        unitName = getArguments().getString("title");

        // Spinner of source units; the ids are those of R.layout.smart_fragment_convertor.
        unitSpinner = root_view.findViewById(R.id.spin_year);
        inputField = root_view.findViewById(R.id.edit_txt);
        listView = root_view.findViewById(R.id.listt);
        // The adapter wraps the same rows list the conversion methods write to, which is why they
        // only need notifyDataSetChanged.
        adapter = new ConversionAdapter(getActivity(), rows);
        listView.setAdapter(adapter);

        // Only "Binary" switches the field to TYPE_CLASS_NUMBER; other categories keep the input
        // type from the layout.
        if (unitName.equals("Binary")) {
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);

        }


        // Each edit re-runs the category's conversion, so results follow the text as it is typed.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field becomes empty nothing runs, so the rows keep the last results
                // rather than resetting to "0".
                if (inputField.getText().toString().length() > 0) {
                    // Maps the category to its conversion method, with "Power" going to
                    // convertFromSelected and "Pressure" to convertFromSelectedIf. This switch and
                    // the one in onItemSelected list the same nineteen categories in a different
                    // order; a new category must be added to both, and to populateUnits and
                    // loadUnits.
                    switch (unitName) {
                        case "Data":
                            convertDataSize();
                            break;
                        case "Temp":
                            convertTemperature();
                            break;
                        case "Blood":
                            convertBloodSugar();
                            break;
                        case "Density":
                            convertDensity();
                            break;
                        case "Force":
                            convertForce();
                            break;
                        case "Angle":
                            convertAngles();
                            break;
                        case "Time":
                            convertTime();
                            break;
                        case "Cooking":
                            convertCooking();
                            break;
                        case "Fuel":
                            convertFuelEconomy();
                            break;
                        case "Area":
                            convertAreas();
                            break;
                        case "Work":
                            convertWork();
                            break;
                        case "Binary":
                            convertNumberBase();
                            break;
                        case "Speed":
                            convertSpeed();
                            break;
                        case "Power":
                            convertFromSelected();
                            break;
                        case "Current":
                            convertCurrent();
                            break;
                        case "Pressure":
                            convertFromSelectedIf();
                            break;
                        case "Length":
                            convertLength();
                            break;
                        case "Volume":
                            updateVolumeResults();
                            break;
                        case "Weight":
                            updateWeightResults();
                            break;


                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Selecting a unit rebuilds the rows and recomputes them for the new source unit.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard so the result list is visible after a unit is chosen,
                // using the spinner's window token.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                IBinder binder = unitSpinner.getWindowToken();
                imm.hideSoftInputFromWindow(binder, 0);
                // loadUnits must run before the conversion: it resets every row to "0", so running
                // it afterwards would overwrite the new results with zeros. It is also what first
                // fills rows, since they are empty until a selection arrives.
                loadUnits();
                // With an empty field the rows keep the "0" values that loadUnits just set.
                if (inputField.getText().toString().length() > 0) {
                    // Same category-to-method mapping as in onTextChanged, listed in a different
                    // order.
                    switch (unitName) {
                        case "Data":
                            convertDataSize();
                            break;
                        case "Speed":
                            convertSpeed();
                            break;
                        case "Power":
                            convertFromSelected();
                            break;
                        case "Current":
                            convertCurrent();
                            break;
                        case "Pressure":
                            convertFromSelectedIf();
                            break;
                        case "Length":
                            convertLength();
                            break;
                        case "Volume":
                            updateVolumeResults();
                            break;
                        case "Weight":
                            updateWeightResults();
                            break;
                        case "Temp":
                            convertTemperature();
                            break;
                        case "Blood":
                            convertBloodSugar();
                            break;
                        case "Density":
                            convertDensity();
                            break;
                        case "Force":
                            convertForce();
                            break;
                        case "Angle":
                            convertAngles();
                            break;
                        case "Time":
                            convertTime();
                            break;
                        case "Cooking":
                            convertCooking();
                            break;
                        case "Fuel":
                            convertFuelEconomy();
                            break;
                        case "Area":
                            convertAreas();
                            break;
                        case "Work":
                            convertWork();
                            break;
                        case "Binary":
                            convertNumberBase();
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return root_view;
    }

}
