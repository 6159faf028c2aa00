package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

// Reads the entered amount and the selected unit, then fills each row with the amount
// converted into every unit.
public class ConverterFragment extends Fragment {

    /**
     * The selected position picks the source unit and must match the row order, because the row
     * whose index equals the position always receives the amount unchanged.
     */
    AppCompatSpinner unitSpinner;
    AppCompatEditText inputField;
    ResultAdapter adapter;

    /**
     * Both conversion methods write into this one list and set only the first element of each
     * pair. convertFromSelectedIf reads indices 0 to 5 and convertFromSelected reads 0 to 11, so a
     * list that is non-empty but shorter makes rows.get throw IndexOutOfBoundsException.
     */
    List<StringPair> rows = new ArrayList<>();
    AmountFormatter converter = new AmountFormatter();


    /**
     * Six-unit table. Each case fills rows 0 to 5 with amount times a factor that converts the
     * selected unit into the row's unit. Factors at [position][row] and [row][position] are close
     * to reciprocals, for example 101325.01 and 0.0000098692316931, so a change to one should be
     * matched in the other. With amount 2 at position 2, row 1 is 200, row 2 is 2 and row 3 is
     * 0.2.
     */
    public void convertFromSelectedIf() {
        // Empty text returns at once, so the rows keep whatever values they last held.
        if(inputField.getText().toString().length() > 0) {
            // A lone point is screened out because Float.parseFloat(".") throws
            // NumberFormatException. Any other text that is not a float, such as "-", still throws
            // from the parse below.
            if (inputField.getText().toString().length() == 1) {
                if (inputField.getText().toString().equals(".")) {
                    return;
                }
            }

            // With no rows built yet there is nothing to fill, and this check also keeps
            // rows.get(0) from throwing on an empty list.
            if (rows.size() == 0) {
                return;
            }

            // The value is parsed as a float, so only about 7 significant digits survive:
            // "123456789" becomes 123456792. Text beyond the float range parses to Infinity, and
            // that value then flows into every row.
            float amount = Float.parseFloat(inputField.getText().toString());

            // A position outside the listed cases changes no row and skips the adapter
            // notification.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // The (double) cast applies after the product. A factor written as a float
                    // literal, such as 100.0f, keeps the multiplication in float, while a double
                    // literal such as 101325.01 promotes amount to double first. Prepending ""
                    // turns the formatter's result into a String.
                    rows.get(0).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 101325.01), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 1013.2501), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 101.32501), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.10132501), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 1.0132501), 6, 0));
                    // The adapter is notified once, after every row is set, so the list redraws
                    // with one consistent set of values.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.0000098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 0.01), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.000001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.00001), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.00098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 100.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 0.1), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.0001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    rows.get(0).setFirst("" + converter.format((double) (amount * 0.0098692316931), 6, 0));
                    rows.get(1).setFirst("" + converter.format((double) (amount * 1000.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 10.0f), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount * 0.001), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 0.01), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    rows.get(0).setFirst("" + converter.format((double) (amount * 9.8692316931), 6, 0));
                    // This is a float-by-float product, so amounts above about 3.4e32 overflow to
                    // Infinity before the cast. Products with double factors stay finite for any
                    // finite float amount.
                    rows.get(1).setFirst("" + converter.format((double) (amount * 1000000.0f), 6, 0));
                    rows.get(2).setFirst("" + converter.format((double) (amount * 10000.0f), 6, 0));
                    rows.get(3).setFirst("" + converter.format((double) (amount * 1000.0f), 6, 0));
                    rows.get(4).setFirst("" + converter.format((double) (amount), 6, 0));
                    rows.get(5).setFirst("" + converter.format((double) (amount * 10.0f), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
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
     * Twelve-unit table with the same layout: rows 0 to 11, the row at the selected position gets
     * the amount unchanged, and mirrored factors are close to reciprocals. With amount 2 at
     * position 1, row 0 is 2000, row 1 is 2 and row 10 is 7200000. Positions outside 0 to 11
     * change nothing and skip the notification.
     */
    public void convertFromSelected() {
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1) {
                if (inputField.getText().toString().equals(".")) {
                    return;
                }
            }

            // Only an empty list is caught here. This method indexes up to 11, so at least 12 rows
            // must exist.
            if (rows.size() == 0) {
                return;
    }

            float amount = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // No cast is needed here because amount times a double literal is already a
                    // double. Appending "" after the call again yields a String.
                    rows.get(0).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.001, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000001, 6, 0) + "");
                    // Division by 1e9 gives the same value as multiplying by 1e-9, apart from
                    // rounding: 2 / 1000000000.0 is 2.0E-9.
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
                    rows.get(0).setFirst(converter.format(amount * 1000000000.0, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 1000000.0, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 1000.0, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 1359621.6173039, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 1340482.573727, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 1340405.3117582, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 1341022.0924, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 859845227.86, 6, 0) + "");
                    // 8.598452E11f is a float literal, so this product stays in float and keeps
                    // only about 7 significant digits, unlike the double factors around it.
                    // Amounts above about 3.96e26 overflow to Infinity.
                    rows.get(9).setFirst(converter.format(amount * 8.598452E11f, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 3600000000000.0, 6, 0) + "");
                    rows.get(11).setFirst(converter.format(amount * 3412141635.1, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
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
                    rows.get(0).setFirst(converter.format(amount * 1.163, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.001163, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount * 0.000001163, 6, 0) + "");
                    // This row divides by a large constant instead of multiplying by a small one.
                    // Rows 2 and 3 of case 9 follow the same pattern with constants a thousand
                    // times apart, so each step up in row index divides by a further 1000.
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
                    rows.get(0).setFirst(converter.format(amount * 0.00027777777778, 6, 0) + "");
                    // 3600000.0f makes this a float division. With amount 7200000, the result is
                    // 2, undoing row 10 of case 1 in the other direction.
                    rows.get(1).setFirst(converter.format(amount / 3600000.0f, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(amount / 3600000000.0, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 3600000000000.0, 6, 0) + "");
                    // The divisor here is close to, but not equal to, the 2647795.5 factor in case
                    // 4. A round trip between those two positions therefore differs in the last
                    // digits.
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
                    rows.get(0).setFirst(converter.format(amount * 0.29307107, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(amount * 0.00029307107, 6, 0) + "");
                    // These rows divide by constants that differ by a factor of 1000 between rows
                    // 2 and 3, matching the thousandfold step between the units at positions 2 and
                    // 3.
                    rows.get(2).setFirst(converter.format(amount / 3412141.285852, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(amount / 3412141285.8518, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(amount * 0.00039846576218, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(amount * 0.0003928566622, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(amount * 0.00039283401895, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(amount * 0.00039301477953, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(amount * 0.25199576096, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(amount * 251.99576096, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(amount * 1055.055852, 6, 0) + "");
                    // At position 11 the last row is the identity, consistent with the rule that
                    // the row at the selected position receives the amount unchanged.
                    rows.get(11).setFirst(converter.format(amount, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }

        }

    }

}
