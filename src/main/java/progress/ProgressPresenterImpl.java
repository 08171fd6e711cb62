package progress;

import com.welveza.ui.notification.manager.NotificationId;

import app.notification2.NotificationIndicator;
import app.notification2.NotificationRegistry;
import base.AccessoryTexts;
import base.BasePresenter2;
import torritix.resources.StringIds;

/**
 * Shows the download of the update and its copy to the accessory as they go.
 */
public class ProgressPresenterImpl implements BasePresenter2 {
    private final ProgressView view;
    private final ProgressDataRepository dataRepository;

    public ProgressPresenterImpl(ProgressView view, ProgressDataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND,
                StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS, StringIds.STR_ACCESSORY_UPDATE_TITLE_RING)));
        view.getButtonPanel().setText(view.getString(StringIds.STR_COMMON_PLEASE_WAIT));
        dataRepository.setListener(() -> view.runOnUiThread(this::showProgress));
        showProgress();
    }

    public void onResume() {
        showProgress();
    }

    /** The stage that the update notification shows, the download or the copy, and how far it is. */
    private void showProgress() {
        boolean downloading = NotificationRegistry.getInstance().getIndicator(NotificationId.XDM_NOTIFICATION_ID_PRIMARY)
                == NotificationIndicator.XUI_INDICATOR_DOWNLOAD_PROGRESS;
        view.getButtonPanel().setTitle(view.getString(downloading ? StringIds.STR_ACCESSORY_DOWNLOAD_PROGRESS
                : AccessoryTexts.pick(StringIds.STR_ACCESSORY_COPY_PROGRESS_BAND,
                StringIds.STR_ACCESSORY_COPY_PROGRESS, StringIds.STR_ACCESSORY_COPY_PROGRESS)));
        view.getProgressBar().setProgress(dataRepository.getProgress());
    }
}
