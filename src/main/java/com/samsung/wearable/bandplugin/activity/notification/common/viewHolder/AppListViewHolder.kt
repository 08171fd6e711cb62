/*
 * Binds one notification app row in a RecyclerView list. setContents turns an AppData into an
 * AppContents holder (highlighted title, joined description, switch flags), showContents pushes
 * that onto the views found in init, then the icon is picked and setContentDescription builds the
 * accessibility text. setContentDescription reads the visibility and checked state that
 * showContents left on the views, so it must run after it. The views are shared state reused
 * across rebinds, so each bind resets their text, visibility and switch state.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.viewHolder

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.AppCategory
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.ViewBlockReason
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationCustomDrawable
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationIconUtil
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationTextUtil
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.FrequentAppData
import com.samsung.wearable.bandplugin.activity.notification.util.structure.RecentAppData
import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.commonui.CustomSwitchCompat
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import java.util.Locale
import java.util.StringTokenizer

open class AppListViewHolder(context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    var container: RelativeLayout
    var context: Context
    private val iconImageView: ImageView
    /**
     * Icons taller and wider than these bounds are wrapped and drawn at this size in
     * setIconDrawable.
     */
    private val maxIconImageWidth = 200
    private val maxIconImageHeight = 200
    lateinit var titleTextView: TextView
    /**
     * Its visibility doubles as the flag for the separate-switch layout: setContentDescription
     * checks it to decide whether the switch gets its own accessibility focus.
     */
    private val switchDivider: View
    lateinit var appSwitch: CustomSwitchCompat
    lateinit var descriptionTextView: TextView

    companion object {
        private val TAG = AppListViewHolder::class.java.simpleName
    }

    /**
     * Looks up every child view once per holder; the lateinit fields are assigned here as well, so
     * they are ready before any bind call.
     */
    init {
        this.context = context
        container = itemView.findViewById(R.id.list_item)
        iconImageView = itemView.findViewById(R.id.icon)
        titleTextView = itemView.findViewById(R.id.firstLine)
        switchDivider = itemView.findViewById(R.id.switch_divider)
        appSwitch = itemView.findViewById(R.id.appSwitch)
        descriptionTextView = itemView.findViewById(R.id.subtext)
    }

    /**
     * Builds the title from the app label, coloring each occurrence of each space-separated search
     * keyword token; with no keyword tokens the plain label comes back.
     */
    private fun getSearchKeywordColorSpan(app: AppData): SpannableString {
        val label = app.label
        val ss = SpannableString(label)
        val st = StringTokenizer(app.searchKeyword, " ")

        //remove previous highlight
        val list =
            ss.getSpans(0, ss.length, ForegroundColorSpan::class.java)
        // Drops any foreground color spans carried over from the label, so only keyword colors
        // remain.
        for (span in list) {
            ss.removeSpan(span)
        }
        // find words contains keyword and highlighted.
        while (st.hasMoreTokens()) {
            var wordToHighlight = st.nextToken()
            var target = label
            var pos = 0
            // highlight every occurrence of the token, scanning the remaining text
            do {
                try {
                    val paint = titleTextView.paint
                    val chars = wordToHighlight.toCharArray()
                    // When this returns non-null, the token used for matching is replaced by its
                    // result; a failure is logged and the current token is kept.
                    val composing =
                        NotificationTextUtil.getPrefixCharForSpan(paint, target, chars)
                    if (composing != null) {
                        wordToHighlight = String(composing)
                    }
                } catch (e: Exception) {
                    NSUILog.e(TAG, "getSearchKeywordColorSpan", e.message)
                }
                // Case-insensitive search only when lowercasing keeps the length, since then
                // indexes in the lowercased text match the original; otherwise an exact-case
                // search keeps the indexes valid.
                val corpusIndex =
                    if (target.length == target.lowercase(Locale.getDefault()).length) {
                        target.lowercase(Locale.getDefault())
                            .indexOf(wordToHighlight.lowercase(Locale.getDefault()))
                    } else {
                        target.indexOf(wordToHighlight)
                    }
                val end = corpusIndex + wordToHighlight.length
                if (corpusIndex >= 0) {
                    // corpusIndex is relative to the remaining text, so pos shifts it back to an
                    // offset in the full label.
                    ss.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.action_title_menu_text_color)),
                        corpusIndex + pos,
                        end + pos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Example for label "Mail Mail" and token "mail": first match 0..4, pos 4,
                    // rest " Mail"; second match at 1 gives span 5..9, pos 9, rest empty, so the
                    // loop ends.
                    pos += end
                    target = target.substring(end)
                } else {
                    // No further match for this token, so scanning moves on to the next token.
                    break
                }
            } while (target.lowercase(Locale.getDefault())
                    .contains(wordToHighlight.lowercase(Locale.getDefault())) && pos < maxIconImageWidth
            )
        }
        return ss
    }

    /**
     * Returns "" for categories other than RECENT and FREQUENT; the casts require the AppData
     * subclass to match its category, otherwise they throw.
     */
    private fun makeAppCategoryDescription(context: Context, app: AppData): String {
        var description = ""
        when (app.appCategory) {
            AppCategory.RECENT -> {
                val timestamp = (app as RecentAppData).timeStamp
                val currentTime = System.currentTimeMillis()
                val justNow = context.getString(R.string.just_now)
                // Example: a timestamp 4000 ms old gives the just-now text; 90000 ms old gives a
                // DateUtils relative phrase with a one-second minimum resolution.
                description = if ((currentTime - timestamp < 6 * 1000)) {
                    justNow
                } else {
                    val unit = 1000L
                    DateUtils.getRelativeTimeSpanString(timestamp, currentTime, unit).toString()
                }
            }

            AppCategory.FREQUENT -> {
                val receivedCount = (app as FrequentAppData).receivedCount
                val countPerDay = NotificationUtil.calculateDailyAverageCountPerWeek(receivedCount)
                // A zero daily average with a positive weekly count falls back to the per-week
                // text; both zero leave the description empty.
                if (countPerDay > 0) {
                    description = context.resources.getString(R.string.notification_per_day, countPerDay)
                } else if (receivedCount > 0) {
                    description = context.resources
                        .getString(R.string.notification_per_week, receivedCount)
                }
            }
            else -> {
            }
        }
        return description
    }

    /**
     * Joins the description parts in a fixed order: category text, block reason, the
     * no-apps-selected note, then the installed note. For example, parts A and B give "A, B".
     */
    private fun makeDescriptions(
        data: AppData, blockReason: ViewBlockReason
    ): String {
        val desces = ArrayList<String>()

        //recent, frequent
        val appCategoryDes = makeAppCategoryDescription(context, data)
        if (!TextUtils.isEmpty(appCategoryDes)) {
            desces.add(appCategoryDes)
        }

        //blocked on phone, number sync
        when (blockReason) {
            ViewBlockReason.NUMBER_SYNC_ENABLED -> {
                desces.add(context.getString(R.string.using_number_sync))
            }

            ViewBlockReason.BLOCKED_ON_PHONE -> {
                desces.add(context.getString(R.string.blocked_on_phone))
            }

            else -> {
            }
        }

        //The switch of the package is off
        if (data.hasMultiUserPackages()) {
            val setting = data.alertSettings
            // Added only for apps with multi-user packages whose app-level switch is on while mark
            // is false.
            if (setting != null && setting.isAppIsOnOff && !data.mark) {
                desces.add(context.getString(R.string.no_apps_are_selected))
            }
        }
        // Matches any package name containing the literal "fit3", which is the same test
        // setContents uses to choose the band icon.
        if (data.packageName.contains("fit3")) {
            desces.add(context.getString(R.string.installed_on_gear))
        }
        val sb = StringBuilder()
        // With no parts the result is the empty string, which showContents treats as hiding the
        // description.
        if (desces.size > 0) {
            for (i in desces.indices) {
                if (i == 0) {
                    sb.append(desces[i])
                }else{
                    sb.append(", ").append(desces[i])
                }
            }
        }
        return sb.toString()
    }

    /**
     * The switch is shown whenever isShowSwitch is set, but it is focusable and clickable, with
     * the divider shown, only when a second page also exists; otherwise it only displays state.
     */
    private fun showContents(contents: AppContents) {
        //set title
        titleTextView.text = contents.title

        //set description
        if (!TextUtils.isEmpty(contents.description)) {
            descriptionTextView.text = contents.description
            descriptionTextView.visibility = View.VISIBLE
        } else {
            descriptionTextView.visibility = View.GONE
        }
        val changeSwitchVisibility = contents.isShowSwitch && contents.hasSecondPage
        switchDivider.visibility =
            if (changeSwitchVisibility) View.VISIBLE else View.GONE
        appSwitch.visibility =
            if (contents.isShowSwitch) View.VISIBLE else View.GONE
        appSwitch.isChecked = contents.isSwitchChecked
        appSwitch.isFocusable = changeSwitchVisibility
        appSwitch.isClickable = changeSwitchVisibility
        // Skips the checked-state animation, so a recycled row shows its new state at once instead
        // of animating from the previous app's state.
        appSwitch.jumpDrawablesToCurrentState()
    }

    /**
     * The drawable index is appId minus 20; a null app or a null drawable leaves the image view
     * unchanged.
     */
    fun setBandAppIconDrawable(app: NotificationApp?) {
        if (app != null) {
            val applicationId = app.appId
            val index = applicationId - 20
            val appIconDrawable: Drawable? = AppsUtils.getAppDrawable(index)
            if (appIconDrawable != null) {
                iconImageView.setImageDrawable(appIconDrawable)
            }
        }
    }

    /**
     * In separate-switch mode the switch keeps its own focus and is described by the title alone.
     * Otherwise the switch is hidden from accessibility, and the row reads the on/off state first,
     * then the title, the visible description and the switch role text, joined by addCommaForTTS.
     */
    fun setContentDescription() {
        val talkback = ArrayList<String>()
        val isChangedViewForSwitch = switchDivider.visibility == View.VISIBLE

        //Screen reader on/off
        appSwitch.importantForAccessibility =
            if (isChangedViewForSwitch) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (appSwitch.visibility == View.VISIBLE && !isChangedViewForSwitch) {
            if (appSwitch.isChecked) {
                talkback.add(context.getString(com.samsung.wearable.hostmanager.R.string.screen_reader_on))
            } else {
                talkback.add(context.getString(com.samsung.wearable.hostmanager.R.string.screen_reader_off))
            }
        }

        //Title
        talkback.add(titleTextView.text.toString())

        //Description
        if (descriptionTextView.visibility == View.VISIBLE &&
            !TextUtils.isEmpty(descriptionTextView.text)
        ) {
            talkback.add(descriptionTextView.text.toString())
        }

        //On/off switch
        if (appSwitch.visibility == View.VISIBLE) {
            if (isChangedViewForSwitch) {
                appSwitch.contentDescription = titleTextView.text.toString()
            } else {
                talkback.add(context.getString(R.string.screen_reader_switch))
            }
        }
        container.contentDescription = NotificationUtil.addCommaForTTS(talkback)
    }

    open fun setContents(app: AppData) {
        val nApp = app.app.notificationApp
        val contents = AppContents()
        // This single block reason drives the enabled and switch-visibility flags as well as the
        // description text.
        val viewBlockReason =  app.getViewEnabled(context)
        contents.isViewEnabled = ViewBlockReason.isViewEnabled(viewBlockReason)
        contents.isShowSwitch = ViewBlockReason.isShowSwitch(viewBlockReason)
        contents.hasSecondPage = app.hasMultiUserPackages()
        contents.title = getSearchKeywordColorSpan(app)
        contents.description = makeDescriptions(app, viewBlockReason)
        if (app.isNeedShowAppIsOnOffStatus()) {
            // Requires alertSettings to be non-null whenever isNeedShowAppIsOnOffStatus is true,
            // or the !! throws.
            contents.isSwitchChecked = app.alertSettings!!.isAppIsOnOff
        } else {
            contents.isSwitchChecked = app.mark
        }

        showContents(contents)

        // set icon
        if (app.packageName.contains("fit3")) {
            setBandAppIconDrawable(nApp)
        } else {
            // Badged icons are requested only for apps without multi-user packages.
            setIconDrawable(nApp, !app.hasMultiUserPackages())
        }

        // Must come after showContents, because it reads the visibility and checked state that
        // call set.
        setContentDescription()
    }

    /**
     * Resolves the package whose icon is shown: virtual apps use realPackageName, and "alarm" and
     * "calendar" map to the clock and calendar packages.
     */
    fun setIconDrawable(app: NotificationApp, withBadge: Boolean) {
        val iconDrawable: Drawable?

        var packageName = if (app.isVirtualApp) {
            app.realPackageName
        } else {
            app.packageName
        }

        if ("alarm" == packageName) {
            packageName = NotificationIconUtil.getClockPackageName()
        } else if ("calendar" == packageName) {
            packageName = NotificationIconUtil.getCalendarPackageName(context)
        }

        // "call" uses the call-specific icon for the user. An unbadged request for a non-zero user
        // fetches user 0's icon without a badge; all other cases pass the app's user and badge
        // flag through.
        iconDrawable = if ("call" == packageName) {
            NotificationIconUtil.getCallAppIconDrawable(context, app.userId)
        } else if (!withBadge && app.userId != 0) {
            NotificationIconUtil.getIconDrawableByPackage(context, packageName, 0, false)
        } else {
            NotificationIconUtil.getIconDrawableByPackage(context, packageName, app.userId, withBadge)
        }

        if (iconDrawable != null) {
            // Only icons exceeding both bounds are scaled. For example, 256x256 is wrapped and
            // bounded to 200x200, while 256x128 is set unchanged.
            if (iconDrawable.getIntrinsicHeight() > maxIconImageHeight &&
                iconDrawable.getIntrinsicWidth() > maxIconImageWidth
            ) {
                val scaleDrawable = NotificationCustomDrawable(iconDrawable)
                scaleDrawable.setBounds(0, 0, maxIconImageWidth, maxIconImageHeight)
                iconImageView.setImageDrawable(scaleDrawable)
            } else {
                iconImageView.setImageDrawable(iconDrawable)
            }
        }
    }

    /**
     * Mutable holder that setContents fills and showContents reads, so each view is updated from
     * one finished set of values.
     */
    class AppContents {
        var isViewEnabled: Boolean = false
        var title: SpannableString? = null
        var description: String? = null
        var isSwitchChecked: Boolean = false
        var isShowSwitch: Boolean = false
        var hasSecondPage: Boolean = false
    }
}
