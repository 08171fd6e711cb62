/*
 * Shows one tip page. onViewCreated reads the fragment arguments to fill in the title, an optional
 * still image, the description, a secondary description and a disclaimer, to pick either a Lottie
 * animation or a still placeholder, and to set up at most two action buttons. Button taps check
 * mTryItEnabled. onStart sets it from the current Bluetooth state, and the ConnectionManager
 * listener keeps it current until onStop. onResume plays the animation, and onPause cancels it,
 * shows the placeholder again and scrolls back to the top. The text views log a usage event when
 * tapped, but their click action is hidden from accessibility services.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HealthConnectivityLaunch
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil

/**
 * Most methods call requireView(), so they are only valid while the fragment has a view, from
 * onViewCreated until the view is destroyed.
 */
class TipsAndUserManualTutorialFragment : Fragment() {
    private val TAG = "TipsAndUserManualNonAnim"
    /**
     * Raw resource id of the animation. It stays -1 when no id is supplied, and becomes 0 when a
     * name lookup through getIdentifier finds no raw resource with that name.
     */
    private var mAnimationId = -1
    /**
     * Compared against TipsActions actionId values once, in onViewCreated, to choose the primary
     * button's listener. It stays -1 when the argument is absent.
     */
    private var mButtonActionId = -1
    /**
     * Unlike the primary id, this one is compared on every tap of the secondary button, inside its
     * listener.
     */
    private var mButtonActionIdSecondary = -1
    /**
     * Assigned in onAttach. Reading it before then throws, because it is lateinit.
     */
    lateinit var mContext: Context
    /**
     * Starts as the id from HostManagerUtils in onViewCreated and is replaced by the
     * tips_device_id argument when that key is present.
     */
    private var mCurrentDeviceId = ""
    /**
     * Set only from the tips_json argument. startVideo, pauseVideo, toggleAnimationPlay and the
     * animation click listener all do nothing with Lottie while it is false.
     */
    private var mIsAnimation = false
    /**
     * Written only by enableDisableTryIt and read by the button listeners when a tap happens. A
     * connection change after the view is built therefore affects the next tap without rebuilding
     * any listener.
     */
    private var mTryItEnabled = false

    /**
     * Both callbacks hand off to methods that post to the main looper, so the button colours
     * change on the UI thread whichever thread ConnectionManager calls from. Intents passed to
     * onReceived are ignored.
     */
    private val mConnectionListener = object : ConnectionManager.IEvents {
        override fun onConnected() {
            onDeviceConnected()
        }

        override fun onDisconnected() {
            onDeviceDisconnected()
        }

        override fun onReceived(intent: Intent) {}
    }

    /**
     * Runs in onStart before the listener subscribes, so the buttons reflect the present link even
     * if no connect or disconnect event ever arrives. Any exception from the Bluetooth check is
     * treated as disconnected.
     */
    private fun checkCurrentConnectionStatus() {
        try {
            if (HostManagerUtils.isBTConnected(context)) {
                enableDisableTryIt(true)
            } else {
                enableDisableTryIt(false)
            }
        } catch (e: Exception) {
            enableDisableTryIt(false)
        }
    }

