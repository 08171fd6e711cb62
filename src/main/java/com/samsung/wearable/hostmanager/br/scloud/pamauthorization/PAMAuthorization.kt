/*
 * Makes sure a cloud token is available before cloud calls are made. pamAuthorizationRequested
 * first initializes the cloud SDK with an AccountInfoSupplierImpl built on the same AuthData. It
 * then reuses AuthData.samsungCloudToken if one is set, or else fetches a token through
 * ScspIdentity and stores it there. validateCloudToken reports an expired cloud token to
 * ScspIdentity, and saSignOut clears the account through the supplier. Callbacks are invoked
 * before each method returns.
 */
package com.samsung.wearable.hostmanager.br.scloud.pamauthorization

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.samsung.scsp.framework.core.Scsp
import com.samsung.scsp.framework.core.ScspSuppliers
import com.samsung.scsp.framework.core.identity.ScspIdentity
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils

@SuppressLint("LongLogTag")
class PAMAuthorization(val authData: AuthData) {

    private val TAG = "[PAMAuthorization]"

    private val context: Context = HMApplication.getAppContext()

    private val accountInfoSupplierImpl: AccountInfoSupplierImpl = AccountInfoSupplierImpl(authData)

    /**
     * onResult gets (true, token) on success; if initialize or getToken throws, it gets false and
     * an empty string.
     */
    private fun getCloudToken(onResult: (Boolean, String) -> Unit) {
        BNRLog.i(TAG, "getCloudToken")
        var scToken = ""
        try {
            ScspIdentity.initialize(true)
            scToken = ScspIdentity.getToken()
            BNRLog.i(TAG, "scToken = " + BNRCommonUtils.getMaskedMessage(scToken))
            onResult.invoke(true, scToken)
        } catch (e: Exception) {
            BNRLog.i(TAG, "getCloudToken: error = $e")
            onResult.invoke(false, scToken)
        }
    }

    private fun scsInitialize() {
        BNRLog.i(TAG, "scsInitialize")
        try {
            // Runs on every authorization request; a failure is only logged, and the token steps
            // below still run.
            val suppliers: ScspSuppliers = ScspSuppliers.Builder(context, accountInfoSupplierImpl).build()
            Scsp.initialize(suppliers)
        } catch (e: Exception) {
            BNRLog.i(TAG, "scsInitialize: error = $e")
        }
    }

    fun pamAuthorizationRequested(onResult: (Boolean) -> Unit) {
        BNRLog.i(TAG, "pamAuthorizationRequested.")
        scsInitialize()
        val scToken = authData.samsungCloudToken
        BNRLog.i(TAG, "scToken = " + scToken?.let { BNRCommonUtils.getMaskedMessage(it) })
        // isEmpty is true for both null and "", so either case starts a fetch; a stored token is
        // reported as success without contacting the SDK.
        if (TextUtils.isEmpty(scToken)) {
            getCloudToken { status, token ->
                BNRLog.i(TAG, "status = $status, scToken = " + BNRCommonUtils.getMaskedMessage(token))
                if (status) {
                    // Only a successful fetch is stored, so after a failure samsungCloudToken
                    // stays empty and the next request fetches again.
                    authData.samsungCloudToken = token
                }
                onResult.invoke(status)
            }
        } else {
            onResult.invoke(true)
        }
    }

    fun saSignOut() {
        BNRLog.i(TAG, "saSignOut")
        try {
            accountInfoSupplierImpl.signOut()
        } catch (e: Exception) {
            BNRLog.i(TAG, "scsInitialize: error = $e")
        }
    }

    fun validateCloudToken(expiredSCToken: String, onResult: (Boolean) -> Unit) {
        BNRLog.i(TAG, "validateCloudToken")
        var result: Boolean
        try {
            ScspIdentity.initialize(true)
            // result is true whenever this call does not throw; AuthData.samsungCloudToken is not
            // cleared here.
            ScspIdentity.onUnauthenticatedForSC(expiredSCToken)
            result = true
        } catch (e: Exception) {
            BNRLog.i(TAG, "isValidCloudToken: error = $e")
            result = false
        }
        BNRLog.i(TAG, "validateCloudToken: result = $result")
        onResult.invoke(result)
    }
}
