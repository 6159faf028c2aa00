/*
 * Scrolls the details scroll view down by the height of its first child, which brings the bottom
 * of the content into view.
 */
package brinoria.book.store.library.activity;

class ScrollToBottomRunnable implements Runnable {

    final ReadMoreClickListener listener;

    ScrollToBottomRunnable(ReadMoreClickListener readMoreClickListener) {
        this.listener = readMoreClickListener;
    }

    @Override
    public void run() {
        listener.runnable.handler.bookView.scl.scrollTo(0,
                listener.runnable.handler.bookView.scl.getChildAt(0).getHeight());
    }
}
