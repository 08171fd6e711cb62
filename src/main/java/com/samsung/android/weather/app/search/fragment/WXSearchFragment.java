/*
 * Shows the search screen: a current-location button, a grid of recommended cities and a result
 * list backed by WXSearchRecyclerAdapter. State lives in the searchModel of the activity-scoped
 * WXSearchViewModel. The fragment observes its LiveData and forwards taps back to it. onCreateView
 * must run before onViewCreated, because the observers there use the binding and adapter that
 * initView sets up. On first creation, loadData either focuses the search box or starts loading
 * the current location.
 */
package com.samsung.android.weather.app.search.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXListDividerItemDeco;
import com.samsung.android.weather.app.common.databinding.WxSearchFragmentBinding;
import com.samsung.android.weather.app.common.databinding.WxSearchRecommendItemBinding;
import com.samsung.android.weather.app.common.databinding.WxSearchRecommendRowBinding;
import com.samsung.android.weather.app.search.entity.WXSearchEntity;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXSearchTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXInputMethodInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXViewInterface;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.List;

import androidx.core.content.ContextCompat;

public class WXSearchFragment extends Fragment {
    public static final String LOG_TAG = "SEARCH";
    private WXSearchRecyclerAdapter mAdapter;
    private WxSearchFragmentBinding mBinding;
    private WXSearchViewModel mViewModel;

