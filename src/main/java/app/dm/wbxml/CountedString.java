package app.dm.wbxml;

/**
 * A node attribute: its name and its value.
 */
public class CountedString {
    public String text;
    public int count;
}
