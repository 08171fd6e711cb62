package util;

import java.util.Arrays;

/** Hash codes built from several values, equal values giving equal codes. */
public abstract class HashUtils {
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
