package app.dm.wbxml;

/**
 * One entry of a node's attribute or value list: the value and the next entry.
 */
public class DataBuffer {
    public Object value;
    public DataBuffer next;
}
