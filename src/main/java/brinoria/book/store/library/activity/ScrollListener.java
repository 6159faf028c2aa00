/*
 * Starts paging when the user scrolls the grid down to its end. It reads and writes the activity's
 * fields through the SearchResultsRunnable that registered it.
 */
package brinoria.book.store.library.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.util.BookStoreUtils;

class ScrollListener extends RecyclerView.OnScrollListener {
    final SearchResultsRunnable runnable;

    ScrollListener(SearchResultsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, and only while the device is online.
        if (dy > 0) {
            if (BookStoreUtils.isNetworkAvailable(this.runnable.handler.activity)) {
                // Example: 6 children on screen, the first at position 14 and 20 items in all give
                // 6 + 14 >= 20, so the next page is requested.
                this.runnable.handler.activity.visibleCount = this.runnable.handler.activity.layoutManager.getChildCount();
                this.runnable.handler.activity.totalItems = this.runnable.handler.activity.layoutManager.getItemCount();
                this.runnable.handler.activity.firstVisible = this.runnable.handler.activity.layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (this.runnable.handler.activity.activePage == 0 && this.runnable.handler.activity.visibleCount + this.runnable.handler.activity.firstVisible >= this.runnable.handler.activity.totalItems) {
                    this.runnable.handler.activity.loadMoreBooks(this.runnable.handler.activity.searchEdit.getText().toString().trim());
                    // Set after the call so that later scroll events, including those seen by
                    // other registered listeners, skip the request until loadMoreBooks resets the
                    // flag to 0.
                    this.runnable.handler.activity.activePage = 1;
                    return;
                }
                return;
            }
            return;
        }
    }
}
