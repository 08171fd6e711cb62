/*
 * View/presenter contract for the home tab battery display: the presenter fetches battery status
 * and is released by onDestroy, and the view shows connection changes and the level and charging
 * state.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import com.samsung.wearable.bandplugin.BasePresenter;
import com.samsung.wearable.bandplugin.BaseView;

public interface BatteryStatus {

    interface View extends BaseView<Presenter> {
        void refreshBatteryStatus();

        void deviceConnected();

        void deviceDisconnected();

        void setBatteryIconImage(int operation,boolean chargingMode);

        void setBatteryDescriptionText(int battery_operation,boolean chargingMode);
    }

    interface Presenter extends BasePresenter {
        void getBatteryStatus();

        void onDestroy();
    }
}
