/*
 * Float range value holding from, to and value. Ordering uses from alone, while equals and
 * hashCode use all three fields. Two values with the same from but a different to or value
 * therefore compare as 0 yet are not equal.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

public class RangedFloatValue implements Comparable<RangedFloatValue> {
    // fields
    private float from;
    private float to;
    private float value;

    @Override
    public int compareTo(RangedFloatValue o) {
        // Plain < and > comparisons, so a NaN from compares as 0 against anything.
        if (o.getFrom() < getFrom())
            return 1;
        else if(o.getFrom() > getFrom())
            return -1;
        return 0;
    }

    // getters
    public float getFrom() {
        return from;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (!(o instanceof RangedFloatValue))
            return false;

        RangedFloatValue v = (RangedFloatValue)o;

        return from == v.from && to == v.to && value == v.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to, value);
    }

    @Override
    public String toString() {
        return "RangedFloatValue{" +
                "from=" + from +
                ", to=" + to +
                ", value=" + value +
                '}';
    }
}
