package app.dm.wbxml;

/**
 * Information on an opening or closing tag of the document being parsed (nothing reads it yet).
 */
public class FileMeta {
}
