/*
 * Starts the next page load when the grid scrolls down close enough to its end. It reaches the
 * activity through runnable.handler.activity and uses the activity's isLoading field as a guard
 * against overlapping loads.
 */
package brinoria.book.store.library.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.util.BookStoreUtils;

/**
 * Detects when the user has scrolled near the bottom of the grid and triggers
 * the next page load.
 */
class PaginationScrollListener extends RecyclerView.OnScrollListener {
    final FirstLoadRunnable runnable;

    PaginationScrollListener(FirstLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Upward and sideways scrolls never trigger a load, and neither does scrolling without a
        // connection.
        if (dy > 0) {
            if (!BookStoreUtils
                    .isNetworkAvailable(runnable.handler.activity)) {
                return;
            }
            runnable.handler.activity.firstVisibleItem = runnable.handler.activity.gridManager
                    .getChildCount();
            runnable.handler.activity.totalItemCount = runnable.handler.activity.gridManager
                    .getItemCount();
            runnable.handler.activity.visibleItemCount = runnable.handler.activity.gridManager
                    .findFirstVisibleItemPosition();
            if (runnable.handler.activity.isLoading == 0) {
                // The test adds the number of attached children to the first visible position. For
                // example, 6 children from position 14 in a 20-item grid give 6 + 14 = 20 >= 20,
                // so a load starts.
                if (runnable.handler.activity.firstVisibleItem
                        + runnable.handler.activity.visibleItemCount >= runnable.handler.activity.totalItemCount) {
                    // isLoading is set before the call, so further scroll events start nothing
                    // until the activity resets it to 0.
                    runnable.handler.activity.isLoading = 1;
                    runnable.handler.activity
                            .loadMoreBooks();
                }
            }
        }
    }
}
