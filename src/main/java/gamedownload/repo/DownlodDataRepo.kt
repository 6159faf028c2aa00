/*
 * Downloads quiz content for several game kinds through Retrofit, stores the items in the local
 * database through GameDao, and publishes each response list through MutableLiveData. Each fetch
 * method builds a form map, enqueues the call and returns at once. On success, the callback maps
 * every item to an entity on a background thread via AppUtils.runInBackground and posts the
 * response list to the matching LiveData. On failure or an unsuccessful response it only prints a
 * message, so observers keep the last posted value. Daily items go to saveDailyData instead of
 * insertGame.
 */
package gamedownload.repo

import androidx.lifecycle.MutableLiveData

import app.api.ApiClient
import app.api.ApiService
import app.database.DailyGameEntity
import app.database.GameEntity
import app.quiz.data.GameDao
import app.util.AppUtils

import com.brinoria.solliadi.model.DailyGameDownloadDataItem
import com.brinoria.solliadi.model.GameDownloadDataItem
import com.brinoria.solliadi.model.GameDownloadPiramolisorkal
import com.brinoria.solliadi.model.GameDownloadPuthirukulPathil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dao passed in receives every GameEntity built from the regular and per-game responses; the
 * same dao is handed on to any instance created by getRepository.
 */
public class DownlodDataRepo(private val dao: GameDao) {
    /**
     * One Retrofit service is built per repository instance and shared by all fetch methods; each
     * method enqueues its own call on it.
     */
    private val apiService = ApiClient.create(ApiService::class.java)
    /**
     * Public and also exposed as gameDataLiveCopy, so observers of either name receive the same
     * posts from fetchRegularGameData.
     */
    val gameDataLive = MutableLiveData<java.util.ArrayList<GameDownloadDataItem>>()
    private val puthirukulLiveField = MutableLiveData<java.util.ArrayList<GameDownloadPuthirukulPathil>>()

    /**
     * These lists are the values the fetch methods return. The methods return them before the
     * network call finishes, so callers should read results from the LiveData fields.
     */
    private val gameDataList = ArrayList<GameDownloadDataItem>()
    private val puthirukulList = ArrayList<GameDownloadPuthirukulPathil>()
    private val dailyList = ArrayList<DailyGameDownloadDataItem>()
    val dailyLive = MutableLiveData<java.util.ArrayList<DailyGameDownloadDataItem>>()

    /**
     * Read-only view of puthirukulLiveField; puthirukulLiveCopy returns the same object, so both
     * names see each post from fetchPuthirukulData.
     */
    val puthirukulLive: MutableLiveData<java.util.ArrayList<GameDownloadPuthirukulPathil>>
        get() = puthirukulLiveField

    /**
     * Each list/live pair belongs to the fetch method with the same number, for example list8 and
     * live8 to fetchGame8Data, which sends gameid "8".
     */
    private val list8 = ArrayList<GameDownloadPiramolisorkal>()
    private val live8 = MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>()
    private val list17 = ArrayList<GameDownloadPiramolisorkal>()
    private val live17 = MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>()
    private val list6 = ArrayList<GameDownloadPiramolisorkal>()
    private val live6 = MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>()
    private val list7 = ArrayList<GameDownloadPiramolisorkal>()
    private val live7 = MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>()

    /**
     * Each *Copy property returns the same MutableLiveData as its counterpart, not a second
     * holder, so a postValue through one is seen by observers of the other.
     */
    val dailyLiveCopy: MutableLiveData<java.util.ArrayList<DailyGameDownloadDataItem>>
        get() = dailyLive

    val game6Live: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live6

    val game8Live: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live8

    val game17Live: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live17

    val game7Live: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live7

    val gameDataLiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadDataItem>>
        get() = gameDataLive
    val puthirukulLiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadPuthirukulPathil>>
        get() = puthirukulLiveField
    val game6LiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live6

    val game8LiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live8

    val game17LiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live17

    val game7LiveCopy: MutableLiveData<java.util.ArrayList<GameDownloadPiramolisorkal>>
        get() = live7


