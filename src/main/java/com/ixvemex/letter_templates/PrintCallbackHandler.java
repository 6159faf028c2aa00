/*
 * Drives a PrintDocumentAdapter to write straight into a file with no print UI. print() runs
 * onLayout with a generated layout callback, and every callback method lands in invoke; a finished
 * layout leads to writeDocument, which opens the file and runs onWrite with a generated write
 * callback. A write result closes the descriptor and is passed on to the PrintCallbacks stored by
 * print().
 */
package com.ixvemex.letter_templates;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PrintCallbackHandler implements InvocationHandler {
    private final PrintAttributes defaultAttributes = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.NA_LETTER).setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setResolution(new PrintAttributes.Resolution("1", "Foo", 300, 300))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
    private Context context;
    private File outputFile;
    private PrintDocumentAdapter printAdapter;
    /**
     * Neither attribute field is assigned in this class, so onLayout gets defaultAttributes as
     * both the old and the new attributes.
     */
    private PrintAttributes oldAttributes;
    private PrintAttributes newAttributes;
    private PrintCallbacks callbacks;
    private ParcelFileDescriptor descriptor;

    public PrintCallbackHandler(Context context, PrintDocumentAdapter printAdapter, File outputFile) {
        this.context = context;
        this.printAdapter = printAdapter;
        this.outputFile = outputFile;
    }

    /**
     * The layout and write callbacks are abstract classes, so each is produced by ProxyFactory as
     * a runtime subclass whose method calls go to the given handler, which here is always this
     * object.
     */
    private PrintDocumentAdapter.LayoutResultCallback createLayoutCallback(InvocationHandler invocationHandler)
            throws IOException {
        return proxy.ProxyFactory.forClass(PrintDocumentAdapter.LayoutResultCallback.class)
                .dexCache(cache.DexCacheDir.get(context)).handler(invocationHandler).build();
    }

    private PrintDocumentAdapter.WriteResultCallback createWriteCallback(InvocationHandler delegate)
            throws IOException {
        return proxy.ProxyFactory.forClass(PrintDocumentAdapter.WriteResultCallback.class)
                .dexCache(cache.DexCacheDir.get(context)).handler(delegate).build();

    }

    @SuppressWarnings("WeakerAccess")
    private void writeDocument() throws IOException {
        PrintDocumentAdapter.WriteResultCallback callback = createWriteCallback(this);
        // Without MODE_CREATE the output file must already exist, or open throws
        // FileNotFoundException; the descriptor is kept in a field so the later write result can
        // close it.
        descriptor = ParcelFileDescriptor.open(outputFile, ParcelFileDescriptor.MODE_READ_WRITE);
        printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, null, callback);
    }

    /**
     * Close errors are ignored and the field is cleared, so a second call does nothing.
     */
    private void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    /**
     * The callbacks are stored before layout starts because results arrive later through invoke;
     * with null callbacks, results are not reported. An IOException from building the proxy
     * propagates to the caller.
     */
    public void print(PrintCallbacks callbacks) throws IOException {
        this.callbacks = callbacks;
        PrintDocumentAdapter.LayoutResultCallback callback = createLayoutCallback(this);
        printAdapter.onLayout(
                (oldAttributes == null) ? defaultAttributes : oldAttributes,
                newAttributes == null ? defaultAttributes : newAttributes, null, callback, null);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IOException {
        // Callback methods return void, so null is returned for every call. Layout failure and
        // cancel are reported as a write failure; write cancel falls through and is ignored.
        if (method != null && "onLayoutFinished".equals(method.getName())) {
            writeDocument();
        } else {
            if (method != null && ("onLayoutFailed".equals(method.getName())
                    || "onLayoutCancelled".equals(method.getName()))) {
                // A failed or cancelled layout never opened the descriptor, so there is nothing to
                // close here.
                if (callbacks != null) {
                    callbacks.onWriteFailed();
                }
            }
            if (method != null && "onWriteFinished".equals(method.getName())) {
                closeDescriptor();
                if (callbacks != null) {
                    callbacks.onWriteFinished();
                    return null;
                }
            }
            if (method != null && "onWriteFailed".equals(method.getName())) {
                closeDescriptor();
                if (callbacks != null) {
                    callbacks.onWriteFailed();
                }
            }
        }
        return null;
    }

    public interface PrintCallbacks {
        void onWriteFinished();

        void onWriteFailed();
    }
}
