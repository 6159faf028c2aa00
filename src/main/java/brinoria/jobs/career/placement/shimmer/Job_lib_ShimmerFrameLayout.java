/*
 * Fades the whole frame, children included, between full and 40% opacity on a repeating animator.
 * startShimmer creates the animator and stopShimmer cancels it; a non-null animator is what marks
 * the shimmer as running.
 */
package brinoria.jobs.career.placement.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The placeholder frame shown while content loads: while started, its children fade in and out.
 */
public class Job_lib_ShimmerFrameLayout extends FrameLayout {
    private ValueAnimator animator;

    public Job_lib_ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public Job_lib_ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        // A second start while running is ignored, so two animators never fight over the alpha.
        if (isShimmerStarted()) return;
        animator = ValueAnimator.ofFloat(1f, 0.4f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> setAlpha((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting alpha matters because cancel leaves the frame at whatever opacity the last
        // update set.
        setAlpha(1f);
    }

    public boolean isShimmerStarted() {
        return animator != null;
    }
}
