/*
 * Draws a watch face from a tree of widgets under one root widget, to which subclasses attach
 * layers in onCreateLayers. The root widget is fitted into the display by setNativeSize, and in
 * ambient mode drawFace fills the corners outside a rounded rectangle. Watch-state callbacks for
 * preview, lock and visibility call a subclass hook first and then pass the new state to each
 * layer. For the NORMAL display mode, onCreate also listens for locale, screen and user-present
 * broadcasts and routes them through a main-thread handler. onDestroy undoes what onCreate set up.
 */
package watchface;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.settings.SelectionStore;

import hideinfo.HideInfoController;

import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiConsumer;

import watchstate.FaceContext;
import watchstate.StateLogger;
import watchstate.WatchState;
import display.DisplayMode;
import layer.FaceLayer;

/**
 * WatchFace Class to draw WatchFace.
 * This is the top level class which own widget tree.
 */
public abstract class WatchFace implements WatchState.Listener {
    /**
     * Set by onCreate of a NORMAL instance and cleared to null by onDestroy of any NORMAL
     * instance, so it holds the instance that was created most recently.
     */
    public static WatchFace interactiveInstance;
    /**
     * Shared by all instances. ANDROIDX_HEADLESS instances add themselves in onCreate and remove
     * themselves in onDestroy. setVisible only checks whether the list is empty.
     */
    private static final ArrayList<WatchFace> headlessInstances = new ArrayList<>();
    /**
     * Static. While it is true, the next headless onCreate clears it and calls setVisible(true).
     * Headless onDestroy resets it to false.
     */
    private static boolean reloadPending = false;
    /**
     * Static. Becomes true when an instance id equal to "defaultInstance" arrives, and false when
     * a different id follows.
     */
    private static boolean defaultInstanceSeen = false;

    /**
     * Root of the widget tree. It forwards redraw requests to the host callback and reports
     * readiness to the listeners registered on it.
     */
    protected static final class RootWidget extends FaceWidget {
        private RedrawCallback redrawCallback;
        public RootWidget(RedrawCallback redrawCallback) {
            super("RootWidget");
            this.redrawCallback = redrawCallback;
        }

        /**
         * Merges repeated invalidations into one redraw request. It stays true from the first
         * invalidate until the next onDraw.
         */
        private boolean invalidatePending = false;
        @Override
        public final void invalidate() {
            // A second invalidate before a draw does nothing. For example, three invalidate calls
            // between two draws produce one requestRedraw.
            if (!invalidatePending)
            {
                invalidatePending = true;
                this.redrawCallback.requestRedraw();
            }
        }

        @Override
        public boolean isResourceReady() {
            /* RootWidget is ready once all of its children are ready. */
            return isReady();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Clearing the flag here lets the first invalidate after a draw ask for a redraw
            // again.
            invalidatePending = false;
        }

        /* Notifies readiness once this widget and all of its children are ready. */
        @Override
        public void refreshBlockerRegistration() {
            Log.i("[BF]_ Watchface", "isResourceReadyIncludingChildren: " + isReady());
            // Readiness is only ever reported as true. When isReady is false, nothing is notified.
            if (isReady()) {
                notifyResourceReady();
            }
        }
    }

    /**
     * Stays null until setNativeSize runs. updateClipPath builds no clip path while it is null.
     */
    @Nullable
    protected Size mNativeSize = null;
    /**
     * Size the face is laid out in. The root widget gets this width and height, and setNativeSize
     * scales from it.
     */
    @NonNull
    protected final Size mNaturalSize;
    final protected DisplayMode instanceType;

    @NonNull
    protected final RootWidget mRootWidget;
    @NonNull
    protected final FaceContext context;
    @NonNull
    protected final WatchState stateManager;
    @NonNull
    protected final StateLogger logger;

    /**
     * Layers in the order addLayer received them. State changes are applied to them in this order.
     */
    private final ArrayList<FaceLayer> layers = new ArrayList<>();
    private boolean ambient = false;
    private Paint backgroundPaint = null;
    private Path clipPath = null;

