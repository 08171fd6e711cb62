// Stand-in for the vendor calendar library's Hong Kong and Taiwan lunar-calendar policy.
package calendar;

public class HongKongTaiwanCalendarPolicy {
    public boolean isLunarSupported() {
        return true;
    }
}
