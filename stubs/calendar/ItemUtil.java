// Stand-in for the vendor calendar library's default (no local holidays) lunar-calendar policy.
package calendar;

public class ItemUtil {
    public boolean isLunarSupported() {
        return false;
    }
}
