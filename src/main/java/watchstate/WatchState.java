/*
 * Holds four enum state values for a watch and fans changes out to registered listeners. Each
 * Dispatcher field wraps one notify method, and dispatchAll walks the listener list, calling it
 * and then onBatchEnd on every non-null entry. The dispatching flag lets removeListener, when
 * called from inside a listener, blank an entry instead of shifting the list, and the outermost
 * pass strips those blanks afterward. Of the methods here, only setLockState changes a state value
 * and starts a pass, and only when the new value differs.
 */
package watchstate;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WatchState {
  public interface Listener {
    void onLockChanged(LockState lockState);
    void onAmbientChanged(AmbientMode ambientMode);
    void onPreviewChanged(PreviewMode previewMode);
    void onVisibilityChanged(Visibility visibility);

    // Called after each dispatched update.
    default void onBatchEnd() {}
  }
  public interface Dispatcher { void dispatch(Listener listener); }

  public enum LockState { UNLOCKED, LOCKED }
  /**
   * Has no default and is set by the constructor. The other three states start as NORMAL, PREVIEW
   * and INVISIBLE.
   */
  public @NonNull LockState lockState;

  public enum AmbientMode { NORMAL, AMBIENT }
  public @NonNull AmbientMode ambientMode = AmbientMode.NORMAL;

  public enum PreviewMode { NORMAL, PREVIEW }
  public @NonNull PreviewMode previewMode = PreviewMode.PREVIEW;

  public enum Visibility { VISIBLE, INVISIBLE }
  public @NonNull Visibility visibility = Visibility.INVISIBLE;

  public final @NonNull StateLogger logger;

  public final @NonNull List<Listener> listeners = new ArrayList<>();
  public boolean dispatching = false;

  public WatchState(@NonNull StateLogger logger, @NonNull LockState lockState) {
    this.logger = logger;
    this.lockState = lockState;
  }

  public void addListener(@NonNull Listener listener) {
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);
    }
  }

  public final void notifyVisibility(@NonNull Listener listener) {
    listener.onVisibilityChanged(this.visibility);
  }

  /**
   * The notify method reads the field when the pass runs, not when this dispatcher is created, so
   * listeners always get the current value.
   */
  public final Dispatcher visibilityDispatcher = listener -> this.notifyVisibility(listener);

  public final void notifyAmbient(@NonNull Listener listener) {
    listener.onAmbientChanged(this.ambientMode);
  }

  public final Dispatcher ambientDispatcher = listener -> this.notifyAmbient(listener);

  public final void notifyPreview(@NonNull Listener listener) {
    listener.onPreviewChanged(this.previewMode);
  }

  public final Dispatcher previewDispatcher = listener -> this.notifyPreview(listener);

  public final void notifyLock(@NonNull Listener listener) { listener.onLockChanged(this.lockState); }

  public final Dispatcher lockDispatcher = listener -> this.notifyLock(listener);

  /**
   * Example: with listeners [A, B, C], if A removes B while it is being handled, B's slot becomes
   * null and is skipped, C still runs at index 2, and the outermost finally shrinks the list to
   * [A, C]. A nested call made from a listener sees the flag already set and leaves the nulls for
   * the outer pass.
   */
  public final void dispatchAll(@NonNull Dispatcher dispatcher) {
    boolean wasDispatching = this.dispatching;
    try {
      this.dispatching = true;

      // The size is fixed at the start, so a listener added during the pass is appended beyond
      // length and is first notified on the next pass.
      for (int i = 0, length = this.listeners.size(); i < length; ++i) {
        Listener listener = this.listeners.get(i);
        if (listener != null) {
          dispatcher.dispatch(listener);
          listener.onBatchEnd();
        }
      }
    } finally {
      // Runs even if a listener throws, so the flag is always restored and placeholders are purged
      // by the outermost pass.
      this.dispatching = wasDispatching;

      // Remove deleted ones during transaction.
      if (!wasDispatching) {
        while (this.listeners.remove(null));
      }
    }
  }

  /**
   * Setting null instead of removing keeps every later index in place, so the running loop neither
   * skips nor repeats a listener. The null also makes addListener's contains check miss, so
   * re-adding mid-pass appends a fresh entry.
   */
  public void removeListener(@NonNull Listener listener) {
    if (this.dispatching) {
      int index = this.listeners.indexOf(listener);
      if (index != -1) { this.listeners.set(index, null); }
    } else {
      this.listeners.remove(listener);
    }
  }

  public void setLockState(@NonNull LockState lockState) {
    if (this.lockState != lockState) {
      // Logs the old-to-new transition before the field is overwritten, so the message holds both
      // values.
      this.logger.log("InstanceState", "deviceLocked[" + this.lockState + "]->[" + lockState +"]");
      this.lockState = lockState;

      dispatchAll(this.lockDispatcher);
    }
  }
}
