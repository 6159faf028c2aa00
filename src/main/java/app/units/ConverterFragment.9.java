package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one amount converted into every unit of a category. Each row's index matches the spinner
 * position of the same unit. So when the spinner is at position i, row i gets the input unchanged
 * and the other rows get it scaled.
 */
public class ConverterFragment extends Fragment {

    AppCompatSpinner unitSpinner;
    AppCompatEditText inputField;
    ResultAdapter adapter;

    /**
     * Must hold at least 11 rows before updateVolumeResults runs and at least 7 before
     * updateWeightResults runs. Only an empty list is skipped. A list that is shorter but not
     * empty makes rows.get throw IndexOutOfBoundsException.
     */
    List<StringPair> rows = new ArrayList<>();

    AmountFormatter converter = new AmountFormatter();

    /**
     * Row order is 0 milliliter, 1 deciliter, 2 liter, 3 imperial gallon, 4 US dry gallon, 5 US
     * liquid gallon, 6 cubic centimeter, 7 cubic meter, 8 cubic inch, 9 cubic foot, 10 cubic yard.
     * A spinner position above 10 matches no case, so the rows and the adapter are left as they
     * were.
     */
    public void updateVolumeResults(){
        // Empty text and a lone "." are skipped because Float.parseFloat would throw
        // NumberFormatException on them. Any other text must parse as a float, for example "2",
        // ".5" or "5.".
        if(inputField.getText().toString().length() > 0){
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")){
                return;
            }
            // An empty list means the rows have not been filled yet, so there is nothing to
            // update.
            if(rows.size() == 0){
                return;
            }

            // The input is a float, so only about seven significant digits survive. Multiplying by
            // a double literal such as 0.0002199692483 widens the product to double. Dividing by
            // an int such as 1000 keeps it a float.
            float input_value = Float.parseFloat(inputField.getText().toString());

            switch(unitSpinner.getSelectedItemPosition()){
                case 0: // milliliter
                    // Appending "" turns whatever format returns into the String that setFirst
                    // receives.
                    rows.get(0).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 100,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 1000,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.0002199692483,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.00022702074457,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 0.00026417205236,6,0) + "");
                    // Row 6 repeats row 0 because one milliliter is one cubic centimeter.
                    rows.get(6).setFirst(converter.format(input_value * 1,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value / 1000000,6,0) + "");
                    rows.get(8).setFirst(converter.format(input_value * 0.061023744095,6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.000035314666721,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0000013079506193,6,0) + "");
                    // Called once, after all eleven rows are set, so the list redraws a single
                    // time with values that agree with each other.
                    adapter.notifyDataSetChanged();
                    break;
                case 1: // deciliter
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
                    // Example: an input of 2 liters gives 2000 in row 0, 20 in row 1, and 2 ×
                    // 0.26417205236 = 0.52834410472 US liquid gallons in row 5.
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
                    rows.get(0).setFirst(converter.format(input_value * 3785.411784, 6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 37.85411784, 6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 3.785411784, 6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 0.83267418463, 6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 0.85936700169, 6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value, 6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 3785.411784, 6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.003785411784,6,0) + "");
                    // One US liquid gallon is exactly 231 cubic inches.
                    rows.get(8).setFirst(converter.format(input_value * 231.0, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 0.13368055556, 6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.0049511316873, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                // Uses the same factors as case 0, since a cubic centimeter equals a milliliter.
                case 6: // cubic centimeter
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
                    // Rows 0 and 6 both get 1000000, because a cubic meter is a million
                    // milliliters and also a million cubic centimeters.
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
                    rows.get(0).setFirst(converter.format(input_value * 28316.846592,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 283.16846592,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 28.316846592,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 6.228835459,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 6.4285115971,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 7.4805194805,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 28316.846592,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.028316846592, 6,0) + "");
                    // 1728 = 12³ cubic inches per cubic foot.
                    rows.get(8).setFirst(converter.format(input_value * 1728, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 0.037037037037, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 10: // cubic yard
                    rows.get(0).setFirst(converter.format(input_value * 764554.85798,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 7645.5485798,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value * 764.55485798,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value * 168.17855739,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value * 173.56981312,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value * 201.97402597,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value * 764554.85798,6,0) + "");
                    rows.get(7).setFirst(converter.format(input_value * 0.76455485798,6,0) + "");
                    // 46656 = 36³ cubic inches per cubic yard. Row 9 uses 27 = 3³ cubic feet per
                    // cubic yard.
                    rows.get(8).setFirst(converter.format(input_value * 46656, 6,0) + "");
                    rows.get(9).setFirst(converter.format(input_value * 27,6,0) + "");
                    rows.get(10).setFirst(converter.format(input_value * 1,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    /**
     * Row order is 0 microgram, 1 milligram, 2 gram, 3 kilogram, 4 pound, 5 ounce, 6 metric ton.
     * Positions above 6 match no case and change nothing. The input rules are the same as in
     * updateVolumeResults.
     */
    public void updateWeightResults(){
        if(inputField.getText().toString().length() > 0){
            // A lone "." cannot be parsed, so it is skipped here as well.
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")){
                return;
            }
            if(rows.size() == 0){
                return;
            }
            // The same float precision applies as for volume. Dividing by float literals such as
            // 1e6f keeps the result a float, while dividing by a double such as 1000.0 widens it
            // to double.
            float input_value = Float.parseFloat(inputField.getText().toString());

            switch(unitSpinner.getSelectedItemPosition()){
                case 0: // microgram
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
                    // Dividing by 0.001 is the same as multiplying by 1000, so 1 milligram gives
                    // 1000 micrograms.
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
                    // Dividing by 1e-9 multiplies by 1e9. For example, 2 kilograms gives 2e9
                    // micrograms in row 0 and 2 × 2.204623 = 4.409246 pounds in row 4.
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
                    rows.get(0).setFirst(converter.format(input_value * 453592370,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value * 453592.37,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 0.0022046,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 2.2046,6,0) + "");
                    rows.get(4).setFirst(converter.format(input_value,6,0) + "");
                    // There are 16 ounces in a pound.
                    rows.get(5).setFirst(converter.format(input_value * 16.0,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 2204.6, 6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 5: // ounce
                    rows.get(0).setFirst(converter.format(input_value * 28349523.125,6,0) + "");
                    rows.get(1).setFirst(converter.format(input_value / 0.000035273962,6,0) + "");
                    rows.get(2).setFirst(converter.format(input_value / 0.035274,6,0) + "");
                    rows.get(3).setFirst(converter.format(input_value / 35.274,6,0) + "");
                    // 0.0625 is 1/16, the pound equivalent of one ounce.
                    rows.get(4).setFirst(converter.format(input_value * 0.0625,6,0) + "");
                    rows.get(5).setFirst(converter.format(input_value,6,0) + "");
                    rows.get(6).setFirst(converter.format(input_value / 35274.0,6,0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case 6: // metric ton
                    // Dividing by 1e-12 gives one metric ton as 1e12 micrograms.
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

}
