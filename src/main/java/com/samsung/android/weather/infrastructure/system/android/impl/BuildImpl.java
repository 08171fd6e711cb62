/*
 * Reports the fixed build number 2801 and the service name "build", without querying the device.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;

public class BuildImpl implements IBuild {
    @Override
    public int getSemInt() {
        return 2801;
    }

    @Override
    public String getServiceName() {
        return "build";
    }
}
