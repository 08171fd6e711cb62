/*
 * Turns encoded string-resource references from XML into display text. A value is split on '#',
 * '$', '+' or '*'. Each piece is resolved as a string resource name in the app's own package with
 * getIdentifier. The pieces are then joined or formatted in a way that depends on the delimiter.
 * It also finds the header for a menu item and checks whether an item is supported.
 */
package com.samsung.wearable.hostmanager.searchable.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem

object SearchDBUtil {

    private const val TAG = "SearchDBUtil"

    /**
     * '#' separates breadcrumb levels, which are joined by " > ", and each level may itself be a
     * '*' pair. Example: "a#b*c" gives text(a) + " > " + format(text(b), text(c)).
     */
    fun buildPathStringFromXmlValue(context: Context, value: String): String {
        if (value.contains("#")) {
            val listXmlStringValue = value.split("#").toTypedArray()
            SearchLog.d(TAG, "buildPathStringFromXmlValue() $listXmlStringValue")
            val building = StringBuilder()
            // Used only to put the separator before every item except the first.
            var index = 0
            for (item in listXmlStringValue) {
                if (index != 0) {
                    building.append(" > ")
                }
                if (item.contains("*")) {
                    building.append(buildStringUsingStarDelimiter(context, item))
                } else {
                    building.append(context.getString(getStringIdentifier(context, item)))
                }
                index++
            }

            return building.toString()
        }
        return if (value.contains("*")) {
            buildStringUsingStarDelimiter(context, value)
        } else {
            context.getString(getStringIdentifier(context, value))
        }
    }

    /**
     * Expects "name1$name2" and gives "text1 (text2)". Pieces after the second are ignored, and
     * with no '$' the index 1 lookup throws.
     */
    fun buildStringUsingDollarDelimiter(context: Context, value: String): String {
        val listXmlStringValue = value.split("\$").toTypedArray()
        return context.getString(
            getStringIdentifier(
                context,
                listXmlStringValue[0]
            )
        ) + " " + "(" + context.getString(
            getStringIdentifier(
                context,
                listXmlStringValue[1]
            )
        ) + ")"
    }

    /**
     * Resolved pieces are joined with no separator. A piece whose text equals the "comma" resource
     * text gets a trailing space. Example: "a#comma#b" gives text(a), comma text, a space, then
     * text(b).
     */
    fun buildStringUsingHashDelimiter(context: Context, value: String): String {
        val comma = context.getString(getStringIdentifier(context, "comma"))

        val listXmlStringValue = value.split("#")
        val retVal = listXmlStringValue.map {
            if (TextUtils.equals(
                    context.getString(
                        getStringIdentifier(
                            context,
                            it
                        )
                    ), comma
                )
            ) {
                "${context.getString(getStringIdentifier(context, it))} "
            } else {
                context.getString(getStringIdentifier(context, it))
            }
        }
        SearchLog.i(TAG, "buildStringUsingHashDelimiter() retVal: $retVal")
        return retVal.joinToString("")
    }

    /**
     * Each '+' piece is resolved on its own and placed on its own line.
     */
    fun buildStringUsingPlusDelimiter(context: Context, value: String): String {
        val listXmlStringValue = value.split("+")
        val retVal = listXmlStringValue.map { item ->
            SearchLog.d(TAG, "buildStringUsingPlusDelimiter() item: $item")
            context.getString(getStringIdentifier(context, item))
        }
        return retVal.joinToString("\n")
    }

    /**
     * The first piece is a format string and the second its single argument; pieces after the
     * second are ignored.
     */
    fun buildStringUsingStarDelimiter(context: Context, value: String): String {
        val listXmlStringValue = value.split("*").toTypedArray()
        return String.format(
            context.getString(
                getStringIdentifier(
                    context,
                    listXmlStringValue[0]
                )
            ), context.getString(
                getStringIdentifier(
                    context,
                    listXmlStringValue[1]
                )
            )
        )
    }

    /**
     * Tips items use their stored path as the parent name. Every other asset is looked up in
     * SearchCommonUtil's header map, and the resource name found there is resolved.
     */
    fun getParentNameForItem(context: Context, menuItem: SearchSettingsAndTipsCommonItem): String {
        SearchLog.d(TAG, "getParentNameForItem() menuItem: $menuItem")
        return when (menuItem.asset) {
            "tips_and_user_manual" -> {
                menuItem.path
            }
            else -> {
                context.getString(
                    getStringIdentifier(
                        context,
                        SearchCommonUtil.getSearchableAssetHeaderResourceIdMap()[menuItem.asset]
                    )
                )
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    fun getPluralStringIdentifier(context: Context, name: String?): Int {
        return context.resources.getIdentifier(name, "plurals", context.packageName)
    }

    fun getQuantityValue(xmlStringValue: String): Int {
        SearchLog.dw(TAG, "getQuantityValue() xmlStringValue: $xmlStringValue")
        SearchLog.d(TAG, "getQuantityValue() $xmlStringValue item not found")
        return 0
    }

    @SuppressLint("DiscouragedApi")
    fun getStringIdentifier(context: Context, name: String?): Int {
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    // Bit value of the watch database flavor, used to check menu item support.
    fun getWatchDatabaseFlavorIntValue(): Int {
        return 1
    }

    fun isMenuItemAvailable(supportValue: Int): Boolean {
        // Support value 7 counts as available without any bit check.
        if (supportValue == 7) {
            return true
        }
        val bitValue = getWatchDatabaseFlavorIntValue()
        // Otherwise the result comes from Util.checkIfBitIsSet with the value from
        // getWatchDatabaseFlavorIntValue.
        val isBitSet = Util.checkIfBitIsSet(supportValue, bitValue)
        SearchLog.iw(TAG, "isMenuItemAvailable() isBitSet: $isBitSet")
        return isBitSet
    }
}
