/*
 * Defines string ids for consumer actions as constants nested in annotation types, grouped by who
 * issues the request and what kind it is. The annotation has source retention, so it leaves
 * nothing in the class files; the constants are compile-time values inlined where they are used.
 */
package com.samsung.android.weather.ui.common.content.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXConsumerAction {
    @interface GearProvider {
        @interface GearRequest {
            String FETCH = "gear_provider_gear_request_fetch";
            String REFRESH = "gear_provider_gear_request_refresh";
            String LOCATIONS = "gear_provider_gear_request_launch_locations";
            String SEARCH = "gear_provider_gear_request_launch_search";
            String DETAIL = "gear_provider_gear_request_launch_detail";
            String DEVICE_DISCONNECTED = "gear_provider_gear_disconnected";
            String DEVICE_CONNECTED = "gear_provider_gear_connected";
            String GET_CURRENT_LOCATION = "gear_provider_gear_request_current_location";
            String GET_BLE_CURRENT_LOCATION = "gear_provider_gear_request_ble_current_location";
            String NOTIFICATION_REMOVAL = "gear_provider_gear_request_remove_notification";
        }

        @interface WeatherRequest {
            String SEND_INFO_TO_GEAR = "gear_provider_weather_request_send_weather_information";
            String SEND_ERROR_TO_GEAR = "gear_provider_weather_request_send_error";
            String DATA_SYNC_WITH_GEAR = "gear_provider_weather_request_data_sync_with_gear";
        }
    }

    @interface Weather {
        @interface GearRequest {
            /**
             * Shares the simple name REFRESH with GearProvider.GearRequest.REFRESH but holds a
             * different value, so callers must name the group.
             */
            String REFRESH = "weather_gear_request_refresh";
        }
    }
}
