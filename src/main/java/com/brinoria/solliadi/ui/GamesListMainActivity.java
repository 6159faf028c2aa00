/*
 * Shows the game list, whose handlers open one game activity each, close the screen or share text.
 * On a first launch with the stored flag empty and the network up, onCreate shows a progress
 * dialog, observes two view-model LiveData streams and starts two background requests. These send
 * the sizes of the DAO's getData and getSubTableData lists with the device's Android ID. Either
 * stream's observer closes the dialog and writes the flag, so later launches skip the download.
 */
package com.brinoria.solliadi.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brinoria.solliadi.model.GameDownloadDataItem;
import com.brinoria.solliadi.model.GameDownloadPuthirukulPathil;
import com.brinoria.solliadi.room.database.GameDatabase;

import app.quiz.data.GameDao;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import prefs.PrefsHelper;

import share.ShareHelper;

import app.util.AppUtils;
import app.util.Layouts;

import gamedownload.viewmodel.GameDownloadViewModel;

public final class GamesListMainActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any background task reads it through getRecyclerViewModel.
     */
    public GameDownloadViewModel recyclerViewModel;

    public final void back(View v) {
        finish();
    }

    /**
     * Each screen-opening handler takes an unused View, fitting the signature Android expects for
     * onClick handlers named in layout XML, and starts one activity with an explicit Intent.
     */
    public final void dailyActivityGameStart(View v) {
        this.startActivity(new Intent(this, DailyActivityGames.class));
    }

    public final void innaisorkal(View v) {
        this.startActivity(new Intent(this, InnaiSorkalGame.class));
    }

    public final void kuripumulamGameStart(View v) {
        this.startActivity(new Intent(this, KuripuMulamKandupidiGame.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.activity_games_list);
        // A provider scoped to this activity returns the same GameDownloadViewModel instance after
        // a configuration change such as rotation.
        this.recyclerViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(GameDownloadViewModel.class);
        // The game data is downloaded only while this flag is still empty.
        String setting = PrefsHelper.INSTANCE.getString(this.getApplication(), "firsttm_sollidai_download");
        // Any non-empty value, such as the "completed" written by the observers, skips the whole
        // block, dialog included.
        if (setting.equals("")) {
            AppUtils utils = AppUtils.INSTANCE;
            Application application = this.getApplication();
            // Offline on a first launch, nothing is shown and the flag stays empty, so the
            // download is tried again on the next onCreate.
            if (utils.isNetworkAvailable(application)) {
                ProgressDialog progress = utils.showProgress(this, "Loading....", Boolean.FALSE);
                if (progress != null) {
                    progress.show();
                }

                GameDownloadViewModel model = this.recyclerViewModel;
                LiveData gameDownloads = model.getGameDownloads();
                if (gameDownloads != null) {
                    // Bound to this activity's lifecycle, the observer is removed when the
                    // activity is destroyed.
                    gameDownloads.observe(this, new Observer<ArrayList<GameDownloadDataItem>>() {
                        @Override
                        public final void onChanged(ArrayList<GameDownloadDataItem> list) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            if (appUtils.getProgress().isShowing()) {
                                appUtils.getProgress().dismiss();
                            }

                            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                            Application app = GamesListMainActivity.this.getApplication();
                            // Both observers write the same flag, so the first emission of either
                            // stream marks the download done for later launches, whether or not
                            // the other has arrived.
                            prefsHelper.putString(app, "firsttm_sollidai_download", "completed");
                        }
                    });
                }

                // Sends the current maintable row count to loadRegularGames, which runs in the
                // background.
                this.reportDaoCount();
                // Both streams and both requests go through the same view model instance.
                model = this.recyclerViewModel;
                LiveData puthirukulPathilGames = model.getPuthirukulPathilGames();
                if (puthirukulPathilGames != null) {
                    puthirukulPathilGames.observe(this, new Observer<ArrayList<GameDownloadPuthirukulPathil>>() {
                        @Override
                        public final void onChanged(ArrayList<GameDownloadPuthirukulPathil> list) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            if (appUtils.getProgress().isShowing()) {
                                appUtils.getProgress().dismiss();
                            }

                            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                            Application app = GamesListMainActivity.this.getApplication();
                            prefsHelper.putString(app, "firsttm_sollidai_download", "completed");
                        }
                    });
                }

                // Sends the current subTable row count to loadPuthirukulPathilGames, which runs in the
                // background.
                this.reportRecordCount();
            }
        }

    }

    /**
     * Reads the list twice on the background thread, once for the log line and once for the count.
     * The size is sent as a decimal string, so 120 rows go out as "120".
     */
    public final void reportDaoCount() {
        GameDatabase.Companion companion = GameDatabase.Companion;
        Application application = this.getApplication();
        final GameDao dao = companion.getDatabase(application).getDao();
        AppUtils.INSTANCE.runInBackground(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                System.out.println("###==============Dao " + dao.getData().size());
                GameDownloadViewModel model = GamesListMainActivity.this.getRecyclerViewModel();
                String count = "" + dao.getData().size();
                Application app = GamesListMainActivity.this.getApplication();
                model.loadRegularGames(count, AppUtils.INSTANCE.getAndroidId(app));
                return Unit.INSTANCE;
            }
        });
    }

    public final void piramoliSorkaliGameStart(View v) {
        this.startActivity(new Intent(this, PiraMoliSorkalGame.class));
    }

    public final void puthirukuPathilGameStart(View v) {
        this.startActivity(new Intent(this, PuthirukuPathilGame.class));
    }

    /**
     * Same pattern as reportDaoCount, but with getSubTableData and loadPuthirukulPathilGames and
     * no log line; an empty list is sent as "0".
     */
    public final void reportRecordCount() {
        GameDatabase.Companion companion = GameDatabase.Companion;
        Application application = this.getApplication();
        final GameDao dao = companion.getDatabase(application).getDao();
        AppUtils.INSTANCE.runInBackground(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameDownloadViewModel model = GamesListMainActivity.this.getRecyclerViewModel();
                String count = "" + dao.getSubTableData().size();
                Application app = GamesListMainActivity.this.getApplication();
                model.loadPuthirukulPathilGames(count, AppUtils.INSTANCE.getAndroidId(app));
                return Unit.INSTANCE;
            }
        });
    }

    public final GameDownloadViewModel getRecyclerViewModel() {
        return this.recyclerViewModel;
    }

    public final void share(View v) {
        AppUtils utils = AppUtils.INSTANCE;
        Application application = this.getApplication();
        String shareText = utils.getMetaDataValue(application, "solliadishare");
        application = this.getApplication();
        String shareSubject = utils.getMetaDataValue(application, "solliadishare_subject");
        // Both values come from getMetaDataValue and may be null; if either is, nothing is shared
        // and no message is shown.
        if (shareText != null && shareSubject != null) {
            ShareHelper.INSTANCE.share(this, shareSubject, shareText, "");
        }

    }

    public final void solVillyatuGameStart(View v) {
        this.startActivity(new Intent(this, SolVilyatuGame.class));
    }

    public final void solukulsolGameStart(View v) {
        this.startActivity(new Intent(this, SolukulSolGame.class));
    }

    public final void vinadiVina(View v) {
        this.startActivity(new Intent(this, VinadiVina.class));
    }

    public final void yathirsorkal(View v) {
        this.startActivity(new Intent(this, YathirSorkalGame.class));
    }
}
