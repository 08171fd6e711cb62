package com.samsung.android.weather.app.search.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;

/**
 * State of the search screen, shared by the activity and its two tabs: the search tab
 * (searchModel) and the theme tab (themeModel). A saved city is reported through saveDoneEvent
 * with its key, and failures through searchViewModelError with a WXSearchConstants.ErrorCode.
 */
public class WXSearchViewModel extends AndroidViewModel {
    public final MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);
    public final WXSingleLiveEvent<String> saveDoneEvent = new WXSingleLiveEvent<>();
    public final WXSingleLiveEvent<Integer> searchViewModelError = new WXSingleLiveEvent<>();
    public final WXSearchModel searchModel;
    public final WXSearchThemeModel themeModel;
    private WXSearchProvider provider = WXSearchProvider.WX_GLOBAL;

    public WXSearchViewModel(Application application) {
        super(application);
        searchModel = new WXSearchModel(this);
        themeModel = new WXSearchThemeModel(this);
    }

    public WXSearchProvider getProvider() {
        return provider;
    }

    public boolean isSavedLocationEmpty() {
        return WXUForecast.get().getCount() == 0;
    }

    void postError(int code) {
        searchViewModelError.setValue(code);
    }
}
