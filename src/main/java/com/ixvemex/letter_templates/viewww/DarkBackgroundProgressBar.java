/*
 * A RelativeLayout that inflates custom_progress_bar into itself from every constructor and fades
 * whenever its visibility is set. setVisibilityWithNoAnimation changes visibility without the
 * fade.
 */
package com.ixvemex.letter_templates.viewww;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ixvemex.R;

public class DarkBackgroundProgressBar extends RelativeLayout {
    /**
     * The context is kept so inflateLayout can use it after the superclass constructor has run.
     */
    private Context context;

    public DarkBackgroundProgressBar(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public void inflateLayout() {
        inflate(context, R.layout.custom_progress_bar, this);
    }

    /**
     * Every value other than VISIBLE, including INVISIBLE and GONE, gets the fade-out. The
     * animation is attached before super applies the new visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            this.setAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            this.setAnimation(animation);
        }

        super.setVisibility(visibility);
    }

    /**
     * Calls the View implementation directly and skips the fading override above.
     */
    public void setVisibilityWithNoAnimation(int visibility) {
        super.setVisibility(visibility);
    }

    public DarkBackgroundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public DarkBackgroundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }
}
