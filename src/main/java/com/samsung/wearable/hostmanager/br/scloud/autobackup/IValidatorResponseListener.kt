/*
 * Callback that receives the boolean outcome of an IValidator check.
 */
package com.samsung.wearable.hostmanager.br.scloud.autobackup

interface IValidatorResponseListener {

    fun onResponse(result: Boolean)
}
