/*
 * Ignores the posted list and only closes the shared progress dialog from AppUtils if it is still
 * showing.
 */
package com.brinoria.solliadi.ui;

import androidx.lifecycle.Observer;

import com.brinoria.solliadi.model.DailyGameDownloadDataItem;

import java.util.ArrayList;

import app.util.AppUtils;

// Closes the loading dialog once the daily games have arrived.
final class DismissDialogObserver<T> implements Observer<ArrayList<DailyGameDownloadDataItem>> {
   public static final DismissDialogObserver instance = new DismissDialogObserver<>();

   @Override
   public final void onChanged(ArrayList<DailyGameDownloadDataItem> list) {
      AppUtils utils = AppUtils.INSTANCE;
      // The check makes repeated emissions harmless.
      if (utils.getProgress().isShowing()) {
         utils.getProgress().dismiss();
      }

   }
}
