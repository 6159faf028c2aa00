/*
 * Shows one swipeable page per entry of Main_story1.storyArray, plus a banner and an exit
 * interstitial unless the "pur_ads" preference is "yes". onCreate requests the ads, fills the
 * pager adapter, restores the page stored under "story_poss" and shows a one-time demo dialog.
 * Back presses go through exitOrShowAd, which opens the exit dialog only when an interstitial is
 * loaded. The dialog's finish button shows that ad, and the ad's dismiss callback finishes the
 * activity. The static prefs and countDownTimer fields are shared through the class, and onPause
 * and onDestroy cancel the timer if one is set.
 */
package com.ixvemex;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;
import app.util.WordDetailFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class Main_Story_view extends AppCompatActivity {

    ViewPager2 viewPager;
    /**
     * Non-null only between a successful interstitial load and its dismissal; exitOrShowAd and the
     * exit dialog both branch on it to choose between showing the ad and finishing at once.
     */
    public InterstitialAd mInterstitialAd = null;
    LinearLayout adsLayout;
    public static StoryPagerAdapter pagerAdapter;
    /**
     * Reassigned in every onCreate before loadInterstitialAd runs, which reads it, so that order
     * in onCreate must be kept.
     */
    public static PrefsHelper prefs;
    public static CountDownTimer countDownTimer;

    /**
     * Both targets are null-checked because either may not exist when a pause happens.
     */
    public static void dismissLoadingAndTimer() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reached only from exitOrShowAd when an interstitial is loaded; the custom font is loaded
     * from assets on each call.
     */
    private void showExitDialog() {
        Typeface font2 = Typeface.createFromAsset(getAssets(),
                "fonts/banna.ttf");

        final Dialog dialog = new Dialog(Main_Story_view.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        dialog.setContentView(R.layout.dic_exit);

        TextView btFinish = (TextView) dialog.findViewById(R.id.finish);
        TextView btRetry = (TextView) dialog.findViewById(R.id.retry);
        TextView txt_l = (TextView) dialog.findViewById(R.id.los);
        txt_l.setVisibility(View.GONE);
        TextView extmsg = (TextView) dialog.findViewById(R.id.extmsg);
        extmsg.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");

        extmsg.setTypeface(font2);
        btFinish.setText("Mk;");
        btFinish.setTypeface(font2);

        btRetry.setText(",y;iy");
        btRetry.setTypeface(font2);

        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad, the activity is not finished here; finishing happens in
                // onAdDismissedFullScreenContent once the user closes the ad.
                if (mInterstitialAd != null) {
                    dialog.dismiss();
                    mInterstitialAd.show(Main_Story_view.this);
                } else {
                    dialog.dismiss();

                    finish();

                }
            }
        });

        btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog, leaving the user on the current page.
                dialog.dismiss();


            }
        });


        dialog.show();
    }

    @Override
    public void onBackPressed() {

        exitOrShowAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story_view);
        prefs = new PrefsHelper();

        PreferenceHelper ph = new PreferenceHelper();
        // Any stored value other than "yes" counts as ads not purchased, so the interstitial
        // counter logic runs.
        if (!ph.getString(this, "pur_ads").equals("yes")) {

            loadInterstitialAd();

        }
        adsLayout = findViewById(R.id.ads_lay);
        if (ph.getString(this, "pur_ads").equals("yes")) {

            adsLayout.setVisibility(View.GONE);

        } else {

            // Without a network the banner area is hidden and no banner is requested, though the
            // interstitial request above has already been attempted.
            if (!AppUtils.isNetworkAvailable(this)) {

                adsLayout.setVisibility(View.GONE);
            } else {

                loadBannerAd(adsLayout);


            }
        }

        viewPager = findViewById(R.id.view_pager);
        RelativeLayout empty_lay = findViewById(R.id.empty_lay);

        pagerAdapter = new StoryPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // A null array makes onCreate return early, leaving the pager empty and skipping the
        // saved-position restore and the demo dialog.
        if (Main_story1.storyArray != null) {
            for (int i = 0; i < Main_story1.storyArray.length; i++) {
                String title = Main_story1.storyArray[i];

                // Each fragment passed here serves only to hold its title argument; createFragment
                // builds the page actually shown from a copy of it.
                pagerAdapter.addFragment(new WordDetailFragment(), title);

            }
        } else {
            return;
        }

        // Called after all pages are added; false jumps straight to the stored page without a
        // swipe animation.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(prefs.getInt2(Main_Story_view.this, "story_poss"), false);
        int demo_id = prefs.getInt2(Main_Story_view.this, "demo_dialog_1");
        // The flag is written as 1 before the dialog opens, so a later launch reads 1 and skips
        // it.
        if (demo_id == 0) {
            prefs.putInt2(Main_Story_view.this, "demo_dialog_1", 1);
            showDemoDialog();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoadingAndTimer();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Pages are built up front and handed out by index. Position i matches
     * Main_story1.storyArray[i].
     */
    static class StoryPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StoryPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A new instance is returned each time, carrying the arguments set in addFragment.
            Fragment fragment = new WordDetailFragment();
            // Copies the stored arguments into a new Bundle so each created fragment gets its own
            // instance; position must be below getItemCount or get throws.
            fragment.setArguments(new Bundle(fragments.get(position).getArguments()));
            return fragment;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            Bundle args = new Bundle();
            // The page's title travels to WordDetailFragment under the "title" key.
            args.putString("title", title);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(title);
        }
    }

    public void loadBannerAd(LinearLayout adContainer) {
        AdView adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.OnlineOffline_Banner));
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("@@@loaded");
                // The container is cleared first so it holds only this banner, and it is made
                // visible only after a successful load.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);


                super.onAdLoaded();
            }

        });


        adView.loadAd(adRequest);

    }

    public void showDemoDialog() {

        final Dialog dialog = new Dialog(Main_Story_view.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.demo_lay);
        // Stretches the translucent dialog over the whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button btnok = (Button) dialog.findViewById(R.id.btnok);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


            }
        });


        dialog.show();

    }

    public void loadInterstitialAd() {
        System.out.println("load en1 -- " + prefs.getInt2(this, "Content_ads_shown1_admob_new"));

        // Load an interstitial only every third time; otherwise just advance the counter
        if (prefs.getInt2(this, "Content_ads_shown1_admob_new") == 2) {
            // The counter is reset before the request is made, so a failed load still starts a new
            // cycle of three.
            prefs.putInt2(this, "Content_ads_shown1_admob_new", 0);

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.Cat_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // Storing the ad here is what enables the exit dialog path in
                            // exitOrShowAd.
                            mInterstitialAd = interstitialAd;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Code to be executed when the ad is dismissed.
                                    mInterstitialAd = null;
                                    // Completes the exit started by the dialog's finish button.
                                    finish();
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;

                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });
            System.out.println("load en2");

        } else {
            prefs.putInt2(this, "Content_ads_shown1_admob_new", prefs.getInt2(this, "Content_ads_shown1_admob_new") + 1);

        }


    }

    /**
     * Finishes at once when ads are purchased or no interstitial is loaded; otherwise the exit
     * dialog is shown.
     */
    public void exitOrShowAd() {
        PreferenceHelper ph = new PreferenceHelper();
        if (!ph.getString(this, "pur_ads").equals("yes")) {

            if (mInterstitialAd != null) {
                showExitDialog();

            } else {

                finish();
            }

        } else {

            finish();
        }

    }

}
