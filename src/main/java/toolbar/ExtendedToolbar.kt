package toolbar

import android.app.Activity

import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity

/**
 * The manage screens open with the watch-face screen's extended app bar collapsed, without
 * animation. Any other host (or none) is left as it is.
 */
fun Activity?.changeExtendedToolbar() {
    (this as? WatchFaceMainActivity)?.getAppBarLayout()?.setExpanded(false, false)
}
