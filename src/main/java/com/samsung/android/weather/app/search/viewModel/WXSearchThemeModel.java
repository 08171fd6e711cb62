package com.samsung.android.weather.app.search.viewModel;

import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.weather.app.search.entity.WXSearchUIMapper;
import com.samsung.android.weather.app.search.entity.WXThemeEntity;
import com.samsung.android.weather.domain.usecase.WXUSearch;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * The theme tab: a category list, then the category's regions, then the region's places
 * (WXSearchConstants.ThemeStep). Tapping a place saves it.
 */
public class WXSearchThemeModel {
    public final MutableLiveData<Integer> themeStep = new MutableLiveData<>(-1);
    public final MutableLiveData<Boolean> isDataLoading = new MutableLiveData<>(false);
    public final MutableLiveData<String> themeTitle = new MutableLiveData<>("");
    public final MutableLiveData<List<WXThemeEntity>> themeItemsLiveData = new MutableLiveData<>();
    public final ObservableInt selectedItemPosition = new ObservableInt(-1);

    private final WXSearchViewModel parent;
    private WXThemeEntity category;

    WXSearchThemeModel(WXSearchViewModel parent) {
        this.parent = parent;
    }

    public void onThemeItemClicked(View view, int position, WXThemeEntity entity) {
        Integer step = themeStep.getValue();
        if (Boolean.TRUE.equals(isDataLoading.getValue()) || step == null || entity == null) {
            return;
        }
        selectedItemPosition.set(position);
        if (step == 0) {
            category = entity;
            load(1, entity.getId(), "", entity.getPlaceName());
        } else if (step == 1) {
            load(2, category.getId(), entity.getId(), entity.getPlaceName());
        } else if (step == 2) {
            parent.searchModel.save(WXSearchUIMapper.convert2Location(entity));
        }
    }

    private void load(int step, String categoryId, String regionId, String title) {
        isDataLoading.setValue(true);
        WXUSearch.get().getThemeList(categoryId, regionId, "")
                .map(WXSearchUIMapper::convert2ThemeList)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isDataLoading.setValue(false))
                .subscribe(items -> {
                    themeTitle.setValue(title);
                    themeItemsLiveData.setValue(items);
                    themeStep.setValue(step);
                }, throwable -> parent.postError(WXSearchModel.toErrorCode(throwable)));
    }
}
