package com.samsung.wearable.providers.samsungaccount.server.response

import dd.c_2

class SaChildAccountInfoResponse {
    /**
     * Stays null until assigned, so callers must handle a missing child.
     */
    @c_2("child")
    var child: Child? = null
}
