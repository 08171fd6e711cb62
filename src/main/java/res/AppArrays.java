package res;

/** Array resources that the code reads under this holder's name. */
public final class AppArrays {
    public static final int pressAndHoldAppNameList = com.samsung.wearable.fit3plugin.R.array.pressAndHoldAppNameList;

    private AppArrays() {
    }
}
