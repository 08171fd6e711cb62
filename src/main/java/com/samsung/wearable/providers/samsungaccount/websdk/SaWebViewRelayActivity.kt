/*
 * Runs a web sign-in or sign-out for a calling app. Started without a data URI, it reads the mode
 * and client ID from the intent and hands a parameter bundle to SaSDKManager. When a URI arrives
 * through onCreate or onNewIntent, it checks the encrypted state and finishes the flow. Sign-in
 * exchanges the returned code for a token, stores it in SaAuthInfo and may fetch the user profile.
 * Sign-out clears the stored auth info. Companion fields carry request data from the request to
 * the response. Every path ends in setResultAndFinish, and success also sends a broadcast limited
 * to this package.
 */
package com.samsung.wearable.providers.samsungaccount.websdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.lorrivik.LayoutResources

import com.osp.app.signin.sasdk.core.SaSDKManager
import com.osp.app.signin.sasdk.response.ISaSDKResponse
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.server.common.url.SaUrlManager
import com.samsung.wearable.providers.samsungaccount.server.request.SaGetAccessTokenRequest
import com.samsung.wearable.providers.samsungaccount.server.request.SaGetUserInfoRequest
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaUserInfoResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.security.SaDeviceSecurityCodeUtil
import com.samsung.wearable.providers.samsungaccount.utils.security.SaStateUtil

/**
 * SaWebViewRelayActivity is for signing in/out for web sdk.
 * It will be finished if the response is received for the request
 *
 * Handle the following request
 * - To start Signing in:
 *   Intent(...).apply {
 *      putString("web-sdk-mode", "web-sdk-sign-in")
 *      putString("client_id", "$\{CLIENT_ID\}")
 *   }
 *
 * - To start Signing out:
 *   Intent(...).apply {
 *      putString("web-sdk-mode", "web-sdk-sign-out")
 *      putString("client_id", "$\{CLIENT_ID\}")
 *   }
 *
 * - To receive SignIn response:
 *   1. Broadcast Intent - "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED"
 *   2. 0 or -1 for releasing resource
 *
 * - To receive SignOut response:
 *   1. Broadcast Intent - "com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_SIGNOUT_COMPLETED"
 *   2. 0 or -1 for releasing resource
 *
 */

const val WEB_SDK_MODE_KEY = "web-sdk-mode"
const val WEB_SDK_MODE_SIGN_IN = "web-sdk-sign-in"
const val WEB_SDK_MODE_SIGN_OUT = "web-sdk-sign-out"
private const val RESULT = "result"
private const val SCOPE = "scope"
private const val STATE = "state"
private const val CODE = "code"
private const val AUTH_SERVER_URL = "auth_server_url"
private const val API_SERVER_URL = "api_server_url"
private const val TAG = "SaWebViewRelayActivity"
class SaWebViewRelayActivity : AppCompatActivity(), ISaSDKResponse {

    /**
     * The first onResume follows onCreate directly, so only later resumes can mean a return from
     * the SDK page.
     */
    private var isFirstTimeEntry = true
    /**
     * Set once a response URI arrives, so the resume that follows it is not taken as a
     * cancellation.
     */
    private var isResponseReceived = false
    /**
     * Assigned in onCreate before init runs, so both response paths can write through it.
     */
    private lateinit var saAuthInfo: SaAuthInfo

    companion object {

        /**
         * Companion fields are shared by every instance in the process. Values written when the
         * request starts are therefore still there when the response arrives, even in a new
         * instance. currentRequest is 105 after a sign-in request and 107 after a sign-out
         * request.
         */
        private var currentRequest: Int = 0
        private var codeVerifier = ""
        private var clientId = ""
        private var state = ""
    }

