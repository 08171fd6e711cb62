/*
 * Describes one restore file with non-null vars; fileTotalSize is an Int, so it holds at most
 * Int.MAX_VALUE.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class RestoreFileInfo(
        var client_key: String,
        var client_key_hash: String,
        var data_hash: String,
        var path: String,
        var fileTotalSize: Int
)
