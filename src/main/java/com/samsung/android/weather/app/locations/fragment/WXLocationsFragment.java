/*
 * Shows the managed locations list and routes its gestures into the activity-scoped
 * WXLocationsViewModel. onCreateView inflates the binding, fetches the shared view model and the
 * type model, and hands them and the listener to the layout. onActivityCreated then registers the
 * list for context menus, and onDestroy undoes that. While action mode is on, a tap toggles
 * selection. A long click starts action mode or extends a multi-selection, and the delete context
 * menu forwards a single item. Key events go straight to the list.
 */
package com.samsung.android.weather.app.locations.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import java.util.ArrayList;
import java.util.List;

public class WXLocationsFragment extends AbsWXLocationsFragment {
    private static final String LOG_TAG = "LOCATIONS";
    /**
     * Created in onCreateView and cleared in onDestroy; the listener callbacks and the key handler
     * all use it, so they only work inside that window.
     */
    private WxLocationsFragmentBinding mBinding;
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity get the
     * same instance; stays null if no activity was attached.
     */
    private WXLocationsViewModel mViewModel;
    private WXLocationsTypeModel mTypeModel;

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
            // Selection is toggled only in action mode and for a non-null item, but the view model
            // hears about every click, including a null item.
            if (mViewModel.isInActionMode() && item != null) {
                mBinding.locationsList.toggleSelected(item.getPosition());
            }
            mViewModel.onItemClickListener(getContext(), item);
        }

        @Override
        public boolean onLongClick(View view, WXLocationsEntity item) {
            // checkItemLongClick decides whether the long click applies; if it returns false the
            // event is reported as unconsumed and nothing else happens.
            if (mBinding.locationsList.checkItemLongClick(item)) {
                // The first long click enters action mode; further long clicks while already in it
                // start the list's long-press multi-selection.
                if (!mViewModel.isInActionMode()) {
                    mViewModel.startActionMode(getContext());
                } else {
                    mBinding.locationsList.seslStartLongPressMultiSelection();
                }
                mViewModel.onItemClickListener(getContext(), item);
                return true;
            }
            return false;
        }

        @Override
        public void onDeleteContextMenuClick(WXLocationsEntity item) {
            List<WXLocationsEntity> items = new ArrayList<>();
            // Items without a key are ignored, so a delete from the context menu always sends a
            // one-element list.
            if (item != null && !TextUtils.isEmpty(item.getKey())) {
                items.add(item);
                if (!items.isEmpty()) {
                    mViewModel.deleteLocations(getContext(), items);
                }
            }
        }
    };

    public static WXLocationsFragment newInstance() {
        return new WXLocationsFragment();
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
        // Runs after onCreateView, so mBinding is already set when the list is registered for
        // context menus.
        getActivity().registerForContextMenu(mBinding.locationsList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onCreateView]");
        mBinding = WxLocationsFragmentBinding.inflate(inflater, container, false);

        // Must run before the setters below so the layout receives the shared view model rather
        // than null.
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
        // Undoes the registration from onActivityCreated while mBinding still points at the list.
        getActivity().unregisterForContextMenu(mBinding.locationsList);
        mBinding = null;
        mViewModel = null;
        mTypeModel = null;
        mListListener = null;
    }

    @Override
    public boolean onKeyListener(int keyCode, int event, KeyEvent keyEvent) {
        // Needs mBinding, so this is only valid between onCreateView and onDestroy.
        return mBinding.locationsList.onKeyListener(keyCode, event, keyEvent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SLog.d(LOG_TAG, "onViewCreated]");
        super.onViewCreated(view, savedInstanceState);
        // Passes 15 as the corner value and fills the corners with the common background color so
        // the list edges blend with the screen.
        WXAppUtils.setRoundedCornersNColor(mBinding.locationsList, 15, ContextCompat.getColor(getContext(), R.color.col_common_bg_color));
    }
}
