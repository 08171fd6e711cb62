/*
 * Shows the account entry on the settings screen: a title, a subtitle and a round profile picture.
 * setSubtitleText shows a fixed subtitle when signed in. Otherwise it starts a main-thread loop
 * that swaps the subtitle among three blurbs every two seconds. The rotating flag and the attach
 * and detach callbacks decide when that loop runs. setProfileImage sizes the picture for a real or
 * a default image, then leaves the loading to Glide.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SettingSaMenuItemBinding
import com.samsung.wearable.bandplugin.watchface.util.setMargins
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.dpToPx

private const val TAG = "SettingsSaMenuItem"
class SettingsSaMenuItem(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {


    var titleText: String
        get() = binding.saSettingsTitle.text.toString()
        set(value) {
            binding.saSettingsTitle.text = value
        }

    /**
     * Uses the main looper because each tick writes to a view on the UI thread.
     */
    private val subtitleHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Never reset, so a restarted rotation resumes where it stopped.
     */
    private var index: Int = 0
    /**
     * Detaching stops the loop but leaves this set, so onAttachedToWindow can restart it.
     */
    private var rotating: Boolean = false

    // Rotates the subtitle through the feature descriptions every two seconds.
    private fun updateDescription() {
        val contextArrayString = listOf(
            context.getString(R.string.sa_find_your_lost_phone),
            context.getString(R.string.sa_sync_your_apps_n_settings),
            context.getString(R.string.sa_share_files_with_fnf)
        )
        subtitleHandler.postDelayed({
            // The pre-increment skips the blurb already shown: ticks give index 1, 2, 3, and with
            // three blurbs 3 % 3 = 0 wraps back to the first.
            binding.saSettingsSubtitle.setText(contextArrayString[++index % contextArrayString.size])
            // Reschedules itself; setSubtitleText and detaching from the window stop the loop,
            // and attaching again restarts it.
            updateDescription()
        }, 2000)
    }

    fun setProfileImage(url: Any?, activity: FragmentActivity) {
        with(binding) {
            // Null, an empty String or an empty ByteArray counts as no picture and gets the 48dp
            // layout; any other model gets the 83dp one.
            if(url == null || (url is String && url.isEmpty()) || (url is ByteArray && url.isEmpty())) {
                saSettingsImage.layoutParams.height = 48.dpToPx().toInt()
                saSettingsImage.layoutParams.width = 48.dpToPx().toInt()
                saSettingsImage.setPadding(0,0,0,0)

                saSettingsImageContainer.foregroundGravity = Gravity.CENTER_VERTICAL
                saSettingsImageContainer.radius = 24.dpToPx()

                saSettingsTextFrame.setPaddingRelative(24.dpToPx().toInt(),17.dpToPx().toInt(), 80.dpToPx().toInt(),17.dpToPx().toInt())
                saSettingsTextFrame.setMargins(0,0,0,0)
            }else {
                saSettingsImage.layoutParams.height = 83.dpToPx().toInt()
                saSettingsImage.layoutParams.width = 83.dpToPx().toInt()

                saSettingsImage.setPadding(1.5.dpToPx().toInt(), 1.5.dpToPx().toInt(), 1.5.dpToPx().toInt(), 1.5.dpToPx().toInt())
                // The radius is half the side, 41.5 of 83dp just as 24 of 48dp above, so the
                // container stays a circle.
                saSettingsImageContainer.radius = 41.5.dpToPx()

                saSettingsTextFrame.setPaddingRelative(24.dpToPx().toInt(),17.dpToPx().toInt(), 115.dpToPx().toInt(),17.dpToPx().toInt())
                // A view's height is 0 before the first layout pass, so an unmeasured frame takes
                // the else branch; a frame over 93dp gets the picture pinned top and bottom to it.
                if(saSettingsTextFrame.height > 93.dpToPx()) {
                    val containerParams = saSettingsImageContainer.layoutParams as LayoutParams
                    containerParams.topToTop = saSettingsTextFrame.id
                    containerParams.bottomToBottom = saSettingsTextFrame.id
                    saSettingsImageContainer.layoutParams = containerParams
                }
                else {
                    val containerParams = saSettingsImageContainer.layoutParams as LayoutParams
                    // -1 is ConstraintLayout's unset value, so only the top constraint is dropped;
                    // a bottomToBottom set by an earlier call stays.
                    containerParams.topToTop = -1
                    saSettingsImageContainer.layoutParams = containerParams
                    saSettingsImageContainer.setMargins(bottom = 13)
                }
            }
        }


        SaLog.i(TAG, "setProfileImage Url : $url")
        Glide.with(activity)
            .load(url)
            .placeholder(R.drawable.ic_samsung_account_default_profile)
            .error(R.drawable.ic_samsung_account_default_profile)
            .circleCrop()
            .into(binding.saSettingsImage)
    }

    fun setSubtitleText() {
        SaLog.i(TAG, "setSubtitle")
        // Cancelling first keeps repeated calls from stacking loops.
        subtitleHandler.removeCallbacksAndMessages(null)
        rotating = false
        with(binding.saSettingsSubtitle) {
            if(SaCommonUtils.isSignedIn(context)) {
                text = context.getString(R.string.samsung_account)
                setTextColor(context.getColor(R.color.subheader_color))
            }
            else {
                rotating = true
                // The first tick is two seconds away, so the text set below shows until then.
                updateDescription()
                text = context.getString(R.string.sa_find_your_lost_phone)
                setTextColor(context.getColor(R.color.sa_settings_item_description_text))
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotating) {
            subtitleHandler.removeCallbacksAndMessages(null)
            updateDescription()
        }
    }

    override fun onDetachedFromWindow() {
        subtitleHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Declared last; property initializers run in order, so none above may read binding.
     */
    private val binding: SettingSaMenuItemBinding =
        SettingSaMenuItemBinding.inflate(LayoutInflater.from(context), this, true)
}
