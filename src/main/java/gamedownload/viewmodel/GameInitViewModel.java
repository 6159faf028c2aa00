/*
 * Does all of its work in the constructor. It builds a SolVilyatuRepo on the GameDao of the
 * GameDatabase and calls getRepository on it once. It exposes no methods.
 */
package gamedownload.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.quiz.data.GameDao;
import com.brinoria.solliadi.room.database.GameDatabase;
import gamedownload.repo.SolVilyatuRepo;

public final class GameInitViewModel extends AndroidViewModel {

    public GameInitViewModel(Application application) {

        super(application);


        MutableLiveData<String> cacheSuccessMessage = new MutableLiveData<>();

        GameDao dao = GameDatabase.Companion.getDatabase(application).getDao();

        SolVilyatuRepo repository = new SolVilyatuRepo(dao);
        repository.getRepository();
    }
}
