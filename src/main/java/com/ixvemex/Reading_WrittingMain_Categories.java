package com.ixvemex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ReadingFragment;
import app.util.SpeakingWritingFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Reading and writing lessons of the English menu: two tabs, ReadingFragment and
 * SpeakingWritingFragment. Back first returns a tab from its inner list to its first list.
 */
public class Reading_WrittingMain_Categories extends AppCompatActivity {

	ViewPager2 viewPager;
	ReadingFragment readingFragment;
	SpeakingWritingFragment writingFragment;
	final String[] titles = {"Reading", "Writing"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reading_writting_main);
		readingFragment = new ReadingFragment(this);
		writingFragment = new SpeakingWritingFragment(this);
		viewPager = (ViewPager2) findViewById(R.id.viewpager);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager.setAdapter(new FragmentStateAdapter(this) {
			@Override
			public Fragment createFragment(int position) {
				return position == 0 ? readingFragment : writingFragment;
			}

			@Override
			public int getItemCount() {
				return titles.length;
			}
		});
		new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
	}

	@Override
	public void onBackPressed() {
		if (viewPager.getCurrentItem() == 0 && !ReadingFragment.currentScreen.equals("firstOrder")) {
			readingFragment.getCurrentScreen();
		} else if (viewPager.getCurrentItem() == 1 && SpeakingWritingFragment.currentLevel.equals("sub_type")) {
			writingFragment.loadMainCategories();
		} else {
			super.onBackPressed();
		}
	}
}
