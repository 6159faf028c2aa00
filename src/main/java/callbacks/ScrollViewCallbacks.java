package callbacks;

/** Receives the scroll events of an ObservableScrollView. */
public interface ScrollViewCallbacks {
}
