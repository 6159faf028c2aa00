// Stand-in for androidx.appcompat (not served here): the platform SearchView, inflatable from layouts.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
        useAppIds();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useAppIds();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        useAppIds();
    }

    /** appcompat's own listener type (Kotlin does not see the platform's nested type through this class). */
    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
    }

    /** appcompat's SearchView gives its text field the app's R.id.search_src_text: the platform field is renamed to it. */
    private void useAppIds() {
        int platformId = android.content.res.Resources.getSystem().getIdentifier("search_src_text", "id", "android");
        int appId = getContext().getResources().getIdentifier("search_src_text", "id", getContext().getPackageName());
        android.view.View field = platformId == 0 ? null : findViewById(platformId);
        if (field != null && appId != 0) field.setId(appId);
    }
}
