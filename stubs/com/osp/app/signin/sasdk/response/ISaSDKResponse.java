// Stand-in for the account web sign-in SDK's response callback.
package com.osp.app.signin.sasdk.response;

import android.os.Bundle;

/** Told how a sign-in or sign-out request went: "result" is "false" with a "code" when it failed. */
public interface ISaSDKResponse {
    void onResponseReceived(Bundle bundle);
}
