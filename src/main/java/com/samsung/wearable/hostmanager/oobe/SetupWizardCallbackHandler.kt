/*
 * Lets a component reserve a final-step sync by class name and later report that sync finished.
 */
package com.samsung.wearable.hostmanager.oobe

interface SetupWizardCallbackHandler {
    fun reservationNeedToSyncForFinalStep(className: String)
    fun finishSyncForFinalStep(className: String)
}
