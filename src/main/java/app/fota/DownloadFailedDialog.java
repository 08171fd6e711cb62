/*
 * Builds the dialog shown after a download fails, choosing its text and buttons from the network
 * state. When NetworkMonitor reports disconnected, the body carries the network error message,
 * with no side button and a default main button. Otherwise the body names the Wi-Fi loss, with an
 * OK side button and a main button that opens Wi-Fi settings. Showing the dialog dismisses the
 * notification.
 */
package app.fota;

import app.devmgmt.SdkUtil;
import appcheck.AppStrings;
import common.DataCacheManager;
import datacharge.DataChargeWarningHelper;
import dialog.DialogButtons;
import torritix.resources.StringIds;
import network.NetworkMonitor;
import network.NetworkState;

public final class DownloadFailedDialog
    extends FailedScreen.BaseFailedScreen {
    
    public static class WifiSettingsAction
        extends DialogButtons.MainButton {
        
        public WifiSettingsAction() {
            super(DataChargeWarningHelper.getString(StringIds.STR_BTN_WIFI_SETTINGS));
        }

        @Override
        public void onClick() {
            DataCacheManager.openWifiSettings();
        }
    }

    public static class OkAction
        extends DialogButtons.SideButton {

        public OkAction() {
            super(BaseFailedScreen.getStringOrNull(StringIds.STR_BTN_OK));
        }

        @Override
        public void onClick() {

        }

    }

    public DownloadFailedDialog() {
        // isNetworkDisconnected is read separately for the body and for each button, so a state
        // change during construction can mix the two layouts.
        super(buildHeading(), buildBody(),
        DialogButtons.ExtraButton.NONE,
        isNetworkDisconnected() ? DialogButtons.SideButton.NONE : new OkAction(),
        isNetworkDisconnected() ? new DialogButtons.DefaultMainButton() : new WifiSettingsAction());
    }

    public static String buildHeading() {
        return BaseFailedScreen.getStringOrNull(StringIds.STR_ACCESSORY_DOWNLOAD_COULDNT_COMPLETE_DOWNLOAD_TITLE);
    }

    public static String buildBody() {
        String message = isNetworkDisconnected() ? BaseFailedScreen.getStringOrNull(AppStrings.getInstance().getNetworkErrorMessageId()) : DataChargeWarningHelper.getString(StringIds.STR_ACCESSORY_DOWNLOAD_FAILED_WIFI_DISCONNECTED);
        return message;
    }

    public static boolean isNetworkDisconnected() {
        NetworkState state = NetworkMonitor.getInstance().getState();
        if(NetworkState.NETWORK_DISCONNECTED == state) {
            return true;
        }

        return false;
    }

    @Override
    public void onShow() {
        SdkUtil.dismissNotification();
    }
}
