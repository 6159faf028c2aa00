/*
 * Forwards a click to the filter activity's static onFilterCardClicked, passing the activity, the
 * two cards and three icons captured at construction, and the clicked view, so one listener object
 * carries every view that handler needs.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class FilterClickListener implements View.OnClickListener {
    public final Job_lib_Job_Filter_Activity activity;
    public final CardView firstCard;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final CardView secondCard;

    public FilterClickListener(Job_lib_Job_Filter_Activity job_filter_Activity, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, CardView cardView2) {
        this.activity = job_filter_Activity;
        this.firstCard = cardView;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.secondCard = cardView2;
    }

    @Override
    public final void onClick(View view) {
        // The handler takes the views in a fixed order: first card, the three icons in constructor
        // order, second card, then the clicked view.
        Job_lib_Job_Filter_Activity.onFilterCardClicked(this.activity, this.firstCard, this.firstIcon, this.secondIcon, this.thirdIcon, this.secondCard, view);
    }
}
