/*
 * Resolves "@"-prefixed text keys to this package's Android string resources, and maps customize
 * tab header keys to fixed R.string titles. Most lookups follow one path: the key becomes a
 * resource name ("wf_" plus the lower-cased key), getIdentifier turns that name into an id, and
 * getString loads the text. When the name is unknown or loading fails, each caller has its own
 * fallback: the input unchanged, an empty string, or an English default.
 * isUpdateBandFaceCustomizationVersion compares a version read from an asset with a value kept per
 * device id through BandFaceCategorySharedUtil, and writes the asset value back when they differ.
 * toString serializes a DOM Document to indented UTF-8 XML.
 */
package com.samsung.wearable.bandplugin.watchface.util

import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import android.content.Context
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import java.io.StringWriter
import java.util.Locale
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document

object BandFaceCustomizeUtils {
    private const val TAG = "BandFaceCustomizeUtils"

    /**
     * Uses only the first element of the asset's version info and parses it with toInt, which
     * throws NumberFormatException on non-numeric text. -1 stands for "no version" and is checked
     * by isUpdateBandFaceCustomizationVersion, so an asset that really held -1 would look the same
     * as a missing one.
     */
    private fun getCustomizationVersionFromAsset(context: Context): Int {
        val bandFaceVersionInfo =
            BandFaceCategorySharedUtil.getBandFaceVersionInfo(context, "watchface/customize/BandFaceInfoJsonVersion.txt")
        if (bandFaceVersionInfo.isEmpty()) {
            BFLOG.e(TAG, "version info null or empty")
            return -1
        }
        return bandFaceVersionInfo[0].toInt()
    }

    /*
 * Looks up the localized string whose resource name is derived from the given DID value.
 * Returns the given value unchanged when no such string resource exists.
 */
    fun getColorNameText(context: Context, resourceString: String): String {
        // Builds the name with the description rule, so "@DREAM_WMGR_TBOPT_RED" becomes
        // "wf_dream_wmgr_tbopt_red". Any spaces are kept, and a name with a space will not match a
        // resource.
        val stringResourceName = getStringVariableforDescription(resourceString)
        // getIdentifier returns 0 when no string with that name exists, which leaves resourceStr
        // as the caller's input.
        val resourceValue = context.resources.getIdentifier(
            stringResourceName,
            "string",
            context.getPackageName()
        )
        var resourceStr = resourceString
        if (resourceValue != 0) {
            // If loading fails, the exception is logged and the raw key is still returned instead
            // of an error.
            try {
                resourceStr = getString(context, resourceValue)
            } catch (e: Exception) {
                BFLOG.d(
                    TAG, "Unable to get string with exception " + e
                            + " and category name =" + resourceStr
                )
            }
        }
        return resourceStr;
    }

