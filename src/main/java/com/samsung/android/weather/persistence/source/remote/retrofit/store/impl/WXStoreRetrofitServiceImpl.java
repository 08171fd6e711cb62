/*
 * Implements the store update check. It turns app and device details into the query of a Retrofit
 * call, then maps the XML reply to a domain WXUpdateCheckInfo through the injected mapper. Each
 * call fetches the service from the provider, which reuses one shared HTTP client.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.store.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.persistence.source.remote.entities.xml.store.StoreVersion;
import com.samsung.android.weather.persistence.source.remote.retrofit.store.WXStoreRetrofitService;
import com.samsung.android.weather.persistence.source.remote.retrofit.store.WXStoreRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreMapper;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreService;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;

public final class WXStoreRetrofitServiceImpl implements WXStoreService {
    private final WXStoreMapper mapper;

    public WXStoreRetrofitServiceImpl(WXStoreMapper mapper) {
        this.mapper = mapper;
    }

    @Override // com.samsung.android.weather.persistence.source.remote.service.store.WXStoreService
    public Single<WXUpdateCheckInfo> checkAppsUpdate(String packageName, String modelName, String sdkVer, int versionCode, String mnc, String mcc, String salesCode, String stduk, String extuk, int serverType) {
        WXStoreRetrofitService service = WXStoreRetrofitServiceProvider.getService();
        // versionCode travels as a string query value, and appending it to an empty builder is the
        // conversion.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(versionCode);
        // systemId is the device boot time in epoch milliseconds
        Single<StoreVersion> updateCheck = service.updateCheck(packageName, packageName, sb.toString(), modelName.toUpperCase().replace("SAMSUNG - ", ""), mcc, mnc, TextUtils.isEmpty(salesCode) ? "NONE" : salesCode, sdkVer, System.currentTimeMillis() - SystemClock.elapsedRealtime(), WXSystemFeature.getAbiType(), stduk, extuk, String.valueOf(serverType));
        WXStoreMapper mapper = this.mapper;
        // Checking here fails the call at once if no mapper was injected, rather than later when a
        // reply is mapped.
        Objects.requireNonNull(mapper);
        return updateCheck.map(storeVersion -> mapper.getUpdateCheck((StoreVersion) storeVersion));
    }
}
