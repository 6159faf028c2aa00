// Stand-in for androidx.viewpager (not served here): shows its adapter's pages one at a time, changed by setCurrentItem or a horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter adapter;
    private int currentItem;
    /**
     * Fixed at one page on each side; the library's ViewPager lets setOffscreenPageLimit change
     * this, and that method is absent here.
     */
    private static final int OFFSCREEN_PAGES = 1;
    private boolean populatePending;
    private final List<Object[]> items = new ArrayList<>(); // {position, object}
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener singleListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (Object[] item : new ArrayList<>(items)) adapter.destroyItem(this, (Integer) item[0], item[1]);
            items.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            schedulePopulate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored: the page switches at once with no animation, and
     * onPageScrollStateChanged is never called, where the library reports DRAGGING, SETTLING and
     * IDLE.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        schedulePopulate();
        if (changed) {
            for (OnPageChangeListener l : allListeners()) l.onPageSelected(item);
        }
        // A single call with zero offset stands for the whole move, where the library reports many
        // calls with fractional offsets while the pages scroll.
        for (OnPageChangeListener l : allListeners()) l.onPageScrolled(item, 0f, 0);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        singleListener = listener;
    }

    private List<OnPageChangeListener> allListeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (singleListener != null) all.add(singleListener);
        all.addAll(listeners);
        return all;
    }

    private void schedulePopulate() {
        populatePending = true;
        requestLayout();
        if (isLaidOut()) populate();
    }

    private void dataSetChanged() {
        if (adapter == null) return;
        int count = adapter.getCount();
        for (Object[] item : new ArrayList<>(items)) {
            int pos = (Integer) item[0];
            int newPos = adapter.getItemPosition(item[1]);
            if (newPos == PagerAdapter.POSITION_NONE || pos >= count) {
                items.remove(item);
                adapter.destroyItem(this, pos, item[1]);
            } else if (newPos >= 0) {
                item[0] = newPos;
            }
        }
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        schedulePopulate();
    }

    /** Makes the current page and its neighbours, drops the others. */
    private void populate() {
        populatePending = false;
        if (adapter == null) return;
        int count = adapter.getCount();
        int from = Math.max(0, currentItem - OFFSCREEN_PAGES);
        int to = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);
        for (Object[] item : new ArrayList<>(items)) {
            int pos = (Integer) item[0];
            if (pos < from || pos > to) {
                items.remove(item);
                adapter.destroyItem(this, pos, item[1]);
            }
        }
        for (int pos = from; pos <= to; pos++) {
            if (itemAt(pos) == null) items.add(new Object[]{pos, adapter.instantiateItem(this, pos)});
        }
        showCurrent();
    }

    private Object[] itemAt(int position) {
        for (Object[] item : items) if ((Integer) item[0] == position) return item;
        return null;
    }

    private int positionOf(View child) {
        for (Object[] item : items) {
            if (adapter != null && adapter.isViewFromObject(child, item[1])) return (Integer) item[0];
        }
        return -1;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(positionOf(child) == currentItem ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (populatePending) populate();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int ws = MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(ws, hs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = positionOf(child);
            int left = getPaddingLeft() + (pos < 0 ? 0 : (pos - currentItem) * (r - l));
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return adapter != null;
    }

    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The pages do not follow the finger during a drag; only the release at ACTION_UP
                // can change the page.
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float moved = ev.getX() - downX;
                    // The page changes by one when the finger moved more than a sixth of the
                    // width, with no fling velocity weighed as in the library: at a width of 1080
                    // it must move over 180 pixels, so moving -200 goes to the next page and +150
                    // stays put.
                    if (Math.abs(moved) > getWidth() / 6f) setCurrentItem(currentItem + (moved < 0 ? 1 : -1));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return false;
            default:
                return dragging;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
