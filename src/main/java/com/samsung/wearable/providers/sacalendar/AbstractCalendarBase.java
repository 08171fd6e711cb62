/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.samsung.wearable.providers.sacalendar;

public abstract class AbstractCalendarBase {
}
