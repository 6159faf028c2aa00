// Stand-in for Material's NavigationView (not served here): the drawer pane, a FrameLayout holding the views its layout puts in it; given app:headerLayout and app:menu it shows the header and the menu's items (sub-menus as titled sections) in a NavigationMenuView, and a tapped item goes to its click listener or else the item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.android.material.internal.NavigationMenuView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends android.widget.FrameLayout {
    private MenuBuilder menu;
    private NavigationMenuView menuView;
    private final List<View> headers = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As in Material, the menu list is the first child, even when there is no menu to show.
        menuView = new NavigationMenuView(context);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int headerRes = attrRes(context, attrs, "headerLayout");
        int menuRes = attrRes(context, attrs, "menu");
        if (headerRes == 0 && menuRes == 0) return;
        if (headerRes != 0) headers.add(LayoutInflater.from(context).inflate(headerRes, menuView.getRows(), false));
        getMenu();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        showRows();
    }

    private static int attrRes(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0 || attrs == null) return 0;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int res = a.getResourceId(0, 0);
        a.recycle();
        return res;
    }

    public Menu getMenu() {
        if (menu == null) {
            menu = new MenuBuilder(getContext()) {
                @Override
                public void onItemsChanged(boolean structureChanged) {
                    super.onItemsChanged(structureChanged);
                    showRows();
                }
            };
            menu.setCallback(new MenuBuilder.Callback() {
                @Override
                public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                    // Returns the listener's answer but, unlike Material, never marks the tapped
                    // item checked, and the rows show no checked state.
                    return listener != null && listener.onNavigationItemSelected(item);
                }

                @Override
                public void onMenuModeChange(MenuBuilder m) {
                }
            });
        }
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public View getHeaderView(int index) {
        // An index past the headers throws IndexOutOfBoundsException here, where Material returns
        // null.
        return headers.get(index);
    }

    /** Items added to a sub-menu later show when the pane is shown. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) showRows();
    }

    private void showRows() {
        if (menuView == null || menu == null) return;
        LinearLayout rows = menuView.getRows();
        rows.removeAllViews();
        for (View header : headers) rows.addView(header);
        addRows(rows, menu);
    }

    private void addRows(LinearLayout rows, Menu items) {
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            rows.addView(row);
            if (item.hasSubMenu()) {
                row.setTypeface(Typeface.DEFAULT_BOLD);
                addRows(rows, item.getSubMenu());
            } else {
                row.setOnClickListener(v -> menu.performItemAction(item, 0));
            }
        }
    }
}
