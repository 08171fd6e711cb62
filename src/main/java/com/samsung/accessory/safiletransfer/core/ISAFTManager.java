/*
 * Declares a Binder IPC interface with three calls: register a ResultReceiver under an int, and
 * send a String command with or without a ResultReceiver, getting a Bundle back. On the client
 * side, Proxy turns each call into a Parcel transaction. On the service side, Stub.onTransact
 * reads the same fields in the same order and calls the implementing subclass. Proxy and
 * onTransact must agree on the transaction codes and on the order of fields written and read.
 * _Parcel encodes values that may be null with a leading int flag.
 */
package com.samsung.accessory.safiletransfer.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

public interface ISAFTManager extends IInterface {
    public static final String DESCRIPTOR = "com.samsung.accessory.safiletransfer.core.ISAFTManager";
    public boolean registerCallbackFacilitator(int i, ResultReceiver resultReceiver) throws RemoteException;
    public Bundle sendCommand(String str) throws RemoteException;
    public Bundle sendCommandV2(String str, ResultReceiver resultReceiver) throws RemoteException;

    /**
     * No-op implementation: asBinder gives null, both command calls give null, and registration
     * gives false.
     */
    public static class Default implements ISAFTManager {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
        public Bundle sendCommand(String str) {
            return null;
        }

        @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
        public Bundle sendCommandV2(String str, ResultReceiver resultReceiver) {
            return null;
        }

        @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
        public boolean registerCallbackFacilitator(int i, ResultReceiver resultReceiver) {
            return false;
        }
    }

    public static abstract class Stub extends Binder implements ISAFTManager {
        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION (1), so all three fall in the range where
         * onTransact enforces the interface token; renumbering would break already-built clients.
         */
        static final int TRANSACTION_registerCallbackFacilitator = 1;
        static final int TRANSACTION_sendCommand = 2;
        static final int TRANSACTION_sendCommandV2 = 3;

        public static class Proxy implements ISAFTManager {
            private IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return ISAFTManager.DESCRIPTOR;
            }

            @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
            public boolean registerCallbackFacilitator(int i, ResultReceiver resultReceiver) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because onTransact calls enforceInterface before
                    // reading the int and the flagged receiver in this same order.
                    data.writeInterfaceToken(ISAFTManager.DESCRIPTOR);
                    data.writeInt(i);
                    _Parcel.writeTypedObject(data, resultReceiver, 0);
                    this.mRemote.transact(TRANSACTION_registerCallbackFacilitator, data, reply, 0);
                    // Rethrows any exception the service wrote with writeException; it must run
                    // before the result is read, since the exception header comes first in the
                    // reply.
                    reply.readException();
                    // The service writes the boolean as 1 or 0, so any nonzero int means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
            public Bundle sendCommand(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISAFTManager.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_sendCommand, data, reply, 0);
                    reply.readException();
                    // Gives null when the service returned a null Bundle, which _Parcel writes as
                    // a lone 0 flag.
                    return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.samsung.accessory.safiletransfer.core.ISAFTManager
            public Bundle sendCommandV2(String str, ResultReceiver resultReceiver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ISAFTManager.DESCRIPTOR);
                    data.writeString(str);
                    // A null receiver is sent as a 0 flag, and the service side reads it back as
                    // null.
                    _Parcel.writeTypedObject(data, resultReceiver, 0);
                    this.mRemote.transact(TRANSACTION_sendCommandV2, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTypedObject(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so that within the same process
            // queryLocalInterface finds it and asInterface skips the Proxy.
            attachInterface(this, ISAFTManager.DESCRIPTOR);
        }

        /**
         * Null input gives null. A local Stub is returned as is, so calls go straight to it
         * without parceling; any other binder is wrapped in a Proxy that marshals each call.
         */
        public static ISAFTManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(ISAFTManager.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISAFTManager)) {
                return new Proxy(iBinder);
            }
            return (ISAFTManager) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes carry a token; enforceInterface throws if the token differs
            // from DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(ISAFTManager.DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is the system's descriptor query; it is answered with
            // DESCRIPTOR and no exception header.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if (code == TRANSACTION_registerCallbackFacilitator) {
                    boolean registerCallbackFacilitator = registerCallbackFacilitator(data.readInt(), _Parcel.readTypedObject(data, ResultReceiver.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(registerCallbackFacilitator ? 1 : 0);
                    return true;
                } else if (code == TRANSACTION_sendCommand) {
                    Bundle sendCommand = sendCommand(data.readString());
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells the Bundle it is being written as a
                    // return value.
                    _Parcel.writeTypedObject(reply, sendCommand, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                } else if (code != TRANSACTION_sendCommandV2) {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                } else {
                    Bundle sendCommandV2 = sendCommandV2(data.readString(), _Parcel.readTypedObject(data, ResultReceiver.CREATOR));
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, sendCommandV2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            } else {
                reply.writeString(ISAFTManager.DESCRIPTOR);
                return true;
            }
        }
    }

    public static class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // The flag says whether an object follows: for example, the sequence 0 yields null
            // without calling the creator, while 1 then a Bundle yields that Bundle.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
