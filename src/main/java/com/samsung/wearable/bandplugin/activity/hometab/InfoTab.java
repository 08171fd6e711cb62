/*
 * Pairs the home info tab's view and presenter contracts: the presenter moves the view between
 * connected, disconnected and full-sync states and follows lifecycle hooks such as prepare and
 * cleanup, while the view exposes its context and connection presenter.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;

import com.samsung.wearable.bandplugin.BasePresenter;
import com.samsung.wearable.bandplugin.BaseView;

public interface InfoTab {

    interface View extends BaseView<InfoTab.Presenter> {
        ConnectionPresenter getConnectionPresenter();
        Context getViewContext();

        void showConnectedStatus();

        void showDisconnectedStatus();

        void showFullSyncStatus();
        
    }

    interface Presenter extends BasePresenter {
        void prepare();
        int getConnectType();
        boolean getConnectionStatus();
        void result(int requestCode, int resultCode);

        void onDestroy();
        void cleanup();
    }
}
