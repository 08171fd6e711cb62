/*
 * Request body for the commit call; every field is nullable, so any of them may be left unset.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class BackupCommitApiRequestBody(val device_type: String?,
                                      val model: String?,
                                      val model_code: String?,
                                      val alias: String?)
