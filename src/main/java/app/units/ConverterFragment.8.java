package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the number in inputField into every unit of one category and writes each result into
 * the matching entry of rows. unitSpinner picks the source unit.
 */
public class ConverterFragment extends Fragment {

    //UI
    AppCompatEditText inputField;
    AppCompatSpinner unitSpinner;
    /**
     * Entry order must match the spinner order of the same units, because case n copies the input
     * unchanged into row n.
     */
    List<StringPair> rows = new ArrayList<>();;
    ResultAdapter adapter;
    //Helper
    AmountFormatter converter = new AmountFormatter();

    //Speed
    public void convertSpeed()
    {
        //Nothing typed, nothing to convert
        if(inputField.getText().toString().length() > 0) {
            //If lenght == 1 and text == . return
            if(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals(".")) {
                // Float.parseFloat throws on a lone "." so it is screened out. Other partial text
                // such as "-" or "1e" is not screened here and throws NumberFormatException.
                return;
            }
            //rows size 0 return;
            if(rows.size() == 0) {
                return;
            }
            // val is a float, so only about 7 significant digits survive. Multiplying by a double
            // constant widens the product but cannot restore lost digits.
            float val = Float.parseFloat(inputField.getText().toString());

            // Row order for speed is 0 m/s, 1 ft/s, 2 m/min, 3 ft/min, 4 km/min, 5 km/h, 6 mph, 7
            // light speed, 8 mach. A position outside 0-8 leaves every row unchanged.
            switch (unitSpinner.getSelectedItemPosition()) {
                //meter per second
                case 0:
                    // This guards only an empty list. rows needs at least 9 entries here, or
                    // get(8) throws IndexOutOfBoundsException partway through and leaves earlier
                    // rows already overwritten.
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(val, 6, 0));
                        // 1 m/s is 1 / 0.3048 ft/s, about 3.2808 ft/s.
                        rows.get(1).setFirst("" + converter.format(val * 3.280839895, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val * 60, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 196.8503937008, 6, 0));
                        // 1 m/s x 60 s gives 60 m/min, which is 0.06 km/min.
                        rows.get(4).setFirst("" + converter.format(val * 0.06, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 3.6, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 2.2369362921, 6, 0));
                        // The factor is one over light speed in m/s, so 1 m/s is about 3.3356e-9
                        // of it.
                        rows.get(7).setFirst("" + converter.format(val * 3.335640952e-9, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.002938669958, 6, 0));
                        // Called once, after every row is written, so the list redraws with a
                        // complete set of results.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //foot per second
                case 1:
                    if(rows.size() > 0) {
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
                        rows.get(0).setFirst("" + converter.format(val * 0.01666666666667, 6, 0));
                        rows.get(1).setFirst("" + converter.format(val * 0.054681, 6, 0));
                        rows.get(2).setFirst("" + converter.format(val, 6, 0));
                        rows.get(3).setFirst("" + converter.format(val * 3.28084, 6, 0));
                        rows.get(4).setFirst("" + converter.format(val * 0.000001, 6, 0));
                        rows.get(5).setFirst("" + converter.format(val * 0.06, 6, 0));
                        rows.get(6).setFirst("" + converter.format(val * 0.037282, 6, 0));
                        rows.get(7).setFirst("" + converter.format(val * 5.559401586636e-14, 6, 0));
                        rows.get(8).setFirst("" + converter.format(val * 0.000049, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //foot per minute
                case 3:
                    if(rows.size() > 0) {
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
                        // 1 mph is 1609.344 m / 3600 s, exactly 0.44704 m/s.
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
                        // This case takes mach as 343 m/s, so x60 gives 20,580 m/min and x3.6
                        // gives 1,234.8 km/h.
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
    public void convertTemperature2(){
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
            // Same parse rule as in convertSpeed: text other than a lone "." that is not a number
            // throws NumberFormatException.
            float temp = Float.parseFloat(inputField.getText().toString());

            // Row order for temperature is 0 Celsius, 1 Fahrenheit, 2 Kelvin, 3 Reaumur. rows
            // needs at least 4 entries, or get(3) throws.
            switch (unitSpinner.getSelectedItemPosition()) {
                //Celsius
                case 0:
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(temp, 6, 0));
                        // Example: 100 C x 9 / 5 + 32 gives 212 F.
                        rows.get(1).setFirst("" + converter.format((temp * 9f / 5f) + 32, 6, 0));
                        rows.get(2).setFirst("" + converter.format(temp + 273.15, 6, 0));
                        // Reaumur is 0.8 of the Celsius value, so 100 C gives 80 Re.
                        rows.get(3).setFirst("" + converter.format(temp * 0.8, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Fahrenheit
                case 1:
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format((temp - 32f) * 5f / 9f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(temp, 6, 0));
                        // Adding 459.67 moves to the absolute zero of the Fahrenheit scale before
                        // scaling. Example: 32 F gives 491.67 x 5/9 = 273.15 K.
                        rows.get(2).setFirst("" + converter.format((temp + 459.67)  * 5.0 / 9.0, 6, 0));
                        // Example: 212 F gives 180 x 4/9 = 80 Re.
                        rows.get(3).setFirst("" + converter.format(( temp -32) * 4f / 9f, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Kelvin
                case 2:

                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(temp - 273.15, 6, 0));
                        // Subtracting 273.15 first gives Celsius, and 1.8 is 9/5. Example: 373.15
                        // K gives 212 F.
                        rows.get(1).setFirst("" + converter.format((temp-273.15) * 1.8 + 32, 6, 0));
                        rows.get(2).setFirst("" + converter.format(temp, 6, 0));
                        rows.get(3).setFirst("" + converter.format((temp-273.15) * 0.8, 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Reaumur
                case 3:
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(temp * 5f / 4f, 6, 0));
                        // 2.25 is 9/4. Example: 80 Re gives 180 + 32 = 212 F.
                        rows.get(1).setFirst("" + converter.format((temp * 2.25) + 32, 6, 0));
                        // Dividing by 0.8 turns Reaumur back into Celsius before the Kelvin offset
                        // is added.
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

            // Same parse rule as in convertSpeed: text other than a lone "." that is not a number
            // throws NumberFormatException.
            float input = Float.parseFloat(inputField.getText().toString());
            // Row order for time is 0 ms, 1 s, 2 min, 3 h, 4 day, 5 week, 6 month, 7 year. rows
            // needs at least 8 entries, or get(7) throws.
            switch (unitSpinner.getSelectedItemPosition()) {
                //millisecond
                case 0:
                    if(rows.size() >0) {
                        rows.get(0).setFirst("" + converter.format(input, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input / 1000f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input / 60000f, 6, 0));
                        rows.get(3).setFirst("" + converter.format((input / 60000f) / 60f, 6, 0));
                        // 86,400,000 is 24 x 60 x 60 x 1000 ms per day. The week divisor below is
                        // 7 of those, 604,800,000.
                        rows.get(4).setFirst("" + converter.format((input / 86400000f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 604800000f), 6, 0));
                        // The month divisor is 30 days, 30 x 86,400,000 = 2.592e9 ms.
                        rows.get(6).setFirst("" + converter.format((input / 2.592E09f), 6, 0));
                        // 3.1104e10 ms is 360 x 86,400,000.
                        rows.get(7).setFirst("" + converter.format((input / 3.1104E10f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //second
                case 1:
                    if(rows.size() > 0 ) {
                        rows.get(0).setFirst("" + converter.format(input * 1000f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input / 60f, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input / 3600f, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 86400f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 604800f), 6, 0));
                        // 2,592,000 s is 30 x 86,400.
                        rows.get(6).setFirst("" + converter.format((input / 2592000f), 6, 0));
                        // 31,556,952 s is 365.2425 days x 86,400 s.
                        rows.get(7).setFirst("" + converter.format((input / 31556952f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //minuts
                case 2:
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(input * 60f * 1000f, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 60f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input / 60f, 6, 0));
                        rows.get(4).setFirst("" + converter.format((input / 1440f), 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 10080f), 6, 0));
                        // 44,640 min is 31 x 1,440 min.
                        rows.get(6).setFirst("" + converter.format((input / 44640f), 6, 0));
                        // 525,600 min is 365 x 1,440.
                        rows.get(7).setFirst("" + converter.format((input / 525600f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //hour
                case 3:
                    if(rows.size() > 0 ) {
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
                        rows.get(0).setFirst("" + converter.format((input * 86400000f), 6, 0));
                        rows.get(1).setFirst("" + converter.format((input * 86400f), 6, 0));
                        rows.get(2).setFirst("" + converter.format((input * 1440f), 6, 0));
                        rows.get(3).setFirst("" + converter.format((input * 24f), 6, 0));
                        rows.get(4).setFirst("" + converter.format(input, 6, 0));
                        rows.get(5).setFirst("" + converter.format((input / 7f), 6, 0));
                        // 0.0328767 is about 12 / 365, so a month counts as 365 / 12 days here.
                        rows.get(6).setFirst("" + converter.format((input * 0.0328767), 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 365f), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //week
                case 5:
                    if(rows.size() > 0) {
                        rows.get(0).setFirst("" + converter.format(input * 6.048E08, 6, 0));
                        rows.get(1).setFirst("" + converter.format(input * 604800f, 6, 0));
                        rows.get(2).setFirst("" + converter.format(input * 10080f, 6, 0));
                        rows.get(3).setFirst("" + converter.format(input * 168f, 6, 0));
                        rows.get(4).setFirst("" + converter.format(input * 7f, 6, 0));
                        rows.get(5).setFirst("" + converter.format(input, 6, 0));
                        // 0.230137 is about 7 x 12 / 365.
                        rows.get(6).setFirst("" + converter.format(input * 0.230137, 6, 0));
                        // 52.143 is about 365 / 7 weeks per year.
                        rows.get(7).setFirst("" + converter.format((input / 52.143), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                    //Month
                case 6:
                    if(rows.size() > 0){
                        // 2.628e9 ms is 730 h x 3,600,000, and 730 h is 365 x 24 / 12.
                        rows.get(0).setFirst( "" + converter.format(input * 2.628e+9, 6, 0));
                        rows.get(1).setFirst( "" + converter.format(input * 2.628e+6, 6, 0));
                        rows.get(2).setFirst( "" + converter.format(input * 43800.0, 6, 0));
                        rows.get(3).setFirst( "" + converter.format(input * 730.0, 6, 0));
                        // 30.416667 is 365 / 12 days, and 4.345238 below is that divided by 7.
                        rows.get(4).setFirst( "" + converter.format(input * 30.416667, 6, 0));
                        rows.get(5).setFirst( "" + converter.format(input * 4.345238, 6, 0));
                        rows.get(6).setFirst( "" + converter.format(input , 6, 0));
                        rows.get(7).setFirst("" + converter.format((input / 12), 6, 0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //year
                case 7:
                    if (rows.size() > 0) {
                        // 3.1536e10 ms is 365 x 86,400,000, a 365-day year.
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

}
