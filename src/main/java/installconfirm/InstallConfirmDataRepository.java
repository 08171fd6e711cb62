package installconfirm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.torritix.externalevent.ExternalEventReceiver;

import device.DeviceInfo2;
import device.FotaVersionProvider;
import library.FotaLibraryManager;
import preferences.AutoUpdatePreferences;
import update.SoftwareUpdater;

/**
 * What the install confirm screen reads of the update library (the update's size, the
 * scheduled install), and the install it starts now or at a time: a scheduled install is the
 * software-update request that ExternalEventReceiver takes, sent by an alarm.
 */
public class InstallConfirmDataRepository {
    private static final String KEY_SCHEDULED_INSTALL_TIME = "scheduled_install_time";
    public static final String CALLER_SCHEDULED_INSTALL = "scheduledInstall";
    private static final InstallConfirmDataRepository instance = new InstallConfirmDataRepository();

    public static InstallConfirmDataRepository getInstance() {
        return instance;
    }

    public String getCurrentVersion() {
        return new FotaVersionProvider().getCurrentVersion();
    }

    /**
     * The size in bytes of the update, as the server gave it (the package is dropped once it is
     * copied to the accessory), or -1 when it gave none.
     */
    public long getPackageSize() {
        return DeviceInfo2.getFirmwareSize();
    }

    /** When the install is scheduled (milliseconds since the epoch), or 0 when it isn't. */
    public long getScheduledInstallTime() {
        return AutoUpdatePreferences.get().getLong(KEY_SCHEDULED_INSTALL_TIME, 0);
    }

    public void scheduleInstall(long time) {
        AutoUpdatePreferences.get().edit().putLong(KEY_SCHEDULED_INSTALL_TIME, time).apply();
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, time, getInstallIntent());
    }

    public void installNow() {
        AutoUpdatePreferences.get().edit().remove(KEY_SCHEDULED_INSTALL_TIME).apply();
        getAlarmManager().cancel(getInstallIntent());
        new SoftwareUpdater().requestInstall();
    }

    private static AlarmManager getAlarmManager() {
        return (AlarmManager) FotaLibraryManager.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent getInstallIntent() {
        Context context = FotaLibraryManager.getContext();
        Intent intent = new Intent(ExternalEventReceiver.softwareUpdateAction)
                .setPackage(context.getPackageName())
                .putExtra("caller", CALLER_SCHEDULED_INSTALL);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
