// Stand-in for androidx.drawerlayout's DrawerLayout (not served here), under the shrunk name the code calls (d = closeDrawer): its first child is the content, the others are drawers, shut until opened.
package drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavDrawer extends FrameLayout {
    public NavDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        d(0);
    }

    /** Shuts the drawers (closeDrawer(gravity)). */
    public void d(int gravity) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }
}
