/*
 * Holds one timer alert's data: the freely settable value character, plus the set duration, timer
 * name, device time and completed-timer count, which outside code can only read after
 * construction.
 */
package com.samsung.wearable.providers.satimer.Model

class TimerItemModel(
    var value: Char, inputMillis: Long,
    timername: String,
    currentTime : Long,
    completedTimers : Int
) {

    public var inputMillis = inputMillis
        get() = field
        private set

    public var timername = timername
        get() = field;
        private set

    public var currentTime = currentTime
        get() = field;
        private set

    public var completedTimers = completedTimers
        get() = field;
        private set

    /**
     * Compares only the four constructor-backed properties and ignores value, so items that differ
     * only in value count as equal. It does not override equals, so == and collections still
     * compare by identity.
     */
    fun isEqualTo(other: Any?) : Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never counts as equal here.
        if (javaClass != other?.javaClass) return false

        other as TimerItemModel

        if (completedTimers != other.completedTimers) return false
        if (timername != other.timername) return false
        if (inputMillis != other.inputMillis) return false
        if (currentTime != other.currentTime) return false

        return true
    }



    /**
     * toString will return field names and associated values in a printable form
     *
     * @return String
     */
    override fun toString(): String {
        return StringBuffer()
                .append("<---------TimerItem----------->")
                .append("\nvalue: [ $value ]")
                .append("\ninputMillis: [ $inputMillis ]")
                .append("\ntimername: [ $timername ]")
                .append("\ncurrentTime: [ $currentTime ]")
                .append("\ncompletedTimers: [ $completedTimers ]")
                .append("\n_____________________________________________________")
                .toString()
    }
}
