package api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The PDF store's API: each call posts its fields (an "action" and what it needs) to api.php, which answers a list of rows. */
public interface ApiService {

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> request(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> check(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> postAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api.php")
    Call<ArrayList<HashMap<String, Object>>> getProducts(@FieldMap Map<String, String> params);
}