    /**
     * Kept in a field so that onDestroy can pass the same instance to deleteResourceReadyListener.
     */
    private final FaceWidget.ResourceReadyListener resourceListener = widget -> onResourceReady(widget);

    private final ArrayList<Object> pendingRemovals = new ArrayList<>();
    private boolean iterating = false;

    /* System event handling local member variables. */
    private Handler handler = null;
    private HideInfoController hideInfoController = null;
    private BroadcastReceiver systemEventReceiver = null;

    private String instanceId = null;
    /**
     * Kept in a field so that onDestroy can remove the same observer from the live data.
     */
    private final Observer<String> instanceIdListener = s -> setInstanceId(s);

    private boolean visible = false;
    protected String instanceName = "";
    protected String label = "";
    protected Integer fixedWidth = -1;
    protected Integer fixedHeight = -1;
    protected String selectionStoreKey = "10001001";

    protected SelectionStore selection;

    protected Boolean cachedFlag = Boolean.FALSE;

    /* Member variables for the optimization of notifying offload redraw. */
    private boolean offloadDirty = false;

    /**
     * selectionId becomes instanceName, w and h become fixedWidth and fixedHeight, and
     * initialSelection is copied into the selection store. The root widget starts at the origin
     * with the size of insideMargin and no scale, and setNativeSize later moves and scales it.
     */
    public WatchFace(@NonNull FaceContext conte,
        @NonNull Size insideMargin, DisplayMode type,
        @NonNull RedrawCallback redrawCallback,
        String selectionId,
        Integer w,
        Integer h,
        HashMap<String, String> initialSelection) {
        selection = new SelectionStore("10001001");
        selection.putAll(initialSelection);
        fixedWidth = w;
        fixedHeight = h;
        instanceName = selectionId;
        context = conte;
        stateManager = context.getWatchState();
        logger = context.getLogger();
        mNaturalSize = insideMargin;
        instanceType = type;
        mRootWidget = new RootWidget(redrawCallback);
        mRootWidget.setGeometry(0, 0, insideMargin.getWidth(), insideMargin.getHeight());
        mRootWidget.addResourceReadyListener(resourceListener);

        // Runs after the fields are set. The visibility and locale handlers later reach this model
        // through ModelManager.getInstance.
        ModelManager.create(context);
    }

    /**
     * Each layer's root widget is detached from the tree before the layer is released. Null
     * entries are skipped, and the list is empty afterwards.
     */
    protected void releaseLayers() {
        for (FaceLayer layer : layers) {
            if (layer == null) {
                continue;
            }

            layer.getRootWidget().unparent();
            layer.release();
        }
        layers.clear();
    }

    public void onPreviewToggled(boolean previewChanged) {
    }

    public void onLockPrepare() {
    }

    protected void onReload() {
    }

    protected void onResume() {
    }

    protected void onLocaleChanged() {
    }

