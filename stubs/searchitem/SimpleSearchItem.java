// Stand-in for the phone search app's SDK (galaxyfinder): one result row and the action that opens it.
package searchitem;

import alvaria.AlvaRia;

public class SimpleSearchItem {
    public final String id;
    public final String iconUri;
    public final String title;
    public final String subtitle;
    public final String category;
    public final AlvaRia action;

    public SimpleSearchItem(String id, String iconUri, String title, String subtitle, String category,
            AlvaRia action) {
        this.id = id;
        this.iconUri = iconUri;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.action = action;
    }
}
