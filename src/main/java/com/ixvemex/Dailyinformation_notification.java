/*
 * Runs each time this receiver gets a broadcast. It relaxes the thread's StrictMode policy, builds
 * the preference and notification helpers from the given context, then reads the stored hour and
 * minute from SettingsStore under "sn_hr" and "sn_min" into the string fields and prints them. A
 * boot-completed action is recognised but adds no further steps.
 */
package com.ixvemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import m3.ReminderScheduler;


public class Dailyinformation_notification extends BroadcastReceiver {

    SettingsStore settingsStore = new SettingsStore();
    ReminderScheduler reminderScheduler = new ReminderScheduler();
    SettingsStore alarmStore = new SettingsStore();

    private NotificationHelper notificationHelper;
    String hourValue, minuteValue;

    PrefsHelper prefsHelper;

    @Override
    public void onReceive(Context context, Intent intent) {


        // permitAll lifts StrictMode's checks for the thread running onReceive, so that work done
        // on it later is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        prefsHelper = new PrefsHelper(context);
        notificationHelper = new NotificationHelper(context);


        String action = intent.getAction();
        if (action != null)
            if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                // nothing extra is done after boot

            }

        // The fields are refreshed on every broadcast, whatever the action, minute first and then
        // hour.
        minuteValue = String.valueOf(settingsStore.get(context, "sn_min"));
        hourValue = String.valueOf(settingsStore.get(context, "sn_hr"));
        System.out.println("###########hrs" + hourValue + "min" + minuteValue);


    }


}
