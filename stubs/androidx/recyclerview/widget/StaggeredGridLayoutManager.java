// Stand-in for androidx.recyclerview (not served here): lays a RecyclerView's rows out in spanCount columns.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int spanCount;
    private final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    /** The last visible position in each column (rows fill the columns in turn). */
    public int[] findLastVisibleItemPositions(int[] into) {
        int[] out = into != null && into.length >= spanCount ? into : new int[spanCount];
        int last = recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisible();
        for (int span = 0; span < spanCount; span++) {
            int pos = last - ((last - span) % spanCount + spanCount) % spanCount;
            out[span] = last < 0 || pos < 0 ? RecyclerView.NO_POSITION : pos;
        }
        return out;
    }
}
