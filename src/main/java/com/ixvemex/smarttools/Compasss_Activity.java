/*
 * Turns a compass image to follow the device heading. onResume registers this activity for the
 * orientation sensor and, when the device has no magnetic field sensor, shows a dialog whose only
 * visible button closes the screen; onPause unregisters and dismisses that dialog. Each sensor
 * event shows the rounded heading as text and animates the image from its previous angle to the
 * negated heading, which lastRotation carries between events.
 */
package com.ixvemex.smarttools;

import android.app.Dialog;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

public class Compasss_Activity extends AppCompatActivity implements SensorEventListener {
   private ImageView compassImage;
   private SensorManager sensorManager;
   TextView headingText;
   /**
    * Angle in degrees the image was last turned to; it starts at 0, an unrotated image, and is not
    * wrapped into 0 to 360, so it can drift past those bounds over many turns.
    */
   private float lastRotation = 0.0F;
   private Dialog noSensorDialog;

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.smart_activity_compass);
      this.getSupportActionBar().setTitle("Compass");
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      new PrefsHelper();
      this.compassImage = (ImageView) this.findViewById(R.id.imageViewCompass);
      this.headingText = (TextView) this.findViewById(R.id.tvHeading);
      this.sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
      new PreferenceHelper().getString(this, "pur_ads").equals("yes");

   }



   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         finish();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         finish();
      }

      return super.onOptionsItemSelected(item);
   }

   protected void onPause() {
      super.onPause();
      this.sensorManager.unregisterListener(this);
      if (this.noSensorDialog != null) {
         this.noSensorDialog.dismiss();
      }
   }

   protected void onResume() {
      super.onResume();
      // Events arrive at the game rate until onPause unregisters this listener.
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
      if (this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
         final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
         this.noSensorDialog = dialog;
         dialog.setContentView(R.layout.dic_exit);
         // Not cancelable, so back cannot close it; the visible button is the only way out.
         dialog.setCancelable(false);
         TextView tvExitMsg = (TextView) dialog.findViewById(R.id.extmsg);
         tvExitMsg.setText("\n\u0bae\u0ba9\u0bcd\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd\n\u0ba4\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b9f\u0bc8\u0baf \u0b85\u0bb2\u0bc8\u0baa\u0bc7\u0b9a\u0bbf\u0baf\u0bbf\u0bb2\u0bcd \u0ba4\u0bbf\u0b9a\u0bc8\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0b9a\u0bc6\u0ba9\u0bcd\u0b9a\u0bbe\u0bb0\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bbe\u0ba4 \u0b95\u0bbe\u0bb0\u0ba3\u0ba4\u0bcd\u0ba4\u0bbe\u0bb2\u0bcd \u0ba4\u0b99\u0bcd\u0b95\u0bb3\u0bbe\u0bb2\u0bcd  \u0ba4\u0bbf\u0b9a\u0bc8\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0baf\u0bc8 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 \u0b87\u0baf\u0bb2\u0bbe\u0ba4\u0bc1");
         TextView btnFinish = (TextView) dialog.findViewById(R.id.finish);
         TextView btnBrowse = (TextView) dialog.findViewById(R.id.retry);
         TextView sccmsg = (TextView) dialog.findViewById(R.id.los);
         sccmsg.setVisibility(View.GONE);
         btnBrowse.setVisibility(View.GONE);
         btnFinish.setText("சரி");
         btnBrowse.setText("No");
         btnFinish.setBackgroundColor(Color.parseColor("#ec6868"));
         btnBrowse.setBackgroundColor(Color.parseColor("#60be66"));
         btnBrowse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dialog.dismiss();
            }
         });
         btnFinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dialog.dismiss();
               Compasss_Activity.this.finish();
            }
         });
         dialog.show();
      }

   }

   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public void onSensorChanged(SensorEvent event) {
      // For the orientation sensor values[0] is the azimuth in degrees, rounded here to a whole
      // number.
      float currentRotation = (float) Math.round(event.values[0]);
      this.headingText.setText("Heading: " + Float.toString(currentRotation) + " degrees");
      // Negated so the image turns against the device and its north mark keeps pointing north.
      float newHeadingRotation = -currentRotation;
      // Java's remainder keeps the dividend's sign, so delta starts in (-360, 360) and the checks
      // bring it into [-180, 180]. Example: lastRotation -10, heading 350 gives -350; delta is
      // -340, becomes 20, and the new angle is 10.
      float delta = (newHeadingRotation - this.lastRotation) % 360.0F;
      if (delta > 180.0F) {
         delta -= 360.0F;
      } else if (delta < -180.0F) {
         delta += 360.0F;
      }
      newHeadingRotation = this.lastRotation + delta;
      // The pivot is relative to the image, and 0.5 centres it. The animation starts from the
      // last angle and takes the shorter way round, so going from 359 to 1 turns by two degrees.
      RotateAnimation animation = new RotateAnimation(this.lastRotation, newHeadingRotation, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setDuration(210L);
      // Keeps the image at its end angle after the animation, so the next animation starts where
      // this one stopped.
      animation.setFillAfter(true);
      this.compassImage.startAnimation(animation);
      this.lastRotation = newHeadingRotation;
   }
}
