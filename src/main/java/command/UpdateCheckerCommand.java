package command;

import android.os.Bundle;

import com.samsung.accessory.torritix.UpdateChecker;
import com.samsung.accessory.torritix.controller.ConsumerInfo;

import java.io.IOException;

import log.Logger2;
import update.SoftwareUpdater;

/**
 * Tells the caller's callback (extra UpdateChecker.CALLBACK_KEY_FOR_CONTENT_PROVIDER) whether the
 * stored accessory can be updated; the server is asked again only when its version changed.
 */
public class UpdateCheckerCommand implements PackageRunnable {
    private final String arg;
    private final Bundle extras;

    public UpdateCheckerCommand(String arg, Bundle extras) {
        this.arg = arg;
        this.extras = extras;
    }

    @Override
    public void execute() {
        final UpdateChecker.UpdateCheckerCallback callback = extras == null ? null
                : (UpdateChecker.UpdateCheckerCallback) extras.getSerializable(UpdateChecker.CALLBACK_KEY_FOR_CONTENT_PROVIDER);
        Logger2.info("updateChecker: " + arg);
        if (!UpdateChecker.shouldCheckUpdatable()) {
            if (callback != null) {
                callback.onChecked(UpdateChecker.getCheckedResult());
            }
            return;
        }
        new Thread(() -> {
            int result;
            try {
                result = new SoftwareUpdater().check(new ConsumerInfo()) != null
                        ? UpdateChecker.UPDATE_CHECKING_UPDATABLE : UpdateChecker.UPDATE_CHECKING_NO_UPDATABLE;
                SoftwareUpdater.reportChecked(result == UpdateChecker.UPDATE_CHECKING_UPDATABLE);
                UpdateChecker.setCheckedVersion();
            } catch (IOException e) {
                Logger2.warn("update check failed: " + e);
                result = UpdateChecker.UPDATE_CHECKING_FAILED;
            }
            UpdateChecker.setCheckedResult(result);
            if (callback != null) {
                callback.onChecked(result);
            }
        }).start();
    }
}
