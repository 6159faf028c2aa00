// Stand-in for androidx.drawerlayout (not served here): the first child is the content; children with a start or end layout_gravity are drawers, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    private final List<DrawerListener> listeners = new ArrayList<>();

    public interface DrawerListener {
        default void onDrawerOpened(View drawerView) {
        }

        default void onDrawerClosed(View drawerView) {
        }

        default void onDrawerStateChanged(int newState) {
        }
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerView(getChildAt(i))) getChildAt(i).setVisibility(GONE);
        }
    }

    private static int side(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) return 0;
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == -1) return 0;
        int horizontal = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    private boolean isDrawerView(View child) {
        return side(child) != 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) return getChildAt(i);
        }
        return null;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * Opening is instant here: the drawer is shown and listeners get settling, opened and idle
     * within this call, with no slide; androidx animates and throws IllegalArgumentException for a
     * view that is not a drawer.
     */
    public void openDrawer(View drawer) {
        if (drawer == null || drawer.getVisibility() == VISIBLE) return;
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerStateChanged(STATE_SETTLING);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerOpened(drawer);
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerStateChanged(STATE_IDLE);
    }

    /**
     * A gravity with no matching drawer does nothing here and in closeDrawer; androidx throws
     * IllegalArgumentException.
     */
    public void openDrawer(int gravity) {
        openDrawer(findDrawer(gravity));
    }

    public void closeDrawer(View drawer) {
        if (drawer == null || drawer.getVisibility() != VISIBLE) return;
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerStateChanged(STATE_SETTLING);
        drawer.setVisibility(GONE);
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerClosed(drawer);
        for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerStateChanged(STATE_IDLE);
    }

    public void closeDrawer(int gravity) {
        closeDrawer(findDrawer(gravity));
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public boolean isDrawerOpen(int gravity) {
        return isDrawerOpen(findDrawer(gravity));
    }
}
