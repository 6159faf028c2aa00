// Stand-in for Google Material (not served here): the scrolling list inside a NavigationView that shows its header and menu items.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class NavigationMenuView extends ScrollView {
    final LinearLayout rows;

    public NavigationMenuView(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getRows() {
        return rows;
    }
}
