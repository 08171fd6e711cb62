/*
 * Collects stateless helpers for a device setup flow: turning strings that carry positional
 * markers such as %1$s into bold, underlined, clickable spans; measuring and building a list
 * popup; deciding from an account token's birthdate whether the user is at least 14; keeping two
 * boolean flags per device in SharedPreferences; and launching account and self-verification
 * screens with distinct request codes. Every span builder strips the markers first and passes
 * offsets into the cleaned text to initSpannableStringBuilder. createPopupWindow depends on
 * getWidth, which measures each adapter row and caps the result at the usable screen width.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.ageVerification.SamsungAccountFamilyUtils
import com.samsung.wearable.bandplugin.oobe.ageVerification.SelfVerifyWebViewActivity
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData

import java.time.LocalDate
import java.time.Period

object Utils {

    private const val TAG = "[SetupWizardUtils]"

    fun makeSingleClickableSpanText(
        wholeText: String,
        startTag: Int,
        endTag: Int,
        doSomething: () -> Unit
    ):
            SpannableStringBuilder {
        // doSomething should be a function to execute something when click the text
        var startPosition = wholeText.indexOf("%" + startTag + "\$s", 0, false)
        // If a marker is absent, indexOf gives -1 and setSpan throws; this overload lets that
        // exception reach the caller.
        var endPosition = wholeText.indexOf("%" + endTag + "\$s", 0, false)
        // Removing the start marker shifts the end marker left by the marker's length, so
        // subtracting it gives the exclusive end in the cleaned text. This lines up only when both
        // markers have the same length, e.g. single-digit tags. Example: tags 1 and 2 in "Read
        // %1$sterms%2$s now" give start 5 and end 14 - 4 = 10, and "Read terms now" spans 5..10 =
        // "terms".
        endPosition -= ("%" + endTag + "\$s").length
        // Every occurrence of each marker is removed, matched case-sensitively.
        val cleanText = wholeText.replace("%" + startTag + "\$s", "", false)
            .replace("%" + endTag + "\$s", "", false)

        val spanTextBuilder = SpannableStringBuilder(cleanText)
        initSpannableStringBuilder(spanTextBuilder, startPosition, endPosition, doSomething)

        return spanTextBuilder
    }

    fun makeSingleClickableSpanText(
        textview: TextView?,
        wholeText: String,
        startTag: Int,
        endTag: Int,
        doSomething: () -> Unit
    ) {
        // Any failure while locating markers or setting spans falls back to the raw text, markers
        // included, with the same click settings.
        try {
            var startPosition = wholeText.indexOf("%" + startTag + "\$s", 0, false)
            var endPosition = wholeText.indexOf("%" + endTag + "\$s", 0, false)
            endPosition -= ("%" + endTag + "\$s").length
            val cleanText = wholeText.replace("%" + startTag + "\$s", "", false)
                .replace("%" + endTag + "\$s", "", false)

            val spanTextBuilder = SpannableStringBuilder(cleanText)
            initSpannableStringBuilder(spanTextBuilder, startPosition, endPosition, doSomething)


            // With a null TextView the span is still built but nothing is applied.
            textview?.text = spanTextBuilder
            textview?.isClickable = true
            // The movement method is what routes taps to the ClickableSpan; the transparent
            // highlight hides the selection tint shown on tap.
            textview?.movementMethod = LinkMovementMethod.getInstance()
            textview?.highlightColor = Color.TRANSPARENT

        } catch (e: Exception) {
            Log.i(TAG, "exception ${e.message} in makeSingleClickableSpanText")

            textview?.text = wholeText
            textview?.isClickable = true
            textview?.movementMethod = LinkMovementMethod.getInstance()
            textview?.highlightColor = Color.TRANSPARENT
        }

    }


    /**
     * birthDate is a yyyyMMdd integer. Example: 20100315 gives year 2010, monthAndDay 315, day 15,
     * month 3. An impossible date such as month 13 makes LocalDate.of throw, and -1 is returned,
     * which fails the age check in getAgeVerification.
     */
    private fun calculateAge(birthDate: Int): Int {
        return try {
            val year = birthDate / 10000
            val monthAndDay = birthDate % 10000
            val day = monthAndDay % 100
            val month = monthAndDay / 100
            SWLog.i(TAG, "calculateAge invoked: year: $year month $month day $day")
            getAge(year, month, day)
        } catch (e: Exception) {
            e.printStackTrace()
            SWLog.i(TAG, " Exception: $e")
            -1
        }
    }


    /**
     * Period.between counts whole years only, so the day before a birthday still yields the
     * previous age; the current date comes from the system clock and default time zone.
     */
    private fun getAge(year: Int, month: Int, day: Int): Int {
        val dob = LocalDate.of(year, month, day)
        val curDate = LocalDate.now()
        val diff = Period.between(dob, curDate)
        return diff.years
    }


    /**
     * On API 30 and above the width is the window bounds minus system-bar insets, counted even
     * while the bars are hidden; older versions use the display's full pixel width.
     */
    private fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    /**
     * The file name includes deviceId, so the flags below are kept separately for each device.
     */
    private fun getSharedPreference(context: Context, deviceId: String): SharedPreferences {
        return context.getSharedPreferences("band_plugin_setup_wizard_sp" + deviceId, Context.MODE_PRIVATE)
    }

    /**
     * Both spans cover the same half-open range [startPosition, endPosition), so the linked words
     * are clickable and bold together.
     */
    private fun initSpannableStringBuilder(
        spanTextBuilder: SpannableStringBuilder,
        startPosition: Int,
        endPosition: Int,
        doSomething: () -> Unit
    ) {

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                doSomething()
            }

            // super is not called, so only the underline is set and the paint's existing text
            // color is kept.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spanTextBuilder.setSpan(
            clickableSpan,
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spanTextBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun createPopupWindow(
        context: Context,
        popupWindowAdapter: ArrayAdapter<String>?,
        listener: AdapterView.OnItemClickListener?
    ): PopupWindow {
        val popupWindow = PopupWindow(context)

        val popupView = ListView(context)
        popupView.adapter = popupWindowAdapter

        popupView.divider = null
        popupView.onItemClickListener = listener
        // A null adapter or context gives width 0 here.
        val width = getWidth(context, popupWindowAdapter)

        // Focusable plus outside-touchable lets a tap outside the list dismiss the popup.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(context.resources.getDrawable(R.drawable.popup_background))    // to show background
        popupWindow.width = width

        // set the listview as popup content
        popupWindow.contentView = popupView

        return popupWindow
    }


    fun getAgeVerification(
        context: Context?,
        callback: (Boolean) -> Unit
    ) {
        // With a null context the callback is never invoked.
        context?.let {
            SaPublicApi.requestAccessToken(it.applicationContext) { response: SaTokenData ->
                response.birthdate?.let { age ->
                    val administrateAge = Integer.parseInt(age)
                    SWLog.i(TAG, "getAgeVerification invoked:  $context")
                    val actualAge = calculateAge(administrateAge)
                    SWLog.i(TAG, "getAgeVerification invoked: $actualAge")
                    // The threshold is inclusive. Example: for birthdate 20100315 the age is 13 on
                    // 2024-03-14, giving false, and 14 on 2024-03-15, giving true; a -1 from
                    // calculateAge always gives false.
                    if (actualAge >= 14) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                } ?: run {
                    // A token without a birthdate counts as failing verification.
                    SWLog.e(TAG, "getAgeVerification age format invalid, $response")
                    callback.invoke(false)
                }
            }
        }
    }

    fun getDiagnosticCheckboxStatus(context: Context, deviceId: String): Boolean {
        // Defaults to true when the flag was never stored for this device.
        val diagnosticChk: Boolean = getSharedPreference(context, deviceId).getBoolean("diagnostic_status", true)
        Log.i(TAG, "getDiagnosticCheckboxStatus() : $diagnosticChk")
        return diagnosticChk
    }

    fun getDialogWidth(context: Context): Int {
        val dm: DisplayMetrics = context.resources.displayMetrics
        val width = dm.widthPixels
        // Despite its name, dpi holds the screen width in dp. Example: 1080 px at density 2.625 is
        // 411 dp, giving the full width; 1600 px at density 2 is 800 dp, giving 1600 * 0.55 = 880
        // px; widths of 480 to 672 dp get 63%.
        val dpi = (dm.widthPixels / dm.density).toInt()
        val returnedValue: Int
        returnedValue = if (dpi in 0..479) {
            width
        } else if (dpi in 480..672) {
            (width * 0.63).toInt()
        } else {
            (width * 0.55).toInt()
        }
        return returnedValue
    }

    fun getIsEulaPassed(context: Context, deviceId: String): Boolean {
        // Defaults to false, so a device with no stored value is treated as not having passed the
        // EULA.
        val isEulaPassed: Boolean = getSharedPreference(context, deviceId).getBoolean("is_eula_passed_ui", false)
        Log.i(TAG, "getIsEulaPassed() : $isEulaPassed")
        return isEulaPassed
    }

    fun getWidth(
        context: Context?,
        adapter: ArrayAdapter<String>?
    ): Int {
        // The FrameLayout only serves as the parent argument to getView so rows can inflate with
        // layout params; it is never attached to a window.
        val mMeasureParent: FrameLayout
        var maxWidth = 0
        var popupView: View? = null

        if (context != null) {
            mMeasureParent = FrameLayout(context)
            if (adapter != null) {
                for (i in 0 until adapter.count) {
                    // Passing the previous row back as convertView lets the adapter reuse one view
                    // for all rows.
                    popupView = adapter.getView(i, popupView, mMeasureParent)
                    // measure(0, 0) uses UNSPECIFIED for both dimensions, so each row reports its
                    // natural width.
                    popupView.measure(0, 0)
                    if (popupView.measuredWidth > maxWidth) {
                        maxWidth = popupView.measuredWidth
                    }
                }
            }
            val screenWidth = getScreenWidth(context)
            // The widest row is capped at the usable screen width so the popup never exceeds it.
            if (maxWidth > screenWidth) {
                maxWidth = screenWidth
            }
        }
        return maxWidth
    }


    fun isFamilyAndChildAccount(context: Context): Boolean {
        val isSignedInFamily: Boolean =
            SamsungAccountFamilyUtils.isSignedInFamily(context)
        val isChildAccount: Boolean =
            SamsungAccountFamilyUtils.isChildAccount(context, SWSAAccountConstant.WM_CLIENT_ID)
        SWLog.i(
            TAG,
            "isSignedInFamily : $isSignedInFamily, isChildAccount : $isChildAccount"
        )
        // True only when the account is signed into a family group and is also a child account.
        return isSignedInFamily && isChildAccount
    }


    fun isSAHealthInstalled(mContext: Context?): Boolean {
        if (mContext == null) {
            Log.e(TAG, "isSAHealthInstalled() : Context is Null")
            return false
        }
        var saHealthAppInstalled = false
        val pm: PackageManager = mContext.packageManager
        try {
            // getPackageInfo throws when the package is not installed; the catch below turns that,
            // or any other exception, into false.
            val info: PackageInfo = pm.getPackageInfo("com.sec.android.app.shealth", 0)
            Log.d(TAG, "isSAHealthInstalled() : Version Name = " + info.versionName)
            saHealthAppInstalled = true
        } catch (e: Exception) {
            Log.e(TAG, "isSAHealthInstalled() : Exception = " + e.message)
        }
        Log.i(TAG, "isSAHealthInstalled() : $saHealthAppInstalled")
        return saHealthAppInstalled
    }

    fun makeDoubleClickableSpanText(
        wholeText: String,
        doSomething1: () -> Unit,
        doSomething2: () -> Unit
    ): SpannableStringBuilder {
        // Formatting with four empty strings removes the markers %1$s to %4$s, which are expected
        // to appear in that order.
        val formattedText = String.format(wholeText, "", "", "", "")
        val spanTextBuilder = SpannableStringBuilder(formattedText)

        // Each marker is 4 characters, so each offset subtracts the length of the markers before
        // it. Example: "A %1$sB%2$s C %3$sD%4$s" formats to "A B C D"; the first range is 2..(7 -
        // 4) = 3 ("B") and the second is (14 - 8)..(19 - 12) = 6..7 ("D").
        val fristBlue0 = wholeText.indexOf("%1\$s", 0, false)
        val fristBlue1 = wholeText.indexOf("%2\$s", 0, false) - 4  // 4 is length of %1$s
        val secondBlue0 = wholeText.indexOf("%3\$s", 0, false) - 8  // 8 is length of %1$s%2$s
        val secondBlue1 = wholeText.indexOf("%4\$s", 0, false) - 12  // 12 is length of %1$s%2$s%3$s

        initSpannableStringBuilder(spanTextBuilder, fristBlue0, fristBlue1, doSomething1)
        initSpannableStringBuilder(spanTextBuilder, secondBlue0, secondBlue1, doSomething2)
        return spanTextBuilder


    }


    fun navigateToSAAccountAdditionalInfoPage(activity: Activity?) {
        SWLog.i(TAG, "navigateToSAAccountAdditionalInfoPage")
        // A null activity yields the string "null" here, and the launch below is then skipped.
        val appName = activity?.packageName.toString()
        val intend = Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN")
        intend.setPackage("com.osp.app.signin")
        intend.putExtra("client_id", SWSAAccountConstant.WM_CLIENT_ID)
        intend.putExtra("additional", SWSAAccountConstant.VALUE_ADDITIONAL)
        intend.putExtra("check_basic_profile", true)
        intend.putExtra("app_name", appName)

        // Start SamsungAccountUI
        try {
            activity?.let {
                // The result comes back to the activity's onActivityResult under request code
                // 1001, distinct from 1000 and 999 used by the other launchers.
                ActivityCompat.startActivityForResult(it, intend, 1001, null)
            }
        } catch (e: Exception) {
           // Launch failures, such as the target package being absent, are only logged.
           SWLog.i(TAG, "navigateToSAAccountAdditionalInfoPage: Exception ${e.message}")
            e.printStackTrace()
        }
    }

    fun setDiagnosticCheckboxStatus(context: Context, deviceId: String, status: Boolean) {
        Log.i(TAG, "setDiagnosticCheckboxStatus(): $status")
        val editor = getSharedPreference(context, deviceId).edit()
        editor.putBoolean("diagnostic_status", status)
        // apply() writes to disk asynchronously; the in-memory value is visible to the getter
        // right away.
        editor.apply()
    }

    /**
     * Unlike setDiagnosticCheckboxStatus, this takes the flag before deviceId, so callers must
     * keep the argument order straight.
     */
    fun setIsEulaPassed(context: Context, isPass: Boolean, deviceId: String) {
        Log.i(TAG, "setIsEulaPassed() : $isPass")
        val editor = getSharedPreference(context, deviceId).edit()
        editor.putBoolean("is_eula_passed_ui", isPass)
        editor.apply()
    }


    fun showFamilyConfirmPopup(activity: Activity?) {
        SWLog.i(TAG, "is Samsung Kid")
        val appName = activity?.packageName.toString()
        val intent =
            Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD")
        intent.setPackage("com.osp.app.signin")
        intent.putExtra("client_id", SWSAAccountConstant.WM_CLIENT_ID)
        intent.putExtra("app_name", appName)
        intent.putExtra("first_launch", true)
        try {
            activity?.let {
                // The result arrives under request code 1000.
                ActivityCompat.startActivityForResult(it, intent, 1000, null)
            }
        } catch (e: Exception) {
            SWLog.i(TAG, "showFamilyConfirmPopup: Exception ${e.message}")
            e.printStackTrace()
        }
    }

    fun showNiceVerificationPopup(activity: Activity?) {
        activity?.let {
            val intent = Intent()
            // An explicit intent to this app's own verification activity, whose result returns
            // under request code 999.
            intent.setClass(it, SelfVerifyWebViewActivity::class.java)
            val requestCode = 999
            try {
                ActivityCompat.startActivityForResult(it, intent, requestCode, null)
            } catch (e: Exception) {
                SWLog.i(TAG, "showNiceVerificationPopup: Exception ${e.message}")
                e.printStackTrace()
            }
        }
    }

}
