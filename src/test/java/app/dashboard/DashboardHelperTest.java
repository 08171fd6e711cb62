package app.dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardHelperTest {
    private static final String[] COLUMNS = {"device_id", "device_name", "package_name", "image", "watchface_image",
            "pairing_time", "connection_status", "fota_update_available"};

    /** The phone's device-info provider: one row per device, selected by the column the selection names. */
    public static class DeviceInfoProvider extends ContentProvider {
        public static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (ContentValues row : rows) {
                if (selection == null || row.getAsString(selection).equals(args[0])) {
                    Object[] values = new Object[COLUMNS.length];
                    for (int i = 0; i < COLUMNS.length; i++) values[i] = row.get(COLUMNS[i]);
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int count = 0;
            for (ContentValues row : rows) {
                if (row.getAsString(selection).equals(args[0])) {
                    for (Map.Entry<String, Object> e : values.valueSet()) row.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
                    count++;
                }
            }
            return count;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static void addRow(String id, byte[] image, long pairingTime, int status) {
        ContentValues row = new ContentValues();
        row.put("device_id", id);
        row.put("device_name", "Band " + id);
        row.put("package_name", "com.example.plugin" + id);
        row.put("image", image);
        row.put("watchface_image", new byte[0]);
        row.put("pairing_time", pairingTime);
        row.put("connection_status", status);
        row.put("fota_update_available", 0);
        DeviceInfoProvider.rows.add(row);
    }

    @Before
    public void setUp() {
        DeviceInfoProvider.rows.clear();
        Robolectric.setupContentProvider(DeviceInfoProvider.class, DashboardHelper.dashboardUri.getAuthority());
    }

    @Test
    public void listsConnectedDevicesWithImagesByPairingTime() {
        addRow("B", new byte[]{2}, 200L, 2);
        addRow("A", new byte[]{1}, 100L, 2);
        addRow("C", new byte[0], 50L, 2);      // no image and not the asked one: left out
        addRow("D", new byte[]{4}, 10L, 0);    // disconnected: left out

        List<DeviceInfo2> list = new DashboardHelper().getConnectedDeviceInfoList(context, "B");

        assertEquals(2, list.size());
        assertEquals("A", list.get(0).getDeviceId());
        assertEquals("B", list.get(1).getDeviceId());
        assertArrayEquals(new byte[]{1}, list.get(0).getPreviewImage());
    }

    @Test
    public void fotaFlagIsWrittenForTheDeviceAndReadBack() {
        addRow("A", new byte[]{1}, 100L, 2);
        DashboardHelper helper = new DashboardHelper();

        assertFalse(helper.isFotaAvailableByDeviceId(context, "A"));
        helper.updateFotaAvailableByDeviceId(context, "A", DashboardHelper.FotaStatus.AVAILABLE);
        assertTrue(helper.isFotaAvailableByDeviceId(context, "A"));
        // an unknown device changes nothing
        helper.updateFotaAvailableByDeviceId(context, "Z", DashboardHelper.FotaStatus.NOT_AVAILABLE);
        assertTrue(helper.isFotaAvailableByDeviceId(context, "A"));
    }

    @Test
    public void connectionStateMapsOnlyConnectedAsConnected() {
        addRow("A", new byte[]{1}, 100L, 0);
        DashboardHelper helper = new DashboardHelper();

        helper.setConnectionStatus(context, "A", android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        assertTrue(helper.isDeviceConnected(context, "A"));
        helper.setConnectionStatus(context, "A", android.bluetooth.BluetoothProfile.STATE_CONNECTING);
        assertFalse(helper.isDeviceConnected(context, "A"));
        assertEquals(DashboardHelper.ConnectionState.EMPTY.getValue(), helper.getConnectionStatusByDeviceId(context, "Z"));
    }

    @Test
    public void thisPluginCountsAsADashboardDevice() {
        DashboardHelper helper = new DashboardHelper();

        assertTrue(helper.isSupportedDashboard(context, context.getPackageName()));
        assertFalse(helper.isSupportedDashboard(context, "com.example.none"));
    }
}
