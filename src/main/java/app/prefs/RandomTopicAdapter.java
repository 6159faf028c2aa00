/*
 * Builds a scrolling list of chapters in which the user picks topics by tapping rows, and keeps a
 * running total of the questions across the picked rows. Positions 0, 10, …, 70 get a plain header
 * layout. Every other position gets a row with the chapter name, a colored topic label and its
 * question count. A tap on a row flips that row's entry in the static checkedStates array and adds
 * or removes its count from totalCount. The new total is then written into random_topic's static
 * seek bar, counter and fields. A row must have been built by getView before it can be tapped,
 * because that is when its checkbox and layout are stored.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.english.random_topic;

public class RandomTopicAdapter extends ArrayAdapter<String>
		implements CompoundButton.OnCheckedChangeListener {
	private final Activity activity;
	private final String[] chapters;
	/**
	 * Holds numeric strings that onCheckedChanged parses with Integer.parseInt, so a non-numeric
	 * entry throws NumberFormatException when its row is toggled.
	 */
	private final String[] Question_count;
	private final String[] topicimages;

	/**
	 * chapters, Question_count and topicimage are read at the same list position, so the last two
	 * must be at least as long as chapters. Otherwise getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public RandomTopicAdapter(Activity context, String[] chpt, String chapters[],
			String Question_count[], String[] topicimage) {
		super(context, R.layout.eng_random_adapter1, chapters);
		this.activity = context;
		this.chapters = chapters;
		this.Question_count = Question_count;
		this.topicimages = topicimage;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// checkedStates is static, so each new adapter replaces the array seen by every instance
		// and by outside readers, and all selections start unchecked.
		checkedStates = new boolean[chapters.length];
		for (int i = 0; i < checkedStates.length; i++) {
			checkedStates[i] = false;

		}
		// These slots are filled only when getView builds a non-header row, so header positions
		// stay null.
		checkBoxes = new CheckBox[chapters.length];
		clickLayouts = new RelativeLayout[chapters.length];
	}

	LayoutInflater inflater;
	public static boolean[] checkedStates;
	CheckBox[] checkBoxes;
	RelativeLayout[] clickLayouts;
	View rowView;
	/**
	 * Sum of the counts of the checked rows, for example checking "12" and "8" gives 20 and then
	 * unchecking "12" leaves 8.
	 */
	int totalCount = 0;

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		inflater = activity.getLayoutInflater();
		// Rows 0, 10, ..., 70 are section headers
		if (position == 0 || position == 10 || position == 20 || position == 30
				|| position == 40 || position == 50 || position == 60
				|| position == 70) {
			// Header rows get no click listener, so they can never be checked.
			rowView = inflater
					.inflate(R.layout.eng_list_formula, null, true);
			LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.add);
		} else {

			// A fresh row is inflated on every call instead of reusing the recycled view, so
			// checkBoxes[position] points at the most recently built row for that position.
			rowView = inflater.inflate(R.layout.eng_random_adapter1, null,
					true);
			Typeface tf = Typeface.createFromAsset(activity.getAssets(),
					"DEVROYE_.ttf");
			TextView t_image = (TextView) rowView
					.findViewById(R.id.topicimage);
			clickLayouts[position] = (RelativeLayout) rowView
					.findViewById(R.id.click);
			TextView total = (TextView) rowView.findViewById(R.id.totalques);
			TextView toptop = (TextView) rowView.findViewById(R.id.toptop);
			checkBoxes[position] = (CheckBox) rowView
					.findViewById(R.id.checkbox1);

			toptop.setText(chapters[position]);

			t_image.setText(topicimages[position]);

			// The color is drawn again each time the row is built and is not stored per position.
			int color = ThemeColors.randomColor.nextColor();

			AdManager
					.getInstance()
					.getAdView()
					.getBannerLoader()
					.load("",color
							,
							getContext().getResources().getDimensionPixelSize(
									R.dimen.pro_tum));
			t_image.setBackgroundColor(color);

			total.setTextColor(Color.BLACK);

			total.setText("Total Ques: " + Question_count[position]);
			// Restores the saved selection so a rebuilt row shows the same state.
			checkBoxes[position].setChecked(checkedStates[position]);
			// The id carries the position, which onCheckedChanged uses to index Question_count.
			checkBoxes[position].setId(position);
			// Taps go to the surrounding layout, whose listener updates the state and the total
			// before it sets the box.
			checkBoxes[position].setClickable(false);
			// The click handler reads the index back from this tag rather than from the captured
			// position.
			clickLayouts[position].setTag(position);
			clickLayouts[position].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("" + clickLayouts[position].getTag());
					if (!checkedStates[(Integer) v.getTag()]) {

						onCheckedChanged(
								checkBoxes[(Integer) v.getTag()],
								true);
						checkBoxes[(Integer) v.getTag()]
								.setChecked(true);

					} else {

						onCheckedChanged(
								checkBoxes[(Integer) v.getTag()],
								false);
						checkBoxes[(Integer) v.getTag()]
								.setChecked(false);

					}

				}
			});
		}
		return rowView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
		// Finds the row by identity, and if buttonView is not in the array no state changes but
		// the total is still adjusted.
		for (int i = 0; i < checkedStates.length; i++) {
			if (buttonView == checkBoxes[i])
				checkedStates[i] = ischecked;
		}

		if (ischecked == true) {
			totalCount = totalCount
					+ Integer.parseInt(Question_count[buttonView.getId()]);
			System.out.println("true-------" + totalCount);

		} else {
			totalCount = totalCount
					- Integer.parseInt(Question_count[buttonView.getId()]);
			System.out.println("false-------" + totalCount);
		}

		// Max and progress are both set to the total, so the counter reads, for example, "20/20".
		// random_topic.questionSeekBar and questionCounter must already be non-null.
		random_topic.totalQuestions = totalCount;
		random_topic.questionSeekBar
				.setMax(random_topic.totalQuestions);
		random_topic.questionSeekBar.setProgress(totalCount);
		random_topic.currentQuestion = totalCount;
		random_topic.questionCounter.setText(
				random_topic.currentQuestion + "/" + totalCount);

		System.out.println("total-------" + random_topic.totalQuestions);
	}

	@Override
	public int getCount() {
		// The count includes the header positions.
		return chapters.length;
	}

	@Override
	public String getItem(int position) {
		// Every position reports a null item and id 0, so callers must index the arrays by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
