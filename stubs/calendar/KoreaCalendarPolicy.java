// Stand-in for the vendor calendar library's Korean lunar-calendar policy.
package calendar;

public class KoreaCalendarPolicy {
    public boolean isLunarSupported() {
        return true;
    }
}
