/*
 * Mutable tree node linking to its parent, first child and next sibling, so children form a singly
 * linked list; carries text, type and position fields.
 */
package app.dm.wbxml;

public class DataNode {
    public DataNode    parent;
    public DataBuffer  rootValue;
    public int     tagId;
    public int     flag;
    public String  name;
    public String  content;
    public DataBuffer childValue;
    public DataNode    nextSibling;
    public DataNode    firstChild;
    public String  value;
    public int     column;
    public int     line;
    public String  text;
    public int     dataType;
}
