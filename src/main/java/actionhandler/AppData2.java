package actionhandler;

/**
 * The app data of a push message: the card's mid, its type, its user data (JSON) and target id.
 */
public class AppData2 {
    private final String mid;
    private final String type;
    private final String userData;
    private final String targetId;

    public AppData2(String mid, String type, String userData, String targetId) {
        this.mid = mid;
        this.type = type;
        this.userData = userData;
        this.targetId = targetId;
    }

    public String getMid() { return mid; }
    public String getType() { return type; }
    public String getUserData() { return userData; }
    public String getTargetId() { return targetId; }
}
