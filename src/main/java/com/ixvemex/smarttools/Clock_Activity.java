/*
 * Shows a world clock screen: the device's own day, date, zone abbreviation and zone ID at the
 * top, and below them a list of saved time zones read from the SQLite table time_zoness. loadZones
 * reads that table on a worker thread, formats each zone's day, date, time, abbreviation and
 * offset from local time into a map, and hands the result back through a Handler that refills
 * zoneList, which the inner ZoneAdapter shares by reference. The add image and the dashboard menu
 * item both open Filter_Time_Zone, and onResume re-reads the table only when the static
 * reloadOnResume flag is nonzero. showDeleteDialog removes a zone from both the table and the
 * list.
 */
package com.ixvemex.smarttools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.ixvemex.smarttools.digitalclockview.DigitalClockView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

public class Clock_Activity extends AppCompatActivity {
   PrefsHelper adHelper;
   SQLiteDatabase database;
   RelativeLayout emptyLayout;
   LayoutInflater inflater;
   /**
    * Static, so it outlives this instance; zero makes onResume skip the reload, and both routes to
    * Filter_Time_Zone set it to zero before starting that screen.
    */
   public static int reloadOnResume = 0;
   ListView listView;
   /**
    * One map per saved zone, keyed zoon_id, zoon_date, zoon_time, zoon_time_diff and zoon_gmt; the
    * adapter holds this same list object, so it has to be changed in place and never reassigned.
    */
   ArrayList<HashMap<String, Object>> zoneList;
   ZoneAdapter zoneAdapter;


   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      this.setContentView(R.layout.activity_clock);
      // Opened once here and closed in onDestroy; every query and delete in this class goes
      // through this handle.
      this.database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, (SQLiteDatabase.CursorFactory) null);
      this.adHelper = new PrefsHelper();
      FirebaseAnalytics.getInstance(this);

      this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // uid grows with each insert, so the queries that order by uid descending list the most
      // recently added zone first; zoon_id holds a TimeZone ID string.
      this.database.execSQL("CREATE TABLE IF NOT EXISTS time_zoness (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,zoon_id VARCHAR);");
      this.getSupportActionBar().setTitle("World Clock");
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      new PreferenceHelper().getString(this, "pur_ads").equals("yes");

      Calendar.getInstance();
      this.listView = (ListView) this.findViewById(R.id.list);
      this.emptyLayout = (RelativeLayout) this.findViewById(R.id.empty_lay);
      final ImageView add_img = (ImageView) this.findViewById(R.id.add_imgg);
      final TextView dat_txt = (TextView) this.findViewById(R.id.date_txt);
      final TextView zoneid_txt = (TextView) this.findViewById(R.id.zone_id_txt);
      final TextView zone_txt = (TextView) this.findViewById(R.id.zone_txt);
      final DigitalClockView digitalClockView = (DigitalClockView) this.findViewById(R.id.digitalClock1);
      this.zoneList = new ArrayList<HashMap<String, Object>>();
      this.zoneAdapter = new Clock_Activity.ZoneAdapter(this, this.zoneList);
      this.listView.setAdapter(this.zoneAdapter);
      // The header uses the device's default zone, showing the day name, a bar, then the date in
      // dd-MMM-yyyy form.
      Calendar calendar = Calendar.getInstance();
      Date currentLocalTime = calendar.getTime();
      TimeZone tz = calendar.getTimeZone();
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy"); // the format of your date
      sdf.setTimeZone(tz); // give a timezone reference for formatting
      SimpleDateFormat sdft = new SimpleDateFormat("EEEE"); // the format of your date
      sdft.setTimeZone(tz); // give a timezone reference for formatting

      System.out.println("World_Clock : day." + sdft.format(currentLocalTime));

      dat_txt.setText(sdft.format(currentLocalTime) + " | " + sdf.format(currentLocalTime));

      // The "z" pattern gives the zone's short name for the current instant.
      SimpleDateFormat sdfg = new SimpleDateFormat("z"); // the format of your date
      sdfg.setTimeZone(tz); // give a timezone reference for formatting
      System.out.println("World_Clock : ooo." + sdfg.format(currentLocalTime));

      zone_txt.setText("" + sdfg.format(currentLocalTime));
      zoneid_txt.setText("" + tz.getID());
      // The first load runs here whatever reloadOnResume holds; later loads depend on that flag.
      this.loadZones();
      add_img.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            Clock_Activity.reloadOnResume = 0;
            Intent dash_i = new Intent(Clock_Activity.this, Filter_Time_Zone.class);
            Clock_Activity.this.startActivity(dash_i);
         }
      });
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.dash_menu, menu);
      return super.onCreateOptionsMenu(menu);
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Both branches finish, so back always closes the screen.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (!this.adHelper.getBoolean2(this, "add_remove")) {
            finish();
         } else {
            this.finish();
         }

         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         if (!this.adHelper.getBoolean2(this, "add_remove")) {
            finish();
         } else {
            this.finish();
         }
      }

      // Does the same as tapping the add image.
      if (item.getItemId() == R.id.action_dash) {
         Clock_Activity.reloadOnResume = 0;
         Intent dash_i = new Intent(this, Filter_Time_Zone.class);
         this.startActivity(dash_i);
      }

      return super.onOptionsItemSelected(item);
   }

   protected void onResume() {
      super.onResume();
      // Only a nonzero flag triggers a re-read, and it is reset first so one change causes one
      // reload.
      if (reloadOnResume != 0) {
         reloadOnResume = 0;
         Cursor cursor = this.database.rawQuery("select * from time_zoness order by uid desc ", null);
         int rowCount = cursor.getCount();
         cursor.close();
         // With an empty table the list is hidden, but zoneList is left as it was and the adapter
         // is not notified.
         if (rowCount == 0) {
            this.listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
         } else {
            this.loadZones();
         }
      }
      // Checked on every resume, so the ad area disappears once the pur_ads preference holds
      // "yes".
      LinearLayout adds_lay = (LinearLayout) this.findViewById(R.id.ads_lay);
      if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
         adds_lay.setVisibility(View.GONE);
      }
   }

   protected void onDestroy() {
      super.onDestroy();
      this.database.close();
   }

   /**
    * Shows a progress dialog, then builds one formatted map per table row off the main thread; the
    * handler below swaps the rows into zoneList, toggles the list and empty views, and dismisses
    * the dialog.
    */
   public void loadZones() {
      AppUtils.showProgress(this, "ஏற்றுகிறது. காத்திருக்கவும் ",false).show();
      final ArrayList<HashMap<String, Object>> loadedZones = new ArrayList<HashMap<String, Object>>();
      // Held until the worker below ends, so a close in onDestroy takes effect only after it.
      this.database.acquireReference();
      // Bound to the calling thread's looper; requireNonNull throws on a thread without one, so
      // this must be called from a looper thread such as the main thread used by onCreate and
      // onResume.
      final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
         public void handleMessage(Message msg) {
            Clock_Activity.this.runOnUiThread(new Runnable() {
               public void run() {
                  System.out.println("onPostExecute");
                  // Replaced only when rows were read, so an empty result leaves zoneList as it was.
                  if (loadedZones.size() != 0) {
                     Clock_Activity.this.zoneList.clear();
                     Clock_Activity.this.zoneList.addAll(loadedZones);
                  }
                  if (zoneList.size() == 0) {
                     Clock_Activity.this.listView.setVisibility(View.GONE);
                     Clock_Activity.this.emptyLayout.setVisibility(View.VISIBLE);
                  } else {
                     Clock_Activity.this.listView.setVisibility(View.VISIBLE);
                     Clock_Activity.this.emptyLayout.setVisibility(View.GONE);
                  }

                  // Posted after zoneList has changed, so the adapter redraws from the new
                  // contents.
                  Clock_Activity.this.runOnUiThread(new Runnable() {
                     public void run() {
                        Clock_Activity.this.zoneAdapter.notifyDataSetChanged();
                     }
                  });

                  // Dismisses through the dialog kept in AppUtils; any exception from that is
                  // printed and swallowed.
                  try {
                     AppUtils.progressDialog.dismiss();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

               }
            });
         }
      };
      (new Thread() {
         public void run() {
            Cursor cursor = null;
            try {
               cursor = Clock_Activity.this.database.rawQuery("select * from time_zoness order by uid desc  ", null);
               if (cursor.getCount() != 0) {

                  for (int i = 0; i < cursor.getCount(); ++i) {
                     cursor.moveToPosition(i);
                     HashMap<String, Object> map = new HashMap();
                     // The "" prefix turns a null column into the text "null";
                     // TimeZone.getTimeZone returns the GMT zone for any ID it does not recognise,
                     // so such a row still formats.
                     map.put("zoon_id", "" + cursor.getString(cursor.getColumnIndex("zoon_id")));

                     Calendar calendar = Calendar.getInstance();
                     Date currentLocalTime = calendar.getTime();
                     TimeZone tz = TimeZone.getTimeZone("" + cursor.getString(cursor.getColumnIndex("zoon_id")));
                     SimpleDateFormat sdft = new SimpleDateFormat("EEEE"); // the format of your date
                     sdft.setTimeZone(tz); // give a timezone reference for formatting

                     System.out.println("World_Clock : day." + sdft.format(currentLocalTime));
                     SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy"); // the format of your date
                     sdf.setTimeZone(tz); // give a timezone reference for formatting

                     System.out.println("World_Clock : date." + sdf.format(currentLocalTime));

                     map.put("zoon_date", sdft.format(currentLocalTime) + " | " + sdf.format(currentLocalTime));

                     // Twelve-hour time with an AM/PM marker, taken in the row's zone.
                     SimpleDateFormat sdfr = new SimpleDateFormat("hh:mm a"); // the format of your date
                     sdfr.setTimeZone(tz); // give a timezone reference for formatting

                     System.out.println("World_Clock : date." + sdfr.format(currentLocalTime));

                     map.put("zoon_time", "" + sdfr.format(currentLocalTime));
                     // The offset text comes from getTimeDifference, for instance "3 hr 30 mins
                     // ahead".
                     String time_num = "" + getTimeDifference("" + cursor.getString(cursor.getColumnIndex("zoon_id")));
                     map.put("zoon_time_diff", "" + time_num);

                     SimpleDateFormat sdfg = new SimpleDateFormat("z"); // the format of your date
                     sdfg.setTimeZone(tz); // give a timezone reference for formatting
                     System.out.println("World_Clock : ooo." + sdfg.format(currentLocalTime));

                     map.put("zoon_gmt", "" + sdfg.format(currentLocalTime));
                     loadedZones.add(map);
                  }
               }

               // Any exception in the loop is swallowed; maps built before the failure stay in
               // loadedZones and are still delivered.
               System.out.println("feedback_update_thread ends");
            } catch (Exception e) {
            } finally {
               if (cursor != null) {
                  cursor.close();
               }
               Clock_Activity.this.database.releaseReference();
            }

            // Sent after the finally block, so the handler runs once per load whether the read
            // succeeded or not.
            handler.sendEmptyMessage(0);
         }
      }).start();
   }

   /**
    * Asks for confirmation in a full-screen dialog; the confirm button deletes the zone at
    * position from the table and the list, the other button only closes the dialog.
    */
   public void showDeleteDialog(Context context, final int position) {
      final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
      dialog.setContentView(R.layout.nodate_dia);
      // The dialog fills the screen.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      Button btnSet = (Button) dialog.findViewById(R.id.btnSet);
      Button btnok = (Button) dialog.findViewById(R.id.btnok);
      AppCompatTextView head_txt = (AppCompatTextView) dialog.findViewById(R.id.head_txt);
      AppCompatTextView editText1 = (AppCompatTextView) dialog.findViewById(R.id.editText1);
      btnSet.setText("ஆம்");
      btnok.setText("இல்லை");
      head_txt.setVisibility(View.GONE);
      editText1.setText("இந்த பதிவை  நீக்க வேண்டுமா?");
      btnSet.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Matches on zoon_id, so every table row with that ID is deleted while only the list
            // entry at position is removed.
            Clock_Activity.this.database.execSQL("delete from time_zoness where zoon_id = ?", new Object[]{Clock_Activity.this.zoneList.get(position).get("zoon_id").toString()});
            Clock_Activity.this.zoneList.remove(position);
            Clock_Activity.this.zoneAdapter.notifyDataSetChanged();
            // When the last entry goes, the empty layout replaces the list.
            if (Clock_Activity.this.zoneList.size() == 0) {
               Clock_Activity.this.listView.setVisibility(View.GONE);
               Clock_Activity.this.emptyLayout.setVisibility(View.VISIBLE);
            }

            dialog.dismiss();
         }
      });
      btnok.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      dialog.show();
   }

   /**
    * Returns how far zoneId's wall clock is from the device's, as "H hr M mins" plus "ahead" or
    * "behind". The same instant is formatted in both zones and both strings are parsed back in the
    * local zone, so their difference is the offset. Example: local UTC+5:30, zone UTC+9. diff is
    * -12600000 ms, diffHours -3, diffMinutes -30, text "-3 hr -30 mins", which becomes "3 hr 30
    * mins ahead".
    */
   public String getTimeDifference(String zoneId) {
      Calendar calendar = Calendar.getInstance();
      Date currentLocalTime = calendar.getTime();
      TimeZone tz = TimeZone.getTimeZone("" + zoneId);
      SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss"); // the format of your date
      sdf.setTimeZone(tz); // give a timezone reference for formatting
      String dateStart = sdf.format(currentLocalTime);

      // The formatter is reused, so from here on its zone is local; both parses below therefore
      // read their wall-clock text as local time.
      sdf.setTimeZone(calendar.getTimeZone());

      String dateStop = sdf.format(currentLocalTime);

      System.out.println("World_Clock : dateStart: " + dateStart);
      System.out.println("World_Clock : dateStop: " + dateStop);

      java.util.Date d1 = null;
      java.util.Date d2 = null;

      try {
         d1 = sdf.parse(dateStart);
         d2 = sdf.parse(dateStop);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      //in milliseconds
      long diff = d2.getTime() - d1.getTime();

      // Java's remainder keeps the sign of diff, so a negative offset gives negative minutes as
      // well as hours; at second precision both strings lose the same milliseconds.
      long diffMinutes = diff / (60 * 1000) % 60;
      long diffHours = diff / (60 * 60 * 1000);

      System.out.println("World_Clock : Time in minutes: " + diffMinutes + " minutes.");
      System.out.println("World_Clock : Time in hours: " + diffHours + " hours.");
      String final_data = "";
      final_data = diffHours + " hr " + diffMinutes + " mins";
      // Any minus sign marks a zone ahead of local time; removing every minus keeps "0 hr -30
      // mins" as "0 hr 30 mins ahead".
      if (final_data.contains("-")) {
         final_data = final_data.replaceAll("-", "") + " ahead";
      } else {
         final_data = final_data + " behind";
      }

      return final_data;
   }

   /**
    * Binds each map in the shared zone list to a time_zone_item row with a delete icon.
    */
   public class ZoneAdapter extends BaseAdapter {
      ArrayList<HashMap<String, Object>> zones;
      private Context context;

      public ZoneAdapter(Context context, ArrayList<HashMap<String, Object>> zones) {
         this.context = context;
         this.zones = zones;
      }

      /**
       * Reads the shared list directly, so the count follows zoneList once notifyDataSetChanged is
       * called.
       */
      public int getCount() {
         return this.zones.size();
      }

      public Object getItem(int position) {
         return this.zones.get(position);
      }

      public long getItemId(int position) {
         return (long) position;
      }

      /**
       * Reuses convertView when the list passes one, so every text field and the listener is set
       * again for the current position.
       */
      public View getView(final int position, View convertView, ViewGroup parent) {
         if (Clock_Activity.this.inflater == null) {
            Clock_Activity.this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         }

         if (convertView == null) {
            convertView = Clock_Activity.this.inflater.inflate(R.layout.time_zone_item, (ViewGroup) null);
         }

         TextView zoneid_txt = (TextView) convertView.findViewById(R.id.zone_id_txt);
         TextView gmt_txt = (TextView) convertView.findViewById(R.id.gmt_txt);
         TextView date_txt = (TextView) convertView.findViewById(R.id.datee_txt);
         TextView time_diff_txt = (TextView) convertView.findViewById(R.id.time_diff_txt);
         TextView time_txt = (TextView) convertView.findViewById(R.id.time_txt);
         ImageView del_imgg = (ImageView) convertView.findViewById(R.id.del_imgg);
         zoneid_txt.setText("" + this.zones.get(position).get("zoon_id").toString());
         gmt_txt.setText("" + this.zones.get(position).get("zoon_gmt").toString());
         date_txt.setText("" + this.zones.get(position).get("zoon_date").toString());
         time_diff_txt.setText("" + this.zones.get(position).get("zoon_time_diff").toString());
         time_txt.setText("" + this.zones.get(position).get("zoon_time").toString());
         // Replaced on every bind, because a recycled row may still carry a listener for another
         // position.
         del_imgg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               Clock_Activity.this.showDeleteDialog(Clock_Activity.this, position);
            }
         });
         return convertView;
      }
   }
}
