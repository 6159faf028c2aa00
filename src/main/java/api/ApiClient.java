package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The PDF store's JSON API (getService). The setting pdfstore.server (a system property, such as
 * http://127.0.0.1:8091) takes the place of the store's scheme and host, so the API reaches a server
 * on this machine. Answers are handed to the callbacks on the main thread.
 */
public class ApiClient {

    public static ApiService getService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("pdfstore.server", "https://www.store.example").replaceAll("/+$", "") + "/pdf_store/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
