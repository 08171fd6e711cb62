/*
 * Contract for a check that reports its outcome through a listener.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

interface IValidator {
    fun isValid(validatorResponseListener: IValidatorResponseListener)
}
