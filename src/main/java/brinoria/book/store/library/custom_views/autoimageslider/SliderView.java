/*
 * Wraps a ViewPager whose pages come from a SliderAdapter, and turns pages itself on a main-thread
 * Handler. setSliderAdapter bridges the slider adapter to a PagerAdapter and forwards its change
 * notices to it. setAutoCycle enables cycling, startAutoCycle schedules the first turn, and each
 * turn then schedules the next. The indicator and transform setters do nothing. Cycling stops when
 * auto-cycle is turned off or the view leaves its window.
 */
package brinoria.book.store.library.custom_views.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.indicator.IndicatorAnimation;

/**
 * Shows its adapter's slides one at a time in a pager. With auto-cycle on it turns to the next
 * slide every scrollTimeInSec seconds (direction 0: forward, wrapping to the first; 1: back).
 */
public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdapter adapter;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection;
    private boolean autoCycle;
    private boolean infiniteAdapter = true;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the chain: with auto-cycle off, no adapter or fewer
            // than two slides, nothing turns until startAutoCycle is called again.
            if (!autoCycle || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int count = adapter.getCount();
            // Example with 4 slides, moving forward from slide 3: next is 4, which wraps to 0 when
            // infiniteAdapter is true and stays at 3 otherwise. Moving back from 0 gives -1, which
            // becomes 3 or 0.
            int next = pager.getCurrentItem() + (autoCycleDirection == 1 ? -1 : 1);
            if (next >= count) {
                next = infiniteAdapter ? 0 : count - 1;
            } else if (next < 0) {
                next = infiniteAdapter ? count - 1 : 0;
            }
            pager.setCurrentItem(next);
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(final SliderAdapter sliderAdapter) {
        adapter = sliderAdapter;
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return sliderAdapter.getCount();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                // A new holder is created and bound for every page the pager asks for; holders are
                // never reused.
                SliderAdapter.ViewHolder holder = sliderAdapter.onCreateViewHolder(container);
                sliderAdapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so changed slide contents show.
                return POSITION_NONE;
            }
        };
        sliderAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pages.notifyDataSetChanged();
            }
        });
        pager.setAdapter(pages);
    }

    /** No page indicator is drawn here. */
    public void setIndicatorAnimation(IndicatorAnimation animation) {
    }

    /** Slides change without a transform here. */
    public void setSliderTransformAnimation(TransformAnimation animation) {
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /**
     * Turning auto-cycle on only sets the flag; the cycle begins at the next startAutoCycle.
     */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(cycle);
        }
    }

    public void setInfiniteAdapterEnabled(boolean enabled) {
        infiniteAdapter = enabled;
    }

    public void startAutoCycle() {
        // Removing the pending turn first keeps a repeated call from running two chains at once.
        handler.removeCallbacks(cycle);
        if (autoCycle) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn so the handler holds no callback for a detached view.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
