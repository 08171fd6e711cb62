// Stand-in for the usage-analytics SDK's event log builder.
package analytics;

public class ItemUtil extends LogBuilder<ItemUtil> {
    public ItemUtil() {
        super("ev");
    }

    @Override
    protected ItemUtil self() {
        return this;
    }

    public ItemUtil setEventId(String eventId) {
        return set("en", eventId);
    }

    public ItemUtil setEventName(String eventName) {
        return set("enm", eventName);
    }

    public ItemUtil setEventValue(long value) {
        return set("ev", Long.toString(value));
    }

    public ItemUtil setPageId(String pageId) {
        return setScreenView(pageId);
    }

    public ItemUtil setEventType(int type) {
        return set("et", Integer.toString(type));
    }

    public ItemUtil setDetails(java.util.Map<String, String> details) {
        if (details != null) {
            for (java.util.Map.Entry<String, String> entry : details.entrySet()) {
                set("ed." + entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
