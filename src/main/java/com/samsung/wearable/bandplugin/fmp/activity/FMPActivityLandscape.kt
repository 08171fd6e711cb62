/*
 * Landscape variant of the main alert activity that keeps the parent's setup and then limits the
 * alert text to a single line.
 */
package com.samsung.wearable.bandplugin.fmp.activity

import android.os.Bundle
import android.widget.TextView
import com.samsung.wearable.bandplugin.R

class FMPActivityLandscape : FMPMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_find_my_phone_alert).maxLines = 1
    }
}
