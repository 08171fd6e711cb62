/*
 * Plain data holder grouping a size, a path, an index and a key.
 */
package app.dm.wbxml;

public class PathRecord {

    public int size;
    public String path;
    public int index;
    public String key;
}