    /**
     * Matches the whole title exactly; any title not listed is returned as given. Some keys share
     * one resource: HEADER_COLOR and MBODY_COLOR both use header_color, HANDS_M_CLOCK and
     * CLOCK_HANDS both use hands, and BODY_DIAL_ABB and HEADER_CLOCK_DIAL both use dial. Only
     * COMPLICATION_PD uses titleNumber.
     */
    fun getCustomizeTabTitle(context: Context, title: String, titleNumber: Int?): String {
        BFLOG.i(TAG, "Customize Tab Title: $title")
        when (title) {
            "@WDS_CLOCK_HEADER_COMPLICATION_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_complication_color)

            "@WDS_CLOCK_HEADER_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_header_color)

            "@WDS_CAM_TAB_PHOTO" ->
                return getString(context, R.string.wf_complication_category_name_photo)

            "@WDS_HS_TMBODY_LAYOUT" ->
                return getString(context, R.string.wf_customize_tab_title_layout)

            "@DREAM_HS_HEADER_STYLE_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_style)

            "@WDS_CLOCK_HEADER_HANDS_M_CLOCK" ->
                return getString(context, R.string.wf_customize_tab_title_hands)

            "@WDS_CLOCK_MBODY_COMPLICATION" ->
                return getString(context, R.string.wf_customize_tab_title_complication)

            "@WDS_CLOCK_OPT_CLOCK_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_clock_color)

            "@WDS_CLOCK_OPT_CIRCLE_COLORS_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_circle_colors)

            "@WDS_CLOCK_HEADER_SECOND_HAND_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_second_hand_color)

            "@WDS_CLOCK_BODY_DIAL_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_dial)

            "@WDS_CLOCK_MBODY_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_header_color)

            "@WDS_CLOCK_HEADER_CHARACTER" ->
                return getString(context, R.string.wf_customize_tab_title_character)

            "@WDS_CLOCK_MBODY_BACKGROUND" ->
                return getString(context, R.string.wf_customize_tab_title_background)

            "@WDS_CLOCK_HEADER_CLOCK_HANDS" ->
                return getString(context, R.string.wf_customize_tab_title_hands)

            "@WDS_CLOCK_HEADER_BACKGROUND_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_bg_color)

            "@WDS_CLOCK_OPT_INDEXES_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_indexes)

            "@DREAM_WMGR_HEADER_COMPLICATION_TYPE" ->
                return getString(context, R.string.wf_customize_tab_title_complication_type)

            "@WDS_ACCS_OPT_CHARACTERS_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_characters)

            "@WDS_CLOCK_HEADER_FONT_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_font_color)

            "@WDS_CLOCK_TMBODY_WATCH_FACES_TO_USE_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_watch_faces_to_use)

            "@WDS_CLOCK_HEADER_PREMADE_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_premade)

            "@WDS_CLOCK_MBODY_COMPLICATION_PD" ->
                if (titleNumber != null) {
                    // titleNumber is passed as the single format argument, so a value of 2 is
                    // inserted into the complication_pd text.
                    return getString(
                        context,
                        R.string.wf_customize_tab_title_complication_pd,
                        titleNumber
                    )
                } else {
                    // With no number, the complication_pd text is loaded without format arguments.
                    return getString(context, R.string.wf_customize_tab_title_complication_pd)
                }

            "@WDS_CLOCK_OPT_HAND_COLOR" ->
                return getString(context, R.string.wf_customize_tab_title_hand_color)

            "@WDS_CLOCK_HEADER_CLOCK_DIAL" ->
                return getString(context, R.string.wf_customize_tab_title_dial)

            "@WDS_CLOCK_HEADER_CLOCK_TYPE" ->
                return getString(context, R.string.wf_customize_tab_title_clocktype)

            "@DREAM_WMGR_HEADER_CLOCK_FONT" ->
                return getString(context, R.string.wf_customize_tab_title_clockfont)

            "@WDS_CLOCK_TMBODY_CHANGE_EVERY_ABB" ->
                return getString(context, R.string.wf_customize_tab_title_change_every)

        }
        return title
    }

    /**
     * Passes exactly one format argument only when param is non-null; otherwise it loads the plain
     * string. A missing id makes context.getString throw, which is why callers catch exceptions.
     */
    fun getString(context: Context, resourceId: Int, param: Int? = null): String {
        if (param != null) {
            return context.getString(resourceId, param)
        }
        return context.getString(resourceId)
    }

    fun getStringVariableForSubHeader(didValue: String): String {
        var stringResourceName = "wf_"
        for (char in didValue) {
            if (char != '@' && char != ' ') stringResourceName += char.lowercaseChar()
        }
        return "$stringResourceName" + "_subheader"
    }

    fun getDescriptionText(context: Context, didValues: String): String? {
        val descriptionValues = didValues.split(";")
        if (descriptionValues.isEmpty()) return null
        var description = ""
        for (value in descriptionValues) {
            val stringResourceName = getStringVariableforDescription(value)
            val getString = getLocalizedString(context, stringResourceName)
            description += getString
        }
        return description
    }

