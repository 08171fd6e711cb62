/*
 * Shows theme entries from the themeModel of the activity-scoped WXSearchViewModel in a list with
 * rounded corners and dividers. It observes themeItemsLiveData to refill its
 * WXThemeRecyclerAdapter, and themeStep to decide whether it takes the back button. Back presses
 * reach themeModel.checkBackPressedEvent only while the step is above zero; otherwise the activity
 * handles them. The back callback is registered in onCreate and removed in onDestroy, so it lives
 * as long as the fragment, not its view.
 */
package com.samsung.android.weather.app.search.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXListDividerItemDeco;
import com.samsung.android.weather.app.common.databinding.WxSearchThemeFragmentBinding;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import widget.StrokeRoundedCorner;

import androidx.core.content.ContextCompat;

public class WXThemeFragment extends Fragment {
    public static final String LOG_TAG = "SEARCH";
    /**
     * Created disabled; onThemeStepChanged enables it, so back presses go to themeModel instead of
     * the activity.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        public void handleOnBackPressed() {
            WXThemeFragment.this.mViewModel.themeModel.checkBackPressedEvent();
        }
    };
    private WxSearchThemeFragmentBinding mBinding;
    private StrokeRoundDecoration mStrokeRoundDecoration = new StrokeRoundDecoration();
    private StrokeRoundedCorner mStrokeRoundedCorner;
    private WXSearchViewModel mViewModel;

    /**
     * Draws the rounded stroke corners over the list through the seslOnDispatchDraw hook. initView
     * must create mStrokeRoundedCorner before the list first draws.
     */
    public class StrokeRoundDecoration extends RecyclerView.ItemDecoration {
        private StrokeRoundDecoration() {
        }

        public void seslOnDispatchDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
            super.seslOnDispatchDraw(canvas, recyclerView, state);
            WXThemeFragment.this.mStrokeRoundedCorner.draw(canvas);
        }
    }

    public static WXThemeFragment newInstance() {
        return new WXThemeFragment();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Added without a lifecycle owner, so it stays registered until the explicit remove in
        // onDestroy.
        requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SLog.d("SEARCH", "onCreateView] ");
        this.mBinding = WxSearchThemeFragmentBinding.inflate(layoutInflater, viewGroup, false);
        // The same activity-scoped instance that other fragments of this activity receive.
        this.mViewModel = (WXSearchViewModel) new ViewModelProvider(getActivity()).get(WXSearchViewModel.class);
        this.mBinding.setViewModel(this.mViewModel);
        initView();
        return this.mBinding.getRoot();
    }

    private void initView() {
        this.mBinding.searchThemeList.setLayoutManager(new LinearLayoutManager(getContext()));
        WXAppUtils.setRoundedCornersNColor(this.mBinding.searchThemeList, 15, ContextCompat.getColor(getContext(), R.color.col_common_bg_color));
        WXThemeRecyclerAdapter wXThemeRecyclerAdapter = new WXThemeRecyclerAdapter(this.mViewModel);
        this.mBinding.searchThemeList.setAdapter(wXThemeRecyclerAdapter);
        this.mBinding.searchThemeList.seslSetFillBottomEnabled(true);
        this.mBinding.searchThemeList.setHasFixedSize(true);
        this.mStrokeRoundedCorner = new StrokeRoundedCorner(getContext(), true);
        this.mStrokeRoundedCorner.setRadius(15);
        // Index 0 places the corner decoration first and the divider at index 1 after it.
        this.mBinding.searchThemeList.addItemDecoration(this.mStrokeRoundDecoration, 0);
        this.mBinding.searchThemeList.addItemDecoration(new WXListDividerItemDeco(getContext(), 1, 0, 0), 1);
    }

    public void onDestroy() {
        SLog.d("SEARCH", "onDestroy]");
        super.onDestroy();
        if (this.mViewModel != null) {
            this.mViewModel = null;
        }
        // Unregisters the back callback; without this it would stay with the dispatcher after the
        // fragment is gone.
        this.backPressedCallback.remove();
        this.mStrokeRoundedCorner = null;
        this.mStrokeRoundDecoration = null;
    }

    public void onResume() {
        super.onResume();
        SLog.d("SEARCH", "onResume]");
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mViewModel.themeModel.themeItemsLiveData.observe(getViewLifecycleOwner(), obj -> onThemeItemsChanged((List) obj));
        this.mViewModel.themeModel.themeStep.observe(getViewLifecycleOwner(), obj -> onThemeStepChanged((Integer) obj));
        // Passes true only on first creation, false after a restore from saved state.
        this.mViewModel.loadDataTheme(bundle == null);
    }

    private void onThemeItemsChanged(List list) {
        // The adapter is read back from the list; if none is set, the update is ignored.
        WXThemeRecyclerAdapter wXThemeRecyclerAdapter = (WXThemeRecyclerAdapter) this.mBinding.searchThemeList.getAdapter();
        if (wXThemeRecyclerAdapter != null) {
            wXThemeRecyclerAdapter.replaceData(list);
            // Each new set of items is shown from its first row.
            this.mBinding.searchThemeList.scrollToPosition(0);
        }
    }

    // Back presses are handled here only while inside a theme step.
    private void onThemeStepChanged(Integer num) {
        this.backPressedCallback.setEnabled(num.intValue() > 0);
    }

    public void scrollToTop() {
        this.mBinding.searchThemeList.scrollToPosition(0);
    }
}
