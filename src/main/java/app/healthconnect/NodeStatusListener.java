/*
 * Binder callback receiver for status updates: transaction 1 carries one string, which the stub
 * reads and passes to onUpdate, implemented by a subclass. INTERFACE_TRANSACTION answers with the
 * descriptor the constructor attaches. Codes other than these two go to Binder's default handling.
 */
package app.healthconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NodeStatusListener extends IInterface
{
    void onUpdate(String msg);

    static abstract class NodeStatusListenerStub extends Binder implements NodeStatusListener {
        public NodeStatusListenerStub() {
            attachInterface(this, "com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackNodeStatusListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackNodeStatusListener");
                    return true;
                case 1: {
                    // If the caller's interface token does not match, a SecurityException is
                    // thrown and onUpdate is not called.
                    data.enforceInterface("com.samsung.android.sdk.healthconnectivity.privileged.core.CallbackNodeStatusListener");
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
