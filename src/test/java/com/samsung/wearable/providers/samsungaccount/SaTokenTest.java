package com.samsung.wearable.providers.samsungaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.msc.sa.aidl.ConstructorTag;
import com.msc.sa.aidl.ISaService;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfoProvider;
import com.samsung.wearable.providers.samsungaccount.saclient.SaTokenHelper;
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi;
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData;
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils;
import com.samsung.wearable.providers.samsungaccount.websdk.SaWebViewRelayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Account tokens: what web sign-in stored is handed to the app's token clients while it is valid. */
@RunWith(RobolectricTestRunner.class)
public class SaTokenTest {

    private static final String CLIENT = "client";
    private static final String SCOPE = "offline.access";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SaAuthInfoProvider.class, "Fit3.provider.samsungaccount.authinfo");
    }

    private void signIn(String token, long expiresInSeconds) {
        SaAuthInfoResponse response = new SaAuthInfoResponse();
        response.setAccessToken(token);
        response.setRefreshToken("refresh");
        response.setUserId("user-1");
        response.setAccessTokenExpiresIn(expiresInSeconds);
        response.setRefreshTokenExpiresIn(expiresInSeconds);
        new SaAuthInfo(context).setAuthInfo(response, CLIENT, SCOPE, true);
    }

    private List<SaTokenData> request() {
        List<SaTokenData> results = new ArrayList<>();
        SaPublicApi.INSTANCE.requestAccessToken(context, false, SCOPE, CLIENT, results::add);
        return results;
    }

    @Test
    public void storedTokenGoesToTheClient() {
        signIn("token-1", 7200);

        List<SaTokenData> results = request();

        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals("token-1", results.get(0).getAccessToken());
        assertEquals("user-1", results.get(0).getUserId());
    }

    @Test
    public void tokenIsValidOnlyWithMoreThanAnHourLeftAndUntilSignOut() {
        SaAuthInfo authInfo = new SaAuthInfo(context);
        assertFalse(authInfo.isAccessTokenValid(CLIENT, SCOPE));

        signIn("token-1", 1800);
        assertFalse(authInfo.isAccessTokenValid(CLIENT, SCOPE));

        signIn("token-2", 7200);
        assertTrue(authInfo.isAccessTokenValid(CLIENT, SCOPE));
        assertFalse(authInfo.isAccessTokenValid("other-client", SCOPE));

        authInfo.resetAuthInfo();
        assertFalse(authInfo.isAccessTokenValid(CLIENT, SCOPE));
    }

    @Test
    public void signInEndsWithLessThanAnHourOfRefreshTokenLeft() {
        signIn("token-1", 1800);
        assertFalse(SaPublicApi.INSTANCE.isSaSignedIn(context, CLIENT, SCOPE));

        signIn("token-2", 7200);
        assertTrue(SaPublicApi.INSTANCE.isSaSignedIn(context, CLIENT, SCOPE));
    }

    @Test
    public void accountServiceThatGivesNoCallbackCodeStillAnswersTheClient() {
        ISaService accountService = new ISaService.Stub() {
            @Override
            public String registerCallback(String clientId, String clientSecret, String packageName, ConstructorTag callback) {
                return null;
            }

            @Override
            public boolean unregisterCallback(String registrationCode) {
                return true;
            }

            @Override
            public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) {
                return true;
            }
        };
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName("com.osp.app.signin", "com.msc.sa.service.RequestService"), accountService.asBinder());
        List<SaTokenData> results = new ArrayList<>();

        SaTokenHelper.INSTANCE.requestSaToken(context, false, SCOPE, CLIENT, results::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
    }

    @Test
    public void signInRequestReachingTheOpenWebRelayStartsSignIn() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        ActivityController<SaWebViewRelayActivity> relay = Robolectric.buildActivity(SaWebViewRelayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sawebsdk://Fit3.samsungaccount.auth?result=false"))).create();

        relay.newIntent(SaCommonUtils.INSTANCE.getSignInIntent(context, CLIENT, SCOPE));

        // No sign-in page can open here: the stand-in SDK answers a sign-in at once with code 1001.
        assertEquals(1001, shadowOf(relay.get()).getResultCode());
    }
}
