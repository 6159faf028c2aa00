package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an entered amount converted into eleven units at once. Row k of the list lines up with
 * spinner position k.
 */
public class ConverterFragment extends Fragment {

    AppCompatEditText inputField;

    AppCompatSpinner unitSpinner;

    /**
     * One StringPair per unit, in spinner order. recalculate3 overwrites only each pair's first
     * value.
     */
    List<StringPair> rows = new ArrayList<>();

    /**
     * Formats every converted value, and the result is turned into a String with +"".
     */
    AmountFormatter converter = new AmountFormatter();

    ResultAdapter adapter;

    // Converts the entered amount from the selected unit into every unit row of the list.
    public void recalculate3() {
        // Float.parseFloat throws on empty text. Returning here keeps every row at its previous
        // value.
        if(inputField.getText().toString().length() <= 0) return;
        // A lone "." is what the field holds when typing starts with a decimal point.
        // Float.parseFloat rejects it, so the rows wait for a digit.
        if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) return;
        // Every case writes rows 0 to 10, so a non-empty list must hold at least eleven rows.
        if(rows.size() == 0) return;

        // Only empty text and a lone "." are screened above, so any other text must already parse
        // as a float. A float keeps about seven significant digits, and no factor adds precision
        // beyond that.
        float number = Float.parseFloat(inputField.getText().toString());

        // Spinner position k picks the source unit, and row k is that same unit, so every case has
        // factor 1 at its own row. A position outside 0 to 10, such as no selection, matches no
        // case and leaves every row and the adapter untouched.
        switch (unitSpinner.getSelectedItemPosition()) {
            // Cases 0 and 4 carry identical factors, as do cases 1 and 8 and cases 3 and 7. So
            // rows 0 and 4, 1 and 8, and 3 and 7 always show equal values. Example: entering 2.5
            // here gives 2500 in row 1, 0.0025 in row 3 and about 25.056 in row 9, before
            // formatting.
            case 0:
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
                // The adapter is told once, after all eleven rows hold their new values.
                adapter.notifyDataSetChanged();
                break;

            case 1:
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
                rows.get(0).setFirst(converter.format(number *1000000,6,0)+"");
                rows.get(1).setFirst(converter.format(number *1000000000,6,0)+"");
                // These f suffixes keep the product in float arithmetic, as the int factors
                // elsewhere do. A double factor promotes the product to double instead.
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
                // The factor from unit A to unit B must stay the reciprocal of the factor from B
                // to A. Here row 0 is 0.099776372663, and case 0 row 9 is 10.022412855; their
                // product is about 1. Change both together.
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
}