    private fun getRedirectUri(): String {
        val uri = "sawebsdk://Fit3.samsungaccount.auth"
        SaLog.i(TAG, "getRedirectUri Uri : $uri")
        return uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaLog.i(TAG, "onCreate()")
        setContentView(LayoutResources.circle_progress)

        // Must come before init, because handling a response writes through saAuthInfo.
        saAuthInfo = SaAuthInfo(this)

        init(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets handleRequestMode and startSignIn, which read the activity's
        // intent property, see the new extras rather than the launch extras.
        setIntent(intent)

        SaLog.i(TAG, "onNewIntent()")
        init(intent)
    }

    private fun handleRequestMode() {
        // Missing extras become empty strings, so an absent mode falls into the else branch and
        // cancels.
        val requestMode = intent?.getStringExtra(WEB_SDK_MODE_KEY) ?: ""
        clientId = intent?.getStringExtra("client_id") ?: ""
        // A new state is made for every request, sign-out included, and overwrites the previous
        // one. The response must decrypt back to exactly this value.
        state = SaStateUtil.generateStateValue(20).orEmpty()

        SaLog.d(TAG, "handleRequestMode() requestMode : $requestMode , clientId : $clientId")

        //clientID must not be an empty String
        if (clientId.isEmpty()) {
            SaLog.e(TAG, "client ID cannot be null or empty")
            setResultAndFinish(Activity.RESULT_CANCELED)
        }

        when (requestMode) {
            WEB_SDK_MODE_SIGN_IN -> {
                // sign-in request
                currentRequest = 105
                // Only sign-in creates a code verifier. It goes into the sign-in bundle and later
                // into the token URL, so it must stay unchanged until the code arrives.
                codeVerifier = SaStateUtil.generateStateValue(50).orEmpty()
                startSignIn()
            }
            WEB_SDK_MODE_SIGN_OUT -> {
                // sign-out request
                currentRequest = 107
                startSignOut()
            }
            else -> {
                SaLog.e(TAG, "Request mode must be one of sign-in or sign-out")
                setResultAndFinish(Activity.RESULT_CANCELED)
            }
        }
    }

    /// START - Response handle
    private fun handleResponseResult(responseUri: Uri) {
        SaLog.i(TAG, "handleResponseResult()")

        //check State value first
        if (state.isNotEmpty()) {
            // The state query parameter is decrypted with the stored state as key and must equal
            // it. If no request has run in this process, the stored state is empty and the else
            // branch cancels at once.
            val decryptedState = SaSDKManager.getInstance().decrypt(responseUri.getQueryParameter(STATE), state)
            if (decryptedState.isNullOrEmpty() || decryptedState != state) {
                SaLog.i(TAG, "Invalid state - $state")
                setResultAndFinish(Activity.RESULT_CANCELED)
                return
            }
        } else {
            SaLog.i(TAG, "Invalid state - empty")
            setResultAndFinish(Activity.RESULT_CANCELED)
            return
        }

        when (currentRequest) {
            // sign-in request
            105 -> {
                val encodedScope = responseUri.getQueryParameter(SCOPE)
                SaLog.i(TAG, "handleResponseResult, SIGNIN, scope:$encodedScope")

                val saSDKManager = SaSDKManager.getInstance()
                // The code and both server URLs are decrypted with the same state key. All three
                // must be non-empty, or sign-in is canceled.
                val authCode = saSDKManager.decrypt(responseUri.getQueryParameter(CODE), state)
                val authUri = saSDKManager.decrypt(responseUri.getQueryParameter(AUTH_SERVER_URL), state)
                val apiUri = saSDKManager.decrypt(responseUri.getQueryParameter(API_SERVER_URL), state)

                if (!authCode.isNullOrEmpty() && !authUri.isNullOrEmpty() && !apiUri.isNullOrEmpty()) {
                    // The API server URL is saved before the token request, so it stays stored
                    // even if that request later fails.
                    saAuthInfo.apiServerUrl = apiUri.toString()
                    // A response with no scope parameter falls back to "offline.access", the same
                    // default that startSignIn sends.
                    requestAccessTokenUsingAuthCode(authCode.toString(), authUri.toString(), encodedScope ?: "offline.access")
                } else {
                    SaLog.i(TAG, "Error, failed to get auth code")
                    setResultAndFinish(Activity.RESULT_CANCELED)
                }
            }

            // sign-out request
            107 -> {
                val result = responseUri.getQueryParameter(RESULT)
                SaLog.i(TAG, "handleResponseResult, SIGNOUT - result :$result ")

                // Only the exact string "true" counts as success. A missing parameter or any other
                // value cancels and leaves stored auth info untouched.
                if (result == "true") {
                    saAuthInfo.resetAuthInfo()
                    notifyWebSignOutCompleted()
                    setResultAndFinish(Activity.RESULT_OK)
                } else {
                    setResultAndFinish(Activity.RESULT_CANCELED)
                }
            }
        }
    }

    /**
     * Only an explicit "false" result ends the activity here. The bundle's integer code becomes
     * the activity result, so the caller may get a value other than RESULT_OK or RESULT_CANCELED.
     * Any other result leaves the activity waiting for a response URI or for onResume.
     */
    override fun onResponseReceived(bundle: Bundle?) {
        SaLog.i(TAG, "onResponseReceived : result = ${bundle?.getString("result")}")
        if (bundle?.getString("result") == "false") {
            SaLog.e(TAG, "Could not load web page from SDK: ${bundle!!.getInt("code")}")
            setResultAndFinish(bundle.getInt("code"))
        }
    }

    override fun onResume() {
        super.onResume()

        SaLog.i(TAG, "onResume")
        // Any resume after the first one, before a response has been received, means the user came
        // back without completing the SDK page, so the flow is canceled.
        if (isFirstTimeEntry) {
            isFirstTimeEntry = false
        } else {
            if (!isResponseReceived) {
                SaLog.i(TAG, "before the activity gets the result, it is closed by user's cancellation")
                setResultAndFinish(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun init(intent: Intent?) {
        SaLog.i(TAG, "init()")
        // A data URI marks a response; without one the intent is handled as a new request.
        val receivedIntent = intent?.data
        if (receivedIntent == null) {
            handleRequestMode()
        } else {
            // Set before handling so that the onResume following onNewIntent does not cancel while
            // the token request is still running.
            isResponseReceived = true
            this.handleResponseResult(receivedIntent)
        }
    }

    private fun notifyWebSignInCompleted() {
        SaLog.i(TAG, "notifyWebSignInCompleted")
        val intent = Intent("com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED")
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun notifyWebSignOutCompleted() {
        SaLog.i(TAG, "notifyWebSignOutCompleted")
        val intent = Intent("com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_SIGNOUT_COMPLETED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun requestAccessTokenUsingAuthCode(authCode: String, authUri: String, scope: String) {
        SaLog.i(TAG, "requestAccessTokenUsingAuthCode")
        // Builds the token URL from the code, the decrypted auth server URL, the verifier saved at
        // sign-in and the client ID. The outcome arrives through the listener below.
        val url = SaUrlManager.getUrlForAccessToken(this, authCode, authUri, codeVerifier, clientId)
        SaGetAccessTokenRequest().requestAccessToken(this, url, object : SaGetAccessTokenRequest.ITokenRequestListener {
            override fun onError(errorResponse: SaJsonErrorResponse?) {
                SaLog.e(TAG, "requestAccessToken error : ${errorResponse?.errorDescription} ${errorResponse?.errorCode}")

                // For the error code "AUT_1803" the stored auth info is reset before canceling;
                // any other error cancels and keeps it.
                if (errorResponse?.errorCode.equals("AUT_1803")) {
                    saAuthInfo.resetAuthInfo()
                }
                setResultAndFinish(Activity.RESULT_CANCELED)
            }

            override fun onTokenInfoUpdated(authInfo: SaAuthInfoResponse?) {
                SaLog.i(TAG, "GetAccessTokenRequest: onTokenInfoUpdated - normal")
                // The token is stored for this client ID and scope before deciding whether to
                // fetch the profile.
                saAuthInfo.setAuthInfo(authInfo, clientId, scope, true)

                // Request user profile info if request by Support.SA client; any other client or
                // scope is signed in once its token is stored.
                if (clientId == "<samsung-account-client-id>" && scope == "offline.access") {
                    requestUserProfileInfo(authUri)
                } else {
                    notifyWebSignInCompleted()
                    setResultAndFinish(Activity.RESULT_OK)
                }
            }
        })
    }

    private fun requestUserProfileInfo(authUri: String) {
        SaLog.i(TAG, "requestUserProfileInfo")
        val url = SaUrlManager.getUrlForUserInfo(authUri)
        SaGetUserInfoRequest().requestUserInfo(this, url, object : SaGetUserInfoRequest.IUserInfoRequestListener {
            override fun onUserInfoUpdated(userInfoResponse: SaUserInfoResponse?) {
                // Profile data is saved before the sign-in broadcast, so receivers of the
                // broadcast can already read it.
                saAuthInfo.setUserInfo(userInfoResponse)
                notifyWebSignInCompleted()
                setResultAndFinish(Activity.RESULT_OK)
            }

            // A failed profile fetch still ends with RESULT_OK. The token stored earlier remains,
            // but no sign-in broadcast is sent.
            override fun onError(errorResponse: SaJsonErrorResponse?) {
                SaLog.i(TAG, "requestUserProfileInfo error: ${errorResponse?.errorDescription}")
                setResultAndFinish(Activity.RESULT_OK)
            }
        })
    }

    /**
     * Every path ends here. finish leads to onDestroy, which releases the SDK's custom tabs.
     */
    private fun setResultAndFinish(resultCode: Int) {
        SaLog.i(TAG, "setResultAndFinish - resultCode : $resultCode")
        this.setResult(resultCode)
        this.finish()
    }

    /// END - Response handle

    /// START - Request
    private fun startSignIn() {
        SaLog.i(TAG, "startSignIn()")

        val resultIntent = Bundle()
        resultIntent.putString("client_id", clientId)
        resultIntent.putString("redirect_uri", getRedirectUri())
        resultIntent.putString("state", state)
        resultIntent.putString("code_verifier", codeVerifier)

        // support replaceable client (connect = Y, client ID)
        resultIntent.putString("replaceable_client_connect_yn", "Y")
        // The client ID is sent twice, once as the client and once as the replaceable client.
        resultIntent.putString("replaceable_client_id", clientId)

        // device security code
        resultIntent.putString("replaceable_device_physical_address_text",
            SaDeviceSecurityCodeUtil.getDeviceSecurityCode(this))

        // request access token by scope
        val requestedScope = intent?.getStringExtra("web-sdk-scope")

        // An absent or empty "web-sdk-scope" extra becomes "offline.access"; an extra of "profile"
        // is sent unchanged.
        val usesScope =
            if (requestedScope.isNullOrEmpty()) "offline.access" else requestedScope
        resultIntent.putString("scope", usesScope)

        // The activity is passed three times, including as the ISaSDKResponse whose
        // onResponseReceived reports page-load failures.
        SaSDKManager.getInstance().signIn(this, this, this, resultIntent)
    }

    private fun startSignOut() {
        SaLog.i(TAG, "startSignOut()")
        // Sign-out sends only the client ID, redirect URI and fresh state, with no verifier or
        // scope.
        val resultIntent = Bundle()
        resultIntent.putString("client_id", clientId)
        resultIntent.putString("redirect_uri", getRedirectUri())
        resultIntent.putString("state", state)

        SaSDKManager.getInstance().signOut(this, this, this, resultIntent)
    }

    /// END - Request

    override fun onDestroy() {
        SaLog.i(TAG, "onDestroy")
        // Runs on every destroy, including after setResultAndFinish, so the custom-tab binding is
        // released before the activity goes away.
        SaSDKManager.getInstance().unBindCustomTabs()
        super.onDestroy()
    }

}