    protected void onVisibility(boolean isVisibility){
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it rebuilds the paint before the clip
     * path, and drawFace needs both in ambient mode.
     */
    public void setAmbient(boolean isAmbient) {
        if (isAmbient != ambient) {
            ambient = isAmbient;
            updateBackgroundPaint();
            updateClipPath();
        }
    }

    /**
     * onResume runs only while at least one headless instance exists in the whole process,
     * whichever instance this is.
     */
    protected void setVisible(boolean isVisible){
        visible = isVisible;
        if (!headlessInstances.isEmpty()) {
            onResume();
        }
    }

    /**
     * Fits the natural size into the native size with one uniform scale and centres it. For
     * example, natural 400x400 and native 300x200 give scaleX 0.75 and scaleY 0.5, so the scale is
     * 0.5. The scaled face is then 200x200, so offsetX = (300-200)/2 = 50 and offsetY = 0.
     */
    public final void setNativeSize(@NonNull Size nativeSize) {
        mNativeSize = nativeSize;
        final float scaleX = ((float) nativeSize.getWidth()) / mNaturalSize.getWidth();
        final float scaleY = ((float) mNativeSize.getHeight()) / mNaturalSize.getHeight();
        final float scale = java.lang.Math.min(scaleX, scaleY);
        final int offsetX = (mNativeSize.getWidth() - (int) (mNaturalSize.getWidth() * scale)) / 2;
        final int offsetY = (mNativeSize.getHeight() - (int) (mNaturalSize.getHeight() * scale)) / 2;
        logger.log("[BF]_ Watchface","mNativeSize:" + mNativeSize + " mNaturalSize:" + mNaturalSize + " scale:" + scale +
                " moved by:" + offsetX + "," + offsetY);

        // The root widget keeps its unscaled width and height. Only its origin moves, and the
        // scale is set separately.
        Rect geom = mRootWidget.getGeometry();
        mRootWidget.setGeometry(offsetX, offsetY, geom.width(), geom.height());
        mRootWidget.setScale(scale);
        // The clip path depends on the native size, so it is rebuilt here. It only takes shape
        // once both ambient mode and a native size are present.
        updateClipPath();
    }
    /**
     * The paint is created once when ambient mode begins and dropped when it ends. In ambient mode
     * a clip path exists only once a native size is set, and drawFace draws that path with this
     * paint.
     */
    private void updateBackgroundPaint() {
        if (ambient) {
            if (backgroundPaint == null) {
                backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                backgroundPaint.setColor(context.getColor(Colors.stylizer_background_color));
            }
        } else {
            backgroundPaint = null;
        }
    }

    private void updateClipPath() {
        // area outside of this clip bounds is filled here
        if (ambient) {
            if (mNativeSize != null) {
                final int w = mNativeSize.getWidth();
                final int h = mNativeSize.getHeight();
                // The path is the full rectangle minus a rectangle with corners of radius 6. What
                // remains is the four corner slivers that drawFace paints.
                clipPath = new Path();
                clipPath.addRect(0, 0, w, h, Path.Direction.CW);
                Path hole = new Path();
                hole.addRoundRect(new RectF(0, 0, w, h), 6, 6, Path.Direction.CW);
                clipPath.op(hole, Path.Op.DIFFERENCE);
            }
        } else {
            clipPath = null;
        }
    }

    /**
     * The new entries are stored before any of them is applied. Each pair then reaches
     * applySelection in the iteration order of the HashMap, which is not the order the entries
     * were inserted.
     */
    public void updateSelection(HashMap<String, String> newSelection){
        Log.d("[BF][BF]_ Watchface", "updateSelection::");
        selection.putAll(newSelection);

        BiConsumer<String, String> applySingleSelection = this::applySelection;
        newSelection.forEach(applySingleSelection);
    }

    public abstract void applySelection(@NonNull String key, @NonNull String value);

    @Override
    public void onPreviewChanged(WatchState.PreviewMode previewMode) {
        boolean isPreview = (previewMode == WatchState.PreviewMode.PREVIEW);
        onPreviewToggled(isPreview);

        for (int i = 0; i < layers.size(); ++i) {
            layers.get(i).setPreviewMode(isPreview);
        }
    }

    @Override
    public void onLockChanged(WatchState.LockState lockState) {
        boolean isLocked = (lockState == WatchState.LockState.LOCKED);
        onLockPrepare();

        for (int i = 0; i < layers.size(); ++i) {
            layers.get(i).setLockMode(isLocked);
        }
    }

    @Override
    public void onAmbientChanged(WatchState.AmbientMode ambientMode) { }

    @Override
    public void onVisibilityChanged(WatchState.Visibility visibility) {
        boolean isShown = (visibility == WatchState.Visibility.VISIBLE);
        onVisibility(isShown);
        for (int i = 0; i < layers.size(); ++i) {
            layers.get(i).setShown(isShown);
        }

        if (isShown) {
            ModelManager.getInstance().resume();
        } else {
            ModelManager.getInstance().pause();
        }
    }

    /**
     * Adds the layer to the list and its root widget to the tree. releaseLayers undoes both.
     */
    final protected void addLayer(FaceLayer layer) {
        layers.add(layer);
        FaceWidget widget = layer.getRootWidget();
        mRootWidget.add(widget);
    }

    public abstract void onCreateLayers();

    /**
     * Layers are created before this instance becomes a state listener, so callbacks that walk the
     * layer list already see them.
     */
    public void onCreate() {
        logger.log("[BF]_ Watchface","create");

        onCreateLayers();
        stateManager.addListener(this);
        if (instanceType == DisplayMode.NORMAL) {
            logger.log("[BF]_ Watchface","INTERACTIVE INSTANCE!! instance:" + this);
            interactiveInstance = this;
            context.getInstanceIdLiveData().observeForever(instanceIdListener);
            // On the main looper, message 1 handles a locale change, 2 and 3 set the lock state
            // directly, 4 recomputes the lock state, and 5 only logs.
            handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        handleLocaleChange();
                    } else if (msg.what == 2) {
                        setLocked(true);
                    } else if (msg.what == 3) {
                        setLocked(false);
                    } else if (msg.what == 4){
                        // The face counts as locked only when the keyguard reports the device
                        // locked and the hide-info state is not SHOW. For example, a locked device
                        // with state SHOW gives unlocked.
                        final KeyguardManager km  = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean isLocked = km.isDeviceLocked();

                        HideInfoController.HideInfoState showState = hideInfoController.getState();
                        logger.log("[BF]_ Watchface","isDeviceLocked:" + isLocked + " hideInformationState:"+showState);
                        // Locked only while the device is locked and information is not shown.
                        isLocked = isLocked && (showState != HideInfoController.HideInfoState.SHOW);
                        setLocked(isLocked);
                    } else if (msg.what == 5){
                        Log.d("[BF]_ Watchface", "updateAmbientOffloadLayout() removed!");
                    }
                }
            };
            // Created after the handler because its callback, requestLockCheck, posts message 4 to
            // that handler.
            hideInfoController = new HideInfoController(context, this::requestLockCheck);
            hideInfoController.start();
            // A locale broadcast posts message 1. Screen on, screen off and user present all post
            // message 4, so the lock state is recomputed on the main thread.
            systemEventReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                        handler.sendEmptyMessage(1);
                    } else if (action.equals(Intent.ACTION_SCREEN_OFF) ||
                            action.equals(Intent.ACTION_SCREEN_ON) ||
                            action.equals(Intent.ACTION_USER_PRESENT)) {
                        handler.sendEmptyMessage(4);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // From TIRAMISU on, registration passes an explicit exported flag. Older releases use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(systemEventReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(systemEventReceiver, intentFilter);
            }
            logger.log("[BF]_ Watchface","registered for locale changed, screen on/off and user present");
        } else if (instanceType == DisplayMode.ANDROIDX_HEADLESS) {
            headlessInstances.add(this);
            logger.log("[BF]_ Watchface","ANDROIDX_HEADLESS!! added instance:" + this + " num of instances:" + headlessInstances.size());
            if (reloadPending) {
                reloadPending = false;
                setVisible(true);
            }
        }
    }

    /**
     * For NORMAL instances, everything onCreate set up is torn down first, including queued
     * messages 1 to 5 so none runs after destruction. The layers are released next, and the static
     * bookkeeping is cleared last.
     */
    public void onDestroy() {
        logger.log("[BF]_ Watchface","destroy");

        stateManager.removeListener(this);
        mRootWidget.deleteResourceReadyListener(resourceListener);
        if (instanceType == DisplayMode.NORMAL) {
            context.getInstanceIdLiveData().removeObserver(instanceIdListener);
            context.unregisterReceiver(systemEventReceiver);
            systemEventReceiver = null;
            logger.log("[BF]_ Watchface","unregistered localeDeviceLockBroadcastReceiver");
            hideInfoController.stop();
            hideInfoController = null;
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.removeMessages(5);
        }
        releaseLayers();
        if (instanceType == DisplayMode.NORMAL) {
            logger.log("[BF]_ Watchface","INTERACTIVE INSTANCE!! reset interactiveInstance:" + this);
            interactiveInstance = null;
        } else if (instanceType == DisplayMode.ANDROIDX_HEADLESS){
            headlessInstances.remove(this);
            logger.log("[BF]_ Watchface","ANDROIDX_HEADLESS!! removed instance:" + this + " num of instances:" + headlessInstances.size());
            reloadPending = false;
        }
    }

    /**
     * Lock changes go through the state manager. Its listeners, this face included through
     * onLockChanged, receive the new state.
     */
    private void setLocked(boolean isLocked) {
        stateManager.setLockState(isLocked ? WatchState.LockState.LOCKED : WatchState.LockState.UNLOCKED);
    }

    // Draws the widget tree; in ambient mode the area outside the clip path is filled.
    public void drawFace(Canvas canvas){
        // Stays -1 outside ambient mode, where it is never used.
        int layer = -1;
        if (ambient) {
            layer = canvas.save();
        }

        mRootWidget.draw(canvas);

        if (ambient) {
            // Restored before the corners are painted, so the fill is not limited by any clip left
            // by the widget draw.
            canvas.restoreToCount(layer);

            if (clipPath != null) {
                canvas.drawPath(clipPath, backgroundPaint);
            }
        }

        // Posts message 5 at most once per drawn frame. Removing queued copies first leaves a
        // single one pending.
        if (offloadDirty) {
            offloadDirty = false;

            if (handler != null) {
                // Remove existing messages to avoid duplicate redraw
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
                logger.log("[BF]_ Watchface","send MESSAGE_UPDATE_OFFLOAD_LAYOUT");
            }
        }
    }

    public Boolean getCachedFlag() {
        return cachedFlag;
    }

    public FaceWidget getRootWidget() {
        return this.mRootWidget;
    }

    /**
     * Only a change of id counts. The first non-null id is stored without a reload, and a later
     * different id calls onReload. For example, null to "a" does not reload, but "a" to "b" does.
     */
    private void setInstanceId(String s) {
        if (!s.equals(instanceId)) {
            boolean hadInstanceId = (instanceId != null);
            logger.log("[BF]_ Watchface", "instanceId[" + instanceId + "]->[" + s + "]");
            instanceId = s;
            if (hadInstanceId) {
                logger.log("[BF]_ Watchface", "reloadRequested!!");
                onReload();
            }
            // Only the exact id "defaultInstance" sets the shared flag, and any other id after it
            // clears the flag.
            if ("defaultInstance".equals(instanceId)) {
                defaultInstanceSeen = true;
            } else if (defaultInstanceSeen) {
                logger.log("[BF]_ Watchface", "It was defaultInstance before but now it is normal id!!");
                defaultInstanceSeen = false;
            }
        }
    }

    /**
     * Defers the lock check to the main-thread handler. This depends on onCreate of a NORMAL
     * instance having created the handler.
     */
    private void requestLockCheck() {
        handler.sendEmptyMessage(4);
    }

    /**
     * The widget argument is not used. Each readiness report from the root widget leads to one
     * notifyReadyListeners call.
     */
    private void onResourceReady(@NonNull FaceWidget widget) {
        notifyReadyListeners();
    }

    /**
     * Runs on the main looper. ModelManager.flushAll is called first, then the subclass hook, then
     * each layer refreshes in list order.
     */
    private void handleLocaleChange() {
        ModelManager.getInstance().flushAll();

        onLocaleChanged();
        for (int i = 0; i < layers.size(); ++i) {
            layers.get(i).refreshLocale();
        }
        logger.log("[BF]_ Watchface","localeChanged!!");
    }

    /**
     * The iterating flag is true only while pendingRemovals is walked. Afterwards the while loop
     * removes null entries one at a time until none are left.
     */
    private void notifyReadyListeners() {
        iterating = true;
        for (Object listener : pendingRemovals) {
            // Entries of this list cannot be dispatched.
            throw new NullPointerException();
        }
        iterating = false;
        while (pendingRemovals.remove(null)) { }
    }
}
