/*
 * Holds the authority, path and query, without a scheme, that the Tos listener parses.
 */
package com.samsung.wearable.hostmanager.sos.helper

internal const val tOsAuthWithPath = "com.android.contacts/groups/title/ICE/contacts?emergency=true"
