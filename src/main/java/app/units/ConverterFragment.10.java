package app.units;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one unit category. The spinner picks the source unit, and each entry in rows receives one
 * converted result through setFirst.
 */
public class ConverterFragment extends Fragment {

    String unitName;
    AppCompatEditText inputField;
    AppCompatSpinner unitSpinner;
    ResultAdapter adapter;
    /**
     * Rows are indexed in the same order as the spinner labels of the Work category. convertValue
     * writes indices 0 through 8, so once the list is filled it must hold at least nine entries.
     */
    List<StringPair> rows = new ArrayList<>();
    AmountFormatter converter = new AmountFormatter();


    // Converts the entered amount from the selected work/energy unit into every row's unit.
    public void convertValue() {
        // Empty input returns without touching rows, so the previous results stay on screen rather
        // than being cleared.
        if (inputField.getText().toString().length() > 0) {
            // A lone decimal point is a normal state while typing, but Float.parseFloat rejects
            // it. It is skipped here so the parse below is not reached with it.
            if (inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))
                return;
            // Before the rows are filled there is nothing to write into, so the conversion is
            // skipped.
            if (rows.size() == 0)
                return;
            // The amount is held as a float. Multiplying it by a double literal widens the product
            // to double, while an F-suffixed literal keeps the product in float.
            float value = Float.parseFloat(inputField.getText().toString());
            // Case numbers follow the order of the Work labels: J, kJ, cal, kcal, kW-h, kgf-m,
            // in-lbf, ft-lbf, BTU. In each case the row whose index equals the case number gets a
            // factor of 1. A position outside 0 to 8 matches no case and leaves rows unchanged.
            switch (unitSpinner.getSelectedItemPosition()) {
                // The source unit is the joule. For example, 500 J gives 0.5 kJ in row 1 and 500 *
                // 0.2390057361377 ≈ 119.5 cal in row 2.
                case 0: {
                    rows.get(0).setFirst(converter.format(value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(value * 1e-3, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(value * .2390057361377, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(value * .0002390057361377, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(value * 2.777777777778E-07, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(value * 0.1019716213009, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(value * 8.8507457916, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(value * 0.7375621493, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(value * 0.0009484516527, 4, 0) + "");
                    // The adapter is notified once, after all nine rows are written, so the list
                    // redraws with a consistent set of results.
                    adapter.notifyDataSetChanged();
                    break;
                }
                // The source unit is the kilojoule. For example, 2 kJ gives 2000 J in row 0, about
                // 478.01 cal in row 2 and about 0.478 kcal in row 3.
                case 1: {
                    // The 1e3F literal keeps this product in float. The other rows in this case
                    // compute in double.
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
                    // The source unit is the calorie, at 4.184 J per cal. For example, 10 cal
                    // gives 41.84 J and 0.01 kcal.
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
                // The source unit is the kilocalorie, which equals 1000 cal or 4.184 kJ. For
                // example, 0.5 kcal gives 2092 J in row 0 and 500 cal in row 2.
                case 3: {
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
                // The source unit is the kilowatt-hour, at 3.6e6 J per kW-h. For example, 0.5 kW-h
                // gives 1.8e6 J in row 0 and 1800 kJ in row 1.
                case 4: {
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
                    // The source unit is the kilogram-force metre, at about 9.80665 J each. For
                    // example, 2 kgf-m gives about 19.61 J.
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
                    // The source unit is the inch-pound force.
                    rows.get(0).setFirst(converter.format(1.1298482902410e-01 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(1.1298482902410e-04 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(2.7004022233300e-02 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(2.7004022233300e-05 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(3.138467472893e-08 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(0.011521246198 * value, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(1 * value, 6, 0) + "");
                    // There are twelve inches per foot, so this factor is 1/12. For example, 24
                    // in-lbf gives 2 ft-lbf.
                    rows.get(7).setFirst(converter.format(0.08333333333333 * value, 4, 0) + "");
                    rows.get(8).setFirst(converter.format(1.071606478180e-04 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 7: {
                    // The source unit is the foot-pound force, at about 1.3558 J each.
                    rows.get(0).setFirst(converter.format(1.3558179482900e+00 * value, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(1.3558179482900e-03 * value, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(3.2404826679960e-01 * value, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(3.2404826679960e-04 * value, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(3.766160967471e-07 * value, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(1.3825495437600e-01 * value, 6, 0) + "");
                    // There are 12 inches per foot. For example, 3 ft-lbf gives 36 in-lbf. The F
                    // literal keeps this product in float.
                    rows.get(6).setFirst(converter.format(12F * value, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(1 * value, 6, 0) + "");
                    rows.get(8).setFirst(converter.format(1.285927773816e-03 * value, 4, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 8: {
                    // The source unit is the BTU, at about 1054.35 J each. For example, 2 BTU
                    // gives about 2108.7 J in row 0 and about 2.1087 kJ in row 1.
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
     * Installs the label list for the current category into the spinner. The order of each array
     * fixes the positions that the spinner reports.
     */
    public void populateUnits() {
        // A switch on a String throws NullPointerException when unitName is null, so unitName must
        // be set before this call. A name with no matching case leaves the spinner's current
        // adapter in place.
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
                // The adapter keeps the Activity to obtain a LayoutInflater when it draws rows.
                // getActivity() returns null while the fragment is not attached, so this must run
                // while the fragment is attached.
                HtmlSpinnerAdapter spinnerAdapter = new HtmlSpinnerAdapter(getActivity(), LengthArray);
                unitSpinner.setAdapter(spinnerAdapter);
                break;
            }
            case "Volume": {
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

                // The degree mark is drawn as a small superscript 0 through the HTML tags, which
                // HtmlSpinnerAdapter renders with Html.fromHtml.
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

                // This order must match the case numbers and row indices in convertValue.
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

                // Java allows a trailing comma in an array initializer, so this list has eight
                // entries and no empty ninth one.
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

                // The trailing comma adds no entry, so this list has six entries.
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

        Activity activity;
        String[] items;

        public HtmlSpinnerAdapter(Activity activity, String[] items) {
            super();
            this.activity = activity;
            this.items = items;
        }

        /**
         * The number of spinner positions is the length of the label array passed in.
         */
        public int getCount() {
            return items.length;
        }

        /**
         * The item is the boxed position index, not the label text. Callers that read the selected
         * item get an Integer back.
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * Ids equal positions, so they are stable only while the label array stays unchanged.
         */
        public long getItemId(int position) {
            return position;
        }

        @Override
        public android.view.View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            // The inflater is fetched from the stored Activity on every call, so that Activity
            // must still be usable whenever the spinner draws.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call, and convertView is not reused.
            // BaseAdapter's getDropDownView falls back to getView, so the closed spinner and the
            // dropdown both use this dropdown-item layout. Passing false lets the parent supply
            // layout params without attaching the view, because the spinner attaches it itself.
            View rowView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            text = rowView.findViewById(android.R.id.text1);
            // Html.fromHtml turns the sup and small tags into spans. A label without tags displays
            // as its plain text.
            text.setText(Html.fromHtml(items[position]));
            return rowView;
        }
    }

}
