package layer;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import display.DisplayMode;
import watchstate.FaceContext;

/**
 * One layer of a watch face: a widget subtree the face adds to its root, created once and
 * released when the face drops its layers. The face passes its preview, lock, shown and locale
 * changes on to every layer.
 */
public abstract class FaceLayer {
    protected final FaceContext context;
    protected final String name;
    protected final DisplayMode displayMode;
    private final FaceWidget rootWidget;
    private boolean created = false;
    protected boolean previewMode = false;
    protected boolean locked = false;
    protected boolean shown = false;

    public FaceLayer(FaceContext context, String name, DisplayMode displayMode) {
        this.context = context;
        this.name = name;
        this.displayMode = displayMode;
        this.rootWidget = new FaceWidget(name);
    }

    public FaceWidget getRootWidget() {
        return rootWidget;
    }

    public final void create() {
        if (!created) {
            created = true;
            onCreate();
        }
    }

    public final void release() {
        if (created) {
            created = false;
            onDestroy();
        }
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void setPreviewMode(boolean preview) {
        previewMode = preview;
    }

    public void setLockMode(boolean isLocked) {
        locked = isLocked;
    }

    public void setShown(boolean isShown) {
        shown = isShown;
    }

    /** Texts are laid out again in the new locale on the next draw. */
    public void refreshLocale() {
        rootWidget.invalidate();
    }
}
