/*
 * Broadcast receiver for the daily-info schedule. Each receive cancels and re-arms a one-shot
 * alarm for the next sn_hr:sn_min. Unless the broadcast is a boot completion, it then asks
 * NotificationHelper.showDailyInfo to post when privacy_new is non-empty and daily_info is not 2.
 * It follows the same pattern as wordday_new, but with request code 4 and its own time keys, so
 * the two alarms are independent.
 */
package com.ixvemex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.format.Time;

import app.prefs.PreferenceHelper;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class worddayinformation extends BroadcastReceiver {
	PrefsHelper prefs = new PrefsHelper();

	PreferenceHelper preferenceHelper=new PreferenceHelper();


	String minute,hour;
	private NotificationHelper notificationHelper;

	/**
	 * Same HH:mm comparison as wordday_new.getAlarmDay: "tomo" when now is at or past the target,
	 * otherwise "today"; for example, a target of 21:0 gives "today" at 20:59.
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
	 * The receiver class and request code 4 must match scheduleAlarm's PendingIntent for cancel to
	 * find the armed alarm.
	 */
	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, worddayinformation.class);
		final PendingIntent pIntent = PendingIntent.getBroadcast(context, 4,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pIntent);
		pIntent.cancel();
	}

	public void scheduleAlarm(Context context,String day) {

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, worddayinformation.class);
		intent.putExtra("onetime", Boolean.FALSE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4,
				intent, 4);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		int hour = prefs.getInt2(context,
				"sn_hr");
		int minute = prefs.getInt2(context,
				"sn_min");

		// Today's date at the stored sn time with seconds zeroed, pushed one day ahead for "tomo"
		// and delivered with the non-waking RTC type.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);

		if(day.equals("tomo")){

			calendar.add(Calendar.DATE, 1);
		}


		alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(),
				pendingIntent);

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Relaxes StrictMode for this thread before the helpers below are created and used.
		StrictMode.ThreadPolicy pol = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(pol);

		notificationHelper = new NotificationHelper(context);
		DictionaryDbHelper dbHelper=new DictionaryDbHelper(context);
		System.out.println("-------On Resume");

		// A boot broadcast only re-arms the alarm; the notification branch is skipped.
		boolean fromBoot = intent.getAction() != null && intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED);

		minute = String.valueOf(prefs.getInt2(context, "sn_min"));
		hour = String.valueOf(prefs.getInt2(context, "sn_hr"));
		System.out.println("###########hrs"+hour+"min"+minute);

		try {
			// Cancelled first, so the cancel does not remove the alarm just set.
			cancelAlarm(context);
			scheduleAlarm(context,getAlarmDay(hour, minute));

			System.out.println("Aleram-----2");


		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		if(!fromBoot){

			try {
				// Any exception from the preference lookup or the posting is printed and
				// swallowed, so the alarm armed above stays in place.
				if (!preferenceHelper
						.getString(context, "privacy_new")
						.equals("")) {
					System.out.println("Aleram-----worddayinformation");
					int status = prefs.getInt2(context,
							"daily_info");
					System.out.println("###########daily_info"+status);

					// A daily_info of 2 turns the notification off while the schedule continues.
					if(status != 2){


						notificationHelper.showDailyInfo(context);




					}
				}

			}catch (Exception e){
				e.printStackTrace();


			}

		}


	}
}
