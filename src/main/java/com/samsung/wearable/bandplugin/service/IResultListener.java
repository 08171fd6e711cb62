/*
 * Binder interface, using the Stub/Proxy pattern of Android IPC, for a callback onDone that
 * carries an int and two strings in one direction. Proxy writes them after the interface token,
 * and Stub.onTransact reads them back in the same order and calls the implementation. The reply
 * holds only the exception header. Default ignores the call.
 */
package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultListener extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IResultListener";

    void onDone(int i, String str, String str2) throws RemoteException;

    class Default implements IResultListener {
        public IBinder asBinder() {
            return null;
        }

        public void onDone(int i, String str, String str2) {
        }
    }

    abstract class Stub extends Binder implements IResultListener {
        static final int TRANSACTION_onDone = 1;

        public Stub() {
            attachInterface(this, "com.samsung.wearable.bandplugin.service.IResultListener");
        }

        /**
         * Returns the same-process implementation registered by the Stub constructor, otherwise a
         * Proxy over the binder; null gives null.
         */
        public static IResultListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.wearable.bandplugin.service.IResultListener");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IResultListener)) ? new Proxy(iBinder) : (IResultListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.samsung.wearable.bandplugin.service.IResultListener");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.samsung.wearable.bandplugin.service.IResultListener");
                return true;
            } else if (code != TRANSACTION_onDone) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // The arguments are evaluated left to right, so they are read as the int, then the
                // first string, then the second, matching Proxy.onDone. Swapping the two
                // writeString calls there would swap the strings the receiver sees.
                onDone(data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IResultListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Gives the same descriptor the Stub registers and the token checks compare against.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * With flags 0 the call blocks until the receiver returns. Null strings are allowed
             * because Parcel.writeString encodes null, and the parcels are recycled even when the
             * call fails.
             */
            public void onDone(int i, String str, String str2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(i);
                    _data.writeString(str);
                    _data.writeString(str2);
                    this.mRemote.transact(TRANSACTION_onDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
