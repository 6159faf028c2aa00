/*
 * Builds and posts the app's two daily notifications: a word notification showing an English word
 * with its converted Tamil form, and a daily-info notification whose custom layout and heading are
 * chosen by the stored notification_order value. On Android O and later the constructor registers
 * the "default" channel that both builders post to, so an instance must exist before either show
 * method runs. Each kind has its own notification id and PendingIntent request code (5 for the
 * word, 4 for daily info). A repeat post therefore replaces the earlier one of its kind while the
 * two kinds coexist, and tapping either opens IxveMexActivity with extras describing what was
 * shown.
 */
package com.ixvemex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util.FontConverter;
import app.util.PrefsHelper;

import java.util.Calendar;

class NotificationHelper extends ContextWrapper {


	/**
	 * Same object as the wrapped base; showWordOfDay resolves resources, system services and its
	 * intent through this field.
	 */
	Context context;
	NotificationChannel notificationChannel=null;

	/**
	 * Read by showDailyInfo for privacy_new, daily_info and notification_order.
	 */
	PrefsHelper prefs = new PrefsHelper();
	public NotificationHelper(Context base) {
		super(base);
		context=base;

		base.getSharedPreferences("", MODE_PRIVATE);
		// Channels exist only from API 26; below that NotificationCompat ignores the channel id
		// given to the builder, and this field stays null.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
		    notificationChannel = new NotificationChannel("default","Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.setLightColor(Color.GREEN);
			notificationChannel.setShowBadge(true);
			// VISIBILITY_PRIVATE lets the lock screen show that a notification exists while hiding
			// its content.
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			// Runs on every construction; creating a channel whose id already exists does not
			// reset settings the user changed for it.
			getNotificationManager().createNotificationChannel(notificationChannel);
		}

	}
	private NotificationManager notificationManager;
	/**
	 * Lazily fetches and caches the system NotificationManager; called only from the constructor.
	 */
	private NotificationManager getNotificationManager()
	{
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Posts the word notification. The visible text is englishtitle, " - ", then tamiltitle passed
	 * through FontConverter.convert(3, ...), while the intent extras carry tamiltitle unconverted.
	 * For example, englishtitle "apple" gives text starting "apple - ".
	 */
	@SuppressWarnings("deprecation")
	public void showWordOfDay(Context context, String englishtitle, String tamiltitle, String type) {
		String tamilword=FontConverter.convert(3, tamiltitle);
		this.context.getSharedPreferences(
			      "", MODE_PRIVATE);
		System.out.println("Aleram-----nsssssssssssssss");
		NotificationManager nm = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(this.context,IxveMexActivity.class);
		Bitmap iconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo);
		// NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK makes
		// the tap start IxveMexActivity in a fresh task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("engword", englishtitle);
		intent.putExtra("tamilword", tamiltitle);
		intent.putExtra("type", type);
		// Request code 5 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras, so they reflect the last call.
		PendingIntent contentIntent = PendingIntent.getActivity(this.context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = null;
		int version = android.os.Build.VERSION.SDK_INT;
		NotificationCompat.Builder nbuilder;
		// Both branches build on the "default" channel; the SDK version does not change the
		// result.
		if (version  >= android.os.Build.VERSION_CODES.O) {
			nbuilder= new NotificationCompat.Builder(this.context,"default");
			System.out.println("Aleram-----nmmmmmmmmmmmmmmm");
		}
		else
			nbuilder = new NotificationCompat.Builder(this.context,"default");


		notification = nbuilder.setContentTitle("Tamil Dictionary - Word of the Day")
				  .setContentText(englishtitle+" - "+tamilword)
				  .setLargeIcon(iconBitmap)
				  .setAutoCancel(true)
				  .setContentIntent(contentIntent)
				  .setSmallIcon(R.drawable.noti_white).build();

		NotificationManager notificationManager =
				(NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 5 makes each new word replace the previous word notification rather than stack beside
		// it.
		notificationManager.notify(5, notification);


	}
	/**
	 * Posts the daily-info notification. The builder supplies only the tap action, ticker, small
	 * icon and auto-cancel. The visible content comes from RemoteViews attached to the already
	 * built Notification, which is why the deprecated contentView and bigContentView fields are
	 * written directly.
	 */
	@SuppressWarnings("deprecation")
	public void showDailyInfo(Context context)
	{
		new PrefsHelper();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context,"default");
		// This block only logs the daily_info status; the decision to skip on status 2 is made by
		// the calling receiver.
		if (!prefs.getString2(context, "privacy_new").equals("")) {
			System.out.println("Aleram-----worddayinformation");
			int status = prefs.getInt2(
					context, "daily_info");
			System.out.println("###########daily_info"
					+ status);
		}
		Intent resultIntent = null;
		resultIntent = new Intent(context,
				IxveMexActivity.class);
		resultIntent.putExtra("type", "daily_info");
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Builds the "datee" extra as year-month-day with two-digit month and day. Calendar.MONTH
		// is zero-based, so month index 2 becomes "03", and day 5 becomes "05".
		final Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		int mMonth = calendar.get(Calendar.MONTH);
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);

		String month=""+(mMonth+1);
		String day=""+mDay;

		if(month.length()==1){
			month="0"+month;
		}
		if(day.length()==1){
			day="0"+day;

		}

		resultIntent.putExtra("datee", mYear+"-"+month+"-"+day);

		// Request code 4 keeps this PendingIntent apart from the word notification's code 5;
		// FLAG_UPDATE_CURRENT refreshes the date extra on each post.
		PendingIntent pending = PendingIntent.getActivity(
				context, 4, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pending);
		builder.setTicker(context.getResources().getString(R.string.app_name));


		builder.setSmallIcon(getNotiIcon());
		builder.setAutoCancel(true);
		Notification notification = builder.build();

		// A notification_order of 0 to 6 selects layout pair t1 to t7 and a matching fixed
		// heading, which is written into txt_informtion of both the collapsed and the expanded
		// view. Any other value attaches no custom views, leaving only what the builder set. The
		// preference is read again for each branch tested.
		if (prefs.getInt2(context,
				"notification_order") == 0) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t1);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"ஈரடியில் உலக தத்துவங்கள் - திருக்குறள்");
			notification.contentView = remoteView;
			// bigContentView exists from Jelly Bean on, so the expanded layout is attached only
			// there; the later branches state the same test with an empty pre-Jelly-Bean block.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				System.out.println("############==notification_design expand");
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t1);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"ஈரடியில் உலக தத்துவங்கள் - திருக்குறள்");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 1) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t2);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"பழமொழிகள் அறிவோம் - பழமொழிகள்");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t2);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"பழமொழிகள் அறிவோம் - பழமொழிகள்");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 2) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t3);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"ஆங்கிலம் கற்று அழகாக பேசுவோம் - Idioms");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t3);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"ஆங்கிலம் கற்று அழகாக பேசுவோம் - Idioms");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 3) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t4);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"ஆங்கிலம் கற்று அழகாக பேசுவோம் - Phrases");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t4);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"ஆங்கிலம் கற்று அழகாக பேசுவோம் - Phrases");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 4) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t5);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"ஔவையின் அழகான ஆத்திச்சூடி");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t5);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"ஔவையின் அழகான ஆத்திச்சூடி");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 5) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t6);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"ஒரே உச்சரிப்பில் இரு வார்த்தைகள்! Homophones");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {

			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t6);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"ஒரே உச்சரிப்பில் இரு வார்த்தைகள்! Homophones");
				notification.bigContentView = bigRemoteView;
			}
		} else if (prefs.getInt2(context,
				"notification_order") == 6) {
			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(),
					R.layout.daily_normal_diff_t7);
			remoteView
					.setTextViewText(
							R.id.txt_informtion,
							"அர்த்தங்களும், எதிர்பதங்களும் அறிவோம்! Synonyms and Antonyms");
			notification.contentView = remoteView;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			} else {
				RemoteViews bigRemoteView = new RemoteViews(
						context.getPackageName(),
						R.layout.daily_expand_diff_t7);
				bigRemoteView
						.setTextViewText(
								R.id.txt_informtion,
								"அர்த்தங்களும், எதிர்பதங்களும் அறிவோம்! Synonyms and Antonyms");
				notification.bigContentView = bigRemoteView;
			}
		}


		NotificationManager mNotifyMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 4 replaces the previous daily-info notification without touching the word
		// notification under id 5.
		mNotifyMgr.notify(4, notification);

	}
	private int getNotiIcon() {
		return R.drawable.noti_white;
	}

}
