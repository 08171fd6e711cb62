package com.samsung.android.weather.app.search.viewModel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.weather.app.search.WXSearchUtil;
import com.samsung.android.weather.app.search.entity.WXSearchEntity;
import com.samsung.android.weather.app.search.entity.WXSearchUIMapper;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.usecase.WXUFetch;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The search tab: recommended cities, the current-location entry and saving the chosen city.
 */
public class WXSearchModel {
    public final MutableLiveData<Boolean> searchListVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> noticeVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isCLAvailable = new MutableLiveData<>(true);
    public final MutableLiveData<String> highlightKey = new MutableLiveData<>("");
    public final MutableLiveData<List<WXSearchEntity>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<WXSearchEntity>> recommendItemsLiveData = new MutableLiveData<>();
    /** Asks the search view to take the focus (and the keyboard). */
    public final WXSingleLiveEvent<Void> focusEvent = new WXSingleLiveEvent<>();

    private final WXSearchViewModel parent;

    WXSearchModel(WXSearchViewModel parent) {
        this.parent = parent;
    }

    private Application getContext() {
        return parent.getApplication();
    }

    /**
     * Reports CURRENT_LOCATION_FAIL_NEED_RETRY: the search activities that would start a
     * current-location client stay out of the build.
     */
    public void loadCurrentLocation() {
        parent.postError(12);
    }

    public void focusSearchView() {
        focusEvent.call();
    }

    public void loadRecommendItems() {
        Application context = getContext();
        List<WXLocation> cities = WXSearchUtil.getRecommendBaseInfo(WeatherContext.getActiveProvider(),
                WXLocaleInterface.get().getLanguage(context), context);
        recommendItemsLiveData.setValue(WXSearchUIMapper.convert2UIEntityList(context, cities));
    }

    /** from is a WXSearchConstants.SaveFrom; cityName is the name the row showed. */
    public void saveLocation(Context context, int from, WXSearchEntity entity, String cityName) {
        SLog.d("SEARCH", "saveLocation] from=" + from + ", city=" + cityName);
        save(WXSearchUIMapper.convert2Location(entity));
    }

    void save(WXLocation location) {
        if (TextUtils.isEmpty(location.getKey())) {
            parent.postError(0);
            return;
        }
        if (WXUForecast.get().isExist(location.getKey())) {
            parent.postError(16);
            return;
        }
        progressVisible.setValue(true);
        WXUFetch.get().fetchNSaveWeather(location)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> progressVisible.setValue(false))
                .subscribe(weather -> parent.saveDoneEvent.setValue(location.getKey()),
                        throwable -> parent.postError(toErrorCode(throwable)),
                        () -> parent.postError(13));
    }

    static int toErrorCode(Throwable throwable) {
        SLog.e("SEARCH", "" + throwable);
        return (throwable instanceof IOException) ? 14 : 13;
    }
}
