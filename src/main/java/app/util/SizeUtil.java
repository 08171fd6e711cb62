/*
 * Shifts the index into the upper 32 bits of a long, leaving the lower 32 bits zero, and passes
 * the result to ConstructorTag.create. For example, index 1 becomes 4294967296.
 */
package app.util;

public abstract class SizeUtil {
    
    public static final long toLong(int index) {
        return ConstructorTag.create((long)index << 32 | 0 & 0xffffffffL);
    }
}
