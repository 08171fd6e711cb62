/*
 * Contract between SettingsCard as View and SettingsCardPresenter: the presenter takes Android
 * clicks and connection events, and the view handles clicks by id and updates rows.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import com.samsung.wearable.bandplugin.BasePresenter;

import java.util.List;

public interface SettingsCardInterface {
    interface View {

        void deviceConnected();

        void deviceDisconnected();

        void onClick(int id);

        void updateSettings(List<Settings> settings);
    }

    interface Presenter extends android.view.View.OnClickListener, BasePresenter {
        void onDestroy();
    }
}
