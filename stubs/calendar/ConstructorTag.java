// Stand-in for the vendor calendar library's Chinese lunar-calendar policy.
package calendar;

public class ConstructorTag {
    public boolean isLunarSupported() {
        return true;
    }
}
