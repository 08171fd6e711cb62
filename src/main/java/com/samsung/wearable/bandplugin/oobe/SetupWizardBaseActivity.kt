/*
 * Gives wizard activities a shared base that requires a subclass-supplied tag and keeps the screen
 * on while the window is visible.
 */
package com.samsung.wearable.bandplugin.oobe

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

abstract class SetupWizardBaseActivity : AppCompatActivity() {

    abstract val mTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
