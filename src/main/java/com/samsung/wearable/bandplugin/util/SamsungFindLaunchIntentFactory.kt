/*
 * Builds the Intent that opens Samsung Find, choosing its form from the version string the caller
 * passes in. Every Intent it returns has FLAG_ACTIVITY_NEW_TASK, and null is returned when no
 * branch fits.
 */
package com.samsung.wearable.bandplugin.util

import android.content.ComponentName
import android.content.Intent
import android.net.Uri

class SamsungFindLaunchIntentFactory {

    private val SAMSUNG_FIND_PACKAGE_NAME = "com.samsung.android.app.find"
    private val SAMSUNG_FIND_SPLASH_SCREEN = "$SAMSUNG_FIND_PACKAGE_NAME.SplashActivity"

    private val SAMSUNG_FIND_SCHEME_PLUS_PATH: String = "samsungfind://open.samsung.find"
    private val SAMSUNG_FIND_GALAXY_STORE_URI = "samsungapps://ProductDetail/$SAMSUNG_FIND_PACKAGE_NAME"

    private val FIND_INTENT_ACTION_DEVICES = "$SAMSUNG_FIND_PACKAGE_NAME.action.DEVICES"

    private val SAMSUNG_FIND_BASE_VER = "1.0.0"
    private val SAMSUNG_FIND_V2_BASE_VER = "1.1.0"

    fun create(sFindVersion: String, targetAddress: String ) : Intent? {
        // Versions compare as plain strings, so a value such as "1.0.7" lies in this range and
        // gets a launch of the explicit component.
        if (SAMSUNG_FIND_BASE_VER <= sFindVersion && sFindVersion < SAMSUNG_FIND_V2_BASE_VER) {
            return Intent().also {
                it.action = FIND_INTENT_ACTION_DEVICES
                it.component = ComponentName(SAMSUNG_FIND_PACKAGE_NAME, SAMSUNG_FIND_SPLASH_SCREEN)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else if (SAMSUNG_FIND_V2_BASE_VER <= sFindVersion) {
            // Any version from "1.1.0" upward, such as "1.2.0", takes the deep link, with
            // targetAddress placed in the query as given.
            val deepLinkAttr = "target_device=wearable&target_address=$targetAddress"
            return Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse("$SAMSUNG_FIND_SCHEME_PLUS_PATH?$deepLinkAttr")
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else if (sFindVersion.isEmpty()) {
            // Only the empty string reaches here, because it sorts below "1.0.0"; this opens the
            // store page.
            return Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(SAMSUNG_FIND_GALAXY_STORE_URI)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            // Non-empty versions below "1.0.0", such as "0.9", get no Intent.
            return null
        }

    }


}
