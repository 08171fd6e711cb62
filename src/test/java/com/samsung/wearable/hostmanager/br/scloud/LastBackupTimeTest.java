package com.samsung.wearable.hostmanager.br.scloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.scsp.framework.core.identity.ScspIdentity;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.br.scloud.autobackup.AutoBackupUtil;
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.BNRConfigHelper;
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfoProvider;
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scloud.LoopbackBackupServer;

/** Job 30: on a band's first connection the time of its last cloud backup is fetched for the backup screens. */
@RunWith(RobolectricTestRunner.class)
public class LastBackupTimeTest {
    private static final String BAND = "AA:BB:CC:DD:EE:30";
    private final Application app = RuntimeEnvironment.getApplication();
    private LoopbackBackupServer cloud;

    @After
    public void tearDown() {
        System.clearProperty(ScspIdentity.URL_PROPERTY);
        System.clearProperty(BNRConfigHelper.URL_PROPERTY);
        cloud.close();
        SABand.releaseAgents();
    }

    @Test
    public void lastBackupOfThisKindOfBandComesFromTheCloud() throws Exception {
        HMApplication.init(app);
        Robolectric.setupContentProvider(SaAuthInfoProvider.class, "Fit3.provider.samsungaccount.authinfo");
        SaAuthInfoResponse account = new SaAuthInfoResponse();
        account.setAccessToken("access-30");
        account.setRefreshToken("refresh");
        account.setUserId("u30");
        account.setAccessTokenExpiresIn(7200L);
        account.setRefreshTokenExpiresIn(7200L);
        new SaAuthInfo(app).setAuthInfo(account, "YOUR_SA_CLIENT_ID", "offline.access", true);
        cloud = new LoopbackBackupServer("access-30");
        cloud.putDevice("d1", "Galaxy Fit3", 1_700_000_000_000L);
        cloud.putDevice("d2", "Galaxy Watch", 1_800_000_000_000L);
        System.setProperty(ScspIdentity.URL_PROPERTY, cloud.identityUrl());
        System.setProperty(BNRConfigHelper.URL_PROPERTY, cloud.url());
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()
                .getRemoteDevice(BAND)).setName("Galaxy Fit3");
        new SharePrefDataRepository().setConnectedBandBTAddress(BAND);

        BNRCompanion companion = new BNRCompanion(app);
        companion.setSAUserBirthDate("19900101");
        companion.setLastBackupTime(BAND);

        for (int i = 0; i < 500 && companion.getLastBackupTimeStamp() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1_700_000_000_000L, companion.getLastBackupTimeStamp());
        assertTrue(companion.isAvailableBackup());
        // that backup is more than a day old, so the next auto backup is due at once
        assertEquals(0L, new AutoBackupUtil().getNextAutoBackupInterval());
    }
}
