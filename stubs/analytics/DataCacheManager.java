// Stand-in for the usage-analytics SDK's screen-view log builder.
package analytics;

public class DataCacheManager extends LogBuilder<DataCacheManager> {
    public DataCacheManager() {
        super("pv");
    }

    @Override
    protected DataCacheManager self() {
        return this;
    }
}
