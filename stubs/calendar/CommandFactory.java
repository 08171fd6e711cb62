// Stand-in for the vendor calendar library's Japanese lunar-calendar policy.
package calendar;

public class CommandFactory {
    public boolean isLunarSupported() {
        return false;
    }
}
