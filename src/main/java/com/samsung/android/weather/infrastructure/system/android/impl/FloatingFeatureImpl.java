/*
 * Reports device feature flags from constants instead of reading them from the device. Every
 * boolean query except getSurveyFeature answers false. Callers therefore see a device that is
 * neither flip nor fold and has none of the optional features.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import com.samsung.android.weather.infrastructure.system.libinterface.IFloatingFeature;

public class FloatingFeatureImpl implements IFloatingFeature {
    @Override
    public String getServiceName() {
        return "floating_feature";
    }

    @Override
    public boolean getAODFeature() {
        return false;
    }

    @Override
    public boolean getBixbyFeature() {
        return false;
    }

    @Override
    public boolean getMassFeature() {
        return false;
    }

    @Override
    public boolean getEdgeFeature() {
        return false;
    }

    @Override
    public boolean getDeXFeature() {
        return false;
    }

    @Override
    public boolean getKeyboardCoverFeature() {
        return false;
    }

    @Override
    public boolean getAccuWeatherFeature() {
        return false;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override
    public boolean getSurveyFeature() {
        return true;
    }

    @Override
    public boolean getCoverWidgetFeature() {
        return false;
    }

    @Override
    public boolean isFlipDevice() {
        return false;
    }

    @Override
    public boolean isFoldDevice() {
        return false;
    }

    @Override
    public boolean supportKnoxDesktop() {
        return false;
    }

    /**
     * Returns a fixed 26 for any device; no screen metrics are read.
     */
    @Override
    public int getRoundedCornerRadius() {
        return 26;
    }

    /**
     * Returns a fixed calendar package name whether or not that package is installed.
     */
    @Override
    public String getSamsungCalendarPackageName() {
        return "com.android.calendar";
    }
}
