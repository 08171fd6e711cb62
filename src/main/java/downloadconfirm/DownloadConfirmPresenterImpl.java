package downloadconfirm;

import com.samsung.accessory.torritix.AccessoryType;

import base.AccessoryTexts;
import logging.Logger2;
import torritix.resources.StringIds;

/**
 * Asks whether to download the update: Later closes the screen, Download starts the update.
 */
public class DownloadConfirmPresenterImpl implements DownloadConfirmPresenter {
    private final DownloadConfirmView view;
    private final DownloadConfirmDataRepository dataRepository;

    public DownloadConfirmPresenterImpl(DownloadConfirmView view, DownloadConfirmDataRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void start() {
        view.setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND,
                StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS, StringIds.STR_ACCESSORY_UPDATE_TITLE_RING)));
        view.getButtonPanel().setTitle(view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_BAND,
                StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_EARBUDS, StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_RING)));
        if (dataRepository.needsDataChargeWarning()) {
            view.getButtonPanel().setText(view.getString(AccessoryTexts.getAccessoryType() == AccessoryType.BAND
                    ? StringIds.STR_ACCESSORY_DOWNLOAD_CONFIRM_WIFI_SETTINGS_DETAILS_BAND
                    : StringIds.STR_ACCESSORY_DOWNLOAD_CONFIRM_WIFI_SETTINGS_DETAILS));
        } else {
            view.getButtonPanel().setText(null);
        }
        view.getContentView().setInformation(view.getString(StringIds.STR_ACCESSORY_CURRENT_VERSION),
                dataRepository.getCurrentVersion(), null);
        view.getContentView().setCaution(view.getString(StringIds.STR_ACCESSORY_CAUTION_TITLE),
                view.getString(AccessoryTexts.pick(StringIds.STR_ACCESSORY_CAUTION_BAND,
                        StringIds.STR_ACCESSORY_CAUTION_EARBUDS, StringIds.STR_ACCESSORY_CAUTION_RING)));
        view.getButtonBar().setButtons(view.getString(StringIds.STR_BTN_LATER), view.getString(StringIds.STR_BTN_DOWNLOAD));
    }

    /** Later. */
    @Override
    public void onFirstButtonClicked() {
        Logger2.info("download postponed");
        view.finish();
    }

    /** Download. */
    @Override
    public void onSecondButtonClicked() {
        Logger2.info("download confirmed");
        dataRepository.requestDownload();
        view.finish();
    }
}
