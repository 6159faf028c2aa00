/*
 * Renders each list row with an uppercased English word and the Tamil word at the same index,
 * hiding either view when its entry is the marker "Novalue". Its mode test is the reverse of
 * SpeechWordAdapter's: "two" shows the Tamil text as given in the banna font from assets, and any
 * other mode shows FontConverter.convert(3, ...) of it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvemex.R;

public class WordListAdapter extends ArrayAdapter<String> {

	private final Activity activity;
	private final String[] tamilWords;
	private final String[] engWords;
	private final String mode;

	/**
	 * engWords sets the row count, so tamilWords needs at least as many entries or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public WordListAdapter(Activity activity, String[] engWords,
						   String[] tamilWords, String mode) {
		super(activity, R.layout.dic_list_adapter, engWords);
		this.activity = activity;
		this.engWords = engWords;
		this.tamilWords = tamilWords;
		this.mode = mode;

	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {

		LayoutInflater inflator = activity.getLayoutInflater();
		// Each call inflates a new row and does not reuse the recycled view argument.
		View rowView = inflator.inflate(R.layout.dic_list_adapter, null, true);
		TextView EngWordView = (TextView) rowView
				.findViewById(R.id.eng_word);
		TextView TamilWordView = (TextView) rowView
				.findViewById(R.id.tamil_word);

		if (this.engWords[position].equals("Novalue")) {

			EngWordView.setVisibility(View.GONE);

		} else {
			EngWordView.setVisibility(View.VISIBLE);
			EngWordView.setText(engWords[position].toUpperCase());

		}
		// A hidden Tamil view still has its text set by the mode branch below; it just stays
		// invisible.
		if (this.tamilWords[position].equals("Novalue")) {
			TamilWordView.setVisibility(View.GONE);
		} else {
			TamilWordView.setVisibility(View.VISIBLE);
			TamilWordView.setText(engWords[position].toUpperCase());

		}

		if (mode.equals("two")) {
			Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
					"fonts/banna.ttf");

			TamilWordView.setText(tamilWords[position]);
			TamilWordView.setTypeface(typeFace);

		} else {

			TamilWordView.setText(FontConverter.convert(3,
					tamilWords[position]));
		}

		return rowView;
	}

}
