package lastupdate;

import android.content.Context;
import android.text.format.DateUtils;

import device.FotaVersionProvider;
import library.FotaLibraryManager;
import report.UpdateResultReporter;
import torritix.resources.StringIds;

/**
 * The accessory's last update: when it last updated successfully and the version it runs.
 */
public class LastUpdatePresenterImpl implements LastUpdatePresenter {
    private final LastUpdateView view;

    public LastUpdatePresenterImpl(LastUpdateView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(StringIds.STR_ACCESSORY_LAST_UPDATE_TITLE));
        view.getButtonPanel().setTitle(view.getString(StringIds.STR_ACCESSORY_LAST_SUCCESSFUL_UPDATE));
        view.getButtonPanel().setText(getLastSuccessfulUpdate());
        view.getContentView().setInformation(view.getString(StringIds.STR_ACCESSORY_CURRENT_VERSION),
                new FotaVersionProvider().getCurrentVersion(), null);
    }

    /** The date and time of the last successful update, or null when the library has recorded none. */
    public static String getLastSuccessfulUpdate() {
        long time = UpdateResultReporter.getInstance().getLastSuccessfulUpdateTime();
        if (time == 0) {
            return null;
        }
        Context context = FotaLibraryManager.getContext();
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
