package registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 3: the registry of paired bands finds a band's record by its address, tracks its link, renames and removes it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DeviceDatabase db = new DeviceDatabase();

    private void add(String address, int state, int autoSwitch) {
        assertNotNull(db.addDeviceRecord(new DeviceRecord(context.getPackageName(), "alias " + address,
                "Band (" + address + ")", address, 1, state, "SM-R390", autoSwitch), context));
    }

    @Test
    public void recordsAreFoundByIdAndTrackTheLink() {
        add("AA:00", 1, 0);
        add("BB:00", 1, 0);
        assertTrue(Shadows.shadowOf(context.getContentResolver()).getNotifiedUris().size() >= 2);

        DeviceDatabase.markConnected(context, "BB:00");
        DeviceRecord b = db.getDeviceRegistryData("BB:00", context).get(0);
        assertEquals(2, b.connectionState);
        assertEquals("alias BB:00", b.aliasName);
        assertEquals(1, db.getDeviceRegistryData("AA:00", context).get(0).connectionState);

        DeviceDatabase.markDisconnected(context, "BB:00");
        assertEquals(1, db.queryByDeviceId("BB:00", context).get(0).connectionState);
        assertTrue(db.getRecords("CC:00", context).isEmpty());
        assertEquals(0, DeviceDatabase.markConnected(context, "CC:00"));
    }

    @Test
    public void renameAndRemove() {
        add("AA:00", 2, 0);
        db.updateDeviceName("AA:00", "My band", context);
        db.setConnectionType("AA:00", "BLE", context);
        DeviceRecord a = db.getDeviceList("AA:00", context).get(0);
        assertEquals("My band", a.aliasName);
        assertEquals("BLE", a.reservedA);

        assertEquals(1, db.removeDeviceData("AA:00", context));
        assertFalse(db.getDeviceList(context).iterator().hasNext());
    }
}
