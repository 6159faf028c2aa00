// Stand-in for androidx.recyclerview (not served here): the default row animator; rows here change without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    public DefaultItemAnimator() {
    }
}
