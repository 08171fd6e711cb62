/*
 * Declares a system service that exposes one integer build value through getSemInt.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IBuild extends ISystemService {
    int getSemInt();
}
