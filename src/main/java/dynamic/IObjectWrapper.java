/*
 * A Binder interface whose Stub.asInterface turns an IBinder into an IObjectWrapper. null stays
 * null, and a same-process object registered under the descriptor string is returned directly. Any
 * other binder is wrapped in an ObjectWrapperProxy, which forwards the calls.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import r6.BaseStub;

public interface IObjectWrapper extends IInterface {
    public abstract static class Stub extends BaseStub implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
