/*
 * Declares the view and presenter contract for the connection-status screen as two nested
 * interfaces. The Presenter receives its View through init(View), and View extends BaseView typed
 * on Presenter, so each side refers to the other's type. The View exposes display updates and
 * Android hooks (Context, Window, activity starts), while the Presenter exposes connect,
 * disconnect, gear reset and lifecycle calls.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Window;

import com.samsung.wearable.bandplugin.BasePresenter;
import com.samsung.wearable.bandplugin.BaseView;

public interface CommonConnectionStatus {

    interface View extends BaseView<Presenter> {
        void showDisconnectedStatus();

        void showConnectedStatus();

        void showFullSyncStatus();

        void startActivity(Intent intent);

        /**
         * Pairs with Presenter.result, whose three parameters match those Android delivers for an
         * activity result.
         */
        void startActivityForResult(Intent intent, int result);

        void showGearResetPopup();

        void establishedHMConnection();

        Context getViewContext();

        void setDeviceStatusIcon(Bitmap imageBitmap);

        /**
         * Battery level arrives as a String, so any formatting happens before this call.
         */
        void setBatteryData(String batteryPerc);

        void resetFotaProgressValue();

        void restartActivity(String errorCode);

        void showFirstConnectionPopup();

        void showHRPopUpUI(String message);

        void showFotaProgressTitle(float progress);

        void settingValueChanged(String key);

        Window getViewWindow();
    }

    interface Presenter extends BasePresenter {
        void result(int requestCode, int resultCode, Intent data);

        void connectHostManager();

        void init(View view);

        void disconnectHostManager(boolean gotoLanding);

        void connect(int connectionType);

        void disconnect(int connectionType);

        void cleanup();

        void destroy();

        void prepare();

        void resetGear();

        void connectAfterGearReset();

        void cancelResetGear();

        void getBatteryUsageData();

        boolean getConnectionStatus();

        String getCurrentDeviceId();

        int getConnectType();

        void cancelConnectAfterGearReset();
    }
}
