package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the word games' server. The system property games.server, when set,
 * replaces the base URL (a server on this machine for runs and tests).
 */
public final class ApiClient {
    private static final String BASE_URL = "https://content.example/OnlineGame/";

    private ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("games.server", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
