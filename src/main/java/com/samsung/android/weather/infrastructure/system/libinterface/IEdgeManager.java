/*
 * Declares a system service that reports whether the device supports a sub area.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IEdgeManager extends ISystemService {
    boolean isSupportSubArea();
}
