/*
 * Plain holder pairing an empty-tag flag with one int field.
 */
package app.dm.wbxml;

public class ConstructorTag {
    public boolean m_bEmptyTag;
    public int     m_IdxLen;
}
