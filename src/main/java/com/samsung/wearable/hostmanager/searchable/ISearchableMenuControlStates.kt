/*
 * Numbers the control kinds of a searchable menu entry, from DEFAULT at 0 up to RADIO_BUTTON at 3.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableMenuControlStates {

    companion object {
        const val DEFAULT: Int = 0

        const val SWITCH: Int = 1

        const val SLIDER: Int = 2

        const val RADIO_BUTTON: Int = 3
    }

}
