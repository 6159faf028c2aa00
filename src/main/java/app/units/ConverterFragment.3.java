package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ConverterFragment extends Fragment {

	AppCompatEditText editInitValue;
	AppCompatSpinner unitSpinner;
	ResultAdapter adapter;
	/**
	 * Row i holds the unit at spinner position i. recalculate() writes rows 0 through 8, so a
	 * non-empty list needs at least nine entries.
	 */
	List<StringPair> rows = new ArrayList<>();
	AmountFormatter df = new AmountFormatter();

	// Recomputes every unit row from the value entered in the unit selected by the spinner.
	public void recalculate() {
		// Empty input returns early and leaves the rows showing their previous values.
		if (editInitValue.getText().toString().length() > 0) {
			if (editInitValue.getText().toString().length() == 1 && editInitValue.getText().toString().equals(".")) {
				// solely a decimal MUST have at LEAST one digit before or after
				return;
			}
			// Only an empty list is skipped. A list with one to eight rows still throws at the
			// first missing index.
			if(rows.size() == 0) {
				return;
			}
			// Only empty text and a lone "." are filtered out, so text such as "-" or "1e" still
			// reaches parseFloat and throws NumberFormatException. Parsing as float keeps about
			// seven significant digits, even though most of the arithmetic below is in double.
			float initValue = Float.parseFloat(editInitValue.getText().toString());
			double value = initValue;

			// Where the row index equals the position, the value is copied unchanged. Rows 0 to 6
			// step by 1000: from position 2, row 0 gets value * 1e6 and row 3 gets value * 0.001.
			switch (unitSpinner.getSelectedItemPosition())
			{
				case 0:
					rows.get(0).setFirst( "" + df.format(value, 6,0));
					rows.get(1).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(2).setFirst( "" + df.format(value * 1e-06, 6,0));
					rows.get(3).setFirst( "" + df.format(value * 1e-09, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 1e-12, 6,0));
					rows.get(5).setFirst( "" + df.format(1e-15 * value, 6,0));
					rows.get(6).setFirst( "" + df.format(1e-18 * value, 6,0));
					// In scale, row 7 falls between rows 4 and 5. One row-7 unit equals ten row-4
					// units, as position 7 shows by giving row 4 the result 10 * value.
					rows.get(7).setFirst( "" + df.format(1e-13 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 0.0029979245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 1:
					rows.get(0).setFirst( "" + df.format(1000.0F * initValue, 6,0));
					rows.get(1).setFirst( "" + df.format(value, 6,0));
					rows.get(2).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(3).setFirst( "" + df.format(value * 1e-06, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 1e-09, 6,0));
					rows.get(5).setFirst( "" + df.format(1e-12 * value, 6,0));
					rows.get(6).setFirst( "" + df.format(1e-15 * value, 6,0));
					rows.get(7).setFirst( "" + df.format(1e-10 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2.9979245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 2:
					rows.get(0).setFirst( "" + df.format(value * 1E06, 6,0));
					rows.get(1).setFirst( "" + df.format(value * 1000.0, 6,0));
					rows.get(2).setFirst( "" + df.format(value, 6,0));
					rows.get(3).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 1e-06, 6,0));
					rows.get(5).setFirst( "" + df.format(value * 1e-09, 6,0));
					rows.get(6).setFirst( "" + df.format(value * 1e-12, 6,0));
					rows.get(7).setFirst( "" + df.format(1e-07 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2997.9245368, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 3:
					rows.get(0).setFirst( "" + df.format(1E09 * value, 6,0));
					rows.get(1).setFirst( "" + df.format(value * 1E06, 6,0));
					rows.get(2).setFirst( "" + df.format(value * 1000.0, 6,0));
					rows.get(3).setFirst( "" + df.format(value, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(5).setFirst( "" + df.format(value * 1e-06, 6,0));
					rows.get(6).setFirst( "" + df.format(value * 1e-09, 6,0));
					rows.get(7).setFirst( "" + df.format(0.0001 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2.9979245368E06, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 4:
					rows.get(0).setFirst( "" + df.format(1E12 * value, 6,0));
					rows.get(1).setFirst( "" + df.format(1E09 * value, 6,0));
					rows.get(2).setFirst( "" + df.format(value * 1E06, 6,0));
					rows.get(3).setFirst( "" + df.format(value * 1000.0, 6,0));
					rows.get(4).setFirst( "" + df.format(value, 6,0));
					rows.get(5).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(6).setFirst( "" + df.format(value * 1e-06, 6,0));
					rows.get(7).setFirst( "" + df.format(0.1 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2.9979245368E09, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 5:
					rows.get(0).setFirst( "" + df.format(1E15 * value, 6,0));
					rows.get(1).setFirst( "" + df.format(1E12 * value, 6,0));
					rows.get(2).setFirst( "" + df.format(1E09 * value, 6,0));
					rows.get(3).setFirst( "" + df.format(value * 1E06, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 1000.0, 6,0));
					rows.get(5).setFirst( "" + df.format(value, 6,0));
					rows.get(6).setFirst( "" + df.format(value * 0.001, 6,0));
					rows.get(7).setFirst( "" + df.format(100.0 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2.9979245368E12, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 6:
					rows.get(0).setFirst( "" + df.format(value * 1E18, 6,0));
					rows.get(1).setFirst( "" + df.format(1E15 * value, 6,0));
					rows.get(2).setFirst( "" + df.format(1E12 * value, 6,0));
					rows.get(3).setFirst( "" + df.format(1E09 * value, 6,0));
					rows.get(4).setFirst( "" + df.format(value * 1E06, 6,0));
					rows.get(5).setFirst( "" + df.format(value * 1000.0, 6,0));
					rows.get(6).setFirst( "" + df.format(value, 6,0));
					rows.get(7).setFirst( "" + df.format(value * 100000.0, 6,0));
					rows.get(8).setFirst( "" + df.format(initValue * 2.9979245E15F, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 7:
					rows.get(0).setFirst( "" + df.format(value * 1E13, 6,0));
					rows.get(1).setFirst( "" + df.format(1E10 * value, 6,0));
					rows.get(2).setFirst( "" + df.format(1E07 * value, 6,0));
					rows.get(3).setFirst( "" + df.format(10000.0 * value, 6,0));
					rows.get(4).setFirst( "" + df.format(10.0 * value, 6,0));
					rows.get(5).setFirst( "" + df.format(0.01 * value, 6,0));
					rows.get(6).setFirst( "" + df.format(1e-05 * value, 6,0));
					rows.get(7).setFirst( "" + df.format(value, 6,0));
					rows.get(8).setFirst( "" + df.format(value * 2.99792453684314E10, 6,0));
					adapter.notifyDataSetChanged();
					break;
				case 8:
					// Factors from position 8 are the reciprocals of the factors into row 8: 1 /
					// 0.0029979245368 ≈ 333.5641. Converting there and back returns the input to
					// about seven digits.
					rows.get(0).setFirst( "" + df.format(value * 333.5641, 6,0));
					rows.get(1).setFirst( "" + df.format(0.3335641 * value, 6,0));
					rows.get(2).setFirst( "" + df.format(0.0003335641 * value, 6,0));
					rows.get(3).setFirst( "" + df.format(3.335641e-07 * value, 6,0));
					rows.get(4).setFirst( "" + df.format(3.335641e-10 * value, 6,0));
					rows.get(5).setFirst( "" + df.format(3.335641e-13 * value, 6,0));
					rows.get(6).setFirst( "" + df.format(3.335641e-16 * value, 6,0));
					rows.get(7).setFirst( "" + df.format(3.335641e-11 * value, 6,0));
					rows.get(8).setFirst( "" + df.format(value, 6,0));
					adapter.notifyDataSetChanged();
					break;
				// Any position outside 0 to 8 changes no row and skips notifyDataSetChanged().
				// This includes -1, the position reported when nothing is selected.
				default:
					break;
			}
		}
	}

}
