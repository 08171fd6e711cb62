/*
 * Mutable progress record for one backup item; every field defaults to an empty string or zero, so
 * a no-argument instance is valid.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class BackupDataInfo(var itemName: String = "",
                          var timeStamp: Long = 0,
                          var status: String = "",
                          var percentage: Int = 0,
                          var backupSize: Long = 0,
                          var errorCode: Int = 0)
