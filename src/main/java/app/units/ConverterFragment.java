package app.units;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that converts one entered amount into every unit of a list, one row per unit. Row i and
 * spinner position i refer to the same unit, so both lists must keep the same order.
 */
public class ConverterFragment extends Fragment {

    AppCompatSpinner unitSpinner;
    AppCompatEditText inputField;
    ListView listView;
    String unitName;

    /**
     * Each pair holds the formatted result in its first value and the row title in its second. The
     * convert methods update these pairs in place rather than replacing them.
     */
    List<StringPair> rows = new ArrayList<>();
    ConversionAdapter adapter;
    AmountFormatter converter = new AmountFormatter();

    @Override
    public void H0() {
        // The superclass step runs before populateUnits(), so the units are filled only after it.
        super.H0();
        populateUnits();
    }

    /**
     * Adapter that shows one row per StringPair. The value appears as plain text and the title is
     * parsed as HTML.
     */
    public class ConversionAdapter extends BaseAdapter {

        private final Activity activity;
        private final List<StringPair> items;

        public ConversionAdapter(Activity activity, List<StringPair> items) {
            this.activity = activity;
            // The list reference is stored, not copied. Changes to the caller's list therefore
            // appear after notifyDataSetChanged().
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = activity.getLayoutInflater().inflate(R.layout.smart_list_convertor, null, true);
            TextView zeptoValue = view.findViewById(R.id.value);
            TextView zeptoTitle = view.findViewById(R.id.title);

            StringPair pair = items.get(position);

            zeptoValue.setText(pair.getFirst());
            // Titles are parsed as HTML, so characters such as '<' or '&' in a title are read as
            // markup rather than shown literally.
            zeptoTitle.setText(Html.fromHtml(pair.getSecond()));
            return view;
        }
    }

