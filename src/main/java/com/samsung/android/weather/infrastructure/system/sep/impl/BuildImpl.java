/*
 * Exposes the vendor platform's SEM_INT build number through IBuild and answers to the service
 * name build.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.os.Build;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;

public class BuildImpl implements IBuild {
    @Override
    public int getSemInt() {
        return Build.VERSION.SEM_INT;
    }

    @Override
    public String getServiceName() {
        return "build";
    }
}
