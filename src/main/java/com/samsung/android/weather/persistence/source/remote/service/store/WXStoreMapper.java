/*
 * Contract for turning a store version response into the domain update-check info.
 */
package com.samsung.android.weather.persistence.source.remote.service.store;

import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.persistence.source.remote.entities.xml.store.StoreVersion;

public interface WXStoreMapper {

    public WXUpdateCheckInfo getUpdateCheck(StoreVersion response);
}
