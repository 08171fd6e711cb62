// Stand-in for the phone search app's SDK (galaxyfinder): where a search provider puts its results.
package collector;

import searchitem.SimpleSearchItem;

public interface SearchItemSink {
    void addSearchItem(SimpleSearchItem item);

    void setTotalCount(int totalCount);
}
