package app.paging;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Subclasses supply onLoadMore. Every field is static, so all instances share one paging state,
 * and reset() puts it back to the starting page.
 */
public abstract class  EndlessScrollListener extends RecyclerView.OnScrollListener
{
    // The minimum amount of items to have below your current scroll position before loading more.
    public static  int visibleThreshold = 10;
    // Unscaled threshold that each new listener scales from.
    private static final int baseVisibleThreshold = visibleThreshold;
    // The current offset index of data you have loaded
    public static  int currentPage = 0;
    // The total number of items in the dataset after the last load
    public static  int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    public static  boolean loading = true;
    // Sets the starting page index
    public static  int startingPage = 0;

    RecyclerView.LayoutManager layoutManager;

    /**
     * loading is set back to true, so paging waits until the item count grows beyond 0 again.
     */
    public static void reset() {
        currentPage = startingPage;
        previousTotal = 0;
        loading = true;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
        // Scales the base threshold by getSpanCount(). For example, a threshold of 10 and 3 spans
        // gives 30.
        visibleThreshold = baseVisibleThreshold * layoutManager.getSpanCount();
        Log.i("almighty", "visibleThreshold : " + visibleThreshold);
    }
    /**
     * Returns 0 for an empty array. The first element seeds max, so an all-negative array still
     * gives its largest value.
     */
    public int maxValue(int[] arr)
    {
        int max = 0;
        for(int i =0;i<arr.length;i++){
            if(i==0){
                max = arr[i];
            }else if(arr[i]>max){
                max = arr[i];
            }
        }
        return max;
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        // Stays 0 for any other layout manager.
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // A staggered grid reports one position per span, so the furthest one is used.
            lastVisibleItemPosition=maxValue(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // The previous load has finished once the item count has grown
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }


        // Loads when fewer than visibleThreshold items lie past the last visible one. For example,
        // last visible 85, threshold 10 and total 94 gives 95 > 94, so it loads.
        if (!loading && ((lastVisibleItemPosition+visibleThreshold) > totalItemCount)) {
            currentPage++;
            onLoadMore(currentPage,totalItemCount,view);
            // Set after onLoadMore, so no further page is requested until the item count grows
            // past previousTotal.
            loading = true;
            Log.i("almighty", "visibleThreshold 2 : " + visibleThreshold);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
