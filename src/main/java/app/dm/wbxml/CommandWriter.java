package app.dm.wbxml;

/**
 * The session's WBXML writer for the commands it sends; BaseEncoder does the writing.
 */
public class CommandWriter extends BaseEncoder {
}
