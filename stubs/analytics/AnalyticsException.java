// Stand-in for the usage-analytics SDK's exception: thrown when the tracker is used before it is configured.
package analytics;

public class AnalyticsException extends RuntimeException {
    public AnalyticsException(String message) {
        super(message);
    }
}
