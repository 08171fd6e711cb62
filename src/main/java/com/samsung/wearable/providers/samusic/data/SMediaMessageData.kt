/*
 * The common contract for payloads that turn themselves into an outgoing message byte array.
 */
package com.samsung.wearable.providers.samusic.data

interface SMediaMessageData
{
    fun toMessageData() : ByteArray?
}
