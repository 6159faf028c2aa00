/*
 * Runs on the UI thread to apply the response of one of two requests, chosen by which constructor
 * built it. In toggle mode, a WishlistHandler supplies the response, addFlag, card holder, adapter
 * and position, and a successful status updates the icon, the row's "wishlist" value and shows a
 * toast. In upload mode, the OTP activity supplies a result array and fav_db. A "success" status
 * clears fav_table, and the user is then sent on to the activity's pending action or to the main
 * book screen.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a server wishlist toggle. The response must contain "status", and "exist" and "new" both
 * count as success. addFlag alone decides whether the icon turns on or off. Made with the OTP
 * screen, it handles the bulk wishlist upload response instead (see runForUpload).
 */
class WishlistRunnable implements Runnable {
    final WishlistHandler handler;

    private final BrinoriaBookStore_Main_otp activity;
    private final String[] results;
    private final SQLiteDatabase database;

    WishlistRunnable(WishlistHandler handler) {
        this.handler = handler;
        this.activity = null;
        this.results = null;
        this.database = null;
    }

    WishlistRunnable(BrinoriaBookStore_Main_otp activity, String[] results, SQLiteDatabase database) {
        this.handler = null;
        this.activity = activity;
        this.results = results;
        this.database = database;
    }

    @Override
    public void run() {
        // A non-null handler selects toggle mode; the OTP constructor leaves it null and selects
        // upload mode.
        if (handler != null) {
            runForToggle();
        } else {
            runForUpload();
        }
    }

    private void runForToggle() {
        if (handler.response[0] != null) {
            try {
                // A response without the substring "status" gets the generic error without being
                // parsed.
                if (handler.response[0].contains("status")) {
                    JSONArray array = new JSONArray(handler.response[0]);
                    JSONObject jsonobject = array.getJSONObject(0);
                    // Only "exist" and "new" change the icon. Any other status leaves the icon
                    // unchanged and shows no toast, but reloadHome is still set below.
                    if (jsonobject.getString("status").trim().equals("exist")
                            || jsonobject.getString("status").trim()
                            .equals("new")) {
                        if (handler.addFlag == 1) {
                            handler.holder.wishlistIcon.setImageResource(Drawables.wishlistOnIcon);
                            handler.adapter.bookList.get(handler.position)
                                    .put("wishlist", "1");
                            BookStoreUtils.showToast(handler.adapter.activity(),
                                    Messages.wishlistAddedMsg);
                        } else {
                            handler.holder.wishlistIcon.setImageResource(Drawables.wishlistOffIcon);
                            handler.adapter.bookList.get(handler.position)
                                    .put("wishlist", "0");
                            BookStoreUtils.showToast(handler.adapter.activity(),
                                    Messages.wishlistRemovedMsg);
                        }
                    }
                    BookStoreUtils.reloadHome = true;
                } else {
                    BookStoreUtils.showToast(handler.adapter.activity(),
                            Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.adapter.activity().logTag,
                        handler.adapter.activity().handlerResponsePrefix
                                + "=== addOrRemoveWish ===" + e);
                System.out.println(handler.adapter.activity().logTag + " "
                        + handler.adapter.activity().handlerResponsePrefix
                        + "=== addOrRemoveWish ===" + e);
                BookStoreUtils.showToast(handler.adapter.activity(),
                        Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.activity(),
                    Messages.genericErrorMsg);
        }
        // Reached after every outcome above, including a JSONException, so the shared dialog from
        // BookStoreUtils is dismissed each time.
        BookStoreUtils.progressDialog.dismiss();
    }

    // Handles the bulk wishlist upload response on the UI thread.
    private void runForUpload() {
        if (results[0] != null) {
            try {
                // A failure marker or "[]" anywhere in the text shows the generic error when
                // online and the no-internet message when offline.
                if (results[0].contains(Messages.statusFailedJson) || results[0].contains("[]")) {
                    if (BookStoreUtils.isNetworkAvailable(activity)) {
                        BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
                    } else {
                        BookStoreUtils.showToast(activity, Messages.noInternetMsg);
                    }
                } else {
                    JSONArray arr = new JSONArray(results[0]);
                    JSONObject jObject = arr.getJSONObject(0);
                    // fav_table is emptied only on "success". Navigation below happens for any
                    // status, as long as the first element parsed and has a "status" key.
                    if (jObject.getString("status").equals("success")) {
                        database.execSQL("delete from fav_table");
                    }
                    // A non-empty pending action and book id go to openDestination. Otherwise the
                    // OTP screen finishes and the main book screen starts with CLEAR_TOP and
                    // NEW_TASK.
                    if (!activity.action.isEmpty()) {
                        activity.openDestination(activity.action, activity.bookId);
                    } else {
                        activity.finish();
                        Intent intent = new Intent(activity, BrinoriaBookStore_MainBookActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(activity.logTag, activity.handlerPrefix + "=== uploadToServer ===" + e);
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
            }
        } else {
            if (BookStoreUtils.isNetworkAvailable(activity)) {
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
            } else {
                BookStoreUtils.showToast(activity, Messages.noInternetMsg);
            }
        }
    }
}
