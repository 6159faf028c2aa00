/*
 * Runs a coin-toss screen. A button tap plays the flip sound, disables the button and starts the
 * flip animation, while a handler swaps the head and tail images every 150 ms. When the animation
 * ends, onAnimationEnd stops the swapping, plays the drop sound, picks a random face, bounces the
 * coin into place and enables the button again. The click listener creates the handler and
 * runnable, and both onAnimationEnd and onDestroy use them to cancel pending swaps. onDestroy also
 * releases both media players.
 */
package com.ixvemex.smarttools.toss;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.util.Random;

public class Toss_Activity extends AppCompatActivity implements Animation.AnimationListener {
    Button flipButton;
    Animation flipAnimation;
    ImageView coinImage;
    MediaPlayer flipSound;
    MediaPlayer dropSound;
    Random random = new Random();
    /**
     * Head is at index 0 and tail at index 1; the flip runnable steps through this array by index.
     */
    int[] coinImages = {R.drawable.head, R.drawable.tail};
    /**
     * Takes 0 for head or 1 for tail on each toss.
     */
    int result;
    /**
     * Both this and flipRunnable are null until the first tap; each tap replaces them, and
     * onDestroy checks for that null.
     */
    Handler handler;
    Runnable flipRunnable;
    PrefsHelper prefHelper;
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Releases the previous toss's player before creating a new one, so only one drop player
        // is held at a time.
        if (dropSound != null) {
            dropSound.release();
        }
        dropSound = MediaPlayer.create(this, R.raw.coindrop);
        // Stops the image swapping before the final face is set; otherwise the next post, at most
        // 150 ms later, would overwrite the result.
        handler.removeCallbacks(flipRunnable);
        coinImage.clearAnimation();
        // MediaPlayer.create returns null when creation fails, so start can throw; the error is
        // printed and the toss still finishes.
        try {
            dropSound.start();
        } catch (Exception e) {
            System.out.println("player2 Exception" + e);
        }
        // nextInt(2) returns 0 or 1 with equal odds.
        result = random.nextInt(2);
        if (result == 0) {
            coinImage.setImageResource(R.drawable.head);
        } else {
            coinImage.setImageResource(R.drawable.tail);
        }
        // Moves the coin from 100 px above its place down to 0 once over 800 ms, and the bounce
        // interpolator makes it look like it lands.
        ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(coinImage, "translationY", -100f, 0f);
        dropAnimator.setDuration(800);
        dropAnimator.setInterpolator(new BounceInterpolator());
        dropAnimator.setRepeatCount(0);
        dropAnimator.start();
        // Pairs with setClickable(false) in the click handler, so taps during a flip are ignored.
        flipButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_toss);

        prefHelper = new PrefsHelper();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coin Toss");


        PreferenceHelper helper = new PreferenceHelper();

        String pur_str = helper.getString(this,"pur_ads");

        boolean set_pur ;
        if(pur_str.equals("yes")) {
            set_pur = true;
        } else {
            set_pur = false;
        }
        CardView cardView = (CardView) findViewById(R.id.but_card);
        coinImage = (ImageView) findViewById(R.id.iv_new1);
        LinearLayout linearLayoutad = (LinearLayout) findViewById(R.id.ads);
        flipButton = (Button) findViewById(R.id.btn);
        flipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.test7);
        // Registers this activity as the listener, so the end of the flip animation runs
        // onAnimationEnd.
        flipAnimation.setAnimationListener(this);
        flipSound = MediaPlayer.create(this, R.raw.coinflip);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    flipSound.start();
                } catch (Exception e) {
                    System.out.println("player error:" + e);
                }
                flipButton.setClickable(false);
                coinImage.startAnimation(flipAnimation);
                // Uses the current (main) looper, so image swaps run on the UI thread.
                handler = new Handler(Looper.myLooper());
                flipRunnable = new Runnable() {
                    // Each new runnable starts at the head image.
                    int index = 0;

                    public void run() {
                        coinImage.setImageResource(coinImages[index]);
                        index++;
                        // Wraps after the last image, so the faces go 0, 1, 0, 1 and so on.
                        if (index > coinImages.length - 1) {
                            index = 0;
                        }
                        // Reposts itself every 150 ms until onAnimationEnd or onDestroy removes
                        // it.
                        handler.postDelayed(this, 150);
                    }
                };
                handler.postDelayed(flipRunnable, 150);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(!prefHelper.getBoolean2(this,"add_remove")) {
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if(!prefHelper.getBoolean2(this,"add_remove")) {
                finish();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // handler stays null if the coin was never tossed.
        if (handler != null) {
            handler.removeCallbacks(flipRunnable);
        }
        if (flipSound != null) {
            flipSound.release();
            flipSound = null;
        }
        if (dropSound != null) {
            dropSound.release();
            dropSound = null;
        }
        super.onDestroy();
    }
}
