/*
 * Checks PrintCallbackHandler with small PrintDocumentAdapter subclasses in place of a WebView's
 * adapter. The handler runs the adapter's layout and then its write into the given file, and it
 * reports back through PrintCallbacks. The test helper records which callbacks fire as a string.
 * Because that string is read right after print returns, these tests expect the callbacks to have
 * run by then.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** PrintCallbackHandler drives a print adapter without the print UI: layout, then write to the file. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /** A print adapter like WebView's: lays out one page and writes it, or reports a failure. */
    private static final class Letter extends PrintDocumentAdapter {
        /**
         * Picks whether onWrite reports success or failure.
         */
        private final boolean fails;

        Letter(boolean fails) {
            this.fails = fails;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
            // Reports one page with the layout marked as changed, so the handler goes on to the
            // write step.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("letter.pdf").setPageCount(1).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
            if (fails) {
                callback.onWriteFailed("no printer");
                return;
            }
            // The stream is opened over the destination's descriptor and closed by
            // try-with-resources before the next step runs.
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                out.write("%PDF-1.4 letter".getBytes());
                callback.onWriteFinished(pages);
            } catch (IOException e) {
                // An I/O error is turned into a write failure, so the handler sees failed and
                // never finished.
                callback.onWriteFailed(e.getMessage());
            }
        }
    }

    /** A print adapter whose layout fails, as WebView's does when it has no page to lay out. */
    private static final class NoPage extends PrintDocumentAdapter {
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
            // The layout fails at once, so onWrite is never reached and its body can stay empty.
            callback.onLayoutFailed("no page");
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
        }
    }

    private static String print(boolean fails, File file) throws IOException {
        return print(new Letter(fails), file);
    }

    /**
     * Each callback appends its word, so "finished" means exactly one success callback and no
     * failure; two callbacks would give "finishedfailed".
     */
    private static String print(PrintDocumentAdapter letter, File file) throws IOException {
        StringBuilder told = new StringBuilder();
        new PrintCallbackHandler(Letters.app(), letter, file).print(new PrintCallbackHandler.PrintCallbacks() {
            @Override
            public void onWriteFinished() {
                told.append("finished");
            }

            @Override
            public void onWriteFailed() {
                told.append("failed");
            }
        });
        return told.toString();
    }

    @Test
    public void writesTheLaidOutPagesToTheFile() throws IOException {
        File file = new File(Letters.app().getCacheDir(), "letter.pdf");
        // The file is created first, so the handler writes into an existing file.
        file.createNewFile();
        assertEquals("finished", print(false, file));
        // The file holds exactly the bytes the adapter wrote.
        assertEquals("%PDF-1.4 letter", new String(Files.readAllBytes(file.toPath())));
        // A second print into the same file takes the failing path and reports only "failed".
        assertEquals("failed", print(true, file));
    }

    @Test
    public void aFailedLayoutIsToldAsAFailure() throws IOException {
        File file = new File(Letters.app().getCacheDir(), "letter.pdf");
        file.createNewFile();
        // A failed layout reaches the caller through onWriteFailed, the same callback as a failed
        // write.
        assertEquals("failed", print(new NoPage(), file));
    }
}
