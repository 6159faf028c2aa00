// Stand-in for retrofit2.Response under the shrunk name the code imports (retrofit is served, this name is not): hands on to the real retrofit2.Response.
package ig;

public class ApiResponse<T> {
    private final retrofit2.Response<T> response;

    public ApiResponse(retrofit2.Response<T> response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public T body() {
        return response.body();
    }
}
