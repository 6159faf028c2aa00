/*
 * Runs a PrintDocumentAdapter through the print framework's steps without a print dialog: onStart,
 * then onLayout with fixed A4 attributes, then onWrite into a descriptor on the file, then
 * onFinish. Each step starts from the previous step's callback, so the adapter may complete a step
 * later and on its own schedule. Every path ends in exactly one Callback method.
 */
package com.ixvemex.shoplist;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Writes what a PrintDocumentAdapter prints (A4, all pages) into a PDF file, then reports to the
 * callback whether the file was written.
 */
public class Writer {

    public interface Callback {
        void onWriteFinished();

        void onWriteFailed();
    }

    private final Context context;
    private final PrintDocumentAdapter adapter;
    private final File file;

    public Writer(Context context, PrintDocumentAdapter adapter, File file) {
        this.context = context;
        this.adapter = adapter;
        this.file = file;
    }

    public void write(final Callback callback) {
        // 600 dpi with no margins. Passing null as the old attributes tells the adapter that this
        // is its first layout.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                ParcelFileDescriptor descriptor;
                try {
                    // CREATE makes the file if it is missing, and TRUNCATE clears older content so
                    // no bytes of a longer earlier PDF remain.
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
                } catch (IOException e) {
                    callback.onWriteFailed();
                    return;
                }
                // ALL_PAGES asks for every page the layout produced.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                // The descriptor is closed before success is reported, so the
                                // output is flushed by the time the caller opens the file.
                                close(descriptor);
                                adapter.onFinish();
                                callback.onWriteFinished();
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(descriptor);
                                adapter.onFinish();
                                callback.onWriteFailed();
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
                callback.onWriteFailed();
            }
        }, null);
    }

    /**
     * Close errors are swallowed, so the outcome reported is the write's own.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException | RuntimeException ignored) {
            // the pages are written; a descriptor that will not close does not undo them
        }
    }
}
