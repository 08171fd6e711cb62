// Stand-in for the account web sign-in SDK (a plain sign-in stand-in: nobody is signed in and no sign-in page opens).
package com.osp.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.osp.app.signin.sasdk.response.ISaSDKResponse;

/** Web sign-in and sign-out; the account pages cannot be reached, so each request fails at once. */
public class SaSDKManager {
    private static final SaSDKManager sInstance = new SaSDKManager();

    public static SaSDKManager getInstance() {
        return sInstance;
    }

    public void signIn(Context context, Activity activity, ISaSDKResponse response, Bundle request) {
        notReachable(response);
    }

    public void signOut(Context context, Activity activity, ISaSDKResponse response, Bundle request) {
        notReachable(response);
    }

    /** No answer from the account pages ever arrives, so there is nothing to decrypt. */
    public String decrypt(String value, String key) {
        return null;
    }

    public void unBindCustomTabs() {
    }

    /** Fails as the SDK does when no page can open: code 1001, which the sign-in callers read as "no browser". */
    private void notReachable(ISaSDKResponse response) {
        Bundle result = new Bundle();
        result.putString("result", "false");
        result.putInt("code", 1001);
        response.onResponseReceived(result);
    }
}
