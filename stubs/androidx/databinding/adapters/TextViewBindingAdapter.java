// Stand-in for the data-binding library's TextViewBindingAdapter (databinding-adapters), which no registry serves.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** The text setter that generated bindings call for {@code android:text}. */
public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /** Sets the text unless it is already shown, so a rebind keeps the cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
