package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller

/***
 * Interface definition for an IActionController that wants to bind to a slider item event.
 *
 */
interface ISliderActionController {

    /***
     * Use to set a value to the slider.
     *
     * @param value
     * The value to set to the slider, may be null.
     */
    fun setValue(value: Int?)
}
