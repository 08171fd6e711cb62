// Stand-in for the data-binding runtime's DataBindingComponent, which no registry serves.
package androidx.databinding;

/** The component handed to bindings; no layout of the app names instance binding adapters, so it has no getters. */
public interface DataBindingComponent {
}
