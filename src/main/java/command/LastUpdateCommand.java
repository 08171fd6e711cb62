package command;

import android.content.Context;
import android.content.Intent;

import library.FotaLibraryManager;

/**
 * Shows the accessory's last update.
 */
public class LastUpdateCommand implements PackageRunnable {
    static final String LAST_UPDATE_ACTIVITY = "com.welveza.ui.lastupdate.XUILastUpdateActivity";

    @Override
    public void execute() {
        Context context = FotaLibraryManager.getContext();
        context.startActivity(new Intent().setClassName(context, LAST_UPDATE_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
