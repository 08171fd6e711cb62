package com.samsung.scsp.framework.core.identity;

/**
 * Supplies the signed-in account to the cloud platform: the account's access token, its user id
 * and the app id; onUnauthorized is told when the platform refuses the access token.
 */
public interface AccountInfoSupplier {
    String getAccessToken();

    String getUserId();

    String getAppId();

    void onUnauthorized();
}
