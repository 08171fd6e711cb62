/*
 * Plain holder of a label, offset and length, defaulting to empty and zero.
 */
package app.dm.wbxml;

public class SyncHdrCommand {

    public SyncHdrCommand() {
    }

    public String label = "";
    public int offset = 0;
    public int length = 0;
}
