/*
 * Fills a topic list in which each row shows a topic name in black and a label text on a
 * background color taken from ThemeColors.randomColor. That same color is passed with the pro_tum
 * dimension to the banner loader of AdManager's ad view. Each row build also reads and logs the
 * "type" string from the "gram" preferences.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvemex.R;

public class SelectTopicAdapter extends ArrayAdapter<String> {
	private final Activity activity;
	private final String[] topicImages;
	private final String[] topicnames;
	SharedPreferences preferences;
	String type;

	public SelectTopicAdapter(Activity activity, String[] topicImages,
			String names[]) {
		// The row count comes from names, so topicImages must be at least as long.
		super(activity, R.layout.eng_select_topic_adapter, names);
		this.activity = activity;
		this.topicImages = topicImages;
		this.topicnames = names;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.eng_select_topic_adapter, null,
				true);
		// Preferences are read on each row build, so type always holds the value at the last
		// getView.
		preferences = activity.getSharedPreferences("gram", Context.MODE_PRIVATE);
		type = preferences.getString("type", "");
		SharedPreferences.Editor editor = preferences.edit();
		System.out.println("type----" + type);
		TextView textView = (TextView) rowView
				.findViewById(R.id.topictext);
		TextView t_image = (TextView) rowView
				.findViewById(R.id.topicimage);
		textView.setTextColor(Color.BLACK);

		textView.setText(topicnames[position]);
		t_image.setText(topicImages[position]);

		int color = ThemeColors.randomColor.nextColor();
		// The banner loader receives the same color just applied to the label.
		AdManager
				.getInstance()
				.getAdView()
				.getBannerLoader()
				.load("", color,
						getContext().getResources().getDimensionPixelSize(
								R.dimen.pro_tum));
		t_image.setBackgroundColor(color);

		return rowView;
	}
}