    /**
     * Requests regular game items newer than lastId and returns gameDataList at once; the
     * downloaded items are inserted as GameEntity rows and posted to gameDataLive when the
     * response arrives.
     */
    fun fetchRegularGameData(lastId: String, email: String): ArrayList<GameDownloadDataItem> {

        // Regular mode sends "lastid" and "email". The per-game methods below send "lastqid",
        // "action" and "android_id" instead, so the two request shapes must not be mixed.
        apiService.getGameData(HashMap<String, String>().apply {
            put("lastid", lastId)
            put("mode", "regular")
            put("email", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadDataItem>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadDataItem>>, t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadDataItem>>,
                response: Response<java.util.ArrayList<GameDownloadDataItem>>
            ) {
                // A non-2xx response is ignored here: nothing is stored and nothing is posted.
                if (response.isSuccessful) {
                    println("=====response:" + response.toString())
                    // The inserts run off the callback thread, and postValue below runs right
                    // after scheduling them, so an observer may receive the list before all rows
                    // are in the database.
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DD " + gameData.letters)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            gameEntity.levelId = gameData.levelid
                            gameEntity.letters = gameData.letters
                            gameEntity.answer = gameData.answer
                            gameEntity.hints = gameData.hints
                            // Only the regular mapping copies an image name; the per-game mappings
                            // leave imageName unset.
                            gameEntity.imageName = gameData.imagename
                            // New rows start with isFinish and isDownload as "0". gameType "1"
                            // marks regular items, while every per-game method below writes "2".
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "1"
                            saveGameData(gameEntity)
                        }
                    }
                    // postValue can be called from any thread and delivers on the main thread; if
                    // several posts come before delivery, observers see only the last one.
                    gameDataLiveCopy.postValue(response.body())
                }
            }
        })
        return gameDataList
    }

    /**
     * Requests the daily set for the given date. Each item is turned into a DailyGameEntity and
     * passed to saveDailyData, then the response list is posted to dailyLive; dailyList is
     * returned at once.
     */
    fun fetchDailyGames(date: String, email: String): ArrayList<DailyGameDownloadDataItem> {
        apiService.getDailyGameData(HashMap<String, String>().apply {
            // The daily request sends mode "daily_new" with a date instead of a last id.
            put("mode", "daily_new")
            put("date", date)
            put("email", email)
        }).enqueue(object : Callback<java.util.ArrayList<DailyGameDownloadDataItem>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<DailyGameDownloadDataItem>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<DailyGameDownloadDataItem>>,
                response: Response<java.util.ArrayList<DailyGameDownloadDataItem>>
            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            println("##===##DDPuthir " + gameData.letters)
                            // DailyGameEntity is filled through setters, and no image name is
                            // copied for daily items.
                            val dailyGameEntity = DailyGameEntity().apply {
                                setKey(gameData.id)
                                setGameId(gameData.gameid)
                                setLevelId(gameData.levelid)
                                setLetters(gameData.letters)
                                setAnswer(gameData.answer)
                                setHints(gameData.hints)
                                setIsFinish("0")
                                setIsDownload("0")
                                setGameType("2")
                            }
                            saveDailyData(dailyGameEntity)

                        }
                    }
                    // This posts the same list object that the background loop iterates.
                    dailyLiveCopy.postValue(response.body())
                }
            }
        })
        return dailyList
    }

    /**
     * Fetches questions for gameid "6" newer than lastId. Success inserts each as a GameEntity and
     * posts the list to live6; list6 is returned before the response arrives.
     */
    fun fetchGame6Data(lastId: String, email: String): ArrayList<GameDownloadPiramolisorkal> {
        apiService.getPiramolisorkalData(HashMap<String, String>().apply {
            put("lastqid", lastId)
            put("action", "get_gamedata")
            put("gameid", "6")
            // The email argument is sent under the key "android_id".
            put("android_id", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadPiramolisorkal>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                response: Response<java.util.ArrayList<GameDownloadPiramolisorkal>>

            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DDPuthir " + gameData.question)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            // Per-game items map questionid to levelId and question to letters, so
                            // code reading GameEntity must treat those columns by gameType.
                            gameEntity.levelId = gameData.questionid
                            gameEntity.letters = gameData.question
                            gameEntity.answer = gameData.answer
                            // The hints column holds sf_words for this response type.
                            gameEntity.hints = gameData.sf_words
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "2"
                            saveGameData(gameEntity)

                        }
                    }
                    // Observers of game6Live and game6LiveCopy both receive this post.
                    game6LiveCopy.postValue(response.body())
                }
            }
        })
        return list6
    }

    /**
     * Same flow as fetchGame6Data but with gameid "8", posting to live8 and returning list8.
     */
    fun fetchGame8Data(lastId: String, email: String): ArrayList<GameDownloadPiramolisorkal> {
        apiService.getPiramolisorkalData(HashMap<String, String>().apply {
            put("lastqid", lastId)
            put("action", "get_gamedata")
            put("gameid", "8")
            put("android_id", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadPiramolisorkal>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                response: Response<java.util.ArrayList<GameDownloadPiramolisorkal>>
            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DDPuthir " + gameData.question)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            gameEntity.levelId = gameData.questionid
                            gameEntity.letters = gameData.question
                            gameEntity.answer = gameData.answer
                            gameEntity.hints = gameData.sf_words
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "2"
                            saveGameData(gameEntity)

                        }
                    }
                    game8LiveCopy.postValue(response.body())
                }
            }
        })
        return list8
    }

    /**
     * Fetches items for gameid "10" with the Puthirukul response type. It maps them like the other
     * per-game methods, posts to puthirukulLiveField and returns puthirukulList at once.
     */
    fun fetchPuthirukulData(lastId: String, email: String): ArrayList<GameDownloadPuthirukulPathil> {
        apiService.getPuthirukulData(HashMap<String, String>().apply {
            put("lastqid", lastId)
            put("action", "get_gamedata")
            put("gameid", "10")
            put("android_id", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadPuthirukulPathil>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadPuthirukulPathil>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadPuthirukulPathil>>,
                response: Response<java.util.ArrayList<GameDownloadPuthirukulPathil>>
            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DDPuthir " + gameData.question)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            gameEntity.levelId = gameData.questionid
                            gameEntity.letters = gameData.question
                            gameEntity.answer = gameData.answer
                            // This response type supplies hints from splitword, not sf_words.
                            gameEntity.hints = gameData.splitword
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "2"
                            saveGameData(gameEntity)

                        }
                    }
                    puthirukulLiveCopy.postValue(response.body())
                }
            }
        })
        return puthirukulList
    }

    /**
     * Same flow as fetchGame6Data but with gameid "17", posting to live17 and returning list17.
     */
    fun fetchGame17Data(lastId: String, email: String): ArrayList<GameDownloadPiramolisorkal> {
        apiService.getPiramolisorkalData(HashMap<String, String>().apply {
            put("lastqid", lastId)
            put("action", "get_gamedata")
            put("gameid", "17")
            put("android_id", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadPiramolisorkal>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                response: Response<java.util.ArrayList<GameDownloadPiramolisorkal>>
            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DDPuthir " + gameData.question)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            gameEntity.levelId = gameData.questionid
                            gameEntity.letters = gameData.question
                            gameEntity.answer = gameData.answer
                            gameEntity.hints = gameData.sf_words
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "2"
                            saveGameData(gameEntity)

                        }
                    }
                    game17LiveCopy.postValue(response.body())
                }
            }
        })
        return list17
    }

    /**
     * Same flow as fetchGame6Data but with gameid "7", posting to live7 and returning list7.
     */
    fun fetchGame7Data(lastId: String, email: String): ArrayList<GameDownloadPiramolisorkal> {
        apiService.getPiramolisorkalData(HashMap<String, String>().apply {
            put("lastqid", lastId)
            put("action", "get_gamedata")
            put("gameid", "7")
            put("android_id", email)
        }).enqueue(object : Callback<java.util.ArrayList<GameDownloadPiramolisorkal>> {
            override fun onFailure(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                t: Throwable
            ) {
                println("=====response t:" + t.message)
            }

            override fun onResponse(
                call: Call<java.util.ArrayList<GameDownloadPiramolisorkal>>,
                response: Response<java.util.ArrayList<GameDownloadPiramolisorkal>>
            ) {
                if (response.isSuccessful) {
                    println("=====response Puth:" + response.toString())
                    AppUtils.runInBackground {
                        for (gameData in response.body()!!) {
                            val gameEntity = GameEntity()
                            println("##===##DDPuthir " + gameData.question)
                            gameEntity.key = gameData.id
                            gameEntity.gameId = gameData.gameid
                            gameEntity.levelId = gameData.questionid
                            gameEntity.letters = gameData.question
                            gameEntity.answer = gameData.answer
                            gameEntity.hints = gameData.sf_words
                            gameEntity.isFinish = "0"
                            gameEntity.isDownload = "0"
                            gameEntity.gameType = "2"
                            saveGameData(gameEntity)

                        }
                    }
                    game7LiveCopy.postValue(response.body())
                }
            }
        })
        return list7
    }


    /**
     * Called from the runInBackground blocks, so insertGame runs off the callback thread, once per
     * downloaded item.
     */
    fun saveGameData(gameEntity: GameEntity) {
        dao.insertGame(gameEntity)
    }

    /**
     * Called once per daily item from fetchDailyGames on the background thread.
     */
    fun saveDailyData(dailyGameEntity: DailyGameEntity) {
        // Daily items are not persisted here.
    }

    /**
     * Cache used only by getRepository; each DownlodDataRepo has its own field, so instances do
     * not share it.
     */
    private var repository: DownlodDataRepo? = null

    /**
     * The first call creates a new DownlodDataRepo with the same dao and stores it, and later
     * calls on this instance return that object.
     */
    fun getRepository(): DownlodDataRepo {
        if (repository == null) {
            repository = DownlodDataRepo(dao)
        }
        return repository as DownlodDataRepo
    }
}
