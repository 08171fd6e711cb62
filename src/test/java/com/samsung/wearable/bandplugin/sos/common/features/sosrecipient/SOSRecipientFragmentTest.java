package com.samsung.wearable.bandplugin.sos.common.features.sosrecipient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment;
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: from the safety and emergency screen, the emergency contacts page with one contact; a finger on Add, then on Create contact, opens the create-contact screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class, qualifiers = "w360dp-h640dp")
public class SOSRecipientFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:50";
    private ServiceController<HostManager> service;
    private Object earlierContext;

    /** The phone's contacts provider, which holds the emergency contact's phone row. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            Map<String, String> row = Map.of("display_name", "Ann", "data1", "0123456");
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : row.keySet().toArray(new String[0]));
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : cursor.getColumnNames()) builder.add(row.get(column));
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
    }

    @Test
    public void aFingerOnAddOpensTheCreateContactScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS);
        service = BoundCore.bind(app);
        // a band connected (the second-level screens close when the band's state changes)
        BoundCore.connectSyncedBand(app, BAND);
        // one emergency contact, kept by the core from an earlier visit and still in the phone's contacts
        SOSContact contact = new SOSContact();
        contact.setName("Ann");
        contact.setNumber("0123456");
        contact.setContactDataId("7");
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        new SOSPreferenceManager(app).storeSOSEmergencyContactList(BAND, Collections.singletonList(contact));
        // the safety and emergency screen that Band settings opens; its emergency contact row opens the contacts page
        Activity sos = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SOSMainFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(sos.findViewById(R.id.send_message_to_double_item));
        Activity contacts = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) contacts.findViewById(R.id.sos_send_message_to_contact_list)).getChildCount());

        Finger.tap(contacts.findViewById(R.id.sos_send_message_to_add_button));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_contact));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SosCreateContactFragment.class.getName(), next.getStringExtra("class"));
    }
}
