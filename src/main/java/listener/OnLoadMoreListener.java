package listener;

/** Told when a list has been scrolled near its end, to load its next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
