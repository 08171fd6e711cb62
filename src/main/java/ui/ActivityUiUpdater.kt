package ui

import android.app.Activity

/**
 * Asks an activity to rebuild its options menu after the screen's state (order type, favorites)
 * changed; a null activity (fragment detached) is skipped.
 */
object ActivityUiUpdater {
    @JvmStatic
    fun update(activity: Activity?) {
        activity?.invalidateOptionsMenu()
    }
}
