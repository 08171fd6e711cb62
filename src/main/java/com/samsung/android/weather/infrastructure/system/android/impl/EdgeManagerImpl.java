/*
 * Names the edge manager service and reports the sub area as supported, with no device check.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.IEdgeManager;

public class EdgeManagerImpl implements IEdgeManager {
    @Override
    public String getServiceName() {
        return "edge_manager";
    }

    @Override
    public boolean isSupportSubArea() {
        return true;
    }
}
