/*
 * A broadcast receiver that re-arms a daily 7:00 alarm aimed back at itself on each delivery.
 * Unless the broadcast is boot-completed, it also posts a notification with a random English and
 * Tamil word pair from the dictionary database. The "wordday" int in the "validate" shared
 * preferences drives both parts: 0 disables the repeating alarm and the notification, and other
 * values shift the first trigger by whole days. resolveDay decides whether 7:00 has passed today;
 * then cancelAlarm and scheduleAlarm replace the previous PendingIntent with request code 111.
 */
package com.ixvemex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.StrictMode;
import android.text.format.Time;

import app.prefs.PreferenceHelper;
import app.util.DictionaryDbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WordOfDayReceiver extends BroadcastReceiver {

	private NotificationHelper notifier;
    DictionaryDbHelper dbHelper;
    PreferenceHelper prefStore=new PreferenceHelper();


    /**
     * Builds "hour:minute" strings for now and for the target and parses both with HH:mm, so they
     * compare as times within one day. It returns "tomo" when now is at or after the target, else
     * "today": at 9:15 against 7:0 the result is "tomo", at 6:30 it is "today".
     */
    public static String resolveDay(String hour,String minute) throws ParseException {
        Time time = new Time();
        time.setToNow();
        String cur24Hour=time.hour+":"+time.minute;
        String new24Hour=hour+":"+minute;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date curTime=sdf.parse(cur24Hour);
        Date newTime=sdf.parse(new24Hour);
        String day="tomo";
        System.out.println("curTime 2 : "+cur24Hour);
        System.out.println("newTime 2 : "+new24Hour);
        if(curTime.compareTo(newTime)>=0){
           day="tomo";
        }else {
            day="today";
        }

        System.out.println("A2----------"+day);
        return day;
    }
    public void cancelAlarm(Context context) {

        Intent intent = new Intent(context, WordOfDayReceiver.class);
        // Same target class and request code as scheduleAlarm, and extras don't affect
        // PendingIntent matching, so this cancels the alarm set there.
        PendingIntent sender = PendingIntent.getBroadcast(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }

    public void scheduleAlarm(Context context,String dayIs) {
        SharedPreferences appSharedPrefs_wd = context.getSharedPreferences("validate", Context.MODE_PRIVATE);
        // Missing key defaults to 1.
        int wordday = appSharedPrefs_wd.getInt("wordday", 1);


        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, WordOfDayReceiver.class);
        intent.putExtra("onetime", Boolean.FALSE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Set the alarm to start at approximately 7:00 a.m
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fixed to 7:00:00 on the current date; milliseconds keep their current value.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        System.out.println("SetAlarm    "+wordday);
        // For "tomo", 1 adds one day and other values add wordday days; for "today" only 7 adds
        // days, and otherwise the alarm fires today at 7:00. With wordday 3 after 7:00, the first
        // alarm is three days ahead. Later repeats are always daily.
        if (wordday != 0) {
            if(dayIs.equals("tomo")){
                if (wordday == 1) {
                    calendar.add(Calendar.DATE, 1);
                } else {
                    calendar.add(Calendar.DATE, wordday);
                }
            } else{
                if(wordday==7){
                    calendar.add(Calendar.DATE, wordday);
                }
            }

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, alarmIntent);
        }
    }

	@Override
	public void onReceive(Context context, Intent intent) {
        // Allowing everything on this thread keeps StrictMode from flagging the database query
        // done below inside onReceive.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

		notifier = new NotificationHelper(context);
		dbHelper=new DictionaryDbHelper(context);
		System.out.println("-------On Resume");
		String action = intent.getAction();
		// The alarm's own intent carries no action, so isBooted is false and a notification
		// follows; after boot only rescheduling happens.
		Boolean isBooted = (action != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED));

        // Cancelling first keeps a single repeating alarm registered under request code 111.
        cancelAlarm( context);
        try {
            scheduleAlarm(context, resolveDay("7", "0"));
            System.out.println("Aleram-----2");
        } catch (ParseException e) {
            e.printStackTrace();
        }



		if(!isBooted){
            try {
                System.out.println("#######################Privacy"+prefStore.getValue(context,"privacy_new"));
                // Notifications are sent only once "privacy_new" holds a non-empty value.
                if(!prefStore.getValue(context,"privacy_new").equals("")){
                    SharedPreferences appSharedPrefs_wd = context.getSharedPreferences("validate", Context.MODE_PRIVATE);
                    int word_day = appSharedPrefs_wd.getInt("wordday", 1);

                    // Picks one random row, skipping rows whose TamilWord is "-".
                    String query = "SELECT * FROM Dic_Unicode where TamilWord!='-' order by RANDOM() LIMIT 1;";
                    Cursor cursor = dbHelper.query(query);
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        String engWord = cursor.getString(cursor.getColumnIndex("EngWord"));
                        String tamilWord = cursor.getString(cursor.getColumnIndex("TamilWord"));


                        // wordday 0 suppresses the notification even though a word was read.
                        if (word_day != 0) {
                            System.out.println("Aleram-----wordday");
                            notifier.showWordOfDay(context, engWord,tamilWord,"wd");
                        }
                    }
                    cursor.close();
                }
            }catch (Exception e){

            }
		}


	}
}
