/*
 * Declares the Retrofit calls of the word games' server. Each method form-encodes its map as POST
 * fields, and Gson reads the JSON array answer into a list of the declared item type.
 */
package app.api;

import com.brinoria.solliadi.model.DailyGameDownloadDataItem;
import com.brinoria.solliadi.model.GameDownloadDataItem;
import com.brinoria.solliadi.model.GameDownloadPiramolisorkal;
import com.brinoria.solliadi.model.GameDownloadPuthirukulPathil;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The word games' server: levels are posted for by mode (regular, daily_new) or by game id. */
public interface ApiService {
    /**
     * Shares download.php with getDailyGameData; the two differ only in the item type the answer
     * is parsed into.
     */
    @FormUrlEncoded
    @POST("download.php")
    Call<ArrayList<GameDownloadDataItem>> getGameData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("download.php")
    Call<ArrayList<DailyGameDownloadDataItem>> getDailyGameData(@FieldMap Map<String, String> params);

    /**
     * Both gamedata.php calls post the same kind of map; only the parsed item type differs.
     */
    @FormUrlEncoded
    @POST("gamedata.php")
    Call<ArrayList<GameDownloadPiramolisorkal>> getPiramolisorkalData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("gamedata.php")
    Call<ArrayList<GameDownloadPuthirukulPathil>> getPuthirukulData(@FieldMap Map<String, String> params);
}
