package app.util;

/**
 * The constructor of a packed size value (two ints in one long): the value is the packed long.
 */
abstract class ConstructorTag {
    static long create(long packed) {
        return packed;
    }
}
