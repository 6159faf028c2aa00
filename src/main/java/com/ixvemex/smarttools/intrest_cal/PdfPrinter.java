/*
 * Drives a PrintDocumentAdapter by hand rather than through the print system: onStart, then
 * onLayout with A4 page size, 600 dpi and no margins, then, once layout finishes, onWrite of all
 * pages into the file, and finally onFinish. The listener hears of the outcome through
 * onPrintFinished or onPrintFailed.
 */
package com.ixvemex.smarttools.intrest_cal;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;

/**
 * Prints a PrintDocumentAdapter (a WebView's table) into a PDF file on A4 pages and tells the
 * listener when the file is written or when printing failed.
 */
public class PdfPrinter {

    public interface PdfPrintListener {
        void onPrintFinished();

        void onPrintFailed();
    }

    private final Context context;
    private final PrintDocumentAdapter adapter;
    private final File file;

    public PdfPrinter(Context context, PrintDocumentAdapter adapter, File file) {
        this.context = context;
        this.adapter = adapter;
        this.file = file;
    }

    public void print(final PdfPrintListener listener) {
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        // The old attributes, the cancellation signal and the extras are all null; only the new
        // attributes and the callback are supplied.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    // MODE_TRUNCATE empties an existing file first, so a shorter document does not
                    // leave bytes of an earlier one at its end.
                    final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    // The descriptor is closed and the adapter finished before the
                                    // listener runs, so the file descriptor is already closed when
                                    // the listener is told.
                                    close(descriptor);
                                    adapter.onFinish();
                                    listener.onPrintFinished();
                                }

                                @Override
                                public void onWriteFailed(CharSequence error) {
                                    close(descriptor);
                                    adapter.onFinish();
                                    listener.onPrintFailed();
                                }
                            });
                } catch (Exception e) {
                    // Reached when the file cannot be opened or onWrite throws; the listener is
                    // told of the failure.
                    listener.onPrintFailed();
                }
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                listener.onPrintFailed();
            }
        }, null);
    }

    /**
     * Errors on close are swallowed so the write callbacks still go on to reach the listener.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception ignored) {
        }
    }
}
