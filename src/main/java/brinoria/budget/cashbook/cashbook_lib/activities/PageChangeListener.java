/*
 * Shows the filter and export buttons of the main screen only while the first ViewPager page is
 * selected, and hides them for any other page.
 */
package brinoria.budget.cashbook.cashbook_lib.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import databinding.MainBinding;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainBinding binding;

    PageChangeListener(MainBinding binding) {
        this.binding = binding;
    }

    // Filter and export buttons are shown only for the value 0
    @Override
    public void onPageSelected(int i) {
        // Both buttons are hidden first, so any page other than 0 leaves them hidden.
        binding.filterButton.setVisibility(View.GONE);
        binding.exportButton.setVisibility(View.GONE);
        if(i == 0) {
            binding.filterButton.setVisibility(View.VISIBLE);
            binding.exportButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, because only the final page selection affects the buttons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
