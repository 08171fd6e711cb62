/*
 * Declares how events are packed into an EventsContainer and how insert and delete lists are cut
 * down to their real differences.
 */
package com.samsung.wearable.providers.sacalendar

import com.samsung.wearable.providers.sacalendar.model.Event
import com.samsung.wearable.providers.sacalendar.model.EventsContainer

interface EventClassifier {

    fun divideEventList(eventList: List<Event>, sendEventDetail: Boolean): EventsContainer

    fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean
}
