package com.samsung.wearable.bandplugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.msc.sa.aidl.ConstructorTag;
import com.msc.sa.aidl.ISaService;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.modes.BuildInterface;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.providers.samsungaccount.aidlImpl.InternalSaTokenService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import registry.DeviceDatabase;

/**
 * Job 4: the companion app opens the plugin for a new band; the setup wizard's pages are passed by
 * their own buttons while the band answers the setup agent, and the dashboard opens at the end. The phone is a
 * vendor phone with its UI 6.1, which shows the SOS page, laid out at a phone's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class, qualifiers = "w360dp-h640dp")
public class FirstTimeSetupTest {
    private static final String BAND = "AA:BB:CC:DD:EE:29";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Set<SABand.Sent> answered = new HashSet<>();
    private SABand band;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        // an earlier test's connection controller holds that test's application and no accessory manager of this one
        Field controller = SAPConnectionController.class.getDeclaredField("mSapController");
        controller.setAccessible(true);
        controller.set(null, null);
    }

    @After
    public void tearDown() {
        // The loading page asked the core to connect this band: a later test's band would be a switch away from it.
        DeviceData.getInstance().setDevice(null);
        if (IUHostManager.getInstance().getmHostManager() != null) {
            IUHostManager.getInstance().getmHostManager().onDestroy(); // the core service that PluginHost made
        }
        IUHostManager.getInstance().setHostManager(null);
        SABand.releaseAgents();
        SABand.detach();
        ReflectionHelpers.setStaticField(BuildFactory.class, "mInterface", null);
    }

    @Test
    public void aNewBandIsSetUpPageByPageAndTheDashboardOpens() throws Exception {
        // The vendor's platform tells its UI version (SEM_PLATFORM_INT 150100 is UI 6.1); stock Android has none.
        ShadowBuild.setManufacturer("samsung");
        ReflectionHelpers.setStaticField(BuildFactory.class, "mInterface", (BuildInterface) () -> 60100);
        // The phone is signed in to its account; the phone's account app hands out the tokens through the app's token service.
        shadowOf(AccountManager.get(app)).addAccount(new Account("owner@example.com", "com.osp.app.signin"));
        Intent tokens = new Intent("Fit3.provider.samsungaccount.InternalSaTokenService")
                .setClassName(app, InternalSaTokenService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(tokens, tokens.getComponent(),
                Robolectric.buildService(InternalSaTokenService.class).create().get().onBind(tokens));
        Intent accountApp = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE")
                .setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(accountApp, accountApp.getComponent(), new ISaService.Stub() {
            private ConstructorTag callback;

            @Override
            public String registerCallback(String clientId, String clientSecret, String packageName, ConstructorTag callback) {
                this.callback = callback;
                return "registration-29";
            }

            @Override
            public boolean unregisterCallback(String registrationCode) {
                return true;
            }

            @Override
            public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) {
                Bundle token = new Bundle();
                token.putString("access_token", "access-29");
                new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveAccessToken(requestId, true, token));
                return true;
            }
        });

        // The companion app paired the band with the phone before it opens the plugin.
        BluetoothDevice paired = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(BAND);
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(paired).setName("Galaxy Fit3 (0E29)");
        FragmentActivity wizard = (FragmentActivity) new PluginHost(app).launch(BAND, 2);
        band = SABand.attach(BAND, "Band");
        connect();

        waitFor(wizard, "SetupWizardTncFragment");
        // a finger on the privacy notice row's arrow opens the notice, the bundled one while none is downloaded
        Finger.tap(wizard.findViewById(R.id.tnc_cb2_layout).findViewById(R.id.navigate_to_next));
        Activity notice = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        TextView noticeText = notice.findViewById(R.id.tnc_privacy_txt);
        assertTrue(noticeText.getText().toString().startsWith("Privacy notice\n\nThis notice explains how the app handles your information"));
        ViewGroup agreeAll = wizard.findViewById(R.id.tnc_cb6_layout).findViewById(R.id.containerCB);
        agreeAll.getChildAt(0).performClick();
        wizard.findViewById(R.id.positive_btn).performClick(); // "more" shows the agree button
        wizard.findViewById(R.id.positive_btn).performClick();
        // The system's chooser associates the band with the app, then its permission screens grant what is asked.
        CompanionDeviceManager devices = wizard.getSystemService(CompanionDeviceManager.class);
        shadowOf(devices).getLastAssociationCallback().onDeviceFound(
                PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        shadowOf(devices).addAssociation(BAND);
        shadowOf(wizard).callOnActivityResult(shadowOf(wizard).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(wizard).getNextStartedActivityForResult()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction())) {
                continue; // the chooser
            }
            String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(names);
            shadowOf(wizard).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        }
        // The loading page waits for the band's answers to the connection exchange. It asks the core to connect the
        // band, which connects it again: the band answers the watch info request of each connection.
        waitFor(wizard, "LoadingFragment");
        byte[] watchInfo = response(1).addParam((byte) 1, "R390XXU1AWA1").addParam((byte) 2, "Galaxy Fit3")
                .addParamWithFixedStringValue((byte) 3, "SM-R390").addParam((byte) 4, (byte) 0)
                .addParamWithFixedStringValue((byte) 5, "SERIAL00001").build().getBytes();
        answer(1, watchInfo);
        answer(1, watchInfo);
        SAMessageData.Builder status = response(2);
        for (byte param = 1; param <= 6; param++) {
            status.addParam(param, (byte) 1);
        }
        answer(2, status.build().getBytes());
        answer(3, response(3).addParam((byte) 1, (byte) 0).addParam((byte) 2, (byte) 5)
                .addParam((byte) 3, (byte) 1).addParam((byte) 4, (short) 12).build().getBytes());

        waitFor(wizard, "SetupWizardWristPreferenceFragment");
        wizard.findViewById(R.id.posative_btn).performClick();
        // a finger on the SOS page's Next, where it is drawn
        waitFor(wizard, "SetupWizardSOSFragment");
        Finger.tap(wizard.findViewById(R.id.posative_btn));
        for (String next : new String[] {"SetupWizardDailyActivityFragment", "SetupWizardSleepFragment"}) {
            waitFor(wizard, next);
            wizard.findViewById(R.id.posative_btn).performClick();
        }
        // The sync page asks the band to accept the agreement and finishes once it has.
        waitFor(wizard, "SetupWizardSyncFragment");
        answer(4, new byte[] {0x40 | 4});
        for (int i = 0; i < 100 && !wizard.isFinishing(); i++) {
            idle(1);
            Thread.sleep(50);
        }

        SWPreferenceManager state = new SWPreferenceManager(app, BAND);
        assertEquals(SWInitState.Completed, state.retrieveInitStatus());
        assertEquals(SWEulaState.Accepted, state.retrieveEulaStatus());
        assertEquals("R390XXU1AWA1", BandInfoManager.getInstance().getBinaryVersion(BAND));
        assertTrue(BandInfoManager.getInstance().getBandInfo(BAND).isInitialized);
        // connected twice, the band is registered once
        assertEquals(1, new DeviceDatabase().getDeviceRecords(BAND, app).size());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED".equals(sent.getAction())));
        Intent dashboard = shadowOf(app).getNextStartedActivity();
        assertEquals(MainInfoActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(BAND, dashboard.getStringExtra("device_address"));
    }

    /** Lets the program run until the wizard shows that page (its steps go through the core service's threads). */
    private static void waitFor(FragmentActivity wizard, String page) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 100 && !page.equals(shown); i++) {
            idle(1);
            Thread.sleep(50);
            Fragment fragment = wizard.getSupportFragmentManager().findFragmentById(R.id.swcontainer);
            shown = fragment == null ? null : fragment.getClass().getSimpleName();
        }
        assertEquals(page, shown);
    }

    /** The accessory framework reports the band connected once the core's companions have registered for it. */
    private void connect() throws Exception {
        SAPConnectionController controller = SAPConnectionController.getInstance(app);
        Field field = SAPConnectionController.class.getDeclaredField("mCallbacks");
        field.setAccessible(true);
        for (int i = 0; i < 200 && !((Map<?, ?>) field.get(controller)).containsKey(
                "com.samsung.wearable.hostmanager.oobe.companion.SetupWizardSapService"); i++) {
            Thread.sleep(25);
        }
        controller.onAccessoryConnected(new SamDevice(BAND, "Band"));
        idle(1);
    }

    private static SAMessageData.Builder response(int id) {
        return new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1).setMessageID((byte) id);
    }

    /** Waits for the setup agent's request with this message id and answers it as the band. */
    private void answer(int id, byte[] reply) throws Exception {
        Field agent = SAPeerAgent.class.getDeclaredField("mLocalAgent");
        agent.setAccessible(true);
        for (int i = 0; i < 400; i++) {
            for (SABand.Sent request : band.sent()) {
                if ((request.data[0] & 0x3f) == id && agent.get(request.peerAgent).getClass().getSimpleName().equals("SetupWizardSapService")
                        && answered.add(request)) {
                    band.reply(request, reply);
                    idle(1);
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        fail("the setup agent sent no request " + id);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
