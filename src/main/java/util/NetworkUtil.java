/*
 * Thin static wrappers: isOnline defers to IxveMexActivity.isOnline, showMessage shows a short
 * toast, and fileExists checks a path on disk.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.ixvemex.IxveMexActivity;

import java.io.File;

/** Connectivity, message and file checks the letters' screens use. */
public class NetworkUtil {

    public static boolean isOnline(Context context) {
        return IxveMexActivity.isOnline(context);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Also true when a directory exists at the path.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
