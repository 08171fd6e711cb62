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
import com.samsung.android.weather.domain.usecase.WXUSearch;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.service.client.WXCLClientDelegate;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;
import com.samsung.android.weather.ui.common.content.service.client.cl.WXCLDirectClient;
import com.samsung.android.weather.ui.common.content.service.client.cl.WXCLRemoteClient;

import java.io.IOException;
import java.util.List;

import javax.security.auth.DestroyFailedException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The search tab: typed queries, recommended cities, the current-location entry and saving the
 * chosen city.
 */
public class WXSearchModel {
    private static final String CURRENT_LOCATION_KEY = "cityId:current";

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
    private WXServiceClient mCLClient;

    private final WXServiceClientListener mCLListener = new WXServiceClientListener() {
        @Override
        public void onStart() {
            progressVisible.postValue(true);
        }

        @Override
        public void onSuccess() {
            progressVisible.postValue(false);
            parent.saveDoneEvent.postValue(CURRENT_LOCATION_KEY);
        }

        @Override
        public void onError(int errorCode, int from) {
            SLog.d("SEARCH", "current location error=" + errorCode + ", from=" + from);
            progressVisible.postValue(false);
            switch (errorCode) {
                // 2 and 598 are the network failures, as on the locations screen.
                case 2:
                case 598:
                    parent.searchViewModelError.postValue(11);
                    break;
                // Cancelled or still running: nothing to report.
                case 4:
                case 5:
                case 6:
                case 258:
                    break;
                default:
                    parent.searchViewModelError.postValue(12);
                    break;
            }
        }

        @Override
        public void onCancel() {
            progressVisible.postValue(false);
        }
    };

    WXSearchModel(WXSearchViewModel parent) {
        this.parent = parent;
    }

    private Application getContext() {
        return parent.getApplication();
    }

    /** direct: locate in this process (the band's screens); else through the refresh service. */
    public void initCLClient(WXPreconditionManager manager, boolean direct) {
        releaseCLClient();
        WXServiceClient client = direct ? new WXCLDirectClient(getContext())
                : new WXCLRemoteClient(getContext());
        mCLClient = new WXCLClientDelegate(manager, client, 0);
        mCLClient.setListener(mCLListener);
    }

    public void releaseCLClient() {
        WXServiceClient client = mCLClient;
        if (client == null) {
            return;
        }
        mCLClient = null;
        try {
            client.close();
            if (!client.isDestroyed()) {
                client.destroy();
            }
        } catch (IOException | DestroyFailedException e) {
            SLog.e("SEARCH", "" + e.getLocalizedMessage());
        }
    }

    /** The current-location entry is offered only while no current location is saved. */
    public void initCurrentLocation() {
        isCLAvailable.setValue(!WXUForecast.get().isExist(CURRENT_LOCATION_KEY));
    }

    public void loadCurrentLocation() {
        if (mCLClient == null) {
            parent.postError(12);
            return;
        }
        mCLClient.accept(0);
    }

    public void focusSearchView() {
        focusEvent.call();
    }

    public void loadSearchResults(String query) {
        if (query == null || TextUtils.isEmpty(query.trim())) {
            parent.postError(15);
            return;
        }
        highlightKey.setValue(query);
        progressVisible.setValue(true);
        WXUSearch.get().search(query.trim())
                .map(list -> WXSearchUIMapper.convert2UIEntityList(getContext(), list))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> progressVisible.setValue(false))
                .subscribe(items -> {
                    itemsLiveData.setValue(items);
                    searchListVisible.setValue(true);
                    noticeVisible.setValue(false);
                    if (items.isEmpty()) {
                        parent.postError(1);
                    }
                }, throwable -> parent.postError(toErrorCode(throwable)));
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
