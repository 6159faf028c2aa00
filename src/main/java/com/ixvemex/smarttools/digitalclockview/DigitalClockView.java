package com.ixvemex.smarttools.digitalclockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A text clock: shows the device's time as hh:mm:ss a and moves on every second while it is on
 * screen.
 */
public class DigitalClockView extends TextView {

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(new SimpleDateFormat("hh:mm:ss a").format(new Date()));
            postDelayed(this, 1000);
        }
    };

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
