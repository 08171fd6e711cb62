/*
 * Supplies build information as constants: getSemInt always returns 2301 and the service name is
 * "build".
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;

public class BuildImpl implements IBuild {
    @Override
    public int getSemInt() {
        return 2301;
    }

    @Override
    public String getServiceName() {
        return "build";
    }
}
