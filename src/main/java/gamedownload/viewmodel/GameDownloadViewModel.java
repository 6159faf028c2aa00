/*
 * Gives the UI one entry point for downloadable game lists. The constructor opens the
 * GameDatabase, wraps its GameDao in a DownlodDataRepo and keeps whatever getRepository returns.
 * Each load method passes its date or lastid and email to one fetch on that object, and each
 * getter returns the matching LiveData. A caller observes a getter and calls its paired load.
 */
package gamedownload.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.quiz.data.GameDao;
import com.brinoria.solliadi.model.DailyGameDownloadDataItem;
import com.brinoria.solliadi.model.GameDownloadDataItem;
import com.brinoria.solliadi.model.GameDownloadPiramolisorkal;
import com.brinoria.solliadi.model.GameDownloadPuthirukulPathil;
import com.brinoria.solliadi.room.database.GameDatabase;
import gamedownload.repo.DownlodDataRepo;

import java.util.ArrayList;


/**
 * Thin wrapper over the repository returned by DownlodDataRepo. The load methods
 * return nothing; observers read results from the LiveData getters below.
 */
public final class GameDownloadViewModel extends AndroidViewModel {

    /**
     * Holds the result of getRepository, not the DownlodDataRepo built in the constructor; every
     * load and getter goes through this one object.
     */
    private DownlodDataRepo repository;

    public GameDownloadViewModel(Application application) {
        super(application);

        GameDao dao = GameDatabase.Companion.getDatabase(application).getDao();

        DownlodDataRepo dbrepo = new DownlodDataRepo(dao);
        this.repository = dbrepo.getRepository();
    }

    /**
     * The only fetch keyed by date instead of lastid; its results arrive in getDailyGames.
     */
    public final void loadDailyGames(String date, String email) {
        repository.fetchDailyGames(date, email);
    }

    public final MutableLiveData<ArrayList<DailyGameDownloadDataItem>> getDailyGames() {
        return repository.getDailyLive();
    }

    /**
     * Results arrive through getGameDownloads, the only getter whose name does not match its load
     * method.
     */
    public final void loadRegularGames(String lastid, String email) {
        repository.fetchRegularGameData(lastid, email);
    }

    /**
     * Runs the game-8 fetch, whose list is read through getPiramolisorkalGames.
     */
    public final void loadPiramolisorkalGames(String lastid, String email) {
        repository.fetchGame8Data(lastid, email);
    }

    public final void loadPuthirukulPathilGames(String lastid, String email) {
        repository.fetchPuthirukulData(lastid, email);
    }

    /**
     * Runs the game-6 fetch; observe getInnaiSorkalGames for the list.
     */
    public final void loadInnaiSorkalGames(String lastid, String email) {
        repository.fetchGame6Data(lastid, email);
    }

    /**
     * Runs the game-17 fetch; observe getVinadiVinaGames for the list.
     */
    public final void loadVinadiVinaGames(String lastid, String email) {
        repository.fetchGame17Data(lastid, email);
    }

    /**
     * Runs the game-7 fetch; observe getYathirSorkalGames for the list.
     */
    public final void loadYathirSorkalGames(String lastid, String email) {
        repository.fetchGame7Data(lastid, email);
    }

    public final MutableLiveData<ArrayList<GameDownloadDataItem>> getGameDownloads() {
        return repository.getGameDataLive();
    }

    public final MutableLiveData<ArrayList<GameDownloadPiramolisorkal>> getPiramolisorkalGames() {
        return repository.getGame8Live();
    }

    public final MutableLiveData<ArrayList<GameDownloadPuthirukulPathil>> getPuthirukulPathilGames() {
        return repository.getPuthirukulLive();
    }

    /**
     * Returns the repository's game-17 LiveData.
     */
    public final MutableLiveData<ArrayList<GameDownloadPiramolisorkal>> getVinadiVinaGames() {
        return repository.getGame17Live();
    }


    /**
     * The game-6, game-7, game-8 and game-17 getters all use the GameDownloadPiramolisorkal item
     * type, so those four lists share one model.
     */
    public final MutableLiveData<ArrayList<GameDownloadPiramolisorkal>> getInnaiSorkalGames() {
        return repository.getGame6Live();
    }

    public final MutableLiveData<ArrayList<GameDownloadPiramolisorkal>> getYathirSorkalGames(){
        return repository.getGame7Live();
    }
}
