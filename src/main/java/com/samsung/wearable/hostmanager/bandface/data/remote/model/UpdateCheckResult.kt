/*
 * Reads an update-check reply from an XML result element: a status code, a message and any
 * AppUpdateInfo entries.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * appInfo is marked not required, so a reply with no entries can still be read, leaving the list
 * at its null default.
 */
@Root(name = "result", strict = false)
data class UpdateCheckResult @JvmOverloads constructor(
    @field:Element(name = "resultCode", required = true) var resultCode: Int = 0,
    @field:Element(name = "resultMsg", required = true) var resultMsg: String? = null,
    @field:ElementList(entry = "appInfo", inline = true, required = false) var appInfo: List<AppUpdateInfo>? = null
)
