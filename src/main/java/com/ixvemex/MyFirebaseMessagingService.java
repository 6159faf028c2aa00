/*
 * Receives Firebase Cloud Messaging data messages and device token refreshes. onMessageReceived
 * builds a new NotificationHelper, turns the message's data map into a JSON object and passes it
 * to storeAndShowNotification only when the stored "privacy_new" preference is non-empty. That
 * method drops a message whose title and message match the last pair kept in the "validate"
 * preferences. It then branches on the "type" field: some types are saved as rows in the notifynew
 * table of the "Dictionary" database and use the row id as the notification id, and others are
 * only shown. onNewToken passes each new token to sendRegistrationToServer, which posts it only
 * when it differs from the stored one.
 */
package com.ixvemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.AppUtils;
import app.util.NotificationHelper;
import app.util.PrefsHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PreferenceHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String logTag = MyFirebaseMessagingService.class
			.getSimpleName();

	/**
	 * Opened at the start of each storeAndShowNotification call; the finally block there closes it
	 * if a branch has not already done so.
	 */
	SQLiteDatabase database;
	/**
	 * Assigned anew in each onMessageReceived before storeAndShowNotification runs, and used there
	 * without a null check, so that assignment must come first.
	 */
	private NotificationHelper notifier;
	/**
	 * Starts at 0 and is stored as isclose in each inserted row, which is the value the
	 * pending-count queries select.
	 */
	int closedFlag = 0;
	/**
	 * Holds the id read back after the latest insert, so a notification and its row share the same
	 * number.
	 */
	int lastNotificationId;

	/**
	 * Reads the "privacy_new" value that decides whether a message is handled at all.
	 */
	PreferenceHelper prefsHelper = new PreferenceHelper();

	/**
	 * getPackageInfo throws NameNotFoundException for a package the device does not know, and that
	 * becomes false; used to skip "ap" promotions for a package already present.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		boolean installed;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}


	/**
	 * Each of the nine payload fields is read with getString, which throws JSONException when a
	 * key is missing; the catch then drops the whole message before anything is stored or shown. A
	 * type that matches no branch is neither stored nor shown.
	 */
	private void storeAndShowNotification(JSONObject payload) {
		System.out.println("ghghghgh");
		String message = "", title = "", date = "", time = "";
		String type = "s", bm = "no", ntype = "no",
				url = "", pac = "no";
		int timeId = (int) System.currentTimeMillis();
		try {


			// Opened before the fields are parsed, so a JSONException leaves it open and the
			// finally block closes it.
			database = openOrCreateDatabase("Dictionary",
					Context.MODE_PRIVATE, null);

			// Because the table is created here on every call, the inserts below never depend on
			// it already existing.
			database.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "notifynew"
					+ " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,"
					+ "type VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4));");

			message = payload.getString("message");
			title = payload.getString("title");
			date = payload.getString("date");
			time = payload.getString("time");

			type = payload.getString("type");

			bm = payload.getString("bm");
			ntype = payload.getString("ntype");
			url = payload.getString("url");
			pac = payload.getString("pac");
			// The int cast keeps only the low 32 bits of the millisecond clock, so this id can be
			// negative; it serves as the id of promo notifications, which have no row.
			timeId = (int) System.currentTimeMillis();

			int isshown = 1;

			// isshown defaults to 1; any other stored value still lets rows be saved while no
			// notification appears.
			SharedPreferences pref = getSharedPreferences("validate",
					Context.MODE_PRIVATE);
			String oldtit = pref.getString("oldtit", "");
			String oldmsg = pref.getString("oldmsg", "");
			isshown = pref.getInt("isshown", 1);

			// Skip a message identical to the last one received
			if (!(message.equals(oldmsg) && title.equals(oldtit))) {

					// The title stored here is still URL-encoded, because decoding happens below,
					// so later comparisons are made on the encoded form.
					Editor edit = pref.edit();
					edit.putString("oldtit", title);
					edit.commit();
					edit.putString("oldmsg", message);
					edit.commit();


				} else {
					// Returning inside the try still runs the finally block, which closes the
					// database.
					return;
				}
			try {
				type.equals("s");
			} catch (Exception e) {
				type = "s";
			}

			try {
				pac.equals("s");
			} catch (Exception e) {
				pac = "no";
			}

			try {
				bm.equals("s");
			} catch (Exception e) {
				bm = "no";
			}

			try {
				ntype.equals("s");
			} catch (Exception e) {
				ntype = "no";
			}


				try {
					// A malformed percent sequence makes URLDecoder throw
					// IllegalArgumentException, which this method does not catch, so it reaches
					// the catch in onMessageReceived; a '+' decodes to a space.
					title = java.net.URLDecoder.decode(title,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			// For type "s" the decoded bm goes into the row's title column, and the row's type is
			// the literal "s".
			if (type.equals("s")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				database.execSQL("INSERT INTO " + "notifynew"
						+ "(title,message,date,time,isclose,type)"
						+ " values (?,?,?,?,?,?);",
						new Object[] { bm, message, date, time, closedFlag, "s" });
				// The id taken is the one on the last row the query returns; for example, with
				// rows 1 to 41 present, this insert makes it 42.
				Cursor idCursor = database.rawQuery("select id from " + "notifynew",
						null);
				idCursor.moveToLast();
				lastNotificationId = idCursor.getInt(0);
				idCursor.close();
				database.close();
				// ntype "bt" or "bi" gives a styled notification in that style; any other ntype
				// falls back to a plain notification styled "bt".
				if (ntype.equals("bt")) {
					if (isshown == 1) {
						notifier.showStyledNotification(lastNotificationId, title,
								message, url, "bt", bm,
								ST_Activity.class);
					}
				} else if (ntype.equals("bi")) {
					if (isshown == 1) {
						notifier.showStyledNotification(lastNotificationId, title,
								message, url, "bi", bm,
								ST_Activity.class);
					}
				} else {
					if (isshown == 1) {
						notifier.showNotification(
								lastNotificationId,
								title, message, url, "bt",
								bm, ST_Activity.class);
					}
				}
			}else if(type.equals("h")){

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}


				// Type "h" saves no row and uses the fixed id 0; an ntype other than "bt" or "bi"
				// shows nothing.
				if (ntype.equals("bt")) {
					if (isshown == 1) {
						notifier.showStyledNotification(0, title,
								message, url, "bt", bm,
								ST_Activity.class);
					}
				} else if (ntype.equals("bi")) {
					if (isshown == 1) {
						notifier.showStyledNotification(0, title,
								message, url, "bi", bm,
								ST_Activity.class);
					}
				}


			}


			else if (type.equals("st")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				// Type "st" is stored with type "s" and always uses the plain showNotification;
				// ntype only selects the style, "bi" for "bi" and "bt" otherwise.
				database.execSQL("INSERT INTO " + "notifynew"
						+ "(title,message,date,time,isclose,type)"
						+ " values (?,?,?,?,?,?);",
						new Object[] { bm, message, date, time, closedFlag, "s" });
				Cursor idCursor = database.rawQuery("select id from " + "notifynew",
						null);
				idCursor.moveToLast();
				lastNotificationId = idCursor.getInt(0);
				Cursor pnotifications = database.rawQuery(
						"select id from " + "notifynew"
								+ " where isclose = '0'", null);
				int pendingNotificationCount = pnotifications.getCount();
				pnotifications.close();
				idCursor.close();
				database.close();
				if (ntype.equals("bt")) {

					if (isshown == 1) {
						notifier.showNotification(
								lastNotificationId,
								title, message, url, "bt",
								bm, ST_Activity.class);
					}

				} else if (ntype.equals("bi")) {
					if (isshown == 1) {
						notifier.showNotification(
								lastNotificationId,
								title, message, url, "bi",
								bm, ST_Activity.class);
					}

				} else {
					if (isshown == 1) {
						notifier.showNotification(
								lastNotificationId,
								title, message, url, "bt",
								bm, ST_Activity.class);
					}

				}
			} else if (type.equals("w")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}


				// Type "w" is stored with type "w" and is displayed the same way type "s" chooses
				// between styled and plain notifications.
				database.execSQL("INSERT INTO " + "notifynew"
						+ "(title,message,date,time,isclose,type)"
						+ " values (?,?,?,?,?,?);",
						new Object[] { bm, message, date, time, closedFlag, "w" });
				Cursor idCursor = database.rawQuery("select id from " + "notifynew",
						null);
				idCursor.moveToLast();
				lastNotificationId = idCursor.getInt(0);
				Cursor pnotifications = database.rawQuery(
						"select id from " + "notifynew"
								+ " where isclose = '0'", null);
				int pendingNotificationCount = pnotifications.getCount();
				pnotifications.close();
				idCursor.close();
				database.close();
				if (ntype.equals("bt")) {

					if (isshown == 1) {
						notifier.showStyledNotification(lastNotificationId, title,
								message, url, "bt", bm,
								ST_Activity.class);
					}

				} else if (ntype.equals("bi")) {
					if (isshown == 1) {
						notifier.showStyledNotification(lastNotificationId, title,
								message, url, "bi", bm,
								ST_Activity.class);
					}

				} else {
					if (isshown == 1) {
						notifier.showNotification(
								lastNotificationId,
								title, message, url, "bt",
								bm, ST_Activity.class);
					}

				}
			} else if (type.equals("ns")) {

				// Type "ns" only stores a row and shows no notification, so isshown plays no part
				// here.
				database.execSQL("INSERT INTO " + "notifynew"
						+ "(title,message,date,time,isclose,type)"
						+ " values (?,?,?,?,?,?);",
						new Object[] { bm, message, date, time, closedFlag, "ns" });
				Cursor idCursor = database.rawQuery("select id from " + "notifynew",
						null);
				idCursor.moveToLast();
				lastNotificationId = idCursor.getInt(0);

				try {
					bm = java.net.URLDecoder.decode(bm,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				Cursor pnotifications = database.rawQuery(
						"select id from " + "notifynew"
								+ " where isclose = '0'", null);
				int pendingNotificationCount = pnotifications.getCount();
				pnotifications.close();
				idCursor.close();
				database.close();
			} else if (type.equals("ins")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				// Type "ins" stores no row and shows a promo in style "bi" under the time-based
				// id.
				if (isshown == 1) {
					notifier.showPromoNotification(timeId, title, message, url,
							"bi", bm, ST_Activity.class);
				}

			} else if (type.equals("ap")) {
				// Type "ap" stops here when the package named in pac is installed. Otherwise ntype
				// "n" or "bt" gives style "bt", "bi" or "w" gives "bi", and any other ntype shows
				// nothing.
				boolean isinstalled = isPackageInstalled(pac);
				if (isinstalled) {
					return;
				}
				if (ntype.equals("n")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (isshown == 1) {

						notifier.showPromoNotification(timeId, title, message, url,
								"bt", bm, ST_Activity.class);
					}

				} else if (ntype.equals("bt")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (isshown == 1) {

						notifier.showPromoNotification(timeId, title, message, url,
								"bt", bm, ST_Activity.class);
					}

				} else if (ntype.equals("bi")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (isshown == 1) {
						notifier.showPromoNotification(timeId, title, message, url,
								"bi", bm, ST_Activity.class);
					}

				} else if (ntype.equals("w")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					if (isshown == 1) {
						notifier.showPromoNotification(timeId, title, message, url,
								"bi", bm, ST_Activity.class);
					}

				}
			} else if (type.equals("u")) {

			} else if (type.equals("rao")) {

					try {
						bm = java.net.URLDecoder.decode(bm,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				// Type "rao" shows an ad that opens IxveMexActivity unless "pur_ads" equals "yes";
				// isshown is not checked for it, and an ntype other than "bt" or "bi" shows
				// nothing.
				PreferenceHelper prefHelper = new PreferenceHelper();
				String purads = prefHelper.getString2(MyFirebaseMessagingService.this, "pur_ads");

				if(!purads.equals("yes")){
					if (ntype.equals("bt")) {
						notifier.showAdNotification(type, 0, title,
								message, url, "bt", bm,
								0, IxveMexActivity.class);
					} else if (ntype.equals("bi")) {
						notifier.showAdNotification(type, 0, title,
								message, url, "bi", bm,
								0, IxveMexActivity.class);
					}
				}


			}


		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Every return and exception path passes through here; branches that already closed
			// the database leave it not open, so the isOpen check skips a second close.
			if (database != null && database.isOpen()) {
				database.close();
			}
		}
	}

	/**
	 * Repeated calls with the same token do nothing. A new token is stored first and then posted;
	 * after that, fcm_update records the current version code and isvalid is set to 1.
	 */
	private void sendRegistrationToServer(String refreshedToken) {
		Log.e(logTag, "sendRegistrationToServer: " + refreshedToken);
		System.out.println("sendRegistrationToServer: " + refreshedToken);

		PrefsHelper prefs = new PrefsHelper();

		String oldToken = prefs.getString2(MyFirebaseMessagingService.this, "token");
		if (!oldToken.equals(refreshedToken)) {
			prefs.putString2(MyFirebaseMessagingService.this, "token", refreshedToken);
			RegistrationPoster.postRegistration(refreshedToken, AppUtils.getAndroidId(MyFirebaseMessagingService.this),
					AppUtils.getVersionName(MyFirebaseMessagingService.this), AppUtils.getVersionCode(MyFirebaseMessagingService.this), MyFirebaseMessagingService.this);
			prefs.putInt2(MyFirebaseMessagingService.this, "fcm_update", AppUtils.getVersionCode(MyFirebaseMessagingService.this));
			prefs.putInt2(MyFirebaseMessagingService.this, "isvalid", 1);
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		Log.e(logTag, "From: " + message.getFrom());

		notifier = new NotificationHelper(this);

		// Check if message contains a data payload.
		if (message.getData().size() > 0) {
			try {
				Log.e("Data Payload: ", message.getData().toString());

				Map<String,String> params = message.getData();

				// The data map holds only strings, so every value reaches storeAndShowNotification
				// in a form getString can read.
				JSONObject jsonObject = new JSONObject(params);
				Log.e("JSON_OBJECT", jsonObject.toString());
				String privacy_new = prefsHelper.getString2(getApplicationContext(), "privacy_new");

				// While "privacy_new" is empty, every message is ignored; its value is not
				// otherwise examined.
				if(!privacy_new.equals("")){
					storeAndShowNotification(jsonObject);
				}

			} catch (Exception e) {
				// Any exception from the handling, including URL-decoding failures, ends here
				// after logging, so one bad message does not affect later ones.
				e.printStackTrace();
				Log.e("Exception: ", e.getMessage());
			}
		}
	}

	@Override
	public void onNewToken(String token) {
		// The superclass is called first, and the token then goes to sendRegistrationToServer,
		// which decides whether to post it.
		super.onNewToken(token);

		sendRegistrationToServer(token);
	}
}
