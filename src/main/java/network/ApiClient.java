package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The book store's request to its server: posts the JSON object to the URL and returns the reply's
 * body as text, or null when the request fails (no connection, an error status). The store's
 * screens call it by three names.
 */
public class ApiClient {

    static final String STORE = "https://shop.example";

    /**
     * The setting -Dbooks.server=<base URL> sends the store's requests (https://shop.example/...) to
     * a server on this machine instead (stubs/bookstore/BookServer).
     */
    static String resolve(String url) {
        String server = System.getProperty("books.server");
        return server != null && url.startsWith(STORE + "/") ? server + url.substring(STORE.length()) : url;
    }

    public static String post(String url, JSONObject params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                body.write(buffer, 0, count);
            }
            in.close();
            return body.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String request(String url, JSONObject params) {
        return post(url, params);
    }

    public static String sendRequest(String url, JSONObject params) {
        return post(url, params);
    }
}
