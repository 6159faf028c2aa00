package utils;

import android.content.Context;

import java.io.File;

/** Where the cashbook keeps the PDF files it exports. */
public final class StorageUtil {
    private StorageUtil() {
    }

    /** The app's files folder "Expense Manager", made if it is not there yet. */
    public static File getPdfDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "Expense Manager");
        directory.mkdirs();
        return directory;
    }
}
