package com.samsung.wearable.providers.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.PersistableBundle;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** Reminder app to band: the receiver schedules the job, the provider agent sends the packet. */
@RunWith(RobolectricTestRunner.class)
public class ReminderProviderTest {

    private static final String DEVICE_DATA_RECEIVED = "com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED";

    private Application app;
    private SABand band;
    /** What the core service answers for the reminder app's target devices; null: notifications off. */
    private List<String> devicesToSend;

    @Before
    public void setUp() {
        // agents that earlier tests left would hear of the band too, and send to it
        SABand.releaseAgents();
        app = RuntimeEnvironment.getApplication();
        devicesToSend = Collections.singletonList("band");
        band = SABand.attach("AA:BB:CC:DD:EE:FF", "Band");
        bindCoreService("com.samsung.android.hostmanager.service.ICHostManager",
                ICHostManagerInterface.class, ICHostManagerInterface.DESCRIPTOR);
        bindCoreService("com.samsung.android.hostmanager.service.IUHostManager",
                IUHostManagerInterface.class, "com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface");
    }

    @After
    public void tearDown() {
        SABand.releaseAgents();
        SABand.detach();
    }

    /** The core service's binder as the provider's HostManager sees it: a worn band, not charging. */
    private void bindCoreService(String action, Class<?> type, String descriptor) {
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDevicesToSend": return devicesToSend;
                        case "getConnectedWearableDeviceID": return Collections.singletonList("band");
                        case "isBandOnHand": return true;
                        case "isBandCharging": return false;
                        default: return null;
                    }
                });
        Binder binder = new Binder();
        binder.attachInterface((IInterface) service, descriptor);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(app.getPackageName()),
                new ComponentName(app, "HostManager"), binder);
    }

    /** The reminder app's broadcast goes through ReminderReceiver; the test then runs the scheduled job. */
    private List<SABand.Sent> deliver(String json) {
        new ReminderReceiver().onReceive(app, new Intent(DEVICE_DATA_RECEIVED)
                .putExtra("msgId", "reminder-notification-ind").putExtra("rep_data", json));
        JobScheduler jobScheduler = app.getSystemService(JobScheduler.class);
        JobInfo job = jobScheduler.getAllPendingJobs().get(0);
        jobScheduler.cancel(job.getId()); // the job runs now, and a job that has run is pending no more
        PersistableBundle extras = job.getExtras();
        ReminderProviderImpl[] provider = new ReminderProviderImpl[1];
        SAAgentV2.requestAgent(app, ReminderProviderImpl.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 agent) {
                provider[0] = (ReminderProviderImpl) agent;
            }

            @Override
            public void onError(int code, String message) {
                fail(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        provider[0].onStartCommand(extras);
        shadowOf(Looper.getMainLooper()).idle();
        return band.sent();
    }

    @Test
    public void reminderNotificationPopsUpOnTheBand() {
        List<SABand.Sent> sent = deliver("{\"msgId\":\"reminder-notification-ind\",\"notification_id\":7,"
                + "\"notification_type\":0,\"notification_header\":\"Pay rent\",\"notification_body\":\"today\"}");

        assertEquals(1, sent.size());
        byte[] packet = sent.get(0).data;
        assertEquals((byte) 0x80, packet[0]); // variable format, request, NOTI_NEW_WITH_POPUP
        assertEquals(5, packet[1]);
        assertTrue(new String(packet, StandardCharsets.ISO_8859_1).contains("Pay rent"));
    }

    @Test
    public void actionOnThePhoneDismissesOnTheBand() {
        List<SABand.Sent> sent = deliver("{\"msgId\":\"reminder-mobile-notiaction-ind\",\"action\":\"dismiss\","
                + "\"notification_id\":7}");

        assertEquals(1, sent.size());
        assertEquals(0x01, sent.get(0).data[0]); // fixed format, request, NOTI_DELETE_FROM_MOBILE
        assertEquals(7, sent.get(0).data[3]);
    }

    @Test
    public void twoMessagesBeforeTheJobRunsAreBothKept() {
        new ReminderReceiver().onReceive(app, new Intent(DEVICE_DATA_RECEIVED)
                .putExtra("msgId", "reminder-notification-ind").putExtra("rep_data", "first"));
        new ReminderReceiver().onReceive(app, new Intent(DEVICE_DATA_RECEIVED)
                .putExtra("msgId", "reminder-notification-ind").putExtra("rep_data", "second"));

        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(2, jobs.size());
        assertEquals("first", jobs.get(0).getExtras().getString("rep_data"));
        assertEquals("second", jobs.get(1).getExtras().getString("rep_data"));
    }

    @Test
    public void nothingReachesTheBandWhenRemindersAreOffOrTheMessageIsUnknown() {
        assertEquals(0, deliver("{\"msgId\":\"reminder-mobile-notiaction-ind\",\"action\":\"open\"}").size());
        assertEquals(0, deliver("{\"msgId\":\"reminder-list-req\"}").size());
        assertEquals(0, deliver("not json").size());
        devicesToSend = null;
        assertEquals(0, deliver("{\"msgId\":\"reminder-notification-ind\",\"notification_header\":\"x\"}").size());
    }
}
