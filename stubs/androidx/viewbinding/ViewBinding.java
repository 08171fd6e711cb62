// Stand-in for androidx.viewbinding.ViewBinding of the view-binding runtime, which no registry serves.
package androidx.viewbinding;

import android.view.View;

/** A binding that holds the root of the layout it was made from. */
public interface ViewBinding {
    View getRoot();
}
