/*
 * Exposes a system service's name as a string.
 */
package com.samsung.android.weather.infrastructure.system;

public interface ISystemService {
    String getServiceName();
}
