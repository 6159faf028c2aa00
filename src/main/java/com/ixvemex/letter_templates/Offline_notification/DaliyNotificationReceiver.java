/*
 * Schedules, receives and cancels a one-shot alarm broadcast that targets this receiver.
 * scheduleAlarm builds an intent carrying an id, the time "08:30" and a date fifteen days ahead,
 * saves that date under "alarm_date" through PreferenceHelper, and sets an RTC alarm for it. When
 * the alarm arrives, onReceive shows a notification unless ReminderScheduler reads "yes" for
 * "pur_ads", in which case it cancels that alarm. On a boot broadcast it reads the saved date back
 * instead, and schedules id 1 again when that date has passed. Cancelling works only with the same
 * id used when scheduling.
 */
package com.ixvemex.letter_templates.Offline_notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import m3.ReminderScheduler;

import app.prefs.PreferenceHelper;


public class DaliyNotificationReceiver extends BroadcastReceiver {
    static PreferenceHelper sharedHelper = new PreferenceHelper();
    public static SharedPreferences preferences;
    final String bootAction = Intent.ACTION_BOOT_COMPLETED;
    private NotificationHelper notificationHelper;
    private String action;
    private Boolean bootCompleted;
    private String time;
    private String reminderText;
    int alarmId;
    PreferenceHelper preferenceHelper=new PreferenceHelper();





    /**
     * Rebuilds a PendingIntent that matches the scheduled one. Extras play no part in
     * PendingIntent matching, so only the target class and the request code alerm_id must agree
     * with scheduleAlarm. It then cancels both the alarm and the PendingIntent itself.
     */
    public static void cancelAlarm (Context context, int alerm_id)
    {


        Intent intent = new Intent(context, DaliyNotificationReceiver.class);



        PendingIntent sender = PendingIntent.getBroadcast(context,
                alerm_id,
                intent,PendingFlags.getFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        alarmManager.cancel(sender);
        sender.cancel();



    }


    public void scheduleAlarm(Context context, int alerm_id) {
        System.out.println("Aleram id" + alerm_id);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, DaliyNotificationReceiver.class);

        intent.putExtra("onetime", Boolean.FALSE);

        intent.putExtra("id", alerm_id);


        // The time is fixed, and splitting it on the colon gives hours 8 and minutes 30.
        String time_old_data = "08:30";

        intent.putExtra("time", time_old_data);

        String[] separated = time_old_data.split(":");
        int hours = Integer.parseInt(separated[0]);
        int Mins = Integer.parseInt(separated[1]);




        // Starting from now, the clock fields are set to 08:30:00 and then 15 days are added. The
        // alarm therefore lands 15 days out whether or not 08:30 today has passed, and
        // milliseconds keep their current value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, Mins);
        calendar.set(Calendar.SECOND, 00);

        calendar.add(Calendar.DATE, 15);  // number of days to add

        // Day and month are zero-padded so the string fits the "dd/MM/yyyy" pattern parsed on
        // boot. For example, day 5 and month 3 become "05/03/" followed by the year.
        String day = "" + calendar.get(Calendar.DATE);
        String month = "" + (calendar.get(Calendar.MONTH) + 1);
        String year = "" + calendar.get(Calendar.YEAR);
        if(day.length()==1){
            day = "0"+day;
        }
        if(month.length()==1){
            month = "0"+month;
        }
        String STR_date = day + "/" + month + "/" + year;


        System.out.println("STR--2--"+STR_date);
        intent.putExtra("res_date",STR_date);

        // The boot branch of onReceive reads this stored date back.
        preferenceHelper.saveString(context,"alarm_date",STR_date);


        // The request code alerm_id together with this target class is what cancelAlarm later
        // matches.
        PendingIntent sender = PendingIntent.getBroadcast(context,
                alerm_id,
                intent,PendingFlags.getFlags());

        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);



        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);


        // RTC uses wall-clock time and does not wake the device. The alarm fires once, and nothing
        // in the alarm path of onReceive sets another.
        alarmManager.set(AlarmManager.RTC
                , calendar.getTimeInMillis(), sender);
    }




    @Override
    public void onReceive(Context context, Intent intent) {



        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);

        notificationHelper = new NotificationHelper(context);
        // read all parameters from the intent
        alarmId = intent.getIntExtra("id", 0);
        time = intent.getStringExtra("time");
        System.out.println("id_Here" + alarmId);

        System.out.println("time_Here" + time);

        // bootCompleted is reset on every call and set only when the action matches the boot
        // action, ignoring case. Alarm intents built here carry no action, so they take the
        // notification branch.
        bootCompleted = false;
        this.action = intent.getAction();
        if ((this.action != null)
                && this.action.equalsIgnoreCase(bootAction)) {
            bootCompleted = true;
        }

        if (!bootCompleted) {

            try {
                // A missing value shows the notification. If reading fails, the exception is
                // logged and neither a notification nor a cancel happens.
                String fileRead = new ReminderScheduler().readValue(context,"pur_ads");
                    if (!"yes".equals(fileRead)) {

                        notificationHelper.showNotification(context, alarmId, reminderText, time);
                    } else {

                       // In the "yes" case, the alarm is cancelled using the id carried by the
                       // firing intent.
                       cancelAlarm(context, alarmId);
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {


                try {
                    // The date is parsed with the same pattern it was written in. Any failure is
                    // caught and logged, and in that case nothing is scheduled.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date strDate = sdf.parse(preferenceHelper.getString(context,"alarm_date"));


                    // The parsed date is midnight of the stored day, so it counts as past from the
                    // start of that day. A date still in the future schedules nothing here.
                    if (strDate.compareTo(Calendar.getInstance().getTime()) < 0) {
                       scheduleAlarm(context, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



        }
        System.out.println("Aleram id" + alarmId);

    }



}
