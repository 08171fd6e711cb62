package com.samsung.wearable.providers.samsungaccount.server.response

import dd.c_2

/**
 * Every field defaults to an empty string or empty list, so none starts as null.
 */
data class Child(
    @c_2("child")
    var child: String = "",
    @c_2("groupId")
    var groupId: String = "",
    @c_2("parent")
    var parent: MutableList<String> = mutableListOf(),
    @c_2("childName")
    var childName: String = ""
)
