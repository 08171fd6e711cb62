/*
 * Turns ARGB color strings such as "#FFD92222" into "@"-prefixed text keys, using a fixed table
 * that is built once when the object is first used. getColorDID is the only way to read the table,
 * and it returns an empty string for any color the table does not hold. Matching is exact string
 * equality. "#ffd92222" (lower case) and "#D92222" (no alpha byte) therefore both miss. The keys
 * it returns fit BandFaceCustomizeUtils.getStringVariableforDescription, which turns
 * "@DREAM_WMGR_TBOPT_RED" into the resource name "wf_dream_wmgr_tbopt_red".
 */
package com.samsung.wearable.bandplugin.watchface.util

import java.util.HashMap

object BandFaceColorUtils {

    /**
     * Holds color string to key pairs. Every color key here is "#" plus eight upper-case hex
     * digits, and all of them start with the alpha byte "FF". The map is written only by the init
     * block and only read afterwards. Because HashMap keeps one value per key, a color put twice
     * would keep only the later key.
     */
    private val colorDidMap: HashMap<String, String> = HashMap()

    /**
     * Runs once, when the object is first accessed, so the table is complete before any
     * getColorDID call can read it. The blank lines only group the entries; HashMap does not keep
     * insertion order, so the grouping has no effect on lookups.
     */
    init {
        colorDidMap["#FFFFFFFF"] = "@DREAM_WMGR_TBOPT_WHITE"
        colorDidMap["#FFFBCADD"] = "@DREAM_WMGR_TBOPT_PINKISH_WHITE"
        colorDidMap["#FFFBCACA"] = "@DREAM_WMGR_TBOPT_REDDISH_WHITE"
        colorDidMap["#FFFBD7CC"] = "@DREAM_WMGR_TBOPT_REDDISH_ORANGE_WHITE"
        colorDidMap["#FFFDE0CC"] = "@DREAM_WMGR_TBOPT_ORANGISH_WHITE"
        colorDidMap["#FFFDEDCC"] = "@DREAM_WMGR_TBOPT_ORANGE_YELLOWISH_WHITE"
        colorDidMap["#FFFBF9C9"] = "@DREAM_WMGR_TBOPT_YELLOWISH_WHITE"
        colorDidMap["#FFF1FAD3"] = "@DREAM_WMGR_TBOPT_YELLOWISH_GREEN_WHITE"
        colorDidMap["#FFDAFAD3"] = "@DREAM_WMGR_TBOPT_GREENISH_WHITE"
        colorDidMap["#FFD4FAEA"] = "@DREAM_WMGR_TBOPT_BLUISH_GREEN_WHITE"
        colorDidMap["#FFDEF5FA"] = "@DREAM_WMGR_TBOPT_GREENISH_BLUE_WHITE"
        colorDidMap["#FFD7E2FA"] = "@DREAM_WMGR_TBOPT_BLUISH_WHITE"
        colorDidMap["#FFE6DEFA"] = "@DREAM_WMGR_TBOPT_VIOLET_WHITE"
        colorDidMap["#FFF4D8FA"] = "@DREAM_WMGR_TBOPT_PURPLISH_WHITE"
        colorDidMap["#FFC7ADA3"] = "@DREAM_WMGR_TBOPT_BEIGE"
        colorDidMap["#FF483C32"] = "@DREAM_WMGR_TBOPT_GRAYISH_BROWN"
        colorDidMap["#FF35465A"] = "@DREAM_WMGR_TBOPT_GRAYISH_BLUE"
        colorDidMap["#FFBFB1D2"] = "@DREAM_WMGR_TBOPT_PALE_VIOLET"
        colorDidMap["#FFC7C7C7"] = "@DREAM_WMGR_TBOPT_LIGHT_GRAY"

        colorDidMap["#FFEF67AB"] = "@DREAM_WMGR_TBOPT_LIGHT_PINK"
        colorDidMap["#FFEE6767"] = "@DREAM_WMGR_TBOPT_LIGHT_RED"
        colorDidMap["#FFF48867"] = "@DREAM_WMGR_TBOPT_LIGHT_REDDISH_ORANGE"
        colorDidMap["#FFFAA467"] = "@DREAM_WMGR_TBOPT_LIGHT_ORANGE"
        colorDidMap["#FFFBC966"] = "@DREAM_WMGR_TBOPT_LIGHT_ORANGE_YELLOW"
        colorDidMap["#FFFAF56C"] = "@DREAM_WMGR_TBOPT_LIGHT_YELLOW"
        colorDidMap["#FFCCE773"] = "@DREAM_WMGR_TBOPT_LIGHT_YELLOW_GREEN"
        colorDidMap["#FF8BD17D"] = "@DREAM_WMGR_TBOPT_LIGHT_GREEN"
        colorDidMap["#FF89E6BF"] = "@DREAM_WMGR_TBOPT_LIGHT_BLUISH_GREEN"
        colorDidMap["#FF73D2E6"] = "@DREAM_WMGR_TBOPT_LIGHT_GREENISH_BLUE"
        colorDidMap["#FF82A3E6"] = "@DREAM_WMGR_TBOPT_LIGHT_BLUE"
        colorDidMap["#FF927BCC"] = "@DREAM_WMGR_TBOPT_LIGHT_VIOLET"
        colorDidMap["#FFAF76BA"] = "@DREAM_WMGR_TBOPT_LIGHT_PURPLE"
        colorDidMap["#FF966F68"] = "@DREAM_WMGR_TBOPT_LIGHT_REDDISH_BROWN"
        colorDidMap["#FFC1D6C5"] = "@DREAM_WMGR_TBOPT_PALE_GREEN"
        colorDidMap["#FF153044"] = "@DREAM_WMGR_TBOPT_DARK_GRAYISH_BLUE"
        colorDidMap["#FF554C69"] = "@DREAM_WMGR_TBOPT_DARK_GRAYISH_VIOLET"
        colorDidMap["#FF8F8F8F"] = "@DREAM_WMGR_TBOPT_GRAY"

        colorDidMap["#FFD71D7A"] = "@DREAM_WMGR_TBOPT_PINK"
        colorDidMap["#FFD92222"] = "@DREAM_WMGR_TBOPT_RED"
        colorDidMap["#FFD55129"] = "@DREAM_WMGR_TBOPT_REDDISH_ORANGE"
        colorDidMap["#FFD87229"] = "@DREAM_WMGR_TBOPT_ORANGE"
        colorDidMap["#FFD89E2A"] = "@DREAM_WMGR_TBOPT_ORANGE_YELLOW"
        colorDidMap["#FFD5CF25"] = "@DREAM_WMGR_TBOPT_YELLOW"
        colorDidMap["#FFA2C23A"] = "@DREAM_WMGR_TBOPT_YELLOW_GREEN"
        colorDidMap["#FF61B351"] = "@DREAM_WMGR_TBOPT_GREEN"
        colorDidMap["#FF47C791"] = "@DREAM_WMGR_TBOPT_BLUISH_GREEN"
        colorDidMap["#FF39A8BE"] = "@DREAM_WMGR_TBOPT_GREENISH_BLUE"
        colorDidMap["#FF3B60AB"] = "@DREAM_WMGR_TBOPT_BLUE"
        colorDidMap["#FF634BA0"] = "@DREAM_WMGR_TBOPT_VIOLET"
        colorDidMap["#FF8F4A9D"] = "@DREAM_WMGR_TBOPT_PURPLE"
        colorDidMap["#FF43302E"] = "@DREAM_WMGR_TBOPT_DARK_REDDISH_BROWN"
        colorDidMap["#FFADBF90"] = "@DREAM_WMGR_TBOPT_GRAYISH_YELLOW_GREEN"
        colorDidMap["#FFC0C8E1"] = "@DREAM_WMGR_TBOPT_PALE_BLUISH_GRAY"
        colorDidMap["#FFC3A6B1"] = "@DREAM_WMGR_TBOPT_GRAYISH_PINK"
        colorDidMap["#FF575757"] = "@DREAM_WMGR_TBOPT_MEDIUM_GRAY"

        colorDidMap["#FF841C50"] = "@DREAM_WMGR_TBOPT_DEEP_PINK"
        colorDidMap["#FF841617"] = "@DREAM_WMGR_TBOPT_DEEP_RED"
        colorDidMap["#FF85351C"] = "@DREAM_WMGR_TBOPT_DEEP_REDDISH_ORANGE"
        colorDidMap["#FF84491E"] = "@DREAM_WMGR_TBOPT_DEEP_ORANGE"
        colorDidMap["#FF846527"] = "@DREAM_WMGR_TBOPT_DEEP_ORANGE_YELLOW"
        colorDidMap["#FF848132"] = "@DREAM_WMGR_TBOPT_DEEP_YELLOW"
        colorDidMap["#FF74853D"] = "@DREAM_WMGR_TBOPT_DEEP_YELLOW_GREEN"
        colorDidMap["#FF38662F"] = "@DREAM_WMGR_TBOPT_DEEP_GREEN"
        colorDidMap["#FF358664"] = "@DREAM_WMGR_TBOPT_DEEP_BLUISH_GREEN"
        colorDidMap["#FF117184"] = "@DREAM_WMGR_TBOPT_DEEP_GREENISH_BLUE"
        colorDidMap["#FF244382"] = "@DREAM_WMGR_TBOPT_DEEP_BLUE"
        colorDidMap["#FF452D82"] = "@DREAM_WMGR_TBOPT_DEEP_VIOLET"
        colorDidMap["#FF752B84"] = "@DREAM_WMGR_TBOPT_DEEP_PURPLE"
        colorDidMap["#FFD6C6B0"] = "@DREAM_WMGR_TBOPT_PALE_ORANGE_YELLOW"
        colorDidMap["#FF28302E"] = "@DREAM_WMGR_TBOPT_DARK_GRAYISH_GREEN"
        colorDidMap["#FF8C92AC"] = "@DREAM_WMGR_TBOPT_LIGHT_BLUISH_GRAY"
        colorDidMap["#FF3C2F38"] = "@DREAM_WMGR_TBOPT_DARK_GRAYISH_PURPLE"
        colorDidMap["#FF1E1E1E"] = "@DREAM_WMGR_TBOPT_DARK_GRAY"

        colorDidMap["#FF2D111F"] = "@DREAM_WMGR_TBOPT_DARK_PINK"
        colorDidMap["#FF301212"] = "@DREAM_WMGR_TBOPT_DARK_RED"
        colorDidMap["#FF31170F"] = "@DREAM_WMGR_TBOPT_DARK_REDDISH_ORANGE"
        colorDidMap["#FF301D0F"] = "@DREAM_WMGR_TBOPT_DARK_ORANGE"
        colorDidMap["#FF322813"] = "@DREAM_WMGR_TBOPT_DARK_ORANGE_YELLOW"
        colorDidMap["#FF333216"] = "@DREAM_WMGR_TBOPT_DARK_YELLOW"
        colorDidMap["#FF2D3417"] = "@DREAM_WMGR_TBOPT_DARK_YELLOW_GREEN"
        colorDidMap["#FF1D3319"] = "@DREAM_WMGR_TBOPT_DARK_GREEN"
        colorDidMap["#FF063220"] = "@DREAM_WMGR_TBOPT_DARK_BLUISH_GREEN"
        colorDidMap["#FF062B32"] = "@DREAM_WMGR_TBOPT_DARK_GREENISH_BLUE"
        colorDidMap["#FF0B1832"] = "@DREAM_WMGR_TBOPT_DARK_BLUE"
        colorDidMap["#FF190F32"] = "@DREAM_WMGR_TBOPT_DARK_VIOLET"
        colorDidMap["#FF2D0E33"] = "@DREAM_WMGR_TBOPT_DARK_PURPLE"
        colorDidMap["#FF9E9282"] = "@DREAM_WMGR_TBOPT_LIGHT_BROWNISH_GRAY"
        colorDidMap["#FF9DD1F3"] = "@DREAM_WMGR_TBOPT_PALE_BLUE"
        colorDidMap["#FF4C516D"] = "@DREAM_WMGR_TBOPT_BLUISH_GRAY"

        // Black is the only entry outside the grouped blocks. A lookup of "#FF000000" returns
        // "@DREAM_WMGR_TBOPT_BLACK", while "#00000000" with a zero alpha is not in the table.
        colorDidMap["#FF000000"] = "@DREAM_WMGR_TBOPT_BLACK"
    }

    fun getColorDID(resourceString: String): String {
        return colorDidMap[resourceString] ?: ""
    }
}
