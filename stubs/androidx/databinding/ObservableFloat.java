// Stand-in for the data-binding runtime's ObservableFloat, which no registry serves.
package androidx.databinding;

/** A float value that tells its callbacks when it changes. */
public class ObservableFloat extends BaseObservable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
