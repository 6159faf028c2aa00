/*
 * Copies an HTTP response body into a local file through one static method. The address first
 * passes through HttpPoster.local, then a connection is opened and its stream is written to the
 * file in chunks of up to one megabyte. The connection is disconnected whether the copy succeeds
 * or throws.
 */
package app.quadevik;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    /**
     * The file argument is the output file itself. Errors are printed and thrown on, so the caller
     * can tell a failed download from a good one.
     */
    public static void downloadFile(String fileUrl, File outputFile) throws IOException {
        try {
            URL url = new URL(HttpPoster.local(fileUrl));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                urlConnection.getContentLength();
                byte[] buffer = new byte[(1024 * 1024)];
                int bufferLength;
                // read returns -1 at end of stream and blocks until at least one byte is
                // available, so the loop stops only at the end.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.close();
            } finally {
                urlConnection.disconnect();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
