package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The text in inputField is read as one value in the unit chosen by unitSpinner. Each convert
 * method writes that value, expressed in every unit of its category, into the rows list. Spinner
 * position k and row k are the same unit in every method, so each switch case puts the unchanged
 * input on its own row. Reordering spinner entries means reordering both the cases and the row
 * writes inside each case.
 */
public class ConverterFragment extends Fragment {
    AppCompatEditText inputField;
    AppCompatSpinner unitSpinner;
    ResultAdapter adapter;
    /**
     * Each method writes fixed indexes: convertForce needs at least 9 items, convertFuelEconomy 6
     * and convertLength 8. The size checks return only on an empty list. A shorter, non-empty list
     * throws IndexOutOfBoundsException at the first missing index.
     */
    List<ResultItem> rows = new ArrayList<>();
    NumberFormatter converter = new NumberFormatter();

    // The spinner selects the unit of the entered value; each row receives the value in its own unit.
    public void convertForce(){
        // Empty text returns early and leaves every row as it was.
        if (inputField.getText().toString().length() > 0) {
            // parseFloat rejects a lone '.', so that text returns early and the rows keep their
            // previous values. Any other text parseFloat cannot read, such as a lone '-', still
            // reaches the parse below and throws NumberFormatException.
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // A float keeps about 7 significant digits, and the double factors are applied to that
            // rounded value. For example, "0.1" parses to 0.100000001490116..., so multiplying by
            // 1000.0 gives 100.0000014901... before formatting.
            float input = Float.parseFloat(inputField.getText().toString());
            // getSelectedItemPosition returns -1 when nothing is selected. That value, or any
            // position without a case, leaves the rows unchanged and sends no notification.
            switch (unitSpinner.getSelectedItemPosition()){
                case 0:
                    // Rows 0 and 7 carry the same factor in every case, and row 6 is always 100
                    // times row 0. With input 2 here, rows 0 and 7 show 2 and row 6 shows 200.
                    rows.get(0).setFirst("" + converter.format(input * 1.0,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 0.001,6,0));
                    rows.get(2).setFirst("" + converter.format(input * 0.000001,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 101.9716213,6,0));
                    rows.get(4).setFirst("" + converter.format(input * 0.1019716213,6,0));
                    rows.get(5).setFirst("" + converter.format(input * 0.0001019716,6,0));
                    rows.get(6).setFirst("" + converter.format(100 * input * 1.0,6,0));
                    // 1.0f * input stays in float arithmetic, while the other rows are promoted to
                    // double.
                    rows.get(7).setFirst("" + converter.format(1.0f * input,6,0));
                    rows.get(8).setFirst("" + converter.format(input * 0.2248089431,6,0));
                    // The rows are changed in place, so the list is notified once after all nine
                    // writes instead of once per row.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Every factor in this case is 1000 times the matching factor in case 0, and
                    // case 2 is 1000 times this one. Cases 4 and 5 relate to case 3 in the same
                    // way. An edited factor has to keep these ratios.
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
                    // Positions 0 and 7 have the same factor on every row, so this case repeats
                    // case 0 factor for factor.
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


    public void convertFuelEconomy(){
        // The same guards as convertForce apply: empty text, a lone '.' or an empty rows list
        // leave the rows untouched.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            // With input 0, every reciprocal row divides by zero in float arithmetic. That gives
            // Infinity (or -Infinity for -0) instead of throwing, and the value is passed to
            // format as it is.
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    if (rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(input, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 0.001, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 0.0006213711922373, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 0.002824809362797, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 0.002352145832948, 6, 0));
                        // Row 5 varies inversely with the other rows. Its constant is the row 5
                        // value for an input of 1 in the selected unit. For example, case 1 with
                        // input 5 gives 100/5 = 20.
                        rows.get(5).setFirst("" + converter.format(100000/input, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (rows.size() > 0) {
                        // Row 0 is always 1000 times row 1 in the linear cases. Input 2 here gives
                        // 2000 on row 0.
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
                        // Every row here except the identity row is a reciprocal. Input 20 gives
                        // 100/20 = 5 on row 1 and 100000/20 = 5000 on row 0.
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

    public void convertLength(){
        // The same guards as convertForce apply. This method writes rows 0 to 7.
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            if (rows.size() == 0)
                return;
            float input = Float.parseFloat(inputField.getText().toString());
            switch (unitSpinner.getSelectedItemPosition()){
                case 0:
                    rows.get(0).setFirst("" + converter.format(input,6,0));
                    // Rows 1, 4 and 5 are exact decimal steps from row 0. Input 1500 gives 150,
                    // 1.5 and 0.0015.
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
                    rows.get(0).setFirst("" + converter.format(input / 0.03937,6,0));
                    rows.get(1).setFirst("" + converter.format(input * 2.54,6,0));
                    rows.get(2).setFirst("" + converter.format(input,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 0.083333,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 39.37 ,6,0));
                    // 39370.0f is a float literal, so this quotient is computed in float rather
                    // than double, unlike the neighbouring rows.
                    rows.get(5).setFirst("" + converter.format(input / 39370.0f,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.0000157828281218333,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.027778,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    rows.get(0).setFirst("" + converter.format(input / 0.0032808,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.032808,6,0));
                    // Row 2 is 12 times row 3. Cases 6 and 7 build their row 2 factors from this
                    // ratio.
                    rows.get(2).setFirst("" + converter.format(input * 12.0,6,0));
                    rows.get(3).setFirst("" + converter.format(input ,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 3.2808,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 3280.8,6,0));
                    rows.get(6).setFirst("" + converter.format(input * 0.00018939,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 0.33333,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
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
                    rows.get(0).setFirst("" + converter.format(input / 0.00000062137119,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.0000062137119,6,0));
                    // 63360 = 5280 × 12, which is row 3's factor times the row 2 to row 3 ratio.
                    // The f suffix keeps this product in float arithmetic.
                    rows.get(2).setFirst("" + converter.format(input * 63360.0f,6,0));
                    rows.get(3).setFirst("" + converter.format(input * 5280.0,6,0));
                    rows.get(4).setFirst("" + converter.format(input / 0.00062137 ,6,0));
                    rows.get(5).setFirst("" + converter.format(input / 0.62137,6,0));
                    rows.get(6).setFirst("" + converter.format(input,6,0));
                    rows.get(7).setFirst("" + converter.format(input * 1760.0 ,6,0));
                    adapter.notifyDataSetChanged();
                    break;
                case 7:
                    rows.get(0).setFirst("" + converter.format(input / 0.00109360000,6,0));
                    rows.get(1).setFirst("" + converter.format(input / 0.0109360000,6,0));
                    // 36 = 3 × 12, which is row 3's factor times the same row 2 to row 3 ratio.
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
}