    // Converts the entered value from the selected angle unit into every unit of the list.
    public void convertAngles() {

        // Empty input leaves every row as it was, so earlier results stay on screen.
        if (inputField.getText().toString().length() > 0) {
            // A lone "." is what a user types before any digit, and Float.parseFloat would throw
            // on it. It is skipped, and the earlier results remain.
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {

            } else {

                // Only an empty list is skipped. Any non-empty list must hold at least eight rows
                // here, or get() throws IndexOutOfBoundsException.
                if (rows.size() == 0) {
                    return;
                }
                // The input is parsed as a float, so it keeps about seven significant digits
                // before any factor is applied.
                float default_value = Float.parseFloat(inputField.getText().toString());
                // A spinner position with no matching case changes nothing and sends no
                // notification.
                switch (unitSpinner.getSelectedItemPosition()) {

                    // Worked example: 90 entered at position 0 gives 1.570796 in row 1, 100 in row
                    // 3, 0.25 in row 5 and 1 in row 6.
                    case 0: {
                        rows.get(0).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 0.0174532925, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 17.777777778, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 1.1111111111, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.0333333333, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0027777778, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.0111111111, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.0166666667, 6, 0));
                        // Rows were changed in place, so the list redraws only after this
                        // notification. The adapter must already exist when this runs.
                        adapter.notifyDataSetChanged();
                        break;
                    }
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
                    case 5: {
                        // The factors match the other cases: one unit at position 5 equals 360 at
                        // position 0. In the other direction, case 0 row 5 uses 0.0027777778,
                        // which is close to 1/360.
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
                    case 7: {
                        rows.get(0).setFirst("" + converter.format(default_value * 60.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 1.0471975512, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 1066.6666667, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 66.666666667, 6, 0));
                        // The float literal keeps this product in float, while the other rows
                        // multiply by double literals. The factor 2 is exact either way.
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

        if (inputField.getText().toString().length() > 0) {
            // A lone "." is skipped because Float.parseFloat would throw on it. The earlier
            // results stay shown.
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {

            } else {

                // Only an empty list returns early. Fewer than ten rows would make get() throw
                // IndexOutOfBoundsException.
                if (rows.size() == 0) {
                    return;
                }
                float default_value = Float.parseFloat(inputField.getText().toString());
                switch (unitSpinner.getSelectedItemPosition()) {

                    // Worked example: 1,000,000 entered at position 0 gives 10000 in row 1, 1 in
                    // row 2 and 1550 in row 3.
                    case 0: {
                        rows.get(0).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 100.0, 6, 0));
                        // Dividing a float by an int literal stays in float arithmetic. Rows that
                        // use a double literal are computed in double instead.
                        rows.get(2).setFirst("" + converter.format(default_value / 1000000, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 0.00155, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.00001076391, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.00000119599, 6, 0));
                        // Large divisors are written as double literals, so the result is computed
                        // in double before formatting.
                        rows.get(6).setFirst("" + converter.format(default_value / 1000000000000.0, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 2.4710537999999997e-08, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.00000000024710538, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value *  0.0000000001, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 1: {
                        // Dividing by 0.01 matches multiplying by 100, which is the inverse of the
                        // 100.0 divisor in case 0 row 1.
                        rows.get(0).setFirst("" + converter.format(default_value / 0.01, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 10000.0, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 0.155003, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value * 0.001076391, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.0001196, 6, 0));
                        // A float divided by a long literal is computed in float, so this row
                        // carries float precision only.
                        rows.get(6).setFirst("" + converter.format(default_value / 10000000000L, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.0000024710538, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.000000024710538, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.00000001, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 2: {
                        // Dividing by these small constants scales the value up. Here 1 at
                        // position 2 gives 1,000,000 in row 0 and 10000 in row 1.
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
                    case 4: {
                        rows.get(0).setFirst("" + converter.format(default_value / 0.00001076391, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.0010764, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 10.764, 6, 0));
                        rows.get(3).setFirst("" + converter.format(default_value * 144.0, 6, 0));
                        rows.get(4).setFirst("" + converter.format(default_value, 6, 0));
                        rows.get(5).setFirst("" + converter.format(default_value * 0.1111111, 6, 0));
                        // The F suffix keeps this division in float, while neighbouring rows that
                        // use double literals are computed in double.
                        rows.get(6).setFirst("" + converter.format(default_value / 10764000F, 6, 0));
                        rows.get(7).setFirst("" + converter.format(default_value * 0.002295684, 6, 0));
                        rows.get(8).setFirst("" + converter.format(default_value * 0.00002295684, 6, 0));
                        rows.get(9).setFirst("" + converter.format(default_value * 0.000009290304, 6, 0));
                        adapter.notifyDataSetChanged();
                        break;

                    }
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
                    case 6: {
                        // Dividing by 0.000000000001 multiplies by 10^12. Even for small inputs,
                        // row 0 can show values many digits long.
                        rows.get(0).setFirst("" + converter.format(default_value / 0.000000000001, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value / 0.0000000001, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value / 0.000001, 6, 0));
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
                    case 8: {
                        // Factors here run to billions. A typical input still gives a product that
                        // fits comfortably in a double.
                        rows.get(0).setFirst("" + converter.format(default_value * 4046856422.4, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 40468564.224, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 4046.85642, 6, 0));
                        // These two factors are float literals, so the products stay in float and
                        // carry only about seven significant digits.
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
                    case 9: {
                        rows.get(0).setFirst("" + converter.format(default_value * 10000000000.0, 6, 0));
                        rows.get(1).setFirst("" + converter.format(default_value * 100000000.0, 6, 0));
                        rows.get(2).setFirst("" + converter.format(default_value * 10000.0, 6, 0));
                        // The factor comes first here, but multiplication order does not change
                        // the result.
                        rows.get(3).setFirst("" + converter.format(15500031.0 * default_value, 6, 0));
                        rows.get(4).setFirst("" + converter.format(107639.104 * default_value, 6, 0));
                        rows.get(5).setFirst("" + converter.format(11959.9005 * default_value, 6, 0));
                        rows.get(6).setFirst("" + converter.format(default_value * 0.01, 6, 0));
                        // Worked example: 1 entered at position 9 gives 10000 in row 2, 0.01 in
                        // row 6 and about 2.471054 in row 8.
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
}
