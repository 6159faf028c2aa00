package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the text in inputField according to the unit chosen in unitSpinner, writes one result
 * per unit into rows and refreshes the list through adapter. inputField, unitSpinner and adapter
 * are read without null checks, so all three must be set before any convert method runs.
 */
public class ConverterFragment extends Fragment {

    AppCompatEditText inputField;
    AppCompatSpinner unitSpinner;

    //***** result list view *****//
    ResultAdapter adapter;
    /**
     * The order of rows must match the spinner's item order, since the selected position is used
     * directly as the row index of the input unit.
     */
    List<StringPair> rows = new ArrayList<>();

    //***** formatting *****//
    AmountFormatter converter = new AmountFormatter();

    // Rows: binary, octal, decimal, hexadecimal
    public void convertInteger() {

        // Empty text leaves every row as it was; nothing is cleared.
        if (inputField.getText().toString().length() > 0) {
            // A lone "." cannot be parsed as a number, so it is skipped before any parsing.
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            // Only an empty list is turned away here. A non-empty list needs at least four rows,
            // since every case writes rows 0 to 3.
            if (rows.size() == 0) {
                return;
            }

            String s = inputField.getText().toString();
            int value = 0;
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
                    // The pattern limits the digits to 0 and 1 but not the value. A value of 2^31
                    // or more, such as a 1 followed by 31 zeros, exceeds int range and parseInt
                    // throws NumberFormatException. Example: "1010" gives octal 12, decimal 10 and
                    // hex a.
                    if (s.matches("[01]+")) {
                        value = Integer.parseInt(s, 2);
                        // The row of the selected unit gets the typed text unchanged, so leading
                        // zeros stay in that row while the computed rows drop them.
                        rows.get(0).setFirst("" + s);
                        rows.get(1).setFirst("" + Integer.toOctalString(value));
                        rows.get(2).setFirst("" + value);
                        rows.get(3).setFirst("" + Integer.toHexString(value));
                        // A single notify after all four rows are set makes the list redraw once,
                        // with a consistent set of values.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Rejected input changes no row, so the list keeps showing the last valid
                        // conversion.
                        AppUtils.showToast(g(), "Pls enter the Binary values(0&1)");
                    }
                    break;
                case 1:
                    // Only the digit set is checked, so any octal value above 17777777777
                    // overflows int and parseInt throws. Example: "17" gives binary 1111, decimal
                    // 15 and hex f.
                    if (s.matches("[01234567]+")) {
                        value = Integer.parseInt(s, 8);
                        rows.get(0).setFirst("" + Integer.toBinaryString(value));
                        rows.get(1).setFirst("" + s);
                        rows.get(2).setFirst("" + value);
                        rows.get(3).setFirst("" + Integer.toHexString(value));
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtils.showToast(g(), "Pls enter the Octal values(0-7)");
                    }
                    break;
                case 2:
                    // Text of eight or fewer characters always fits in an int, since the largest
                    // is 99999999. A leading minus is accepted by parseInt, and the other rows
                    // then show the 32-bit two's complement form: "-1" gives 32 ones in binary,
                    // 37777777777 in octal and ffffffff in hex. Any character other than a digit
                    // or sign, including ".", makes parseInt throw NumberFormatException.
                    if (s.length() >= 9) {
                        AppUtils.showToast(g(), "Pls enter Minimum length is 9");
                    } else {
                        value = Integer.parseInt(s);
                        rows.get(0).setFirst("" + Integer.toBinaryString(value));
                        rows.get(1).setFirst("" + Integer.toOctalString(value));
                        rows.get(2).setFirst("" + s);
                        rows.get(3).setFirst("" + Integer.toHexString(value));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // At most seven hex digits keep the value within int range: "FFFFFFF" is
                    // 268435455, so results are never negative. Upper and lower case digits are
                    // both accepted. The hex row echoes the text as typed, while the toHexString
                    // output used elsewhere is always lower case.
                    if (s.length() >= 8) {
                        AppUtils.showToast(g(), "Pls enter Minimum length is 7");
                    } else {
                        value = Integer.parseInt(s, 16);
                        rows.get(0).setFirst("" + Integer.toBinaryString(value));
                        rows.get(1).setFirst("" + Integer.toOctalString(value));
                        rows.get(2).setFirst("" + value);
                        rows.get(3).setFirst("" + s);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills four rows from a float input. At each position, the row with the same index shows the
     * input value unchanged.
     */
    public void convertTemperature() {
        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            if (rows.size() == 0) {
                return;
            }

            // The text must parse as a float. Only a lone "." is rejected beforehand; other
            // non-numeric text throws NumberFormatException here.
            float value = Float.parseFloat(inputField.getText().toString());

            switch (unitSpinner.getSelectedItemPosition()) {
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
                case 1:
                    rows.get(0).setFirst("" + converter.format((value * 18.0), 6, 0));
                    rows.get(1).setFirst("" + converter.format((value), 6, 0));
                    rows.get(2).setFirst("" + converter.format(((value + 4.29) / 1.98), 6, 0));
                    rows.get(3).setFirst("" + converter.format((value), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // This formula and the one for row 2 at position 0 undo each other. At
                    // position 2, an input of 1 gives 1 * 35.6 - 77.3 = -41.7; entering -41.7 at
                    // position 0 gives (-41.7 + 77.3) / 35.6 = 1. Rows 1 and 2 pair up the same
                    // way through 1.98 and 4.29.
                    rows.get(0).setFirst("" + converter.format(((value * 35.6) - 77.3), 6, 0));
                    rows.get(1).setFirst("" + converter.format(((value * 1.98) - 4.29), 6, 0));
                    rows.get(2).setFirst("" + converter.format((value), 6, 0));
                    rows.get(3).setFirst("" + converter.format(((value - 2.15) * 10.929), 6, 0));
                    adapter.notifyDataSetChanged();
                    break;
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
     * Fills ten rows from a float input, scaling it by a fixed factor per pair of units.
     */
    public void convertUnits() {

        if (inputField.getText().toString().length() > 0) {
            if (inputField.getText().toString().length() == 1 && (inputField.getText().toString().equals("."))) {
                return;
            }

            // Only an empty list is turned away here. Every case reads rows 0 to 9, so a non-empty
            // list must hold at least ten rows or get throws IndexOutOfBoundsException.
            if (rows.size() == 0) {
                return;
            }

            double result = 0;
            // The text is parsed as a float and only then widened to double for the
            // multiplication, so input keeps about seven significant digits. For example,
            // "16777217" becomes 16777216 before any factor is applied. Text that is not a number,
            // such as "-" or "1.2.3", makes parseFloat throw NumberFormatException; only a lone
            // "." is turned away earlier.
            float value = Float.parseFloat(inputField.getText().toString());

            // Spinner position and row index name the same unit list. Case n writes row n with the
            // value unchanged, and every other row with the value times the factor from unit n to
            // that row's unit. Each factor should be the reciprocal of its mirror in the other
            // case. For example, 3.0 from position 2 to row 1 mirrors 0.33333333333 from position
            // 1 to row 2, so a changed factor needs its mirror changed too. Rows 6 to 9 step by
            // 1000: at position 6, an input of 2 shows 0.002 in row 7.
            switch (unitSpinner.getSelectedItemPosition()) {
                case 0:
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

}
