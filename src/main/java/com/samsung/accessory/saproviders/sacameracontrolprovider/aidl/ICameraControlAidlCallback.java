/*
 * The camera app's callback that the camera controller provider calls, in the form the aidl tool generates.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

public interface ICameraControlAidlCallback extends android.os.IInterface {

    String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback";

    void notifyControllerAppLaunched() throws android.os.RemoteException;

    void notifyProviderLaunched() throws android.os.RemoteException;

    void notifyProviderVersion(String providerVersion) throws android.os.RemoteException;

    void notifySuccessMirroring(String deviceName) throws android.os.RemoteException;

    void requestCameraTerminate() throws android.os.RemoteException;

    void requestPauseRecording() throws android.os.RemoteException;

    void requestStartRecording() throws android.os.RemoteException;

    void requestStopRecording() throws android.os.RemoteException;

    void requestTakePicture() throws android.os.RemoteException;

    void setTimerState(String timerState) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements ICameraControlAidlCallback {
        static final int TRANSACTION_notifyControllerAppLaunched = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_notifyProviderLaunched = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notifyProviderVersion = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_notifySuccessMirroring = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_requestCameraTerminate = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_requestPauseRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_requestStartRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_requestStopRecording = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_requestTakePicture = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setTimerState = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into a ICameraControlAidlCallback, generating a proxy if needed. */
        public static ICameraControlAidlCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICameraControlAidlCallback) {
                return (ICameraControlAidlCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case TRANSACTION_notifyControllerAppLaunched: {
                    this.notifyControllerAppLaunched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyProviderLaunched: {
                    this.notifyProviderLaunched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyProviderVersion: {
                    String _providerVersion = data.readString();
                    this.notifyProviderVersion(_providerVersion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifySuccessMirroring: {
                    String _deviceName = data.readString();
                    this.notifySuccessMirroring(_deviceName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestCameraTerminate: {
                    this.requestCameraTerminate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestPauseRecording: {
                    this.requestPauseRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestStartRecording: {
                    this.requestStartRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestStopRecording: {
                    this.requestStopRecording();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestTakePicture: {
                    this.requestTakePicture();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTimerState: {
                    String _timerState = data.readString();
                    this.setTimerState(_timerState);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICameraControlAidlCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void notifyControllerAppLaunched() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_notifyControllerAppLaunched, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyProviderLaunched() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_notifyProviderLaunched, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyProviderVersion(String providerVersion) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(providerVersion);
                    mRemote.transact(Stub.TRANSACTION_notifyProviderVersion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifySuccessMirroring(String deviceName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceName);
                    mRemote.transact(Stub.TRANSACTION_notifySuccessMirroring, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestCameraTerminate() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestCameraTerminate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestPauseRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestPauseRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestStartRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestStartRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestStopRecording() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestStopRecording, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestTakePicture() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestTakePicture, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTimerState(String timerState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(timerState);
                    mRemote.transact(Stub.TRANSACTION_setTimerState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
