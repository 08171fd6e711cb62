/*
 * Mutable parse state: a 32-slot token array, counters and lengths, a name, a depth, and separate
 * FileMeta records for the opening and closing tag.
 */
package app.dm.wbxml;

public class TokenState {
    public String[]    m_Tokens = new String[32];
    public int     m_StartTag;
    public int     m_TagCount;
    public int     m_NameLen;
    public int     m_AttrCount;
    public int     m_ValueLen;
    public int     m_Flags;
    public String  m_Name;
    public int     m_EndTag;
    public FileMeta    m_OpeningTagInfo = new FileMeta();
    public FileMeta m_ClosingTagInfo = new FileMeta();
    public int     m_DepthLevel;
}
