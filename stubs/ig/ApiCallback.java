// Stand-in for retrofit2.Callback under the shrunk name the code imports (retrofit is served, this name is not).
package ig;

public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
