// Stand-in for the phone search app's SDK (galaxyfinder): keeps the result items of one query in order.
package collector;

import java.util.ArrayList;
import java.util.List;

import searchitem.SimpleSearchItem;

public class SearchItemCollector implements SearchItemSink {
    private final List<SimpleSearchItem> items = new ArrayList<>();
    private int totalCount = -1;

    @Override
    public void addSearchItem(SimpleSearchItem item) {
        items.add(item);
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SimpleSearchItem> getItems() {
        return items;
    }
}
