/*
 * Sends device registration and update details as JSON to the backend and stores the validity flag
 * it returns. Both methods fill a JSONObject and post it through JsonHttpClient. When a body comes
 * back, it is parsed as a JSON array whose objects each carry an isvalid integer, and that value
 * plus the installed version code are written to preferences. The last response and parsed array
 * live in static fields, so each call overwrites what the previous one left.
 */
package com.ixvemex;

import android.content.Context;
import android.net.ParseException;
import android.os.Build;

import app.util.AppUtils;
import app.util.JsonHttpClient;
import app.util.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegistrationPoster {
	
	private static JSONArray results = null;
	private static String response = null;

	

	/**
	 * vcode is sent as a string, alongside the Android release and the screen_identification
	 * resource; asw, w, h and d are sent as empty strings.
	 */
	static void postRegistration(String regId , String email,String vname,int vcode,Context context) {
		PrefsHelper prefs = new PrefsHelper();
		JsonHttpClient client = new JsonHttpClient();
		String postURL = "https://www.app-backend.example/appgcm/gcmbharathdic/register.php";
		JSONObject holder = new JSONObject();
		System.out.println("=============================gcmpost send");
		System.out.println("###########==================vercode"+vcode);
		System.out.println("###########==================vername"+vname);

		try {

			holder.put("email", email);
			holder.put("regId", regId);
			holder.put("vname", vname);
			holder.put("vcode", vcode+"");
			holder.put("andver", Build.VERSION.RELEASE);
			holder.put("sw", context.getResources().getString(R.string.screen_identification));


			holder.put("asw", "");
			holder.put("w", "");
			holder.put("h", "");
			holder.put("d", "");

		} catch (JSONException e) {
			// A failed put is only printed, so the post still goes out with whatever keys were
			// added before it.
			e.printStackTrace();
		}
		response = client.post(
				postURL, holder);

		System.out.println("response : "+response);



		try {
			System.out.println("ERROR----"+response);
			// A null response skips parsing and leaves both preferences unchanged.
			if (response==null) {
				System.out.println("ERROR----"+response+"1");
			} else {
				System.out.println("ERROR----"+response+"2");
				results = new JSONArray(response);
				System.out.println("result---/"+response);

				// Each element overwrites isvalid, so with several elements the last one's value
				// is kept; vcode is stored as the installed version code, not the vcode argument.
				for (int m = 0; m < results.length(); m++) {
					JSONObject jsons3 = results
							.getJSONObject(m);
					prefs.putInt2(context,"isvalid",  jsons3.getInt("isvalid"));
					prefs.putInt2(context,"vcode",  AppUtils.getVersionCode(context));				}


			}
		} catch (JSONException e) {
			// A body that is not an array, or an element without isvalid, ends parsing here;
			// preferences written for earlier elements stay.
			System.out.println("ERROR----"+response+"3");

		}  catch (ParseException e) {
			System.out.println("ERROR----"+response+"4");

		}

	}

	/**
	 * Posts the installed version name and code, the Android ID under "email" and the type
	 * argument under "regid"; the response is handled as in postRegistration.
	 */
	static void postUpdate(Context context,String email,int version_code,String type) {

		PrefsHelper prefs = new PrefsHelper();
		JsonHttpClient client = new JsonHttpClient();
		String postURL = "https://www.app-backend.example/appgcm/gcmbharathdic/update.php";
		JSONObject holder = new JSONObject();
		System.out.println("###########==================gcmpost up");
		System.out.println("###########==================vercode up"+AppUtils.getVersionCode(context));
		System.out.println("###########==================vername up"+AppUtils.getVersionName(context));

		try {

			holder.put("vname", AppUtils.getVersionName(context));
			holder.put("vcode", AppUtils.getVersionCode(context));
			holder.put("email", AppUtils.getAndroidId(context)+"");

			holder.put("regid", type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		response = client.post(
				postURL, holder);

		System.out.println("response : "+response);



		try {
			System.out.println("ERROR----"+response);
			if (response==null) {
				System.out.println("ERROR----"+response+"1");
			} else {
				System.out.println("ERROR----"+response+"2");
				results = new JSONArray(response);
				System.out.println("result---/"+response);

				for (int m = 0; m < results.length(); m++) {
					JSONObject jsons3 = results
							.getJSONObject(m);
					prefs.putInt2(context,"isvalid",  jsons3.getInt("isvalid"));
					prefs.putInt2(context,"vcode",  AppUtils.getVersionCode(context));	
				}




			}
		} catch (JSONException e) {
			System.out.println("ERROR----"+response+"3");

		}  catch (android.net.ParseException e) {
			System.out.println("ERROR----"+response+"4");

		}

	}

	
	
	
}
