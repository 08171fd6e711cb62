// Stand-in for the phone search app's SDK (galaxyfinder): the result a search provider returns for a query.
package oe;

import collector.SearchItemCollector;

public class a_2 extends SearchItemCollector {
    private final String query;

    public a_2(String query) {
        this.query = query;
    }
}
