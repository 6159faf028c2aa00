/*
 * Builds one list row per English word, showing a 1-based serial number, the English word and the
 * Tamil entry at the same index. The mode string picks the rendering: "two" passes both words
 * through FontConverter.convert(3, ...), and any other mode shows the Tamil text as given, in the
 * banna font loaded from assets.
 */
package app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvemex.R;

public class SpeechWordAdapter extends ArrayAdapter<String> implements TextToSpeech.OnInitListener {

	
	private final Activity activity;
	private final String[] tamilWords;
	private final String[] engWords;
	private final String mode;
	/**
	 * The row count comes from engWords, so tamilWords must hold at least as many entries or
	 * getView throws ArrayIndexOutOfBoundsException.
	 */
	public SpeechWordAdapter(Activity activity, String[] engWords, String[] tamilWords,
			String mode, String string) {
		super(activity, R.layout.dic_list_adapter, engWords);
		this.activity = activity;
		this.engWords = engWords;
		this.tamilWords = tamilWords;
		this.mode = mode;

	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		TextToSpeech tts;
		
		LayoutInflater inflator = activity.getLayoutInflater();
		View rowView = inflator.inflate(R.layout.dic_list_adapter_one, null, true);
		tts = new TextToSpeech(activity, this);
		tts.shutdown();
		
		TextView EngWordView = (TextView) rowView
				.findViewById(R.id.eng_word);
		TextView TamilWordView = (TextView) rowView
				.findViewById(R.id.tamil_word);
		
		TextView SNum= (TextView) rowView
				.findViewById(R.id.s_num);
		// Position is zero-based, so the first row reads 1.
		SNum.setText(""+(position+1));
		// The marker "Novalue" hides the English view; in mode "two" its text is still set below,
		// but the view stays hidden.
		if (this.engWords[position].equals("Novalue")) {
			
			EngWordView.setVisibility(View.GONE);

		} else {
			EngWordView.setVisibility(View.VISIBLE);
			EngWordView.setText(engWords[position]);

		}
		
		if (mode.equals("two")) {
			TamilWordView.setText(FontConverter.convert(3,
					tamilWords[position]));
			EngWordView.setText(FontConverter.convert(3,
					engWords[position]));
		}else{
			TamilWordView.setText(tamilWords[position]);
			Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
					"fonts/banna.ttf");
			TamilWordView.setTypeface(typeFace);
			
		}

		return rowView;
	}

	@Override
	public void onInit(int status) {
		
	}
}
