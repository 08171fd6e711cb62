/*
 * One queue entry's id, title and subtitle, as serialized by SMediaQueueData.
 */
package com.samsung.wearable.providers.samusic.data.session

data class SMediaQueueItem(val id: String, val title: String, val subTitle: String)
