/*
 * Implements EventClassifier by handing packing to PacketConstructor and reducing two event lists
 * to their differences.
 */
package com.samsung.wearable.providers.sacalendar

import com.samsung.wearable.providers.sacalendar.message.PacketConstructor
import com.samsung.wearable.providers.sacalendar.model.Event
import com.samsung.wearable.providers.sacalendar.model.EventsContainer

class EventClassifierImpl : EventClassifier {

    override fun divideEventList(eventList: List<Event>, sendEventDetail: Boolean): EventsContainer =
        if (sendEventDetail) PacketConstructor.getEventWithDetailListContainer(eventList)
        else PacketConstructor.getEventListContainer(eventList)

    /**
     * Items found in both lists, matched by Event equality, are removed from each in place,
     * including repeats; the result is true if anything is left to insert or delete.
     */
    override fun classify(insertList: MutableList<Event>, deleteList: MutableList<Event>): Boolean {
        val temp = ArrayList(insertList)
        temp.retainAll(deleteList)
        insertList.removeAll(temp)
        deleteList.removeAll(temp)
        return insertList.isNotEmpty() || deleteList.isNotEmpty()
    }
}
