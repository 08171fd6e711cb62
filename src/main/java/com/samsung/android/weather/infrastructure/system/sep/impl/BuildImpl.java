package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.os.Build;

import com.samsung.android.weather.infrastructure.system.libinterface.IBuild;

public class BuildImpl implements IBuild {
    /**
     * Feeds version gates such as the 2701 check in isStandaloneMode.
     */
    @Override
    public int getSemInt() {
        // SEM_INT exists on the vendor's platform only; the served android-all lacks it.
        try {
            return Build.VERSION.class.getField("SEM_INT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String getServiceName() {
        return "build";
    }
}
