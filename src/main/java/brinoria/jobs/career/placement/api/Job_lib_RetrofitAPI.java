package brinoria.jobs.career.placement.api;

import retrofit2.Retrofit;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Holds two proxies of the same interface, one per base URL, kept in static fields.
 */
public final class Job_lib_RetrofitAPI {
    public static final Companion Companion = new Companion();
    /**
     * Retrofit requires a base URL ending in "/", and the interface paths are appended after it.
     */
    // -Djobs.server=<base URL ending in "/"> points both at another server (the replacement in stubs/)
    private static final String SERVER = System.getProperty("jobs.server", "https://careers-board.example/");
    public static final String BASE_URL = SERVER + "admin/api/";
    private static final String BASE_URL_getdata = SERVER + "admin/";
    // Answers reach the callbacks on the main thread, as Retrofit does on a device, here too
    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;
    private static Job_lib_RetrofitAPI mInstance;
    private static Job_lib_ApiServices mJoblibApiServices;
    private static Job_lib_ApiServices mJoblibApiServices_getdata;

    /**
     * Each construction rebuilds and overwrites both static services. Both clients fail after 15
     * seconds without a connection, or 15 seconds without data on a read.
     */
    private Job_lib_RetrofitAPI() {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

        mJoblibApiServices = builder.baseUrl(BASE_URL).client(client).callbackExecutor(MAIN_THREAD).addConverterFactory(GsonConverterFactory.create()).build().create(Job_lib_ApiServices.class);

        // Separate client for the getdata.php endpoints, which sit one level above the api folder
        OkHttpClient getdataClient = new OkHttpClient().newBuilder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

        mJoblibApiServices_getdata = new Retrofit.Builder().baseUrl(BASE_URL_getdata).client(getdataClient).callbackExecutor(MAIN_THREAD).addConverterFactory(GsonConverterFactory.create()).build().create(Job_lib_ApiServices.class);
    }

    /**
     * Use only for the index_v2_library.php methods.
     */
    public final Job_lib_ApiServices getApiService() {
        return mJoblibApiServices;
    }

    /**
     * Use only for the getdata.php methods.
     */
    public final Job_lib_ApiServices getApiService2() {
        return mJoblibApiServices_getdata;
    }

    /** The shared instance, as Companion.getInstance() gives it. */
    public static Job_lib_RetrofitAPI getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the shared instance on the first call and returns the stored one afterwards.
         */
        public final Job_lib_RetrofitAPI getInstance() {
            if (Job_lib_RetrofitAPI.mInstance == null) {
                synchronized (this) {
                    Job_lib_RetrofitAPI.mInstance = new Job_lib_RetrofitAPI();
                }
            }
            return Job_lib_RetrofitAPI.mInstance;
        }
    }
}
