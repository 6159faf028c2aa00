/*
 * Broadcast receiver that keeps a daily one-shot alarm chained and, when that alarm fires, posts a
 * random dictionary word through NotificationHelper. Every receive cancels and re-arms the alarm
 * for the next wd_hr:wd_min occurrence, and a boot broadcast does only that re-arming. The word is
 * shown only when privacy_new is non-empty and daily_wd is not 2.
 */
package com.ixvemex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.StrictMode;
import android.text.format.Time;

import app.prefs.PreferenceHelper;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class wordday_new extends BroadcastReceiver {
	PrefsHelper prefs = new PrefsHelper();

	PreferenceHelper preferenceHelper=new PreferenceHelper();


	String minute,hour;
	private NotificationHelper notificationHelper;
	DictionaryDbHelper dictionaryDbHelper ;

	/**
	 * Compares only hours and minutes, both parsed with HH:mm. For example, a target of 8:0 gives
	 * "tomo" at 10:15 and "today" at 7:59; an exact match also gives "tomo", so the alarm is not
	 * set for the current minute.
	 */
	public static String getAlarmDay(String newhour,String newmin)
			throws ParseException {
		Time now = new Time();
		now.setToNow();

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date currentTime = sdf.parse(now.hour + ":"
				+ now.minute);
		Date targetTime = sdf.parse(newhour + ":"
				+ newmin);
		System.out.println("curTime 2 : " + now.hour + ":"
				+ now.minute);
		System.out.println("newTime 2 : " + newhour + ":"
				+ newmin);
		String val = "";
		if (currentTime.compareTo(targetTime) >= 0) {
			val = "tomo";
		} else {
			val = "today";
		}
		System.out.println("A2----------" + val);
		return val;
	}

	/**
	 * Rebuilds a PendingIntent matching the scheduled one (same receiver class, request code 5) so
	 * AlarmManager.cancel finds it; extras play no part in the match.
	 */
	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, wordday_new.class);
		final PendingIntent pIntent = PendingIntent.getBroadcast(context, 5,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pIntent);
		pIntent.cancel();
	}

	public void scheduleAlarm(Context context,String day) {

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, wordday_new.class);
		intent.putExtra("onetime", Boolean.FALSE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 5,
				intent, 5);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		int hour = prefs.getInt2(context,
				"wd_hr");
		int minute = prefs.getInt2(context,
				"wd_min");

		// Sets today's date to the stored time with seconds zeroed, then moves it one day forward
		// for "tomo"; for example, 8:00 requested at 10:15 lands on tomorrow at 08:00:00.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);

		if(day.equals("tomo")){

			calendar.add(Calendar.DATE, 1);
		}


		// RTC is one-shot and does not wake the device; a sleeping device receives it on its next
		// wake.
		alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(),
				pendingIntent);

	}	

	@Override
	public void onReceive(Context context, Intent intent) {

		// Permitting everything on this thread keeps StrictMode from flagging the database query
		// below, which runs on the receiver's main thread.
		StrictMode.ThreadPolicy pol = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(pol);



		notificationHelper = new NotificationHelper(context);
		dictionaryDbHelper=new DictionaryDbHelper(context);
		System.out.println("-------On Resume");

		// Alarms do not survive a reboot, so a boot broadcast only re-arms the alarm and shows no
		// word.
		boolean fromBoot = intent.getAction() != null && intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED);

		minute = String.valueOf(prefs.getInt2(context, "wd_min"));
		hour = String.valueOf(prefs.getInt2(context, "wd_hr"));
		System.out.println("###########hrsnew"+hour+"min"+minute);

		try {
			// Cancelled first, as WordOfDayReceiver does, so the cancel does not remove the alarm
			// just set and the next day's alarm stays armed.
			cancelAlarm(context);
			scheduleAlarm(context,getAlarmDay(hour, minute));

			System.out.println("Aleram-----2");

		} catch (ParseException e1) {
			// If the stored time fails to parse, no new alarm is set by this receive.
			e1.printStackTrace();
		}

		if(!fromBoot){

			try {
				if (!preferenceHelper
						.getString(context, "privacy_new")
						.equals("")) {



					// Picks one random row whose TamilWord is not "-"; an empty result skips the
					// notification but still closes the cursor.
					String query="SELECT * FROM Dic_Unicode where TamilWord!='-' order by RANDOM() LIMIT 1;";

					Cursor cursor = dictionaryDbHelper.query(query);


					if(cursor.getCount()!=0){

						cursor.moveToFirst();
						String engword = cursor.getString(cursor
								.getColumnIndex("EngWord"));

						String tamilword = cursor.getString(cursor
								.getColumnIndex("TamilWord"));


						System.out.println("Aleram-----wordday");

						// A daily_wd of 2 suppresses the word notification while the alarm keeps
						// being re-armed.
						if(prefs.getInt2(context,
								"daily_wd") != 2){

							notificationHelper.showWordOfDay(context,engword, tamilword, "wd");

						}
					}
					cursor.close();

				}

			}catch (Exception e){
				e.printStackTrace();

			}



		}

	}
}
