/*
 * Holds one timer's name, input duration, current time, completed count and a char value, exposed
 * through getters and written out field by field by toString for logging.
 */
package com.samsung.wearable.providers.satimer.Model;

public class TimerItem {
    private char value = 0;
    private String timername = "" ;
    private Long inputMillis = -1L;
    private Long currentTime;
    private int completedTimers = -1;

    /**
     * A default item has inputMillis and currentTime both -1, an empty name, value 0 and
     * completedTimers -1.
     */
    public TimerItem() {
        this.currentTime = this.inputMillis;
    }

    /**
     * completedTimers arrives boxed and is unboxed into an int field, so passing null throws
     * NullPointerException; the Long arguments are stored as given and may be null.
     */
    public TimerItem(char value, Long inputMillis, String timername, Long currentTime, Integer completedTimers) {
        this.value = value;
        this.inputMillis = inputMillis;
        this.timername = timername;
        this.currentTime = currentTime;
        this.completedTimers = completedTimers;
    }

    public int getCompletedTimers() {
        return completedTimers;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public Long getInputMillis() {
        return inputMillis;
    }

    public String getTimername() {
        return timername;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("<---------TimerItem----------->")
                .append("\nvalue: [ " + value + " ]")
                .append("\ninputMillis: [ " + inputMillis + " ]")
                .append("\ntimername: [ " + timername + " ]")
                .append("\ncurrentTime: [ " + currentTime + " ]")
                .append("\ncompletedTimers: [ " + completedTimers + " ]")
                .append("\n_____________________________________________________");
        return sb.toString();
    }

}
