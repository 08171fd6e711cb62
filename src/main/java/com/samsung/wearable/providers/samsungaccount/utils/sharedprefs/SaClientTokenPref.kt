/*
 * Caches the last known token for each client ID and scope pair, one entry per composed key, in
 * the base preferences file it shares with SaAppPref.
 */
package com.samsung.wearable.providers.samsungaccount.utils.sharedprefs

import android.content.Context

private const val LAST_KNOWN_SA_CLIENT_TOKEN_PREFIX = "lastKnownSaClientToken"

class SaClientTokenPref(context: Context) : SaSharedPref(context) {
    /**
     * For client "abc" and scope "offline.access" the key is
     * "lastKnownSaClientToken-abc-offline.access".
     */
    private fun getLastKnownTokenKey(clientId: String, scope: String): String {
        return "$LAST_KNOWN_SA_CLIENT_TOKEN_PREFIX-$clientId-$scope"
    }
    /**
     * Passing a null token removes the entry, so the getter then returns null.
     */
    fun setLastKnownSaClientToken(clientId: String, scope: String, token: String?) {
        setString(getLastKnownTokenKey(clientId, scope), token)
    }
    fun getLastKnownSaClientToken(clientId: String, scope: String): String? {
        return getString(getLastKnownTokenKey(clientId, scope), null)
    }

}