    /**
     * Strips every '@', adds the "wf_" prefix, and lower-cases with Locale.ROOT, so the name does
     * not depend on the device locale (for example, the Turkish dotted and dotless i). Spaces and
     * other characters are kept.
     */
    fun getStringVariableforDescription(didValue: String): String {
        var stringResourceName = "wf_" + didValue.replace("@", "")
        stringResourceName = stringResourceName.lowercase(Locale.ROOT)
        return stringResourceName
    }

    /**
     * Returns true only when the device id is non-null, the asset version is readable, and that
     * version differs from the saved one. Because a true result also stores the new version, a
     * second call with the same asset returns false.
     */
    fun isUpdateBandFaceCustomizationVersion(context: Context): Boolean {
        var deviceID = BandFaceSharedUtil.getDeviceID(context)
        if (deviceID == null) {
            BFLOG.d(TAG, "device id null")
            return false
        }
        val versionValue = getCustomizationVersionFromAsset(context)
        if (versionValue == -1) {
            return false
        }
        val savedVersion = BandFaceCategorySharedUtil.getCustomizationVersion(context, deviceID!!)
        BFLOG.d(
            TAG,
            "checkAndUpdateBandFaceCategoryVersion() : $deviceID / versionValue : $versionValue / saved Version : $savedVersion"
        )
        if (versionValue != savedVersion) {
            // The version is saved before returning true, so the next check for this device id
            // sees the two values as equal.
            BandFaceCategorySharedUtil.setCustomizationVersion(context, versionValue, deviceID!!)
            return true
        }
        return false
    }

    /**
     * Serializes the whole Document with indentation and UTF-8 declared. Any failure, including in
     * TransformerFactory setup, is rethrown as a RuntimeException that wraps the cause.
     */
    @Throws(RuntimeException::class)
    fun toString(doc: Document?): String {
        try {
            val stringWriter = StringWriter()
            val transformer: Transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            transformer.transform(DOMSource(doc), StreamResult(stringWriter))
            return stringWriter.toString() ?: "" // Output the XML
        } catch (e: Exception) {
            throw RuntimeException("Error converting to String", e)
        }
    }

    /**
     * Returns "" both when the name is unknown and when loading throws, so a caller cannot tell a
     * missing resource from one whose text is empty.
     */
    fun getLocalizedString(context: Context, resourceName: String): String {
        val resourceValue = context.resources.getIdentifier(
            resourceName,
            "string",
            context.getPackageName()
        )
        if (resourceValue != 0) {
            return try {
                getString(context, resourceValue)
            } catch (e: Exception) {
                BFLOG.e(TAG, "Exception in string get " + e.message)
                ""
            }
        }
        return ""
    }

    /**
     * Uses the fixed resource name wf_dream_wmgr_tbopt_multiple_colors. When it is absent or fails
     * to load, the English "Multiple colors" is returned instead.
     */
    fun getMultipleColorText(context: Context): String {
        val resourceValue = context.resources.getIdentifier(
            "wf_dream_wmgr_tbopt_multiple_colors",
            "string",
            context.getPackageName()
        )
        if (resourceValue != 0) {
            return try {
                getString(context, resourceValue)
            } catch (e: Exception) {
                BFLOG.e(TAG, "Exception in string get " + e.message)
                "Multiple colors"
            }
        }
        return "Multiple colors"
    }

    /**
     * Looks up the fixed name wf_selected. If it is missing or fails to load, the English
     * "Selected" is returned.
     */
    fun getSelectedLocalizedValue(context: Context): String {
        val resourceValue = context.resources.getIdentifier(
            "wf_selected",
            "string",
            context.getPackageName()
        )
        if (resourceValue != 0) {
            return try {
                getString(context, resourceValue)
            } catch (e: Exception) {
                BFLOG.e(TAG, "Exception in string get " + e.message)
                "Selected"
            }
        }
        return "Selected"
    }

}
