package update;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryEventHandler;
import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.accessory.torritix.controller.RequestController;
import com.samsung.accessory.torritix.controller.RequestError;
import com.welveza.ui.noupdatable.XUINoUpdatableVersionActivity;
import com.welveza.ui.notification.manager.NotificationId;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.notification2.NotificationFactory;
import app.notification2.NotificationIndicator;
import app.notification2.NotificationRegistry;

import device.DeviceInfo2;
import device.FotaVersionProvider;
import indicator.IndicatorManager;
import library.FotaLibraryManager;
import log.Logger2;
import preferences.AutoUpdatePreferences;
import progress.ProgressDataRepository;

/**
 * Updates the accessory: asks the update server (the URL in the system property
 * com.samsung.android.fotaagent.server.url) for newer firmware than the accessory's, downloads it,
 * hands it to the accessory through the app's request controller and asks to install it; each
 * stage shows in the update notification and the screen it leads to.
 */
public class SoftwareUpdater {
    public static final String SERVER_URL_PROPERTY = "com.samsung.android.fotaagent.server.url";
    public static final String ACTION_DL_EXPIRATION = "com.samsung.android.torritix.action.DL_EXPIRATION_DATE";
    public static final String KEY_PACKAGE_PATH = "download_package_path";
    /** A downloaded package is dropped when it is not sent within a week. */
    private static final long DL_EXPIRATION_MS = 7L * 24 * 60 * 60 * 1000;

    /** Firmware the server offers: its version, where to get it and its size. */
    public static final class Firmware {
        public final String version;
        public final String url;
        public final long size;

        Firmware(String version, String url, long size) {
            this.version = version;
            this.url = url;
            this.size = size;
        }
    }

    /**
     * Whether a check offers newer firmware on the download confirm screen, or shows the no-update
     * screen (the user's check), rather than fetching the firmware and copying it to the accessory.
     */
    private boolean offer = true;
    /** Whether the stages' screens open (the user asked), or only their notifications show. */
    private boolean open = true;

    /** Downloads newer firmware, when the server has some, and copies it to the accessory. */
    public void requestDownload(boolean open) {
        this.offer = false;
        this.open = open;
        requestUpdate();
    }

