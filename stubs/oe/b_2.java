// Stand-in for the phone search app's SDK (galaxyfinder): the result of a query that collects its items.
package oe;

public class b_2 extends a_2 {
    public b_2(String query) {
        super(query);
    }

    /** Sets the total count of results, 0 for a query with none. */
    public void m(int totalCount) {
        setTotalCount(totalCount);
    }
}
