package com.samsung.accessory.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the accessory framework's generic service, bound by SAGenericAdapter with
 * this interface's name as the action: each command goes with the client id and a Bundle, and the
 * answer is a Bundle with a status code.
 */
public interface ISAGenFrameworkManager extends IInterface {
    String DESCRIPTOR = "com.samsung.accessory.api.ISAGenFrameworkManager";

    Bundle sendCommand(long clientId, int command, Bundle dataIn) throws RemoteException;

    void registerDeathCallback(long clientId, IDeathCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ISAGenFrameworkManager {
        static final int TRANSACTION_sendCommand = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerDeathCallback = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISAGenFrameworkManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISAGenFrameworkManager) {
                return (ISAGenFrameworkManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    long clientId = data.readLong();
                    int command = data.readInt();
                    Bundle dataIn = data.readBundle(getClass().getClassLoader());
                    Bundle dataOut = sendCommand(clientId, command, dataIn);
                    reply.writeNoException();
                    reply.writeBundle(dataOut);
                    return true;
                }
                case TRANSACTION_registerDeathCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    long clientId = data.readLong();
                    registerDeathCallback(clientId, IDeathCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ISAGenFrameworkManager {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle sendCommand(long clientId, int command, Bundle dataIn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(clientId);
                    data.writeInt(command);
                    data.writeBundle(dataIn);
                    mRemote.transact(TRANSACTION_sendCommand, data, reply, 0);
                    reply.readException();
                    return reply.readBundle(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDeathCallback(long clientId, IDeathCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(clientId);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerDeathCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
