// Stand-in for dexmaker's ProxyBuilder (com.android.dx.stock.ProxyBuilder, not served here; it writes dex code, which a JVM does not run): the print callbacks whose every call goes to a handler.
package proxy;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyFactory<T> {
    private final Class<T> type;
    private InvocationHandler handler;

    private ProxyFactory(Class<T> type) {
        this.type = type;
    }

    public static <T> ProxyFactory<T> forClass(Class<T> type) {
        return new ProxyFactory<>(type);
    }

    /**
     * The directory is ignored; ProxyBuilder writes its generated dex code there.
     */
    public ProxyFactory<T> dexCache(File dir) {
        return this;
    }

    public ProxyFactory<T> handler(InvocationHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Only the two print result callbacks are built and anything else throws. Only their own
     * methods reach the handler, whereas ProxyBuilder subclasses other classes and also routes
     * methods such as toString.
     */
    public T build() {
        if (type == PrintDocumentAdapter.LayoutResultCallback.class) {
            return type.cast(new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    call(this, "onLayoutFinished", new Class<?>[]{PrintDocumentInfo.class, boolean.class}, info, changed);
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    call(this, "onLayoutFailed", new Class<?>[]{CharSequence.class}, error);
                }

                @Override
                public void onLayoutCancelled() {
                    call(this, "onLayoutCancelled", new Class<?>[0]);
                }
            });
        }
        if (type == PrintDocumentAdapter.WriteResultCallback.class) {
            return type.cast(new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    call(this, "onWriteFinished", new Class<?>[]{PageRange[].class}, (Object) pages);
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    call(this, "onWriteFailed", new Class<?>[]{CharSequence.class}, error);
                }

                @Override
                public void onWriteCancelled() {
                    call(this, "onWriteCancelled", new Class<?>[0]);
                }
            });
        }
        throw new UnsupportedOperationException("No proxy for " + type);
    }

    private void call(Object proxy, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            handler.invoke(proxy, method, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
