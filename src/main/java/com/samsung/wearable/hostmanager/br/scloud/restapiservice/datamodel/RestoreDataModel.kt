/*
 * Mutable holder for a restore item, its Int percentage and a status, none of them nullable.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel

data class RestoreDataModel(
    var restore_item: String,
    var percentage: Int,
    var status: String)
