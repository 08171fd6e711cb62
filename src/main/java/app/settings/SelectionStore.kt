/*
 * Stores setting selections in a map of nullable strings: put sets one key, putAll copies each
 * entry through put, and getValue reads by a SettingItem's itemName. defaultItems holds clock
 * names under the keys "1" and "2", the ClockSlot clockItemName values.
 */
package app.settings

import android.util.Log

class SelectionStore(val appVersion: String) {
    
    val  TAG = "ResultData"
    val defaultItems:HashMap<String, String> = HashMap()
    init{
        defaultItems.put("1", "Clock_bottom")
        defaultItems.put("2", "Clock_top")
    }

    var selections:HashMap<String, String?> = HashMap()

    /**
     * Null means either unset or stored as null.
     */
    fun getValue(itemName: SettingItem):String? {
        return selections[itemName.itemName]
    }

    fun put( itemName : String, s:String?) {
        Log.d(TAG, "$itemName $s")
        selections.put(itemName, s)
    }

    fun putAll(selectionMap:HashMap<String, String>) {
        Log.d(TAG, "selectedMap " + selectionMap + " ")
        for ((key,value) in selectionMap) {
            put(key, value)
        }
    }

    enum class SettingItem(val itemName:String ) {
        BackGround("background"),
        ClockType("clock_type"),
        Color("clock_color");
    }
    enum class ClockSlot(val clockItemName:String ) {
        ClockBottom("1"),
        ClockTop("2");
    }
}
