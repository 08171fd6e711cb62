// Stand-in for the account service's binder interface (a plain sign-in stand-in: no account service exists here).
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Token requests to the account service. No account app is installed, so no binder ever answers. */
public interface ISaService extends IInterface {
    String registerCallback(String clientId, String clientSecret, String packageName, ConstructorTag callback)
            throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestAccessToken(int requestId, String registrationCode, Bundle data) throws RemoteException;

    /** The service side; asInterface gives the local service, or null as there is no remote one. */
    abstract class Stub extends Binder implements ISaService {
        private static final String DESCRIPTOR = "com.msc.sa.aidl.ISaService";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISaService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISaService ? (ISaService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
