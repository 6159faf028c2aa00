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
     * The file argument is the output file itself. Errors are only printed, so the caller cannot
     * tell a failed or partial download from a good one.
     */
    public static void downloadFile(String fileUrl, File directory) {
        try {
            URL url = new URL(HttpPoster.local(fileUrl));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            urlConnection.getContentLength();
            // Each call allocates a 1 MiB buffer.
            byte[] buffer = new byte[(1024 * 1024)];
            int bufferLength;
            // read returns -1 at end of stream, which ends the copy.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
