// Stand-in for the data-binding library's ViewBindingAdapter (databinding-adapters), which no registry serves.
package androidx.databinding.adapters;

import android.view.View;

/** The click setter that generated bindings call for {@code android:onClick} with {@code android:clickable}. */
public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
