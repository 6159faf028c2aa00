package listeners;

import com.ixvemex.abbreviation.Activities.ScrollViewExt;

/** Told each time a ScrollViewExt scrolls: the new and the old scroll offsets. */
public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
