// Stand-in for Google Material (not served here): a row of tabs (text and/or icon) with a selected one, tied to a ViewPager if asked.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint indicator = new Paint();
    private Tab selected;
    private int mode = MODE_FIXED;
    private int gravity = GRAVITY_FILL;
    private ColorStateList textColors;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerObserver;
    private ViewPagerTabs viewPagerTabs;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicator.setColor(0xFFFFFFFF);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selected != null && selected.view != null && selected.view.getParent() == this) {
                    float h = 3 * getResources().getDisplayMetrics().density;
                    canvas.drawRect(selected.view.getLeft(), getHeight() - h, selected.view.getRight(), getHeight(), indicator);
                }
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setWillNotDraw(false);
        super.addView(strip, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- tabs ----

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // No check that the tab came from this layout's newTab; Material throws
        // IllegalArgumentException for a tab of another TabLayout.
        tab.position = tabs.size();
        tabs.add(tab);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                mode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = mode == MODE_FIXED ? 1 : 0;
        strip.addView(tab.view(), lp);
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /** A TabItem written inside the TabLayout in a layout becomes a tab with its text and icon. */
    private boolean addTabItem(View child) {
        if (!(child instanceof TabItem)) return false;
        TabItem item = (TabItem) child;
        Tab tab = newTab().setText(item.text);
        if (item.icon != null) tab.setIcon(item.icon);
        addTab(tab);
        return true;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!addTabItem(child)) super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (!addTabItem(child)) super.addView(child, params);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.refresh();
        strip.invalidate();
        if (tab != null && tab.view != null) {
            final View v = tab.view;
            post(() -> smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0));
        }
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        // Listeners run in the order they were added; Material calls them from the last added to
        // the first.
        if (tab != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    // ---- looks ----

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab t : tabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) t.view.getLayoutParams();
            lp.width = mode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = mode == MODE_FIXED ? 1 : 0;
            t.view.setLayoutParams(lp);
        }
    }

    public void setTabGravity(int gravity) {
        this.gravity = gravity;
        // In MODE_FIXED every tab has weight 1 and fills the strip, so GRAVITY_CENTER changes
        // nothing there, unlike Material, which centres equal-width tabs.
        strip.setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (Tab t : tabs) t.refresh();
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    // ---- ViewPager ----

    /** One tab per page of the adapter, titled with its page titles. */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        if (!tabs.isEmpty()) selectTab(tabs.get(viewPager != null && viewPager.getAdapter() == adapter
                ? Math.min(viewPager.getCurrentItem(), tabs.size() - 1) : 0));
    }

    /** Tabs follow the pager's pages and titles; picking a tab turns the pager, turning the pager picks the tab. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && viewPagerTabs != null) {
            viewPager.removeOnPageChangeListener(viewPagerTabs);
            removeOnTabSelectedListener(viewPagerTabs);
        }
        if (pagerAdapter != null && pagerObserver != null) pagerAdapter.unregisterDataSetObserver(pagerObserver);
        viewPager = pager;
        pagerAdapter = null;
        // A null pager leaves the current tabs in place; Material's setupWithViewPager(null)
        // removes them.
        if (pager == null) return;
        viewPagerTabs = new ViewPagerTabs();
        pager.addOnPageChangeListener(viewPagerTabs);
        // The adapter is read only once, so tabs do not follow a later setAdapter on the pager,
        // unlike Material, which rebuilds them.
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    setTabsFromPagerAdapter(pagerAdapter);
                }
            };
            pagerAdapter.registerDataSetObserver(pagerObserver);
            setTabsFromPagerAdapter(pagerAdapter);
        }
        addOnTabSelectedListener(viewPagerTabs);
    }

    private final class ViewPagerTabs implements ViewPager.OnPageChangeListener, OnTabSelectedListener {
        /**
         * Ignored, so the indicator jumps when a page is selected instead of sliding along with a
         * drag as in Material.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != selected) selectTab(tab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onTabSelected(Tab tab) {
            if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    /** Selects the tab of the page the ViewPager turns to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.getSelectedTabPosition() != position) tabLayout.selectTab(tab);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        final TabLayout parent;
        int position = -1;
        private CharSequence text;
        private Drawable icon;
        TextView view;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        TextView view() {
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(pad, pad / 2, pad, pad / 2);
                view.setCompoundDrawablePadding(pad / 3);
                view.setAllCaps(true);
                view.setOnClickListener(v -> select());
                refresh();
            }
            return view;
        }

        void refresh() {
            if (view == null) return;
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            view.setSelected(isSelected());
            if (parent.textColors != null) view.setTextColor(parent.textColors);
            else view.setTextColor(isSelected() ? Color.WHITE : 0xB3FFFFFF);
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            refresh();
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setIcon(int resId) {
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            refresh();
            return this;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selected == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }
}
