package com.samsung.wearable.providers.cameracontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.service.HMSetupHandlerManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.providers.application.ProvidersApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 26: the camera agent asks the band for its camera-controller capability; a band that has it gets the Labs entry and is asked its status. */
@RunWith(RobolectricTestRunner.class)
public class CCSAPServiceTest {

    private CCSAPService agent;

    @After
    public void tearDown() {
        SABand.detach();
        IUHostManager.getInstance().unRegisterListener("plugin");
        ProvidersApplication.INSTANCE.setHmSetupHandlerRequestInstance(null);
        HostManagerApplication.setInstance(null);
        if (agent != null) {
            agent.releaseAgent();
        }
        SABand.releaseAgents();
    }

    @Test
    public void bandWithTheCameraControllerTurnsOnLabsAndIsAskedItsStatus() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // As the core and the plugin join at start: the providers' handler, the plugin's listener, its connection manager.
        HostManagerApplication.setInstance(app);
        ProvidersApplication.INSTANCE.setHmSetupHandlerRequestInstance(new HMSetupHandlerManager());
        IUHostManager.getInstance().registerListener("plugin", HostManagerInterface.getInstance().getHMListener());
        ConnectionManager.getInstance().init();

        SABand band = SABand.attach("AA:BB:CC:DD:EE:26", "Band");
        SAAgentV2.requestAgent(app, CCSAPService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 available) {
                agent = (CCSAPService) available;
                agent.findPeers();
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        List<SABand.Sent> sent = band.sent();
        assertArrayEquals(CCSAMessageDataPacketConstructor.constructCCCapabilityInfoReqPackage(), sent.get(0).data);
        assertFalse(HostManagerUtils.getPrefBoolean(app, "ccpref", "ccCapability", false));

        // Capability response (type 1, id 0): parameter "support watch" = 1; given again each half second until
        // the status request comes, as the agent's parser drops what comes before its thread is up.
        for (int i = 0; i < 500 && (band.sent().size() < 2
                || !HostManagerUtils.getPrefBoolean(app, "ccpref", "ccCapability", false)); i++) {
            if (i % 50 == 0 && band.sent().size() < 2) {
                band.reply(sent.get(0), new byte[]{0x40, 0, 1});
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertArrayEquals(CCSAMessageDataPacketConstructor.constructCCStatusInfoReqPackage(), band.sent().get(1).data);
        assertTrue(HostManagerUtils.getPrefBoolean(app, "ccpref", "ccCapability", false));
    }
}
