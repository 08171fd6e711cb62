package res;

/** The small icon the app sets for marketing notifications; 0 keeps the card's own. */
public final class AppIcon {
    public static int iconId = 0;

    private AppIcon() {}

    public static int getIconId() {
        return iconId;
    }
}
