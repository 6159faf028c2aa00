// Stand-in for androidx.viewpager2 (not served here): shows its RecyclerView.Adapter's pages one at a time, changed by setCurrentItem or a horizontal swipe.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current page and one neighbour each side as direct child views built from the adapter,
 * each laid out a page-width per step from the current one, and shows only the current page; the
 * library scrolls pages inside an inner RecyclerView, while here they swap at once.
 */
public class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private RecyclerView.Adapter adapter;
    private int currentItem;
    private static final int OFFSCREEN_PAGES = 1;
    private int offscreenPageLimit = -1;
    private boolean userInputEnabled = true;
    private boolean populatePending;
    private boolean firstPageReported;
    private final List<RecyclerView.ViewHolder> pages = new ArrayList<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dropAllPages();
            clampCurrent();
            schedulePopulate();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            dropAllPages();
        }
        adapter = newAdapter;
        currentItem = 0;
        firstPageReported = false;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            schedulePopulate();
        }
    }

    /** Pages kept built on each side of the current one (this stand-in keeps one). */
    public void setOffscreenPageLimit(int limit) {
        // Only stored; the library throws IllegalArgumentException for values below 1 other than
        // -1.
        offscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here, while the library animates the move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && firstPageReported) return;
        currentItem = item;
        schedulePopulate();
        if (firstPageReported) reportPage();
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Reports selected, scrolled at offset 0, then idle at once; this stub never reports DRAGGING
     * or SETTLING, which the library sends during swipes and smooth scrolls.
     */
    private void reportPage() {
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(currentItem);
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(currentItem, 0f, 0);
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }

    private void clampCurrent() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
    }

    private void schedulePopulate() {
        populatePending = true;
        requestLayout();
        if (isLaidOut()) populate();
    }

    @SuppressWarnings("unchecked")
    private void dropAllPages() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pages)) dropPage(holder);
    }

    @SuppressWarnings("unchecked")
    private void dropPage(RecyclerView.ViewHolder holder) {
        pages.remove(holder);
        removeView(holder.itemView);
        if (adapter != null) adapter.onViewRecycled(holder);
    }

    /** Makes the current page and its neighbours, drops the others. */
    @SuppressWarnings("unchecked")
    private void populate() {
        populatePending = false;
        if (adapter == null) return;
        int count = adapter.getItemCount();
        int from = Math.max(0, currentItem - OFFSCREEN_PAGES);
        int to = Math.min(count - 1, currentItem + OFFSCREEN_PAGES);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pages)) {
            int pos = holder.getAdapterPosition();
            if (pos < from || pos > to) dropPage(holder);
        }
        for (int pos = from; pos <= to; pos++) {
            if (pageAt(pos) != null) continue;
            int type = adapter.getItemViewType(pos);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, type);
            RecyclerView.placeHolder(holder, pos, type);
            pages.add(holder);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(holder, pos, new ArrayList<>());
        }
        for (RecyclerView.ViewHolder holder : pages) {
            holder.itemView.setVisibility(holder.getAdapterPosition() == currentItem ? View.VISIBLE : View.INVISIBLE);
        }
        if (!firstPageReported && count > 0) {
            firstPageReported = true;
            post(this::reportPage);
        }
    }

    private RecyclerView.ViewHolder pageAt(int position) {
        for (RecyclerView.ViewHolder holder : pages) if (holder.getAdapterPosition() == position) return holder;
        return null;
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
        for (RecyclerView.ViewHolder holder : pages) {
            int left = getPaddingLeft() + (holder.getAdapterPosition() - currentItem) * (r - l);
            holder.itemView.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return userInputEnabled && trackSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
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
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float moved = ev.getX() - downX;
                    // Pages change by one only on release past a sixth of the width; the library
                    // drags pages with the finger and snaps by fling speed too.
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

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