    /**
     * Shrinks the soft keyboard to the height in the minimize_soft_input_height resource instead
     * of hiding it. It needs an activity with a focused view, which the scroll listener checks
     * before calling.
     */
    private void minimizeKeypad() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        WXInputMethodInterface.get().minimizeSoftInput(inputMethodManager, getActivity().getCurrentFocus().getWindowToken(), getResources().getInteger(R.integer.minimize_soft_input_height));
    }

    public static WXSearchFragment newInstance() {
        return new WXSearchFragment();
    }

    /**
     * Inflates one recommended-city cell with no parent and gives it width 0 and weight 1, so the
     * cells of a row share its width equally; -2 is WRAP_CONTENT height.
     */
    private View createRecommendItemView(WXSearchEntity wXSearchEntity) {
        WxSearchRecommendItemBinding wxSearchRecommendItemBinding = (WxSearchRecommendItemBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.wx_search_recommend_item, null, false);
        wxSearchRecommendItemBinding.setLocation(wXSearchEntity);
        wxSearchRecommendItemBinding.text.setOnClickListener(view -> onRecommendItemClicked(wXSearchEntity, view));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        wxSearchRecommendItemBinding.getRoot().setLayoutParams(layoutParams);
        return wxSearchRecommendItemBinding.getRoot();
    }

    /**
     * Clears accessibility focus from the tapped view, then saves the recommendation through
     * searchModel, passing 0 where result-list taps pass 1, and sends an analytics event. Does
     * nothing once the fragment has no context.
     */
    private void onRecommendItemClicked(WXSearchEntity wXSearchEntity, View view) {
        if (getContext() != null) {
            if (view != null && view.isAccessibilityFocused()) {
                WXViewInterface.get().clearAccessibilityFocus(view);
            }
            this.mViewModel.searchModel.saveLocation(getContext(), 0, wXSearchEntity, wXSearchEntity.getCityName());
            WXSearchTracking.sendMostSearchedCityEvent(getContext().getApplicationContext());
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SLog.d("SEARCH", "onCreateView]");
        // Scoped to the activity, so every fragment of that activity that asks for
        // WXSearchViewModel shares this instance.
        this.mViewModel = (WXSearchViewModel) new ViewModelProvider(getActivity()).get(WXSearchViewModel.class);
        this.mBinding = WxSearchFragmentBinding.inflate(layoutInflater, viewGroup, false);
        initView();
        return this.mBinding.getRoot();
    }

    private void initView() {
        this.mBinding.setViewModel(this.mViewModel);
        this.mBinding.setProvider(this.mViewModel.getProvider());
        this.mBinding.setLifecycleOwner(getViewLifecycleOwner());
        this.mBinding.searchLocationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WXSearchFragment.this.mViewModel.searchModel.loadCurrentLocation();
                WXSearchTracking.sendAddCurrentLocationEvent();
            }
        });
        // Lets the default text scroll inside its own box when it is longer than the box.
        this.mBinding.searchDefaultText.setMovementMethod(new ScrollingMovementMethod());
        WXAppUtils.setRoundedCornersNColor(this.mBinding.searchLocationLayout, 15, ContextCompat.getColor(requireContext(), R.color.col_common_bg_color));
        initAdapter();
    }

    private void initAdapter() {
        if (getContext() != null) {
            // The adapter gets the application context, from which it reads the language and
            // highlight color once.
            this.mAdapter = new WXSearchRecyclerAdapter(getContext().getApplicationContext(), this.mViewModel);
            this.mBinding.searchResultList.setAdapter(this.mAdapter);
            this.mBinding.searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    // States 1 and 2 are RecyclerView's dragging and settling states. When the
                    // list scrolls, the keyboard is shrunk on devices that support a minimized
                    // keyboard; otherwise focus is cleared from the focused view.
                    if ((i == 1 || i == 2) && WXSearchFragment.this.getActivity() != null && WXSearchFragment.this.getActivity().getCurrentFocus() != null) {
                        if (WeatherContext.getConfiguration().isSupportMinimizedSIP()) {
                            WXSearchFragment.this.minimizeKeypad();
                        } else {
                            WXSearchFragment.this.getActivity().getCurrentFocus().clearFocus();
                        }
                    }
                }
            });
            WXAppUtils.setRoundedCornersNColor(this.mBinding.searchResultList, 15, ContextCompat.getColor(getContext(), R.color.col_common_bg_color));
            WXListDividerItemDeco wXListDividerItemDeco = new WXListDividerItemDeco(getContext(), 1, 0, 0);
            // Dividers go between items but not below the last one.
            wXListDividerItemDeco.setAllowDividerAfterLastItem(false);
            this.mBinding.searchResultList.addItemDecoration(wXListDividerItemDeco);
        }
    }

    public void onDestroy() {
        SLog.d("SEARCH", "onDestroy]");
        super.onDestroy();
        if (this.mViewModel != null) {
            this.mViewModel = null;
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        SLog.d("SEARCH", "onViewCreated]");
        super.onViewCreated(view, bundle);
        this.mViewModel.searchModel.recommendItemsLiveData.observe(getViewLifecycleOwner(), obj -> createRecommendView((List) obj));
        this.mViewModel.searchModel.itemsLiveData.observe(getViewLifecycleOwner(), obj -> onSearchItemsChanged((List) obj));
        // Data is loaded only on first creation. After a restore from saved state, the view model
        // already holds it, and the observers above receive the latest values again.
        if (bundle == null) {
            loadData();
        }
    }

    private void onSearchItemsChanged(List list) {
        // Each new result set replaces the whole list and jumps back to its first row.
        this.mAdapter.replaceData(list);
        this.mBinding.searchResultList.scrollToPosition(0);
    }

    private void loadData() {
        if (this.mViewModel.getProvider().isSupportRecommend()) {
            this.mViewModel.searchModel.loadRecommendItems();
        }
        if (getActivity() != null) {
            // The host activity must be a WXCompatActivity, or this cast throws.
            int internalFrom = ((WXCompatActivity) getActivity()).getInternalFrom();
            // Focuses the search box when the entry value is 514, 144 or 145, or when saved
            // locations exist. Only with no saved locations and any other entry value does it
            // fetch the current location.
            if (internalFrom == 514 || internalFrom == 144 || internalFrom == 145 || !this.mViewModel.isSavedLocationEmpty()) {
                this.mViewModel.searchModel.focusSearchView();
            } else {
                this.mViewModel.searchModel.loadCurrentLocation();
            }
        }
    }

    // Lays out the recommended cities in rows of four.
    private void createRecommendView(List<WXSearchEntity> list) {
        if (list != null && !list.isEmpty()) {
            SLog.d("SEARCH", "setRecommendItems] size=" + list.size());
            // Clears earlier rows so a repeated emission does not duplicate the grid.
            if (this.mBinding.searchRecommendLayout.getChildCount() > 0) {
                this.mBinding.searchRecommendLayout.removeAllViews();
            }
            int i = 0;
            while (i < list.size()) {
                WxSearchRecommendRowBinding wxSearchRecommendRowBinding = (WxSearchRecommendRowBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.wx_search_recommend_row, this.mBinding.searchRecommendLayout, false);
                int itemIndex = i;
                // Fills one row with up to four cells; with 10 cities the rows hold items 0-3, 4-7
                // and 8-9.
                while (itemIndex < i + 4 && itemIndex < list.size()) {
                    wxSearchRecommendRowBinding.row.addView(createRecommendItemView(list.get(itemIndex)));
                    itemIndex++;
                }
                // Index -1 appends the row at the end of the layout.
                this.mBinding.searchRecommendLayout.addView(wxSearchRecommendRowBinding.getRoot(), -1);
                // Continues from the first item not yet placed.
                i = itemIndex;
            }
        }
    }

    public void scrollToTop() {
        this.mBinding.searchDefaultScrollView.scrollTo(0, 0);
        this.mBinding.searchResultList.scrollToPosition(0);
    }
}
