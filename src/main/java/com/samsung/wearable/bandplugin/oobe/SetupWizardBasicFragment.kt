/*
 * Shows a wizard step in one inflated template and lets subclasses fill its icon, headline,
 * description, content and footer slots. Each setter looks up its slot in the fragment's view, so
 * the setters work only while that view exists. A time-based guard drops rapid repeat clicks.
 */
package com.samsung.wearable.bandplugin.oobe

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.oobe.SWLog

open class SetupWizardBasicFragment : SetupWizardBaseFragment() {

    override val mTag = TAG.name
    private val CLICK_INTERVAL: Long = 500
    private var mLastClickTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_setupwizard_basic, container, false)
    }

    fun setPageIcon(@DrawableRes resId: Int) {
        context?.getDrawable(resId)?.let {
            setPageIcon(it)
        }
    }

    private fun setPageIcon(icon: Drawable) {
        // The cast is non-null, so a call made before onCreateView or after the view is destroyed
        // throws; the other setters behave the same way.
        val imageView = view?.findViewById<View>(R.id.page_icon) as ImageView
        imageView.setImageDrawable(icon)
    }

    fun setHeadline(headline: String) {
        (view?.findViewById<View>(R.id.headline) as TextView).text = headline
    }

    fun setShortDescription(description: String) {
        (view?.findViewById<View>(R.id.short_description) as TextView).let {
            it.text = description
            it.visibility = View.VISIBLE
        }
    }

    private fun setFooter(footer: View) {
        (view?.findViewById<View>(R.id.footer) as FrameLayout).let {
            it.removeAllViews()
            it.addView(footer)
        }
    }

    fun setFooter(@LayoutRes resId: Int) {
        // Inflated with no parent, so addView supplies default layout params for the new view.
        setFooter(LayoutInflater.from(context).inflate(resId, null, false))
    }

    fun setContent(@LayoutRes resId: Int) {
        setContent(LayoutInflater.from(context).inflate(resId, null, false))
    }

    fun setContent(content: View) {
        (view?.findViewById<View>(R.id.content) as FrameLayout).let {
            it.removeAllViews()
            it.addView(content)
        }
    }

    // Ignores clicks that arrive within CLICK_INTERVAL ms of the last accepted one
    fun isViewClickable(): Boolean {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - mLastClickTime
        // Example: a first tap at 1000 ms passes and is recorded, and a tap at 1300 ms gives 300,
        // which does not exceed 500, so it is refused and 1000 stays the reference.
        val canClick = elapsedTime > CLICK_INTERVAL
        if (canClick) mLastClickTime = currentTime
        SWLog.i(mTag, "isViewClickable : $canClick // elapsedTime : $elapsedTime")
        return canClick
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    companion object {
        private val TAG = SetupWizardBasicFragment::class.java
    }
}
