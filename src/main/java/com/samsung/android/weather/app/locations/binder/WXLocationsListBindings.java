/*
 * Static helpers that push view-model values into the locations RecyclerView: action-mode status,
 * clear requests, item lists, setup and header state. A value of -1 means no change for status and
 * header state, and adapter operations are skipped while no adapter is attached.
 */
package com.samsung.android.weather.app.locations.binder;

import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.app.locations.adapter.AbsWXLocationsRecyclerAdapter;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.view.WXLocationsRecyclerView;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

public class WXLocationsListBindings {
    private static final String LOG_TAG = "LOCATIONS";


    public static void bindActionModeEvent(WXLocationsRecyclerView locationsRecyclerView, int status) {
        SLog.d(LOG_TAG, "bindActionModeEvent] status=" + status);
        // Skipping -1 keeps the idle value from reaching the recycler view as an event.
        if(-1 != status)
            locationsRecyclerView.onActionModeEventListener(status);
    }

    public static void bindClearLocationsItems(WXLocationsRecyclerView locationsRecyclerView, boolean clear) {
        SLog.d(LOG_TAG, "bindClearLocationsItems] empty=" + clear);
        if(clear) {
            // The cast requires the attached adapter to be an AbsWXLocationsRecyclerAdapter; any
            // other adapter type throws ClassCastException.
            AbsWXLocationsRecyclerAdapter adapter = (AbsWXLocationsRecyclerAdapter) locationsRecyclerView.getAdapter();

            if (adapter != null) {
                adapter.clearData();
            }
        }
    }

    public static void bindLocationsRecyclerView(WXLocationsRecyclerView locationsRecyclerView, WXLocationsActivity activity, WXLocationsViewModel viewModel, WXLocationsListListener listActionsListener, WXLocationsTypeModel typeModel) {
        locationsRecyclerView.onCreateView(activity, viewModel, listActionsListener, typeModel);
    }


    public static void bindLocationsItems(WXLocationsRecyclerView recyclerView, List<WXLocationsEntity> entityList) {
        AbsWXLocationsRecyclerAdapter adapter = (AbsWXLocationsRecyclerAdapter) recyclerView.getAdapter();

        if (adapter != null) {
            // The list is handed to the adapter as given; clear requests go through
            // bindClearLocationsItems instead.
            adapter.replaceData(entityList);
        }
    }

    public static void bindHeaderState(WXLocationsRecyclerView locationsRecyclerView, int state) {
        SLog.d(LOG_TAG, "bindHeaderState] status=" + state + " (-1 : IDLE, 0 : ADD, 1 : REMOVE)");

        // Per the log text, 0 adds the header and 1 removes it; any value other than -1 and 0,
        // such as 2, also passes false.
        if(state != -1)
            locationsRecyclerView.setHeaderView(state == 0);
    }
}
