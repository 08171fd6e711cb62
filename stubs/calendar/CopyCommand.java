// Stand-in for the vendor calendar library's Vietnamese lunar-calendar policy.
package calendar;

public class CopyCommand {
    public boolean isLunarSupported() {
        return true;
    }
}
