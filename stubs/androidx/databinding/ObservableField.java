// Stand-in for the data-binding runtime's ObservableField, which no registry serves.
package androidx.databinding;

import java.util.Objects;

/** A value that tells its callbacks when it changes. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            notifyChange();
        }
    }
}
