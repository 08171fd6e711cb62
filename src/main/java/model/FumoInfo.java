package model;

/**
 * A row of the fumo table: the firmware-update object of the management tree (where the package
 * is, where the result goes, and the state of its download and install).
 */
public class FumoInfo {
    public String protocol;
    public int obexType;
    public int authType;
    public int serverPort;
    public String serverUrl;
    public String serverIp;
    public String objectDownloadProtocol;
    public String objectDownloadUrl;
    public String objectDownloadIp;
    public int objectDownloadPort;
    public String statusNotifyProtocol;
    public String statusNotifyUrl;
    public String statusNotifyIp;
    public int statusNotifyPort;
    public String reportUri;
    public long objectSize;
    public int ffsWriteSize;
    public int status;
    public String statusNodeName;
    public String resultCode;
    public int updateMechanism;
    public boolean downloadMode;
    public String correlator;
    public String contentType;
    public String acceptType;
    public boolean updateWait;
    public int initiatedType;
    public String description;
    public boolean optionalUpdate;
    public boolean optionalCancel;
    public String downloadResultCode;
    public boolean wifiOnlyDownload;
    public boolean checkRooting;
    public int currentDownloadMode;
    public boolean bigDeltaDownload;
    public int copyRetryCount;
    public String networkConnType;
    public int lowBatteryRetryCount;
    public String objectHash;
    public String updateFwVer;
    public int uiMode;
    public String dlExpDt;
}
