/*
 * Defines a binder interface with one cross-process call, getAppName, which returns a string. Stub
 * runs on the receiving side and sends code 1 to the implementer's getAppName, then writes a
 * no-exception marker and the string. Proxy runs on the calling side: it writes the interface
 * token, transacts code 1, and reads the marker and string back in that same order. asInterface
 * chooses between the local object and a new Proxy.
 */
package com.samsung.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeathCallback extends IInterface {
    /**
     * Proxy writes this string as the interface token and Stub checks it, so both sides must use
     * exactly this value.
     */
    String DESCRIPTOR = "com.samsung.accessory.api.IDeathCallback";

    String getAppName() throws RemoteException;

    public abstract static class Stub extends Binder implements IDeathCallback {
        /**
         * Proxy and Stub share this code. It equals FIRST_CALL_TRANSACTION, so onTransact enforces
         * the interface token for it.
         */
        static final int TRANSACTION_getAppName = 1;

        public static class Proxy implements IDeathCallback {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getAppName, _data,
                            _reply, 0);
                    // readException rethrows an exception written by the remote side before the
                    // string is read. The finally block recycles both parcels on either path.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }


        public static IDeathCallback asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // In the same process queryLocalInterface returns the Stub itself, so calls skip
            // marshalling. Otherwise a Proxy wraps the remote binder.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && (localInterface instanceof IDeathCallback))
                return (IDeathCallback) localInterface;
            return new Proxy(binder);
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            // Call codes carry the token written by Proxy. enforceInterface rejects a parcel whose
            // token differs from DESCRIPTOR.
            if ((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION))
                data.enforceInterface(DESCRIPTOR);
            boolean ret = false;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    ret = true;
                    break;
                case TRANSACTION_getAppName:
                    String result = getAppName();
                    reply.writeNoException();
                    reply.writeString(result);
                    ret = true;
                    break;
                // Any other code falls through to Binder's own handling.
                default:
                    ret = super.onTransact(code, data, reply, flags);
            }
            return ret;
        }
    }

    /**
     * Both getAppName and asBinder return null.
     */
    public static class Default implements IDeathCallback {

        @Override
        public String getAppName() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
