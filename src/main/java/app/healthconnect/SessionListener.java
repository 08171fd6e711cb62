/*
 * Binder callback receiver for session events: transaction 1 delivers a string to onConnected and
 * transaction 2 delivers one to onDisConnected, both implemented by a subclass.
 * HealthService.createSession sends this object's binder so the service can call back. Each call
 * first checks the descriptor attached in the constructor. It then writes a success status so the
 * caller's readException returns normally.
 */
package app.healthconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SessionListener extends IInterface
{
    void onConnected(String msg);
    void onDisConnected(String msg);

    static abstract class SessionListenerStub extends Binder implements SessionListener {
        public SessionListenerStub() {
            attachInterface(this, "com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackSessionListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackSessionListener");
                    return true;
                case 1: {
                    data.enforceInterface("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackSessionListener");
                    String msg = data.readString();
                    onConnected(msg);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackSessionListener");
                    String msg = data.readString();
                    onDisConnected(msg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than these fall through to Binder's default handling, which returns
            // false for codes it does not recognise.
            return super.onTransact(code, data, reply, flag);
        }
    }
}