    /** Installs the firmware copied to the accessory. */
    public void requestInstall() {
        AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("requestInstall: library not initialized");
            return;
        }
        IndicatorManager.getInstance().remove(NotificationIndicator.XUI_INDICATOR_FOTA_UPDATE);
        controller.getRequestController().installPackage(installed -> Logger2.info("package installed"));
    }

    /** Connects to the accessory, reads its info and checks the server for newer firmware. */
    public void requestUpdate() {
        final AccessoryController controller = AccessoryController.getInstance();
        if (controller == null) {
            Logger2.warn("requestUpdate: library not initialized");
            return;
        }
        controller.getConnectionController().makeConnection(new ConnectionController.ConnectionResultCallback() {
            @Override
            public void onSuccess() {
                controller.getRequestController().checkDeviceInfo(consumerInfo -> {
                    if (consumerInfo == null) {
                        Logger2.warn("requestUpdate: no accessory info");
                        return;
                    }
                    new FotaVersionProvider().updateAccessoryInfo(consumerInfo.getAccessoryInfo());
                    new Thread(() -> update(controller.getRequestController(), consumerInfo)).start();
                });
            }

            @Override
            public void onFailure() {
                Logger2.warn("requestUpdate: accessory not connected");
            }
        });
    }

    private void update(final RequestController requestController, final ConsumerInfo consumerInfo) {
        final boolean offer = this.offer;
        this.offer = true;
        Firmware firmware;
        File file;
        try {
            firmware = check(consumerInfo);
            reportChecked(firmware != null);
            if (firmware == null) {
                if (offer) {
                    Context context = FotaLibraryManager.getContext();
                    context.startActivity(new Intent(context, XUINoUpdatableVersionActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            if (offer) {
                show(NotificationIndicator.XUI_INDICATOR_DOWNLOAD_START_CONFIRM, true);
                return;
            }
            ProgressDataRepository.getInstance().setProgress(0);
            show(NotificationIndicator.XUI_INDICATOR_DOWNLOAD_PROGRESS, open);
            file = download(firmware);
        } catch (IOException e) {
            Logger2.error("update failed: " + e);
            return;
        }
        requestController.sendPackage(file.getPath(), new RequestController.RequestCallback.Result() {
            @Override
            public void onSuccess(ConsumerInfo info) {
                // the accessory holds the package: the user is asked when to install it
                show(NotificationIndicator.XUI_INDICATOR_FOTA_UPDATE, open);
            }

            @Override
            public void onFailure(RequestError error) {
                Logger2.warn("sendPackage failed: " + error);
                AccessoryEventHandler.getInstance().reportUpdateResult(consumerInfo, false);
            }
        }, new RequestController.RequestCallback.FileTransfer() {
            @Override
            public void onFileTransferStart() {
                Logger2.info("copy started");
                show(NotificationIndicator.XUI_INDICATOR_COPY_PROGRESS, false);
                ProgressDataRepository.getInstance().setProgress(0);
            }

            @Override
            public void onFileProgress(int progress) {
                Logger2.debug("copy progress: " + progress);
                ProgressDataRepository.getInstance().setProgress(progress);
            }
        });
    }

    /**
     * Shows an update stage in the update client's primary notification; open also opens the
     * stage's screen, as a tap on the notification does.
     */
    public static void show(NotificationIndicator indicator, boolean open) {
        Context context = FotaLibraryManager.getContext();
        NotificationId id = NotificationId.XDM_NOTIFICATION_ID_PRIMARY;
        NotificationRegistry.getInstance().setIndicator(id, indicator);
        Notification notification = NotificationFactory.buildNotification(indicator, NotificationFactory.Action.NOTIFY);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id.ordinal(), notification);
        try {
            if (open) {
                notification.contentIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            Logger2.warn("cannot open " + indicator + ": " + e);
        }
    }

    /** The firmware the server offers for this accessory, or null when it is up to date. */
    public Firmware check(ConsumerInfo consumerInfo) throws IOException {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new IOException("no update server set (" + SERVER_URL_PROPERTY + ")");
        }
        String query = Uri.parse(server).buildUpon()
                .appendQueryParameter("device", consumerInfo.getDeviceId())
                .appendQueryParameter("model", consumerInfo.getModelNumber())
                .appendQueryParameter("sales", consumerInfo.getSalesCode())
                .appendQueryParameter("version", consumerInfo.getFirmwareVersion())
                .build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(query).openConnection();
        try {
            int code = connection.getResponseCode();
            AutoUpdatePreferences.get().edit().putInt(DeviceInfo2.KEY_LAST_STATUS_CODE, code).apply();
            if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("update server answered " + code);
            }
            JSONObject json = new JSONObject(readText(connection.getInputStream()));
            Firmware firmware = new Firmware(json.getString("version"), json.getString("url"), json.optLong("size", -1));
            AutoUpdatePreferences.get().edit().putLong(DeviceInfo2.KEY_FIRMWARE_SIZE, firmware.size).apply();
            return firmware;
        } catch (JSONException e) {
            throw new IOException("bad answer from the update server", e);
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out, -1);
            return out.toString("UTF-8");
        }
    }

    /**
     * Copies in to out; a known size (above 0) reports the percent copied as the progress, each
     * time it grows (not on every buffer, which would redraw the progress screen as often).
     */
    private static void copy(InputStream in, OutputStream out, long size) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int percent = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            copied += read;
            if (size > 0 && copied * 100 / size != percent) {
                percent = (int) (copied * 100 / size);
                ProgressDataRepository.getInstance().setProgress(percent);
            }
        }
    }

    /** Downloads the firmware into the app's files and sets its expiry. */
    private File download(Firmware firmware) throws IOException {
        Context context = FotaLibraryManager.getContext();
        File dir = new File(context.getFilesDir(), "fota");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "package.zip");
        HttpURLConnection connection = (HttpURLConnection) new URL(firmware.url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out, firmware.size);
        } finally {
            connection.disconnect();
        }
        AutoUpdatePreferences.get().edit().putString(KEY_PACKAGE_PATH, file.getPath()).apply();
        Intent expiration = new Intent(ACTION_DL_EXPIRATION).setPackage(context.getPackageName());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + DL_EXPIRATION_MS,
                PendingIntent.getBroadcast(context, 0, expiration, PendingIntent.FLAG_IMMUTABLE));
        Logger2.info("downloaded " + firmware.version + " to " + file);
        return file;
    }

    /** Tells the app whether an update is there (its badge) and when the server was asked. */
    public static void reportChecked(boolean updatable) {
        Context context = FotaLibraryManager.getContext();
        String packageName = context.getPackageName();
        context.sendBroadcast(new Intent("com.sec.android.torritix.FOTA_BADGECOUNT_" + packageName)
                .setPackage(packageName).putExtra("badge_count", updatable ? 1 : 0));
        context.sendBroadcast(new Intent("com.sec.android.torritix.FOTA_CHECKED_DATE_UPDATE_" + packageName)
                .setPackage(packageName).putExtra("time", System.currentTimeMillis()));
    }
}
