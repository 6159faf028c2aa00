/*
 * Shows a two-page swipe screen of audio and video lists and owns the full-screen player dialog
 * whose views the bound PlayServices drives. onCreate builds the dialog and keeps its views in
 * static fields, and onStart binds and starts the service. When the connection arrives, those
 * views are handed to PlayServices.bindControls, so the dialog must be built before binding
 * completes. The static flags wasPlayingOnPause, wasIdleOnPause, isPausedByUser and lastPlayedId
 * are shared with PlayServices, which reads wasIdleOnPause when a track is prepared and writes the
 * other two on play and pause. onPause pauses playback, onStart resumes it, and onDestroy resets
 * the shared state and stops the service.
 */
package com.ixvemex.Audio_and_video;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import videos.VideoFragment;

import com.ixvemex.IxveMexActivity;
import com.ixvemex.Progress.MaterialProgressBar;
import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Main_AV  extends AppCompatActivity  {

    /**
     * Views of the player dialog, static so serviceConnection can pass them to PlayServices;
     * createPlayDialog assigns them and nothing here clears them.
     */
    static  Button prevButton,nextButton,repeatButton  ;
    static TextView playDuration,totalDuration,quoteTitle,quoteAuthor;
    static AppCompatSeekBar seekBar;
    static MaterialProgressBar loadProgress;
    /**
     * wasPlayingOnPause makes onStart resume playback, and wasIdleOnPause makes
     * PlayServices.onPrepared show the play icon instead of starting. PlayServices.togglePlayPause
     * writes isPausedByUser and lastPlayedId, leaving lastPlayedId at the paused item's id or at 0
     * after a start.
     */
    public static boolean isPausedByUser = false,wasPlayingOnPause = false,wasIdleOnPause = false;
    public static int lastPlayedId  =0;
    static PreferenceHelper prefs;
    public static PlayServices playService;
    static Dialog playDialog;
    static ImageView quoteImage,coverImage;
    static  Button shuffleButton;
    Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Parallel lists indexed by pager position: the adapter reads fragments and configureTab reads
     * titles by the same index.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    Intent serviceIntent;
    private boolean isServiceBound;
    LinearLayout adsLayout;
    /**
     * The icon is chosen by matching the exact title string added in setupPager, so a title
     * changed there without a matching change here leaves its tab with text but no icon.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText("" + titles.get(position));
        if (titles.get(position).equals("ஆடியோ")) {
            tab.setIcon(R.drawable.audio);
        } else if (titles.get(position).equals("வீடியோ")) {
            tab.setIcon(R.drawable.video);
        }
    }


    private void setupPager(ViewPager2 viewPager2) {
        // Clearing both lists first keeps a repeated call from adding duplicate pages; the order
        // of the adds fixes audio at position 0 and video at 1.
        fragments.clear();
        titles.clear();
        AudioListFragment audio_list = new AudioListFragment();
        fragments.add(audio_list);
        titles.add("ஆடியோ");
        VideoFragment video_list = new VideoFragment();
        fragments.add(video_list);
        titles.add("வீடியோ");

        FragmentsAdapter adapter = new FragmentsAdapter(Main_AV.this, fragments);
        viewPager2.setAdapter(adapter);


        // prefs must already be set, which onCreate does before calling this; the saved index is
        // applied after setAdapter so it refers to one of the two pages just added.
        int poss_val= prefs.getInt(Main_AV.this, "poss_val");
        viewPager2.setCurrentItem(poss_val);



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the first layout already uses the
        // whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_av);

        // The static prefs is assigned here before setupPager, onKeyDown and onOptionsItemSelected
        // read it.
        prefs = new PreferenceHelper();
        new DatabaseHelper(this);


        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);


        toolbar = findViewById(R.id.app_bar);
        AppBarLayout abl = findViewById(R.id.app_bar_lay);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("ஆடியோ / வீடியோ");
        getSupportActionBar().setTitle("ஆடியோ / வீடியோ");
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // Building the dialog here, before onStart binds the service, ensures the static views
        // exist when onServiceConnected passes them to bindControls.
        createPlayDialog(Main_AV.this);


        setupPager(viewPager);
        // The mediator calls configureTab once per page position and must be attached after the
        // adapter is set.
        new TabLayoutMediator(
                tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
    }



    @Override
    protected void onDestroy() {
        // These flags are static and outlive this instance, so they are reset here so that a later
        // instance starts with no pending resume or idle state.
        isPausedByUser = false;
        wasPlayingOnPause = false;
        wasIdleOnPause = false;

        PlayServices.currentIndex =0;

        if (null != playDialog && playDialog.isShowing()) {
            playDialog.dismiss();
        }
        playDialog = null;

        // The service is both started and bound, so it needs both stopService and unbindService
        // before it can be destroyed; the unbind reaches PlayServices.onUnbind, which releases the
        // player.
        stopService(serviceIntent);
        playService = null;
        super.onDestroy();

        unbindService(serviceConnection);
        System.out.println("onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // On the first tab, back leaves the screen. It reopens IxveMexActivity
                // only when "Main_Daily_Click" is non-zero. On any other tab it returns to the
                // first tab. The event is consumed in every case.
                if(viewPager.getCurrentItem()==0)
                {

                    if( prefs.getInt(Main_AV.this, "Main_Daily_Click")==0)
                    {
                        finish();
                    }
                    else
                    {
                        Intent toy = new Intent(Main_AV.this, IxveMexActivity.class);
                        finish();
                        startActivity(toy);
                    }

                }
                else
                {
                    viewPager.setCurrentItem(0);
                }

                return true;

        }

        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:


                // Follows the same choice as the back key, but the event is passed on to super
                // instead of being consumed here.
                if(viewPager.getCurrentItem()==0)
                {
                    if( prefs.getInt(Main_AV.this, "Main_Daily_Click")==0)
                    {
                        finish();
                    }
                    else
                    {
                        Intent toy = new Intent(Main_AV.this, IxveMexActivity.class);
                        finish();
                        startActivity(toy);
                    }

                }
                else
                {
                    viewPager.setCurrentItem(0);
                }

                break;

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is recorded while the service is not yet connected. A playing track is paused
        // through togglePlayPause, which also sets isPausedByUser and lastPlayedId. Otherwise
        // wasIdleOnPause keeps a track that finishes preparing in the background from starting,
        // and the dialog is closed.
        if (null != playService) {
            if (playService.isPlaying()  ) {
                playService.togglePlayPause();
                wasPlayingOnPause = true;
            } else {
                wasIdleOnPause = true;
                if (null != playDialog && playDialog.isShowing()) {
                    playDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsLayout = findViewById(R.id.ads_lay);
        System.out.println("-----------------onresume");
        // When "pur_ads" is "yes" the ads area is hidden; it is looked up again on every resume.
        if (new PreferenceHelper().getString(Main_AV.this, "pur_ads").equals("yes")) {

            adsLayout.setVisibility(View.GONE);
            System.out.println("-----------------onresume gone");
        }
        else
        {
            System.out.println("-----------------onresume view");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // serviceIntent is null only on this instance's first start, which binds and starts the
        // service; binding is asynchronous, so playService stays null until onServiceConnected.
        // Later starts resume playback that onPause paused and clear wasIdleOnPause.
        if (null == serviceIntent) {
            serviceIntent = new Intent(this, PlayServices.class);
            try {
                bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
            }catch (Exception e) {
                System.out.println("Error   "+e);
            }
            startService(serviceIntent);
        }else {
            if (wasPlayingOnPause) {
                wasPlayingOnPause = false;
                playService.togglePlayPause();
            }
            wasIdleOnPause = false;
        }
    }
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // currentIndex is reset to 0 on every connection. quoteImage fills the playPause slot
            // of bindControls, so that dialog image acts as the play/pause control.
            playService = ((PlayServices.PlayBinder) service).getService();
            PlayServices.currentIndex = 0;
            playService.bindControls(playDuration, totalDuration, seekBar, quoteTitle, quoteAuthor, quoteImage, nextButton, prevButton, shuffleButton, repeatButton, loadProgress, coverImage );
            isServiceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }
    };

    /**
     * Returns the prebuilt fragment instances and uses the position as item id, which stays stable
     * because the list is fixed once setupPager has run.
     */
    public class FragmentsAdapter extends FragmentStateAdapter {

        final List<Fragment> fragments;

        public FragmentsAdapter(FragmentActivity activity, List<Fragment> fragments) {
            super(activity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Builds a translucent full-screen dialog from activity_play and stores its views in the
     * static fields; the dialog is not shown here.
     */
    public  void createPlayDialog(Context context) {
            playDialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            playDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            playDialog.setContentView(R.layout.activity_play);
            quoteImage = playDialog.findViewById(R.id.quoutes_play);
            shuffleButton = playDialog.findViewById(R.id.quoutes_shuffle);
            nextButton = playDialog.findViewById(R.id.quoutes_nxt);
            prevButton = playDialog.findViewById(R.id.quoutes_prv);
            repeatButton = playDialog.findViewById(R.id.quoutes_repeat);
            seekBar = playDialog.findViewById(R.id.play_seek);
            playDuration = playDialog.findViewById(R.id.play_duration);
            totalDuration = playDialog.findViewById(R.id.total_duration);
            quoteTitle = playDialog.findViewById(R.id.qoutes_title);
            quoteAuthor = playDialog.findViewById(R.id.qoutes_author);
            loadProgress = playDialog.findViewById(R.id.load_qoute);
            coverImage = playDialog.findViewById(R.id.imgg);

            LinearLayout adsLayout = playDialog.findViewById(R.id.ads_lay);



    }


}
