/*
 * Describes one quick panel entry, either a real item or a placeholder, with its name, app id and
 * fixed flag.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.model

data class QuickPanelItem(
    var type: Type = Type.Item,
    var name: String = "",
    var appId: String = "",
    var isFixed: Boolean = false
) {

    enum class Type(private val value: Int) {
        Item(1),
        Placeholder(2);

        fun getValue(): Int {
            return value
        }
    }

    /**
     * The isFixed flag is left out of this string.
     */
    override fun toString(): String {
        return "\nQuickPanelItem {type:$type name:$name appId:$appId}"
    }

}
