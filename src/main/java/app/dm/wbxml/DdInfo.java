package app.dm.wbxml;

/**
 * The fields of a download descriptor, each the text collected from its element ("" when absent).
 */
public class DdInfo {
    public String ddVersion = "";
    public String name = "";
    public String type = "";
    public String description = "";
    public String objectUri = "";
    public String size = "";
    public String installNotifyUri = "";
    public String installParam = "";
    public String vendor = "";
    public String nextUrl = "";
    public String infoUrl = "";
    public String iconUri = "";
}
