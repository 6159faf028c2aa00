package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvemex.abbreviation.Activities.BookmarkExplanationActivity;
import com.ixvemex.abbreviation.Activities.ExplanationActivity;

/**
 * A page of BookmarkExplanationActivity: the same abbreviation page as ExplanationFragment. That
 * page shares the entry under ExplanationActivity.pager and hides ExplanationActivity.cardView
 * while scrolling, so both are pointed at the bookmark screen's pager and card first.
 */
public class ExplanationPageFragment extends ExplanationFragment {

	@Override
	public View onCreateView(LayoutInflater f, ViewGroup c, Bundle savedInstance) {
		ExplanationActivity.pager = BookmarkExplanationActivity.pager;
		ExplanationActivity.cardView = BookmarkExplanationActivity.cardView;
		return super.onCreateView(f, c, savedInstance);
	}
}
