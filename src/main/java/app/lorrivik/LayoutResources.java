/*
 * Holds the integer resource id of one layout.
 */
package app.lorrivik;

public abstract class LayoutResources {
    public static int circle_progress = 2131558506;
}
