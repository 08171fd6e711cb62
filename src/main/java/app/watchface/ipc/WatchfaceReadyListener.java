/*
 * Defines a one-method Binder callback and its plumbing. Stub receives code 3 and calls
 * onWatchFaceReady. asInterface returns the local object when the binder lives in this process, or
 * otherwise wraps it in Proxy. Proxy sends code 3 one-way with no reply parcel.
 */
package app.watchface.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface for a listener which can be notified when the watch face is ready.
 */
public interface WatchfaceReadyListener extends IInterface {

    void onWatchFaceReady();
    abstract class Stub extends Binder implements WatchfaceReadyListener {

        public Stub() {
            attachInterface(this, "androidx.wear.watchface.control.IWatchfaceReadyListener");
        }

        /**
         * Code 3 comes one-way, so nothing is written to reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("androidx.wear.watchface.control.IWatchfaceReadyListener");
                    return true;
                case 3:
                    // The token check runs before the callback, so a mismatched caller never
                    // triggers it.
                    data.enforceInterface("androidx.wear.watchface.control.IWatchfaceReadyListener");
                    onWatchFaceReady();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * A null binder gives null. The instanceof check keeps a local object of another type
         * registered under this descriptor from being cast.
         */
        public static WatchfaceReadyListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localObject = binder.queryLocalInterface("androidx.wear.watchface.control.IWatchfaceReadyListener");
            if ((localObject != null) && ((localObject instanceof WatchfaceReadyListener))) {
                return (WatchfaceReadyListener)localObject;
            }
            return new Proxy(binder);
        }

        public static WatchfaceReadyListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }


        public static class Proxy implements WatchfaceReadyListener {
            /**
             * Fallback used only when transact returns false. It stays null unless assigned, and
             * in that case the call is simply dropped.
             */
            public static WatchfaceReadyListener defaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onWatchFaceReady() {
                try {
                    // Parcel.obtain takes a parcel from a pool, and the finally block recycles it
                    // even when transact throws.
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("androidx.wear.watchface.control.IWatchfaceReadyListener");
                        // FLAG_ONEWAY means the receiver's reply is not awaited. transact returns
                        // false when the remote side does not handle the code.
                        if ((!this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY)) && (Stub.getDefaultImpl() != null)) {
                            Stub.getDefaultImpl().onWatchFaceReady();
                            return;
                        }
                    } finally {
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    // The remote failure is passed on without being declared.
                    throw Proxy.<RuntimeException>rethrowUnchecked(e);
                }

            }

            /**
             * Casting to the type parameter, inferred as RuntimeException at the call site, lets a
             * checked exception pass without a throws clause. The return type only lets callers
             * write throw in front of the call.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
