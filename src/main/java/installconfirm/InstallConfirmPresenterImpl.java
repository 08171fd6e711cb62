package installconfirm;

import android.text.format.DateUtils;
import android.text.format.Formatter;

import base.AccessoryTexts;
import library.FotaLibraryManager;
import logging.Logger2;
import torritix.resources.StringIds;

/**
 * Asks when to install the downloaded update: Schedule install opens the time picker, Install now
 * starts the update; leaving the screen puts the install off.
 */
public class InstallConfirmPresenterImpl implements InstallConfirmPresenter {
    private final InstallConfirmView view;
    private final InstallConfirmDataRepository dataRepository;

    public InstallConfirmPresenterImpl(InstallConfirmView view, InstallConfirmDataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND,
                StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS, StringIds.STR_ACCESSORY_UPDATE_TITLE_RING)));
        view.getButtonPanel().setTitle(view.getString(StringIds.STR_NOTIFICATION_INSTALL_CONFIRM));
        view.getButtonPanel().setText(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_BAND,
                StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_EARBUDS, StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_RING)));
        long size = dataRepository.getPackageSize();
        view.getContentView().setInformation(view.getString(StringIds.STR_ACCESSORY_UPDATE_INFO),
                dataRepository.getCurrentVersion(),
                size < 0 ? null : Formatter.formatFileSize(FotaLibraryManager.getContext(), size));
        view.getContentView().setCaution(view.getString(StringIds.STR_ACCESSORY_CAUTION_TITLE),
                view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_CAUTION_BAND,
                        StringIds.STR_ACCESSORY_CAUTION_EARBUDS, StringIds.STR_ACCESSORY_CAUTION_RING)));
        view.getButtonBar().setButtons(view.getString(StringIds.STR_BTN_SCHEDULE_INSTALL),
                view.getString(StringIds.STR_BTN_INSTALL_NOW));
    }

    /** Shows the scheduled install, which the time picker may have set since the screen was made. */
    @Override
    public void onResume() {
        long time = dataRepository.getScheduledInstallTime();
        view.getContentView().setScheduledInstall(time == 0 ? null
                : view.getString(StringIds.STR_ACCESSORY_INSTALL_CONFIRM_SCHEDULED) + " "
                + DateUtils.formatDateTime(FotaLibraryManager.getContext(), time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }

    /** Schedule install. */
    @Override
    public void onFirstButtonClicked() {
        view.showScheduleInstallDialog();
    }

    /** Install now. */
    @Override
    public void onSecondButtonClicked() {
        Logger2.info("install now");
        dataRepository.installNow();
        view.finish();
    }

    @Override
    public void onUserLeaveHint() {
        Logger2.info("install put off");
        view.finish();
    }
}
