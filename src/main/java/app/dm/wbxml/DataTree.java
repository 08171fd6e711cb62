package app.dm.wbxml;

/**
 * The session's device-management tree: the named nodes and the data buffer of SyncFileUtil.
 */
public class DataTree extends SyncFileUtil {
}
