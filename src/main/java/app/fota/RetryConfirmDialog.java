/*
 * Builds the dialog that asks whether to retry a download, adapting to whether Wi-Fi is connected
 * when it is built. With Wi-Fi, it shows the retry-via-Wi-Fi title and message and no extra
 * button. Without Wi-Fi, it shows the couldn't-complete title, the retry-confirm message and an
 * extra button that opens Wi-Fi settings. Cancel and OK both clear the retry-confirm indicator and
 * reset the retry count to 0. Cancel then posts a user-cancel event and clears the update state,
 * while OK restarts the download or reconnects.
 */
package app.fota;

import app.devmgmt.SdkUtil;
import app.dm.wbxml.EventReporter;
import app.notification2.NotificationIndicator;
import appcheck.AppStrings;
import common.DataCacheManager;
import datacharge.DataChargeWarningHelper;
import common.ItemUtil;
import core.FotaContext;
import device.DeviceInfo2;
import device.PrefStore;
import dialog.DialogButtons;
import download.DownloadEventQueue;
import download.DownloadStarter;
import event.EventCode;
import torritix.resources.StringIds;
import indicator.IndicatorManager;
import state.UpdateState;

public final class RetryConfirmDialog
    extends FailedScreen.BaseFailedScreen {
    
    public static class WifiSettingsAction
        extends DialogButtons.ExtraButton {
    
        @Override
        public void onClick() {
            DataCacheManager.openWifiSettings();
        }

        public WifiSettingsAction() {
            super(DataChargeWarningHelper.getString(StringIds.STR_BTN_WIFI_SETTINGS));
        }

    }

    public static class CancelAction
        extends DialogButtons.SideButton {
        
        @Override
        public void onClick() {
            IndicatorManager.getInstance().remove(NotificationIndicator.XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM);
            // The indicator is removed first, then the cancel event is queued, and last the stored
            // state is reset to no update.
            DownloadEventQueue.post(EventCode.XEVENT_DL_USER_CANCEL_DOWNLOAD);
            FotaContext.getSettings().setRetryCount(0);
            PrefStore.setUpdateState(UpdateState.NONE);
        }

        public CancelAction() {
            super(BaseFailedScreen.getStringOrNull(StringIds.STR_BTN_CANCEL));
        }

    }

    public static class OkAction
        extends DialogButtons.MainButton {

        public OkAction() {
            super(BaseFailedScreen.getStringOrNull(StringIds.STR_BTN_OK));
        }

        @Override
        public void onClick() {
            IndicatorManager.getInstance().remove(NotificationIndicator.XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM);
            FotaContext.getSettings().setRetryCount(0);
            // Only a last status code of exactly 200 starts the download directly with argument 1.
            // Any other code sends the connect event instead.
            if(DeviceInfo2.getLastStatusCode() == 200) {
                DownloadStarter.start(1);
            }
            else {
                EventReporter.send(EventCode.XEVENT_DL_CONNECT, null, null);
            }
        }

    }

    public RetryConfirmDialog() {
        // Wi-Fi state is read here and again in buildHeading and buildBody, so a change during
        // construction can pair a button with the other state's text.
        super(buildHeading(), buildBody(), ItemUtil.isWifiConnected(FotaContext.getContext()) ? DialogButtons.ExtraButton.NONE : new WifiSettingsAction(),
        new CancelAction(),
        new OkAction());
    }

    private static String buildHeading() {
        String resId;

        if(ItemUtil.isWifiConnected(FotaContext.getContext())) {
            resId = BaseFailedScreen.getStringOrNull(StringIds.STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM_VIA_WIFI_TITLE);
        }
        else {
            resId = BaseFailedScreen.getStringOrNull(StringIds.STR_ACCESSORY_DOWNLOAD_COULDNT_COMPLETE_DOWNLOAD_TITLE);
        }

        return resId;
    }

    private static String buildBody() {
        String resId;
        if(ItemUtil.isWifiConnected(FotaContext.getContext())) {
            resId = DataChargeWarningHelper.getString(AppStrings.getInstance().getRetryViaWifiMessageId());
        }
        else {
            resId = BaseFailedScreen.getStringOrNull(StringIds.STR_ACCESSORY_DOWNLOAD_RETRY_CONFIRM);
        }

        return resId;
    }

    @Override
    public void onShow() {
        SdkUtil.dismissNotification();
    }
}
