package com.samsung.wearable.bandplugin.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.util.BnRChinaTncDetailsDialogFragment;
import com.samsung.wearable.bandplugin.util.ChinaSecondaryFunctionType;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo;
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 30: for an account signed in at setup, the account and backup screen shows the backup rows and the last backup time that the core service keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AccountAndBackupFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:30";
    private ServiceController<HostManager> service;
    private ActivityController<HMSecondFragmentActivity> opened;

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy(); // the screen leaves the process singletons it subscribed to
        }
        service.destroy();
        SABand.releaseAgents();
    }

    @Test
    public void showsTheLastBackupTimeOfTheCore() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        // signed in as the setup wizard signs in
        SaAuthInfoResponse account = new SaAuthInfoResponse();
        account.setAccessToken("access-30");
        account.setRefreshToken("refresh");
        account.setAccessTokenExpiresIn(7200L);
        account.setRefreshTokenExpiresIn(7200L);
        new SaAuthInfo(app).setAuthInfo(account, "YOUR_SA_CLIENT_ID", "offline.access", true);
        new SharePrefDataRepository().setConnectedBandBTAddress(BAND);
        HostManagerInterface.getInstance().setSAUserBirthDate("19900101");
        new SharePrefDataRepository().setLastBackupTimeStamp(1_700_000_000_000L);

        Activity screen = (opened = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AccountAndBackupFragment.class, null))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.bnr_main_layout).getVisibility());
        assertEquals(app.getString(R.string.status_last_backedup, HostManagerUtils.getStringTime(screen, 1_700_000_000_000L)),
                ((SettingDoubleTextItem) screen.findViewById(R.id.backup_settings)).getSubText());
    }

    @Test
    public void theChinaTermsDetailsStayOpenWhenTheScreenIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HMSecondFragmentActivity screen = (opened = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AccountAndBackupFragment.class, null))).setup().get();
        // as the terms dialog's details link opens it
        new BnRChinaTncDetailsDialogFragment(ChinaSecondaryFunctionType.BNR_COLLECTION_AND_SENSITIVE_PERSONAL_INFORMATION)
                .show(screen.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        opened.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog details = (AlertDialog) ((BnRChinaTncDetailsDialogFragment) opened.get().getSupportFragmentManager().findFragmentByTag("")).getDialog();
        assertEquals(app.getString(R.string.bnr_china_tnc_collection_sensitive_information), shadowOf(details).getTitle().toString());
        assertEquals(app.getString(R.string.bnr_china_tnc_bnr_collection_details),
                ((TextView) details.findViewById(R.id.message_text)).getText().toString());
    }
}
