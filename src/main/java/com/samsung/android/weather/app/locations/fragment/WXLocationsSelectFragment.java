/*
 * Shows the locations list in pick-one mode, where a tap passes the item to the shared
 * WXLocationsViewModel's select handler. Setup mirrors WXLocationsFragment: onCreateView inflates
 * the binding, fetches the activity-scoped view model and the type model, and binds the listener.
 * onActivityCreated then gives the activity's interaction key to the view model as the widget
 * select key. That step relies on initViewModel having found the activity. Long clicks and the
 * delete context menu do nothing here.
 */
package com.samsung.android.weather.app.locations.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxLocationsFragmentBinding;
import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXLocationsSelectFragment extends AbsWXLocationsFragment {
    //region # Define fields
    private static final String LOG_TAG = "LOCATIONS";
    private WxLocationsFragmentBinding mBinding;
    /**
     * Shared with the activity through ViewModelProvider; setWidgetSelectKey in onActivityCreated
     * needs it to be non-null.
     */
    private WXLocationsViewModel mViewModel;
    private WXLocationsTypeModel mTypeModel;
    //endregion

    //region # binder

    private WXLocationsListListener mListListener = new WXLocationsListListener() {
        @Override
        public void onFindCurrentLocation() {
            mViewModel.getFindCurrentLocationEvent().call();
            WXLocationsTracking.sendAddCurrentLocationEvent();
        }

        @Override
        public void onStartHelpFavoriteLocation() {
            mViewModel.getStartHelpFavoriteLocation().call();
        }

        @Override
        public void onClick(View view, WXLocationsEntity item) {
            // No action-mode toggling here; every tap, including one with a null item, goes to the
            // select handler.
            mViewModel.onItemSelectListener(item);
        }

        @Override
        public boolean onLongClick(View view, WXLocationsEntity item) {
            // Always unconsumed, so a long click never starts action mode or multi-selection in
            // this list.
            return false;
        }

        @Override
        public void onDeleteContextMenuClick(WXLocationsEntity item) {
        }
    };

    //endregion

    public static WXLocationsSelectFragment newInstance() {
        return new WXLocationsSelectFragment();
    }

    private void initViewModel() {
        if (getActivity() == null) {
            SLog.e(LOG_TAG, "Activity is null");
        } else {
            mViewModel = new ViewModelProvider(getActivity()).get(WXLocationsViewModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onActivityCreated]");
        super.onActivityCreated(savedInstanceState);
        // Casts the host to WXLocationsActivity, so this fragment must be attached to that
        // activity type or the cast throws ClassCastException.
        mViewModel.setWidgetSelectKey(((WXLocationsActivity) getActivity()).getInteractionKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onCreateView]");
        mBinding = WxLocationsFragmentBinding.inflate(inflater, container, false);

        initViewModel();

        mTypeModel = WXLocationsActivity.obtainTypeModel((WXLocationsActivity) getActivity());
        mBinding.setViewModel(mViewModel);
        mBinding.setTypeModel(mTypeModel);
        mBinding.setActivity((WXLocationsActivity) getActivity());
        mBinding.setListListener(mListListener);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        SLog.d(LOG_TAG, "onDestroy]");
        super.onDestroy();
        // Unregisters the list from context menus before the binding reference is dropped.
        getActivity().unregisterForContextMenu(mBinding.locationsList);
        mBinding = null;
        mViewModel = null;
        mTypeModel = null;
        mListListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onViewCreated]");
        super.onViewCreated(view, savedInstanceState);
        // Same corner rounding and background fill as the manage list, with 15 passed as the
        // corner value.
        WXAppUtils.setRoundedCornersNColor(mBinding.locationsList, 15, ContextCompat.getColor(getContext(), R.color.col_common_bg_color));
    }
}
