/*
 * Runs the daily game screen. onCreate loads an instruction page into a WebView and, when the
 * network is up, observes the view model's daily-games LiveData and calls loadGames. loadGames
 * shows a progress dialog and calls loadDailyData. That builds a day-month-year string and, in a
 * background task, passes it with the device's Android ID to the view model. The shared
 * DismissDialogObserver closes the dialog when the LiveData changes.
 */
package com.brinoria.solliadi.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.brinoria.solliadi.room.database.GameDatabase;

import app.quiz.data.GameDao;

import java.util.Calendar;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.AppUtils;
import app.util.Layouts;
import app.util.ViewIds;

import gamedownload.viewmodel.GameDownloadViewModel;

public final class DailyActivityGames extends AppCompatActivity {
   private HashMap _$_findViewCache;
   public GameDownloadViewModel recyclerViewModel;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(Layouts.activity_daily_games);
      this.recyclerViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(GameDownloadViewModel.class);
      ((WebView)this._$_findCachedViewById(ViewIds.web_view)).loadUrl("https://content.example/OnlineGame/TV_Online_New_Instruction.html");
      AppUtils utils = AppUtils.INSTANCE;
      Application application = this.getApplication();
      if (utils.isNetworkAvailable(application)) {
         GameDownloadViewModel model = this.recyclerViewModel;
         LiveData dailyGames = model.getDailyGames();
         // The observer is attached before loadGames starts the request, so it is already
         // registered when the first value is posted.
         if (dailyGames != null) {
            dailyGames.observe(this, DismissDialogObserver.instance);
         }

         this.loadGames();
      }

   }

   public final void loadDailyData() {
      Calendar cal = Calendar.getInstance();
      int year = cal.get(Calendar.YEAR);
      // Calendar.MONTH counts from zero and no field is zero-padded, so the month in the string is
      // one less than its calendar number, and single digits stay one character.
      int month = cal.get(Calendar.MONTH);
      int day = cal.get(Calendar.DAY_OF_MONTH);
      System.out.println("###==============Current DATE= " + day + "-" + month + "-" + year);
      final String date = day + "-" + month + "-" + year;

      GameDatabase.Companion companion = GameDatabase.Companion;
      Application application = this.getApplication();
      // Getting the DAO here only builds Room objects; the queries run inside the background task,
      // since Room rejects main-thread queries by default.
      final GameDao dao = companion.getDatabase(application).getDao();
      AppUtils.INSTANCE.runInBackground(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            System.out.println("###==============Dao " + dao.getData().size());
            GameDownloadViewModel model = DailyActivityGames.this.getRecyclerViewModel();
            Application app = DailyActivityGames.this.getApplication();
            model.loadDailyGames(date, AppUtils.INSTANCE.getAndroidId(app));
            return Unit.INSTANCE;
         }
      });
   }

   public final GameDownloadViewModel getRecyclerViewModel() {
      return this.recyclerViewModel;
   }

   public final void loadGames() {
      AppUtils utils = AppUtils.INSTANCE;
      Application application = this.getApplication();
      if (utils.isNetworkAvailable(application)) {
         ProgressDialog progress = utils.showProgress(this, "Loading....", Boolean.FALSE);
         if (progress != null) {
            progress.show();
         }

         this.loadDailyData();
      } else {
         // Offline, no dialog is shown, only a long toast.
         Toast.makeText(this.getApplication(), "உங்கள் இணைய இணைப்பை சரிபார்க்கவும்", Toast.LENGTH_LONG).show();
      }

   }

   public View _$_findCachedViewById(int id) {
      // A view that findViewById cannot find is cached as null, so it is searched for again on
      // each later call.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
