/*
 * Holds fixed management-tree paths, all beneath rootUri. Each instance gets its own String
 * objects through new String.
 */
package app.dm.wbxml;

/** DM uri (evrenbelirteci adresi) yapısı */
public class DmUris {
    public String appAddrUri = new String("./DMAcc/OSP/AppAddr/AppAddrX");
    public String portUri = new String("./DMAcc/OSP/AppAddr/AppAddrX/Port/PortX");
    public String clientAuthUri = new String("./DMAcc/OSP/AppAuth/ClientSide");
    public String serverAuthUri = new String("./DMAcc/OSP/AppAuth/ServerSide");
    public String connRefUri = new String("./DMAcc/OSP/ToConRef/Connectivity Reference Name");
    public String rootUri = new String("./DMAcc/OSP");
}
