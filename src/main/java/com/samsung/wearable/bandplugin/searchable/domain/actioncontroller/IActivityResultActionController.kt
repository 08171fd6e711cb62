package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller

import android.content.Intent

/***
 * Interface definition for an IActionController that wants to bind to an activity result event.
 *
 */
interface IActivityResultActionController {

    /***
     * Use to handle a result from an activity the controller launched.
     *
     * @param requestCode
     * Indicates which activity this is.
     *
     * @param resultCode
     * The result code, to see if ok or canceled.
     *
     * @param data
     * The result data, may be null.
     */
    fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?)
}
