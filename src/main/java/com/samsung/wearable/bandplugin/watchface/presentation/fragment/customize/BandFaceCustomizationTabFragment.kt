package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

private const val TAG = "BandFaceCustomizationTabFragment"
/**
 * Base fragment for the tabs of the watch-face customization menu.
 */
abstract class BandFaceCustomizationTabFragment(fragmentLayout: Int) :
    Fragment(fragmentLayout) {

    /**
     * Placeholder that subclasses replace with work posted to the handler. Only the runnable held
     * here when the view is destroyed gets removed.
     */
    var runnable: Runnable = Runnable { }
    var isScrollNeeded: Boolean = true
    /**
     * Uses the main looper, so posted work runs on the UI thread and can touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    var tabItemName: String = ""

    companion object {
        const val EXTRA_PARAM0 = "extra_param0"
    }

    override fun onDestroyView() {
        BFLOG.d(TAG, "onDestroyView()")
        super.onDestroyView()
        // Cancels pending work so it cannot run against a destroyed view. A runnable that was
        // posted and then replaced in this field is not removed.
        handler.removeCallbacks(runnable)
    }


    /* ______________________All abstract function start here______________________ */
    /**
     * This method should notify the changes in list of customization menu fragments for respective tab item name.
     */
    abstract fun notifyItemListChanged()

    /**
     * This method should scroll to middle where user can see the selected item.
     */
    abstract fun notifyScrollToSelectedItem()

    /**
     * This should observe or listen current time selection of list item from customization adapter.
     */
    abstract fun observeViewAdapter()

    /**
     * This should notify to show or hide loader view
     */
    abstract fun notifyProgressState(state: Boolean, isButtonClicked: Boolean = false)
    /* ______________________All abstract function end here______________________ */
}
