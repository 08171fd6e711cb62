package model;

/**
 * A row of the accxlistnode table: one application account of the device-management tree.
 */
public class AccxListNodeInfo {
    public String account;
    public String appAddr;
    public String appAddrPort;
    public String clientAppAuth;
    public String serverAppAuth;
    public String toConRef;
}
