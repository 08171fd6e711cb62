/*
 * Plain holder: a fixed array of 30 ints and a separate count.
 */
package app.dm.wbxml;

public class DmInfo {
    public int[] slots = new int[30];
    public int count = 0;
}