    /**
     * Changes only the text colour and the flag. Both buttons stay clickable, and each listener
     * reads mTryItEnabled to choose between running its action and showing the connect message.
     * Both buttons are recoloured even when their layouts are hidden.
     */
    private fun enableDisableTryIt(enable: Boolean) {
        mTryItEnabled = enable
        if (enable) {
            requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)?.setTextColor(
                ContextCompat.getColor(mContext, R.color.aboutwatch_general_text_color)
            )
            requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)?.setTextColor(
                ContextCompat.getColor(mContext, R.color.aboutwatch_general_text_color)
            )
        } else {
            requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)?.setTextColor(
                ContextCompat.getColor(mContext, R.color.aboutwatch_general_text_disabled_color)
            )
            requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)?.setTextColor(
                ContextCompat.getColor(mContext, R.color.aboutwatch_general_text_disabled_color)
            )
        }
    }

    /**
     * Posted rather than called directly because enableDisableTryIt touches views, which must
     * happen on the main thread.
     */
    private fun onDeviceConnected() {
        Handler(Looper.getMainLooper()).post { enableDisableTryIt(true) }
    }

    private fun onDeviceDisconnected() {
        Handler(Looper.getMainLooper()).post { enableDisableTryIt(false) }
    }

    /**
     * Delegates to TipsAndUserManualUtilities with the ADVANCED_MEASUREMENT feature. The primary
     * and secondary buttons can both reach this method.
     */
    private fun openSHealthForAdvancedMeasurement() {
        TipsAndUserManualUtilities.launchSHealthPage(
            mContext,
            HealthConnectivityLaunch.SHealthFeatures.ADVANCED_MEASUREMENT
        )
    }

    /**
     * Same launcher as above, but with the SET_TARGET feature.
     */
    private fun openSHealthForSetTargets() {
        TipsAndUserManualUtilities.launchSHealthPage(mContext, HealthConnectivityLaunch.SHealthFeatures.SET_TARGET)
    }

    /**
     * Does nothing once the fragment has no view, since SOSUtils.launchSafetyEmergency needs a
     * view.
     */
    private fun openSOSMenu() {
        Log.i(TAG, "openSOSMenu: called")
        val view: View? = getView()
        if (view != null) {
            SOSUtils.launchSafetyEmergency(view, false)
        }
    }

    /**
     * Shows the placeholder layout before cancelling, so the still frame covers the stopped
     * animation. Because it cancels instead of pausing, the playAnimation call in the next
     * onResume starts the animation from the beginning.
     */
    private fun pauseVideo() {
        if (mIsAnimation) {
            requireView().findViewById<RelativeLayout?>(R.id.imageview_fake_image)?.visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.cancelAnimation()
        }
    }

    /**
     * Paired with unregisterReceiver in onStop, so the listener is subscribed only while the
     * fragment is started.
     */
    private fun registerReceiver() {
        ConnectionManager.getInstance().subscribe(mConnectionListener)
    }

    /**
     * Scrolls the root view back to the origin, so the page opens at the top when the user returns
     * to it.
     */
    private fun resetScrollState() {
        getView()?.scrollTo(0, 0)
    }

    /**
     * Only the primary button's listeners call this, right after the chosen action runs. The codes
     * and label are fixed, so every primary action logs the same event.
     */
    private fun sendSALogForTryItButton() {
        Log.i(TAG, "sendSALogForTryItButton()")
        SALogUtil.insertSALog(
            "TM002",
            "TM0206",
            "Try it"
        )
    }

    /**
     * Logged for taps on the title, the description, the secondary description, the disclaimer and
     * the animation.
     */
    private fun sendSALogForViewClick() {
        Log.i(TAG, "sendSALogForViewClick()")
        SALogUtil.insertSALog(
            "TM002",
            "TM0203",
            "Animation and Description"
        )
    }

    /**
     * Shown in place of any button action whenever mTryItEnabled is false.
     */
    private fun showConnectYourBand() {
        val string: String = mContext.getString(R.string.common_connect_your_band)
        AboutBandUtils.showMessage(mContext, string, 0)
    }

    /**
     * Starts playback first and then hides the placeholder, so the placeholder stays up until the
     * animation has been asked to play.
     */
    private fun startVideo() {
        if (mIsAnimation) {
            requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.playAnimation()
            requireView().findViewById<RelativeLayout?>(R.id.imageview_fake_image)?.visibility = View.INVISIBLE
        }
    }

    /**
     * The text views have click listeners only for logging. This delegate removes ACTION_CLICK and
     * the clickable flag from their accessibility node info, so accessibility services do not
     * present them as actionable. Touch taps still reach the listeners. A null view is ignored.
     */
    private fun stopAccessibilityClickContent(view: View?) {
        if (view == null) return

        try {
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    try {
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK) // remove click action
                        info.setClickable(false)      // remove click flag
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses isAnimating to choose the branch. A running animation is paused, and any other state
     * resumes from the current frame rather than restarting. Exceptions are printed and otherwise
     * ignored.
     */
    private fun toggleAnimationPlay() {
        try {
            if (mIsAnimation) {
                if (requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.isAnimating == true) {
                    requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.pauseAnimation()
                } else {
                    requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.resumeAnimation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterReceiver() {
        ConnectionManager.getInstance().unsubscribe(mConnectionListener)
    }

    /**
     * Stores the context for later use by lateinit mContext, which is needed before onViewCreated
     * runs its lookups and getString calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Inflates without attaching to the container. All content and listener setup happens
     * afterwards in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tips_and_user_manual_tutorial, container, false)
    }

    /**
     * Resets the scroll position before pausing, so both happen each time the page leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        resetScrollState()
        pauseVideo()
    }

    /**
     * The first playback of the animation happens here, after onViewCreated has set the
     * composition.
     */
    override fun onResume() {
        super.onResume()
        startVideo()
    }

    /**
     * The status check runs before subscribing, so the initial colour and flag do not depend on an
     * event arriving.
     */
    override fun onStart() {
        super.onStart()
        checkCurrentConnectionStatus()
        registerReceiver()
    }

    /**
     * Unsubscribes before calling super, which stops connection events from reaching a fragment
     * that is stopping.
     */
    override fun onStop() {
        unregisterReceiver()
        super.onStop()
    }

    /**
     * Each argument is read only after a containsKey check, so an absent key leaves the layout's
     * default for that view. Because the key is known to exist, the fallback passed to getString,
     * such as "Title", applies only when the stored value is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getArguments()?.takeIf { it.containsKey("tips_title") } != null) {
            requireView().findViewById<TextView?>(R.id.largesizetextview_get_more_info_popup_title)
                ?.setText(
                    arguments!!.getString(
                        "tips_title",
                        "Title"
                    )
                )
        }

        // An id of -1, or a failure while loading the drawable, hides the image layer. When the
        // key is absent, the layer keeps its layout visibility.
        if (getArguments()?.takeIf { it.containsKey("tips_initial_image") } != null) {
            val initialImageId = arguments!!.getInt("tips_initial_image", -1)
            if (initialImageId != -1) {
                try {
                    requireView().findViewById<ImageView?>(R.id.imageview_fake_image_layer)?.setImageDrawable(
                        getResources().getDrawable(
                            initialImageId
                        )
                    )
                    requireView().findViewById<ImageView?>(R.id.imageview_fake_image_layer)?.visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    requireView().findViewById<ImageView?>(R.id.imageview_fake_image_layer)?.visibility =
                        View.INVISIBLE
                }
            } else {
                requireView().findViewById<ImageView?>(R.id.imageview_fake_image_layer)?.visibility =
                    View.INVISIBLE
            }
        }

        // The same text is used as the content description, so accessibility services read exactly
        // what is shown.
        if (getArguments()?.takeIf { it.containsKey("tips_desc") } != null) {
            requireView().findViewById<TextView?>(R.id.textview_get_more_info_description)?.setText(
                arguments!!.getString(
                    "tips_desc",
                    "Description"
                )
            )
            requireView().findViewById<TextView?>(R.id.textview_get_more_info_description)
                ?.setContentDescription(
                    arguments!!.getString(
                        "tips_desc",
                        "Description"
                    )
                )
        }

        // Handle additional text description
        requireView().findViewById<TextView>(R.id.textview_tips_button_second_description).visibility =
            View.GONE
        // This view was just set to GONE. It becomes visible only when the key is present, even if
        // the stored value is empty.
        if (getArguments()?.takeIf { it.containsKey("tips_button_info_description_secondary") } != null) {
            val secondaryDescription = arguments!!.getString(
                "tips_button_info_description_secondary", ""
            )

            requireView().findViewById<TextView?>(R.id.textview_tips_button_second_description)?.setText(
                secondaryDescription
            )
            requireView().findViewById<TextView?>(R.id.textview_tips_button_second_description)?.setContentDescription(
                secondaryDescription
            )
            requireView().findViewById<TextView?>(R.id.textview_tips_button_second_description)?.visibility =
                View.VISIBLE
        }

        // Hidden by default and shown only when tips_disclaimer is supplied, following the same
        // pattern as the secondary description.
        requireView().findViewById<TextView>(R.id.textview_tips_disclaimer).visibility =
            View.GONE
        if (getArguments()?.takeIf { it.containsKey("tips_disclaimer") } != null) {
            requireView().findViewById<TextView?>(R.id.textview_tips_disclaimer)?.setText(
                arguments!!.getString(
                    "tips_disclaimer",
                    "Disclaimer"
                )
            )
            requireView().findViewById<TextView?>(R.id.textview_tips_disclaimer)?.setContentDescription(
                arguments!!.getString(
                    "tips_disclaimer",
                    "Disclaimer"
                )
            )
            requireView().findViewById<TextView?>(R.id.textview_tips_disclaimer)?.visibility =
                View.VISIBLE
        }

        // Without this key mIsAnimation stays false, and the page shows only the still
        // placeholder.
        if (getArguments()?.takeIf { it.containsKey("tips_json") } != null) {
            mIsAnimation = arguments!!.getBoolean("tips_json", false)
        }

        if (mIsAnimation) {
            requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.visibility =
                View.VISIBLE

            // Turns off Lottie's composition cache for this view, so each page loads its
            // composition instead of reusing a cached one.
            requireView().findViewById<LottieAnimationView>(R.id.lottie_animation_view).setCacheComposition(false)

            // The empty string marks that no localized name was given. In that case the numeric
            // tips_animation id is used instead.
            var localizedAnimationName: String? = ""
            if (getArguments()?.takeIf { it.containsKey("tips_animation_name") } != null) {
                localizedAnimationName =
                    arguments!!.getString("tips_animation_name", "")
            }

            if (localizedAnimationName == "") {
                if (getArguments()?.takeIf { it.containsKey("tips_animation") } != null) {
                    mAnimationId = arguments!!.getInt("tips_animation", -1)
                }
            } else {
                // Adds a locale suffix before the lookup. For example, the name "x" becomes "x_ko"
                // under a Korean locale. If no such raw resource exists, getIdentifier returns 0
                // and the code does not fall back to the name without the suffix.
                if (CommonUtilities.isChineseLocale()) {
                    mAnimationId = mContext.getResources().getIdentifier(
                        localizedAnimationName + "_zh",
                        "raw",
                        mContext.getPackageName()
                    )
                } else if (CommonUtilities.isKoreanLocale()) {
                    mAnimationId = mContext.getResources().getIdentifier(
                        localizedAnimationName + "_ko",
                        "raw",
                        mContext.getPackageName()
                    )
                } else {
                    mAnimationId = mContext.getResources().getIdentifier(
                        localizedAnimationName,
                        "raw",
                        mContext.getPackageName()
                    )
                }
            }
            // A value of -1 means no animation id was supplied, and 0 that no raw resource has the
            // given name, so no composition is set.
            if (mAnimationId != -1 && mAnimationId != 0) {
                requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)
                    ?.setAnimation(mAnimationId)
            }
        } else {
            // Without an animation, the Lottie view is removed from layout and the placeholder
            // stays visible permanently, because pauseVideo and startVideo never toggle it.
            requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)?.visibility =
                View.GONE
            requireView().findViewById<RelativeLayout?>(R.id.imageview_fake_image)?.visibility =
                View.VISIBLE
        }

        // Setup button visibility flags
        requireView().findViewById<FrameLayout?>(R.id.button_get_more_info_btnTryit_layout)?.visibility =
            View.GONE
        // Both button layouts start hidden, so each button appears only when the arguments below
        // turn it on.
        requireView().findViewById<FrameLayout?>(R.id.button_get_more_info_btn_secondary_layout)?.visibility =
            View.GONE
        // The secondary button is handled inside this block. tips_dual_buttons therefore has no
        // effect unless tips_show_button is also true.
        if (getArguments()?.takeIf { it.containsKey("tips_show_button") } != null && getArguments()!!.getBoolean(
                "tips_show_button",
                false
            )
        ) {
            // Sets the default label first, so a page without tips_try_it_text still shows the
            // common try-it text.
            requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)?.setText(
                getString(R.string.common_try_it_text)
            )
            requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)?.setContentDescription(
                getString(R.string.common_try_it_text)
            )
            requireView().findViewById<FrameLayout?>(R.id.button_get_more_info_btnTryit_layout)?.visibility =
                View.VISIBLE

            if (getArguments()?.takeIf { it.containsKey("tips_try_it_text") } != null) {
                val buttonText = arguments!!.getString(
                    "tips_try_it_text",
                    getString(R.string.common_try_it_text)
                )
                requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)?.setText(
                    buttonText
                )
                requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)
                    ?.setContentDescription(buttonText)
            }

            // The secondary button gets the same default label. tips_try_it_text_secondary, if
            // present, replaces that label below.
            if (getArguments()?.takeIf { it.containsKey("tips_dual_buttons") } != null && getArguments()!!.getBoolean(
                    "tips_dual_buttons",
                    false
                )
            ) {
                requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)
                    ?.setText(getString(R.string.common_try_it_text))
                requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)
                    ?.setContentDescription(getString(R.string.common_try_it_text))
                requireView().findViewById<FrameLayout?>(R.id.button_get_more_info_btn_secondary_layout)?.visibility =
                    View.VISIBLE

                if (getArguments()?.takeIf { it.containsKey("tips_try_it_text_secondary") } != null) {
                    val secondaryButtonText = arguments!!.getString(
                        "tips_try_it_text_secondary",
                        getString(R.string.common_try_it_text)
                    )
                    requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)
                        ?.setText(secondaryButtonText)
                    requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)
                        ?.setContentDescription(secondaryButtonText)
                }
            }
        }

        // get current device id
        mCurrentDeviceId = HostManagerUtils.getCurrentDeviceID(mContext)

        // An explicit device id argument takes precedence over the current device id just read.
        if (getArguments()?.takeIf { it.containsKey("tips_device_id") } != null) {
            mCurrentDeviceId = arguments!!.getString("tips_device_id", mCurrentDeviceId
            )
            Log.i(TAG, "onViewCreated: received device id " + mCurrentDeviceId)
        }

        // Chooses one listener for the primary button from three known actions. If the id matches
        // none of them, no listener is attached, and a visible button does nothing when tapped.
        if (getArguments()?.takeIf { it.containsKey("tips_button_action_id") } != null) {
            mButtonActionId = arguments!!.getInt("tips_button_action_id", -1)
            // Each branch checks mTryItEnabled at tap time. When connected, it runs the action and
            // logs a usage event. Otherwise it shows the connect message and logs nothing.
            if (mButtonActionId == TipsActions.OPEN_SOS_MENU.actionId) {
                requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)
                    ?.setOnClickListener { v: View? ->
                        if (mTryItEnabled) {
                            openSOSMenu()
                            sendSALogForTryItButton()
                        } else {
                            showConnectYourBand()
                        }
                    }
            } else if (mButtonActionId == TipsActions.OPEN_SHEALTH_TARGET.actionId) {
                requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)
                    ?.setOnClickListener { v: View? ->
                        if (mTryItEnabled) {
                            openSHealthForSetTargets()
                            sendSALogForTryItButton()
                        } else {
                            showConnectYourBand()
                        }
                    }
            } else if (mButtonActionId == TipsActions.OPEN_SHEALTH_ADVANCED_MEASUREMENT.actionId) {
                requireView().findViewById<Button?>(R.id.button_get_more_info_btnTryit)
                    ?.setOnClickListener { v: View? ->
                        if (mTryItEnabled) {
                            openSHealthForAdvancedMeasurement()
                            sendSALogForTryItButton()
                        } else {
                            showConnectYourBand()
                        }
                    }
            }
        }

        // A single listener compares the id on every tap. When connected, an id that matches none
        // of the three actions does nothing.
        if (getArguments()?.takeIf { it.containsKey("tips_button_action_id_secondary") } != null) {
            mButtonActionIdSecondary =
                arguments!!.getInt("tips_button_action_id_secondary", -1)
            requireView().findViewById<Button?>(R.id.button_get_more_info_btn_secondary)
                ?.setOnClickListener { v: View? ->
                    if (!mTryItEnabled) {
                        showConnectYourBand()
                    } else if (mButtonActionIdSecondary == TipsActions.OPEN_SOS_MENU.actionId) {
                        openSOSMenu()
                    } else if (mButtonActionIdSecondary == TipsActions.OPEN_SHEALTH_TARGET.actionId) {
                        openSHealthForSetTargets()
                    } else if (mButtonActionIdSecondary == TipsActions.OPEN_SHEALTH_ADVANCED_MEASUREMENT.actionId) {
                        openSHealthForAdvancedMeasurement()
                    }
                }
        }

        // Tapping the animation logs a usage event and then pauses or resumes playback.
        if (mIsAnimation) {
            requireView().findViewById<LottieAnimationView?>(R.id.lottie_animation_view)
                ?.setOnClickListener { v: View? ->
                    sendSALogForViewClick()
                    toggleAnimationPlay()
                }
        }

        // These listeners only log. stopAccessibilityClickContent below hides the clicks from
        // accessibility services.
        requireView().findViewById<TextView?>(R.id.largesizetextview_get_more_info_popup_title)
            ?.setOnClickListener { v: View? -> sendSALogForViewClick() }
        requireView().findViewById<TextView?>(R.id.textview_get_more_info_description)
            ?.setOnClickListener { v: View? -> sendSALogForViewClick() }
        requireView().findViewById<TextView?>(R.id.textview_tips_disclaimer)?.setOnClickListener { v: View? ->
            sendSALogForViewClick()
        }
        requireView().findViewById<TextView?>(R.id.textview_tips_button_second_description)
            ?.setOnClickListener { v: View? -> sendSALogForViewClick() }
        stopAccessibilityClickContent(
            requireView().findViewById<TextView?>(R.id.largesizetextview_get_more_info_popup_title)
        )
        stopAccessibilityClickContent(
            requireView().findViewById<TextView?>(R.id.textview_get_more_info_description)
        )
        stopAccessibilityClickContent(requireView().findViewById(R.id.textview_tips_disclaimer))
        stopAccessibilityClickContent(
            requireView().findViewById(R.id.textview_tips_button_second_description)
        )
        /**
         * Expand the touch area of the buttons
         */
        val context: Context? = getContext()
        // Touch areas are expanded only when a context is available. The same dimension is passed
        // for all four sides of each button.
        if (context != null) {
            val button1: Button? = requireView().findViewById(R.id.button_get_more_info_btnTryit)
            if (button1 != null) {
                CommonUtilities.expandTouchArea(
                    button1,
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend)
                )
            }
            // The secondary button's touch area is expanded even while its layout is hidden.
            val button2: Button? = requireView().findViewById(R.id.button_get_more_info_btn_secondary)
            if (button2 != null) {
                CommonUtilities.expandTouchArea(
                    button2,
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend),
                    context.getResources().getDimensionPixelSize(R.dimen.tips_button_touch_delegate_extend)
                )
            }
        }
    }
}
