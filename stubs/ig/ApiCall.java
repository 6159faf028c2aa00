// Stand-in for retrofit2.Call under the shrunk name the code imports (retrofit is served, this name is not): hands the request on to the real retrofit2.Call.
package ig;

public class ApiCall<T> {
    private final retrofit2.Call<T> call;

    public ApiCall(retrofit2.Call<T> call) {
        this.call = call;
    }

    /** Runs the request in the background and reports to the callback on the main thread, as Retrofit does. */
    public void enqueue(final ApiCallback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                callback.onResponse(ApiCall.this, new ApiResponse<>(response));
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                callback.onFailure(ApiCall.this, t);
            }
        });
    }
}
