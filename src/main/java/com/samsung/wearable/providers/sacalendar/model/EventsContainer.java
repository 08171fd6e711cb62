/*
 * Keeps an ordered list of event batches, each one the run a single message can carry. It can
 * flatten the batches back into one list or summarize their sizes.
 */
package com.samsung.wearable.providers.sacalendar.model;

import java.util.ArrayList;
import java.util.List;

public class EventsContainer {
    private final List<List<Event>> eventListContainer;

    public EventsContainer() {
        eventListContainer = new ArrayList<>();
    }

    public void addDividedEventList(List<Event> eventList) {
        this.eventListContainer.add(eventList);
    }

    /**
     * Returns the internal list itself, so any change a caller makes shows up in this container.
     */
    public List<List<Event>> getEventListContainer() {
        return eventListContainer;
    }

    public List<Event> getWholeEvent() {
        List<Event> eventList = new ArrayList<>();
        for (List<Event> dividedEventList : eventListContainer) {
            eventList.addAll(dividedEventList);
        }

        return eventList;
    }

    /**
     * Lists each batch number with its size; batches of 6 and 3 give "1(6), 2(3), " with the
     * trailing separator kept.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        int index = 1;
        for (List<Event> eventList : eventListContainer) {
            result.append(index);
            result.append("(");
            result.append(eventList.size());
            result.append("), ");

            index++;
        }

        return result.toString();
    }
}
