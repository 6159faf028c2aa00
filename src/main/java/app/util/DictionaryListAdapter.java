/*
 * Fills one list row per entry from four parallel string arrays, all read at the same position
 * index. getView builds a fresh row for each position, numbers it from 1, and puts the English and
 * Tamil words and names into their text views. The base ArrayAdapter takes its item count from
 * englishWords alone, so the other three arrays must be at least as long, or getView throws
 * ArrayIndexOutOfBoundsException.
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

public class DictionaryListAdapter extends ArrayAdapter<String> implements TextToSpeech.OnInitListener {

    private final Activity activity;
    private final String[] englishWords;
    private final String[] tamilWords;
    private final String[] englishSfNames;
    private final String[] tamilSfNames;
    private TextToSpeech textToSpeech;

    public DictionaryListAdapter(Activity activity, String[] englishWords, String[] tamilWords, String[] englishSfNames, String[] tamilSfNames, String lang, String word) {
        // The base class counts rows from englishWords. The layout passed here is not the one
        // getView inflates.
        super(activity, R.layout.dic_list_adapter, englishWords);

        this.activity = activity;
        this.englishWords = englishWords;
        this.englishSfNames = englishSfNames;
        this.tamilSfNames = tamilSfNames;
        this.tamilWords = tamilWords;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The recycled view argument is ignored, so every call inflates and looks up a new row.
        View rowView = inflater.inflate(R.layout.dic_list_adapter_scintific_name, null, true);

        // One TextToSpeech engine is created for the adapter; onInit ignores its status and shuts it down.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(activity, this);
        }

        TextView eng_word = (TextView) rowView.findViewById(R.id.eng_word);
        TextView tamil_word = (TextView) rowView.findViewById(R.id.tamil_word);
        TextView eng_sf_name = (TextView) rowView.findViewById(R.id.eng_sf_name);
        TextView tamil_sf_name = (TextView) rowView.findViewById(R.id.tamil_sf_name);
        TextView s_num = (TextView) rowView.findViewById(R.id.s_num);
        // The displayed number is one-based: position 0 shows 1.
        s_num.setText("" + (position + 1));

        eng_word.setText("" + englishWords[position]);
        tamil_word.setText(tamilWords[position]);
        eng_sf_name.setText("" + englishSfNames[position]);
        tamil_sf_name.setText("" + tamilSfNames[position]);

        {
            // The typeface is created from assets again on each getView call and is applied only
            // to the two Tamil fields.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/banna.ttf");
            tamil_word.setTypeface(tf);
            tamil_sf_name.setTypeface(tf);

        }

        return rowView;
    }

    @Override
    public void onInit(int status) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

}
