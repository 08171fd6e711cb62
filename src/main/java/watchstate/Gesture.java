/*
 * Declares an abstract class with no members, so it holds nothing.
 */
package watchstate;

public abstract class Gesture {}
