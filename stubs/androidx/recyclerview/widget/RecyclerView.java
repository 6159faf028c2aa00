// Stand-in for androidx.recyclerview (not served here): a scrolling list that binds and shows all of its adapter's rows, in a column or a grid, when it is laid out.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds and adds every adapter row, at layout time, into one LinearLayout inside a ScrollView,
 * grouping rows into weighted lines when the layout manager has more than one span. The library
 * binds only the rows near the viewport, so large adapters here create and bind all their holders
 * at once.
 */
public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final long NO_ID = -1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    private final LinearLayout content;
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Rows to bind at the next layout, as the library does. */
    private boolean dirty;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestRebuild();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebind(positionStart, itemCount);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        super.addView(content, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        requestRebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = layout;
        if (layout != null) layout.recyclerView = this;
        requestRebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The animator is only stored and never used, so changes are not animated, whereas the library
     * runs item changes through it.
     */
    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /**
     * Ignored here; the library uses this hint to skip re-measuring itself when adapter contents
     * change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    private final RecycledViewPool recycledViewPool = new RecycledViewPool();

    public RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /** The rows kept for reuse; clearing it makes the next layout create every row anew. */
    public class RecycledViewPool {
        /**
         * Drops the rows on screen too and rebinds all, unlike the library, whose pool clear
         * discards only detached holders and leaves shown rows in place.
         */
        public void clear() {
            holders.clear();
            requestRebuild();
        }
    }

    public void scrollToPosition(int position) {
        // Only rows already bound can be reached, so a call made before the next rebuild does
        // nothing. The library instead keeps the position and scrolls there at the next layout.
        View row = position >= 0 && position < holders.size() ? holders.get(position).itemView : null;
        if (row != null) scrollTo(0, rowTop(row));
    }

    public void smoothScrollToPosition(int position) {
        View row = position >= 0 && position < holders.size() ? holders.get(position).itemView : null;
        if (row != null) smoothScrollTo(0, rowTop(row));
    }

    /**
     * Only onScrolled is delivered here; onScrollStateChanged is never called, unlike the library,
     * which reports idle, dragging and settling states.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /** For the ViewPager2 stand-in, which shows holders outside a RecyclerView: sets where a holder stands. */
    public static void placeHolder(ViewHolder holder, int position, int viewType) {
        holder.position = position;
        holder.viewType = viewType;
    }

    // ---- rows ----

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Adapter position of the first row whose area shows on screen, or NO_POSITION. */
    int firstVisible() {
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            if (rowTop(v) + v.getHeight() > getScrollY()) return i;
        }
        return NO_POSITION;
    }

    /** Adapter position of the last row whose area shows on screen, or NO_POSITION. */
    int lastVisible() {
        int bottom = getScrollY() + getHeight();
        for (int i = holders.size() - 1; i >= 0; i--) {
            if (rowTop(holders.get(i).itemView) < bottom) return i;
        }
        return NO_POSITION;
    }

    /** The next layout pass (or the next turn of the main loop, whichever comes first) binds the rows. */
    private void requestRebuild() {
        if (!dirty) post(this::rebuildIfDirty);
        dirty = true;
        requestLayout();
        invalidate();
    }

    private void rebuildIfDirty() {
        if (!dirty) return;
        dirty = false;
        rebuild();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rebuildIfDirty();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int rowTop(View row) {
        int top = 0;
        for (View v = row; v != null && v != content; v = (View) v.getParent()) top += v.getTop();
        return top;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Holders moved into this pool are reused without onViewRecycled being called, unlike the
        // library, which calls it as a holder enters its pool.
        SparseArray<List<ViewHolder>> pool = new SparseArray<>();
        for (ViewHolder h : holders) {
            if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
            List<ViewHolder> list = pool.get(h.viewType);
            if (list == null) pool.put(h.viewType, list = new ArrayList<>());
            list.add(h);
        }
        holders.clear();
        content.removeAllViews();
        if (adapter == null || layoutManager == null) return;
        content.setOrientation(layoutManager.orientation());
        int spans = Math.max(1, layoutManager.spanCount());
        LinearLayout line = null;
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            List<ViewHolder> free = pool.get(type);
            ViewHolder holder = free != null && !free.isEmpty() ? free.remove(0) : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holder.position = pos;
            holder.owner = this;
            holders.add(holder);
            adapter.onBindViewHolder(holder, pos, new ArrayList<>());
            if (spans == 1) {
                content.addView(holder.itemView);
            } else {
                if (pos % spans == 0) {
                    line = new LinearLayout(getContext());
                    line.setOrientation(layoutManager.orientation() == VERTICAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                    line.setWeightSum(spans);
                    content.addView(line, new LinearLayout.LayoutParams(
                            layoutManager.orientation() == VERTICAL ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                            layoutManager.orientation() == VERTICAL ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
                }
                ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
                LinearLayout.LayoutParams cell = given instanceof MarginLayoutParams
                        ? new LinearLayout.LayoutParams((MarginLayoutParams) given)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (layoutManager.orientation() == VERTICAL) cell.width = 0; else cell.height = 0;
                cell.weight = 1;
                line.addView(holder.itemView, cell);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void rebind(int start, int count) {
        if (dirty || adapter == null || start < 0 || start + count > holders.size() || adapter.getItemCount() != holders.size()) {
            requestRebuild();
            return;
        }
        for (int pos = start; pos < start + count; pos++) {
            ViewHolder holder = holders.get(pos);
            if (adapter.getItemViewType(pos) != holder.viewType) {
                requestRebuild();
                return;
            }
            adapter.onBindViewHolder(holder, pos, new ArrayList<>());
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        /** Rebinds the row at position. */
        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(position, 1);
        }

        /** Rows are laid out anew. */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        /** Rows are laid out anew. */
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        public int getItemCount() {
            return recyclerView == null ? 0 : recyclerView.itemCount();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.holders.size();
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
