/*
 * Plays a list of streamed items with a single MediaPlayer and drives the player dialog views
 * handed over by bindControls. Items are maps read through the keys "id", "title", "description",
 * "image" and "url". playCurrent loads the item at the static currentIndex and prepares it
 * asynchronously; onPrepared starts it along with a polling thread that moves the seek bar, and
 * onCompletion moves on to the same item or the next. bindControls must run before any play
 * method, because they use the bound views unchecked. Playing is reported to
 * AudioListFragment.setPlaying with 0, and stopped or paused with 1.
 */
package com.ixvemex.Audio_and_video;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.AppUtils;

import com.ixvemex.Progress.MaterialProgressBar;
import com.ixvemex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PlayServices extends Service implements MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaController.MediaPlayerControl{

    MediaPlayer mediaPlayer;
    /**
     * Returned from onBind; Main_AV casts it to PlayBinder to reach this instance.
     */
    IBinder binder =  new PlayBinder();
    ArrayList<HashMap<String,Object>> playlist =new ArrayList<HashMap<String, Object>>();
    /**
     * Static so Main_AV can reset it. It indexes playlist at the item being loaded or played, and
     * after a shuffle toggle it is moved to follow the same entry.
     */
    public static  int currentIndex =0;
    String currentTitle = "";
    public static String currentId = "";
    TextView currentTimeView,totalTimeView,titleView,authorView;
    SeekBar seekBar;
    ImageView playPauseImage;
    ImageView coverImage;
    Button nextButton,prevButton, shuffleButton,repeatButton;
    MaterialProgressBar loadingProgress;
    /**
     * Written once a second by the progress thread and compared against the track duration.
     */
    int currentPosition=0;
    boolean isShuffle= false,isRepeat=false;
    /**
     * Holds the last error code from onError so playCurrent can see a -38; cleared after that
     * reload or on a second failure.
     */
    int errorCode  =0;
    /**
     * Remembered in shuffle mode so a repeat can find the same entry by value after the list is
     * reordered.
     */
    private HashMap<String,Object> currentItem;
    private Thread progressThread;
    /**
     * Copy of the play order taken when shuffle turns on; it is non-null only while shuffle is on,
     * and addToPlaylist appends to it as well.
     */
    private ArrayList<HashMap<String,Object>> originalOrder;
    /**
     * Set by the first error on an item and cleared by onPrepared or showStopped, allowing one
     * reload per failure.
     */
    private boolean retriedAfterError;

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is created once per service instance; onUnbind releases it, so this instance
        // cannot play again afterwards.
        mediaPlayer =new MediaPlayer();
        Handler handler=new Handler(Looper.myLooper());
        setupPlayer();

    }

    /**
     * Hands back the service object itself, so the client must run in the same process to cast and
     * use it.
     */
    public class PlayBinder extends Binder {
        PlayServices getService() {
            return  PlayServices.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Polling is stopped before release so the thread no longer reads the player once it is
        // gone. Returning false means no onRebind call follows.
        stopProgressUpdates();
        mediaPlayer.stop ();
        mediaPlayer.reset ();
        mediaPlayer.release ();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentIndex =0;
        stopForeground(true);
    }

    /**
     * The control interface's start and pause do nothing; playback is started by onPrepared and
     * toggled by togglePlayPause.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * On IllegalStateException a read is tried up to two times, only while the player is playing.
     * Otherwise val becomes 0, con then stops the second pass, and the caller gets 0.
     */
    @Override
    public int getCurrentPosition() {
        int val=0;
        try {
            val=mediaPlayer.getCurrentPosition() ;

            System.out.println("error 5 "+val);
        }catch (Exception e)
            {
                System.out.println("error 5 "+e);
                // On an illegal player state, retry reading the position
                if(e instanceof IllegalStateException)
                {
                    boolean con=true;

                    for (int i= 0;i<2;i++)
                    {
                        if(con)
                        {


                            try {
                                if (null != mediaPlayer && mediaPlayer.isPlaying() ) {
                                    val=mediaPlayer.getCurrentPosition();
                                }
                                else
                                    {
                                        val=0;
                                    }
                            }catch (Exception ex){
                                System.out.println("error  2  "+ex);
                            }

                            if(val==0)
                            {
                                con=false;
                            }

                        }
                        else
                        {
                            System.out.println("error 1 "+e);
                        }

                    }


                }
            }


        return val;
    }

    /**
     * Seeking is applied only while playing; when paused, dragging the seek bar still changes the
     * time label through onProgressChanged but moves nothing.
     */
    @Override
    public void seekTo(int pos) {
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * These controls report fixed values: no buffering, no pause or seek ability, and session 0.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Every call starts a new thread that polls once a second. It stops when the position reaches
     * the duration captured at start, or when it is interrupted. The earlier thread is
     * interrupted first, as it is by playCurrent and onUnbind.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        progressThread= new Thread(new Runnable() {
            @Override
            public void run() {
                // currentPosition is reset so the loop runs again for a new track, and the
                // duration is read once at start.
                currentPosition=0;
                final int finalDuration = getDuration();
                seekBar.setMax(finalDuration);
                // For a 180000 ms track the loop makes about 180 one-second passes. If the
                // position reads as 0 it never reaches the duration, and the loop only ends by
                // interrupt.
                while(null != mediaPlayer && currentPosition < finalDuration) {
                    try {
                        Thread.sleep(1000);
                        currentPosition=getCurrentPosition();
                    } catch (InterruptedException e) {
                        return;
                    }
                    seekBar.setProgress(currentPosition);
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 25);

            }
        });
        progressThread.start();
    }

    /**
     * The interrupt wakes the thread from sleep, so it returns through the InterruptedException
     * branch; if the flag is set between sleeps, the next sleep throws at once.
     */
    private void stopProgressUpdates() {
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    private void showStopped() {
        // Clears the retry flag so the next item gets its own reload. The id at currentIndex is
        // parsed as an int, so "id" must hold digits and currentIndex must be in range.
        retriedAfterError = false;
        loadingProgress.setVisibility(View.GONE);
        playPauseImage.setVisibility(View.VISIBLE);
        playPauseImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),1);
    }

    private  void updateDurationLabel() {
        // Hours are dropped: 245000 ms gives 4 % 60 minutes and 245 % 60 seconds, "04:05", while
        // 3723000 ms gives "02:03".
        String duration=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(getDuration())% TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(getDuration())% TimeUnit.MINUTES.toSeconds(1));
        totalTimeView.setText(duration+"");
    }

    private void setupPlayer() {
        // The partial wake lock keeps the CPU running during playback with the screen off, and the
        // three listeners route player events to this class's callbacks.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is reset and the same item is reloaded once; a second error stops it.
        // errorCode is kept so playCurrent can tell a reload after -38.
        mp.reset();
        errorCode=what;
        if (!retriedAfterError) {
            retriedAfterError = true;
            playCurrent();
        } else {
            errorCode = 0;
            showStopped();
        }
        System.out.println("value  15  "+what);

        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }

    public  void  setCurrent(HashMap<String,Object> item){
        currentItem=item;
        // indexOf compares maps by content and returns the first equal entry, or -1 when none
        // matches.
        currentIndex = playlist.indexOf(currentItem);


    }

    /**
     * Returns null when the index is out of range, for example -1 or an empty playlist, so the
     * shuffle toggles can pass the result on without checks.
     */
    private HashMap<String,Object> currentEntry() {
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            return playlist.get(currentIndex);
        }
        return null;
    }

    private void followEntry(HashMap<String,Object> entry) {
        // A null entry leaves currentItem and currentIndex as they were; with duplicate entries
        // the index lands on the first equal one.
        if (entry != null) {
            currentItem = entry;
            currentIndex = playlist.indexOf(entry);
        }
    }

    public void playNext() {
        // Wraps at the end: with 3 items, index 2 moves to 0. In shuffle mode the chosen entry is
        // remembered in currentItem for a later repeat.
        if (currentIndex < playlist.size() -1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        if(isShuffle){
            currentItem= playlist.get(currentIndex);

        }
        playCurrent();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(AppUtils.isNetworkAvailable(PlayServices.this)) {
            // A completion reported at position 0 changes nothing. Otherwise repeat replays the
            // same item and no repeat advances with wrap-around, so the whole list loops.
            if (mediaPlayer.getCurrentPosition()>0) {
                System.out.println(currentIndex + "" + " value   onCompletion " + isRepeat);
                mp.reset();
                if (isRepeat) {
                    if (isShuffle) {
                         // The list may have been reordered since this item started, so its index
                         // is found again from the remembered entry.
                         currentIndex = playlist.indexOf(currentItem);

                    }
                    playCurrent();
                } else {
                    playNext();
                }


            }
        }
        else
        {

            // Without a network, the shared pause state is cleared and the item is shown as
            // stopped instead of moving on.
            Main_AV.isPausedByUser =false;
            Main_AV.lastPlayedId=0;
            playPauseImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            mediaPlayer.stop();
            AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),1);
        }
    }

    public void playCurrent() {
        // reset returns the player to the idle state that setDataSource requires, and the old
        // progress thread is stopped before the new track loads.
        mediaPlayer.reset();
        stopProgressUpdates();
        playPauseImage.setVisibility(View.INVISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        currentTitle = playlist.get(currentIndex).get("title").toString();
        playlist.get(currentIndex).get("description").toString();
        currentId =playlist.get(currentIndex).get("id").toString();
        titleView.setText(currentTitle + "");
        authorView.setText("");
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.music_player_center)
                .error(R.drawable.music_player_center);
        // Glide loads the cover from the item's "image" value and shows the placeholder on
        // failure.
        Glide.with(PlayServices.this).load(playlist.get(currentIndex).get("image").toString()).apply(requestOptions).into(coverImage);
        System.out.println("error 51 ");

        // The network check comes before setDataSource, so an offline tap shows a toast and the
        // stopped state without touching the player.
        if (!AppUtils.isNetworkAvailable(PlayServices.this)) {
            AppUtils.showToast(PlayServices.this, "இணையதள சேவையை சரிபார்க்கவும் ");
            Main_AV.isPausedByUser =false;
            Main_AV.lastPlayedId=0;
            showStopped();
            return;


        }
        try {
            System.out.println("url   "+playlist.get(currentIndex).get("url").toString());
            mediaPlayer.setDataSource(playlist.get(currentIndex).get("url").toString());
        } catch (IOException e) {
            e.printStackTrace();

            System.out.println("Error 6 "+e);
            showStopped();
            return;
        }
        try {
            // After error -38 the player is prepared again
            if (errorCode == -38) {
                // Both branches prepare asynchronously; the -38 branch also clears errorCode.
                mediaPlayer.prepareAsync();
                errorCode =0;
            } else {
                mediaPlayer.prepareAsync();
            }
            // The item is marked as playing once preparation starts, before onPrepared actually
            // starts it.
            AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPrepared(MediaPlayer mp) {

        System.out.println("value  5 ");
        // A successful prepare clears the retry flag, so a later error on this item gets a fresh
        // reload. With no network nothing happens here and the loading indicator stays visible.
        retriedAfterError = false;
        System.out.println(currentIndex + "" + " value   onCompletion onPrepared" + isRepeat);
        if (AppUtils.isNetworkAvailable(PlayServices.this)) {
            loadingProgress.setVisibility(View.GONE);
            playPauseImage.setVisibility(View.VISIBLE);
            // If the activity went to the background while idle, the prepared track is left
            // unstarted and shown as paused.
            if (!Main_AV.wasIdleOnPause) {
                playPauseImage.setImageResource(R.drawable.ic_pause_black_24dp);
                mp.start();
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if(percent < seekBar.getMax()) {
                            // Buffer percent becomes milliseconds on the same scale as the seek
                            // bar: a 200000 ms track at 40 percent gives a secondary progress of
                            // 80000.
                            int change = (int)( mp.getDuration() * (percent/100.0) );
                            seekBar.setSecondaryProgress(change);
                        }
                    }
                });
                // The progress thread and the duration label are set up after start, once the
                // prepared player has a valid duration.
                startProgressUpdates();
                updateDurationLabel();

            } else {
                playPauseImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),1);

            }
        }
    }

    public  void  playPrevious() {
        // Wraps at the start: index 0 moves to the last item.
        if(currentIndex == 0) {
            currentIndex =playlist.size() - 1;
        } else {
            currentIndex--;
        }
        if(isShuffle){
            currentItem= playlist.get(currentIndex);
        }
        playCurrent();

    }

    public  void  addToPlaylist(HashMap<String,Object> item) {
        if(null != playlist) {
            playlist.add(item);
            // While shuffle is on, the new item is also appended to the saved order so turning
            // shuffle off keeps it; in the shuffled list it simply goes at the end.
            if (isShuffle && originalOrder != null) {
                originalOrder.add(item);
            }
        }

    }

    /**
     * Replaces every view reference and sets all listeners; it runs on each connection from
     * Main_AV and must come before any play method.
     */
    public  void  bindControls(TextView timeView, TextView duration, SeekBar seek, TextView title, TextView author, ImageView playPause, Button next, Button previous, Button shuffle, Button repeat, MaterialProgressBar progressBar, ImageView coverImage) {
        currentTimeView =timeView;
        totalTimeView =duration;
        seekBar=seek;
        titleView=title;
        authorView=author;
        playPauseImage =playPause;
        nextButton=next;
        prevButton=previous;
        shuffleButton=shuffle;
        repeatButton=repeat;
        loadingProgress =progressBar;
        this.coverImage=coverImage;


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offline, next and previous leave the current item untouched and only show a
                // toast.
                if (AppUtils.isNetworkAvailable(PlayServices.this)) {
                    mediaPlayer.reset();
                    playNext();
                }
                else
                {
                    AppUtils.showToast(PlayServices.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(PlayServices.this)) {
                    mediaPlayer.reset();
                    playPrevious();
                }
                else
                {
                    AppUtils.showToast(PlayServices.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(!isShuffle)
              {
                  isShuffle=true;
                  AppUtils.showToast(PlayServices.this, "Shuffle ON");
                  // Turning shuffle on reorders the list in place; currentIndex follows the
                  // current entry, and the original order is kept for shuffle off.
                  HashMap<String,Object> playing = currentEntry();
                  originalOrder = new ArrayList<HashMap<String, Object>>(playlist);
                  Collections.shuffle(playlist);
                  followEntry(playing);
                  Drawable mydrawable = getResources().getDrawable(R.drawable.shuffel_on);
                  shuffleButton.setBackground(mydrawable);
              }
              else
              {
                  isShuffle=false;
                  AppUtils.showToast(PlayServices.this,"Shuffle OFF");
                  // Turning shuffle off restores the order kept when shuffle was turned on.
                  HashMap<String,Object> playing = currentEntry();
                  if (originalOrder != null) {
                      playlist.clear();
                      playlist.addAll(originalOrder);
                      originalOrder = null;
                  }
                  followEntry(playing);
                  Drawable mydrawable = getResources().getDrawable(R.drawable.shuffel);
                  shuffleButton.setBackground(mydrawable);
              }
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat-one replays the finished item, while the other state lets onCompletion
                // advance through the list with wrap-around.
                if(!isRepeat)
                {
                    isRepeat=true;
                    AppUtils.showToast(PlayServices.this,"Repeat one");
                    repeatButton.setBackgroundResource(R.drawable.repeat_one);
                }
                else
                {
                    isRepeat=false;
                    AppUtils.showToast(PlayServices.this,"Repeat all");
                    repeatButton.setBackgroundResource(R.drawable.repeat);
                }
            }
        });

        playPauseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(PlayServices.this)) {
                    togglePlayPause();
                }
                else
                {
                    AppUtils.showToast(PlayServices.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                }

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label updates for both user drags and the polling thread's setProgress
                // calls, but only a user drag seeks, using the same mm:ss format as
                // updateDurationLabel.
                if (fromUser) {
                    seekTo(progress);
                }
                String duration=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(progress)% TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(progress)% TimeUnit.MINUTES.toSeconds(1));
                currentTimeView.setText(duration+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public   void  togglePlayPause() {
        // Pausing records the item's numeric id in Main_AV.lastPlayedId and marks it with 1;
        // starting clears that state and marks it with 0.
        if (isPlaying()) {
            mediaPlayer.pause();
            Main_AV.isPausedByUser =true;
            Main_AV.lastPlayedId= Integer.parseInt(playlist.get(currentIndex).get("id").toString());
            playPauseImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),1);

        } else {
            Main_AV.isPausedByUser =false;
            Main_AV.lastPlayedId=0;
            playPauseImage.setImageResource(R.drawable.ic_pause_black_24dp);
            mediaPlayer.start();
            AudioListFragment.setPlaying(Integer.parseInt(playlist.get(currentIndex).get("id").toString()),0);

        }
    }


}
