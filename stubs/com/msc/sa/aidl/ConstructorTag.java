// Stand-in for the account service's token callback interface, under the name the code gives it.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/** Receives the account service's answers to token requests. */
public interface ConstructorTag extends IInterface {
    void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle resultData);

    void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle resultData);

    void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle resultData);

    void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle resultData);

    void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle resultData);

    void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle resultData);

    /** The local side of the callback. */
    abstract class Callback extends Binder implements ConstructorTag {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
