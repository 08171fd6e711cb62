package model;

/**
 * A row of the profilelist table: the profiles the client knows, the one in use, and the state of
 * the current session and of its user interaction, flattened into the same row.
 */
public class ProfileListInfo {
    public String networkConnName;
    public int proxyIndex;
    public int profileIndex;
    public String[] profileNames = new String[2];
    public String sessionId;
    public int notiEvent;
    public int notiOpMode;
    public int notiJobId;
    public long destoryNotiTime;
    public int notiResyncMode;
    public int ddfParserNodeIndex;
    public boolean skipDevDiscovery;
    public int magicNumber;
    public SessionInfo sessionInfo = new SessionInfo();
    public UiInfo uiInfo = new UiInfo();
    public boolean wifiOnly;
    public boolean autoUpdate;
    public boolean pushMessage;
    public int saveDeltaFileIndex;
    public int deviceRegister;

    /** The saved state of the session a notification started. */
    public static class SessionInfo {
        public int sessionSaveState;
        public int notiUiEvent;
        public int notiRetryCount;
    }

    /** The user interaction the server asked for in the session, and its answer. */
    public static class UiInfo {
        public int status;
        public int appId;
        public int uicType;
        public int result;
        public int number;
        public String text;
        public int len;
        public int size;
    }
}
