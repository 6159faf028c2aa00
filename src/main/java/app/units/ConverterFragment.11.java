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

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one unit category, picked by the "title" argument, with an input field, a unit spinner and
 * a list with one converted value per unit. Any category string must match exactly the case labels
 * in loadUnits and in both dispatch switches below.
 */
public class ConverterFragment extends Fragment {

    AppCompatSpinner unitSpinner;
    AppCompatEditText inputField;
    ListView listView;
    String unitName;

    /**
     * The adapter holds this same list object, so it must be changed in place (clear/add) and
     * never reassigned. A new list would leave the adapter showing the old one.
     */
    List<StringPair> rows = new ArrayList<>();
    /**
     * Created in onCreateView. loadUnits dereferences it, so loadUnits must not run before the
     * view exists.
     */
    ConversionAdapter adapter;

    // Fills the result list with one zeroed row per unit of the current category
    public void loadUnits() {
        // Stays null for a category with no case, so the current rows are kept unchanged. Each row
        // starts with the value "0" until a conversion fills it.
        String[] labels = null;
        // Switching on a null unitName throws NullPointerException. It is set from the fragment
        // arguments in onCreateView.
        switch (unitName) {

            case "Length":
                labels = new String[]{" mm (MilliMetre)", " cm (CentiMetre)",
                        " in (Inch)", " ft (Foot)", " m (Metre)",
                        " km (KiloMetre)", " mile (Mile)", " yd (Yard)"};
                ;
                break;
            case "Speed":
                labels = new String[]{" m/s (Metre/Second)", " ft/s (Foot/Second)", " m/min (Metre/Minute)"
                        , " ft/min (Foot/Minute)", " km/min (KiloMetre/Minute)", " km/hr (KiloMetre/Hour)"
                        , " mile/hr (Mile/Hour)", " C[Vacuum] (Speed of light[Vacuum])", " mach (Speed of Sound[Air])"};
                // Speed fills the rows itself and returns, so the shared loop after the switch
                // does not run for it. Both paths must build rows the same way.
                rows.clear();
                for (int l = 0; l < labels.length; l++) {
                    StringPair sp = new StringPair();
                    sp.setFirst("0");
                    sp.setSecond(labels[l] + "");

                    rows.add(sp); // adding object in arraylist
                }
                // The ListView reads rows lazily, so it only redraws after this call.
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
        // Rows are replaced, not appended. With 8 Length labels the list ends with 8 rows,
        // whatever category was shown before.
        if (labels != null) {
            rows.clear();
            for (int l = 0; l < labels.length; l++) {
                StringPair sp = new StringPair();
                sp.setFirst("0");
                sp.setSecond(labels[l] + "");

                rows.add(sp); // adding object in arraylist
            }
        }
        // Runs even when labels is null, which only redraws the existing rows.
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.smart_fragment_convertor, container, false);

        // Requires a "title" string argument. Without arguments, getArguments() returns null and
        // this line throws. A missing key leaves unitName null, and the equals call below throws.
        unitName = getArguments().getString("title");

        unitSpinner = root_view.findViewById(R.id.spin_year);
        inputField = root_view.findViewById(R.id.edit_txt);
        listView = root_view.findViewById(R.id.listt);
        // Passes rows by reference, so loadUnits and the conversion methods update the list by
        // mutating rows.
        adapter = new ConversionAdapter(getActivity(), rows);
        listView.setAdapter(adapter);

        // Binary input is limited to a plain number keyboard without decimal point or sign. The
        // other categories keep the layout's input type.
        if (unitName.equals("Binary")) {
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);

        }


        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field triggers no conversion, so the rows keep the last computed values
                // until the text is non-empty again.
                if (inputField.getText().toString().length() > 0) {
                    // Dispatches to the conversion method for the category. This table must list
                    // the same categories as the one in onItemSelected, or that category only
                    // updates on one of the two events.
                    switch (unitName) {
                        case "Data":
                            recalculate2();
                            break;
                        case "Temp":
                            convertTemperature2();
                            break;
                        case "Blood":
                            convertTemperature();
                            break;
                        case "Density":
                            recalculate3();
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
                            convertUnits();
                            break;
                        case "Fuel":
                            convertFuelEconomy();
                            break;
                        case "Area":
                            convertAreas();
                            break;
                        case "Work":
                            convertValue();
                            break;
                        case "Binary":
                            convertInteger();
                            break;
                        case "Speed":
                            convertSpeed();
                            break;
                        case "Power":
                            convertFromSelectedIf();
                            break;
                        case "Current":
                            recalculate();
                            break;
                        case "Pressure":
                            convertFromSelected();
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
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard when a unit is picked so the result list is not covered.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                IBinder binder = unitSpinner.getWindowToken();
                imm.hideSoftInputFromWindow(binder, 0);
                // Rows are rebuilt to zeros before converting, so the conversion below writes into
                // a fresh list. If the input is empty, the list stays all zeros.
                loadUnits();
                // The same dispatch as in onTextChanged. Picking a new source unit recomputes from
                // the existing input without further typing.
                if (inputField.getText().toString().length() > 0) {
                    switch (unitName) {
                        case "Data":
                            recalculate2();
                            break;
                        case "Speed":
                            convertSpeed();
                            break;
                        case "Power":
                            convertFromSelectedIf();
                            break;
                        case "Current":
                            recalculate();
                            break;
                        case "Pressure":
                            convertFromSelected();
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
                            convertTemperature2();
                            break;
                        case "Blood":
                            convertTemperature();
                            break;
                        case "Density":
                            recalculate3();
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
                            convertUnits();
                            break;
                        case "Fuel":
                            convertFuelEconomy();
                            break;
                        case "Area":
                            convertAreas();
                            break;
                        case "Work":
                            convertValue();
                            break;
                        case "Binary":
                            convertInteger();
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

    // Spinner adapter that renders HTML-formatted unit labels
    public class HtmlSpinnerAdapter extends BaseAdapter {
        /**
         * Labels may hold HTML such as <sup><small>2</small></sup>, which Html.fromHtml renders as
         * a superscript.
         */
        Activity activity;
        String[] labels;

        public HtmlSpinnerAdapter(Activity activity, String[] labels) {
            this.activity = activity;
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the label string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call. convertView is not reused.
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            TextView tv = convertView.findViewById(android.R.id.text1);
            // Parses the label as HTML so unit powers and the degree mark show as superscripts.
            tv.setText(Html.fromHtml(labels[position]));
            return convertView;
        }
    }

    /**
     * Renders each StringPair as a row, with the computed value from getFirst and the unit label
     * from getSecond.
     */
    public class ConversionAdapter extends BaseAdapter {
        private final Activity activity;
        private final List<StringPair> items;

        public ConversionAdapter(Activity activity, List<StringPair> items) {
            this.activity = activity;
            // This is the fragment's rows list itself, so its size and contents always match rows.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the StringPair. Callers must index into rows themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // With a null parent, attachToRoot has no effect, and the returned view is the
            // inflated row root.
            convertView = inflater.inflate(R.layout.smart_list_convertor, null, true);

            TextView value, title;
            value = convertView.findViewById(R.id.value);
            title = convertView.findViewById(R.id.title);
            StringPair p = items.get(position);
            // The value is plain text. Only the title is parsed as HTML.
            value.setText(p.getFirst());
            // Labels carry HTML tags, and without fromHtml the tags would show as literal text.
            title.setText(Html.fromHtml(p.getSecond()));
            return convertView;
        }
    }
}
