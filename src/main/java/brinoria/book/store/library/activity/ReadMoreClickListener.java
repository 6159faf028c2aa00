/*
 * Expands the clipped description to its full height when Read more is tapped and hides the link.
 * It then posts ScrollToBottomRunnable to the scroll view.
 */
package brinoria.book.store.library.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ReadMoreClickListener implements View.OnClickListener {

    final FirstLoadRunnable runnable;

    ReadMoreClickListener(FirstLoadRunnable firstLoadRunnable) {
        this.runnable = firstLoadRunnable;
    }

    @Override
    public void onClick(View v) {
        runnable.handler.bookView.descriptionView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        runnable.handler.bookView.readMoreText.setVisibility(View.GONE);
        // Posted rather than run inline, so the scroll runs after this click returns, once the new
        // layout params can take effect.
        runnable.handler.bookView.scl.post(new ScrollToBottomRunnable(this));
    }
}
