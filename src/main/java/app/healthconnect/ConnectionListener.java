/*
 * Receiving end of a Binder callback: a remote caller sends transaction 1 with one string, and the
 * stub unpacks it and passes it to onUpdate, which a subclass supplies. The descriptor attached in
 * the constructor is also what enforceInterface checks and what INTERFACE_TRANSACTION reports, so
 * all three strings must stay identical.
 */
package app.healthconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionListener extends IInterface
{
    void onUpdate(String msg);

    static abstract class ConnectionListenerStub extends Binder implements ConnectionListener {
        public ConnectionListenerStub() {
            attachInterface(this, "com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackConnectionListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackConnectionListener");
                    return true;
                case 1: {
                    // A caller whose interface token differs gets a SecurityException.
                    // writeNoException then lets the caller's readException return normally.
                    data.enforceInterface("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackConnectionListener");
                    String msg = data.readString();
                    onUpdate(msg);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flag);
        }
    }
}
