/*
 * SearchView subclass that fills its parent, shows the up button, tints the back and voice buttons
 * with the search box item color, and records an analytics event each time the voice button is
 * pressed. All setup runs once from the initializer through setViewOptions, which looks up the
 * child views that the base SearchView has already created.
 */
package com.samsung.wearable.bandplugin.searchable.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.R.id.search_back_btn
import androidx.appcompat.R.id.search_voice_btn
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslSetSviEnabled
import androidx.appcompat.widget.seslSetUpButtonVisibility

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.isSVISupported
import com.samsung.wearable.bandplugin.util.SALogUtil

/**
 * Search view with customized back and voice buttons
 */
@SuppressLint("InflateParams")
class WMSearchView(context: Context) : SearchView(context) {

    companion object {
        private const val TAG = "WMSearchView"
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val layoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        layoutInflater.inflate(R.layout.w_m_search_view, null)

        setViewOptions()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setViewOptions() {
        seslSetUpButtonVisibility(VISIBLE)

        // Customize the back button for the search view
        findViewById<ImageView>(search_back_btn).setColorFilter(context.getColor(R.color.search_box_item_color), PorterDuff.Mode.SRC_IN)

        // Customize the voice button for voice search purpose
        findViewById<ImageView>(search_voice_btn).apply {
            visibility = VISIBLE
            setColorFilter(context.getColor(R.color.search_box_item_color), PorterDuff.Mode.SRC_IN)

            // Logs on ACTION_DOWN only, so each press records one event. Returning false leaves
            // the event unconsumed, so the button's normal click handling still runs.
            setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    SALogUtil.insertSALog("SRCH001", "SRCH0001", "Voice search")
                }

                return@setOnTouchListener false
            }
        }

        // isSVISupported is evaluated once at construction; the setting is not updated afterwards.
        seslSetSviEnabled(isSVISupported())
    }
}
