/*
 * Reports edge support as a constant: isSupportSubArea always returns true without reading any
 * device setting.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.IEdgeManager;

public class EdgeManagerImpl implements IEdgeManager {

    @Override
    public boolean isSupportSubArea() {
        return true;
    }

    @Override
    public String getServiceName() {
        return "edge_manager";
    }
}
