/*
 * Gson-mapped record of a child account: child id, group id, child name and its parent entries,
 * each defaulting empty.
 */
package com.samsung.wearable.providers.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

data class Child(
    @SerializedName("child")
    var child: String = "",
    @SerializedName("groupId")
    var groupId: String = "",
    @SerializedName("parent")
    var parent: MutableList<String> = mutableListOf(),
    @SerializedName("childName")
    var childName: String = ""
)
