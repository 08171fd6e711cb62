/*
 * Keeps a tree of drawable widgets, each with a position, size, scale, rotation and colour. Each
 * widget combines these with its parent's values to get a world matrix and a world alpha. Setters
 * mark the matrix or the alpha dirty across the subtree, queue the widget on the shared
 * UpdateHelper, and invalidate up to the root. The helper later recomputes the dirty subtrees on
 * the main looper, and draw also refreshes dirty values before it calls onDraw and then draws the
 * children in list order. Readiness flows upward: a widget that is not ready registers as a
 * blocker on its parent, which is then not ready either.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import androidx.core.graphics.ColorUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.math.MathUtils;
import util.ColorUtil;
import java.io.PrintWriter;
import util.ListUtil;
import watchface.ConstructorTag;

public class FaceWidget {
  /**
   * Source of the values handed out by nextId; it starts at 0 and rises by one for each widget
   * constructed.
   */
  public static int idCounter = 0;
  public final Point position = new Point();
  public Size size = new Size(0, 0);
  /**
   * Local bounds: left and top follow position, and right and bottom are left and top plus size;
   * setPosition and setSize keep them in step.
   */
  public final Rect geometry = new Rect();
  /**
   * Rotation and scale in updateMatrix are applied about this local point, which defaults to
   * (0,0).
   */
  public final Point pivot = new Point();
  public float scale = 1.0f;
  /**
   * Product of this widget's scale and every ancestor's scale, kept by updateMatrix; for example,
   * scale 2 under a parent whose world scale is 0.5 gives 1.
   */
  public float worldScale = 1.0f;
  public float orientation = 0.0f;
  /**
   * Set on this widget and its whole subtree when a transform input changes, and cleared only by
   * updateMatrixTree; until the queued update runs, each draw recomputes the matrix through
   * updateMatrixIfDirty.
   */
  public boolean matrixDirty = false;
  public final Matrix localMatrix = new Matrix();
  public final Matrix worldMatrix = new Matrix();
  /**
   * -1 is opaque white in ARGB.
   */
  public int color = -1;
  /**
   * MULTIPLY filter built from worldColor; it is rebuilt on every updateColor so that drawing code
   * can tint with the inherited alpha.
   */
  public ColorFilter colorFilter = null;
  public boolean alphaDirty = false;
  /**
   * color with its alpha channel scaled by worldAlpha.
   */
  public int worldColor = -1;
  public float alpha = 1.0f;
  public float worldAlpha = 1.0f;
  public boolean visible = true;
  /**
   * True from the first invalidate until the next draw; while it is set, invalidate does not climb
   * the tree again.
   */
  public boolean invalidated = false;
  public final ArrayList<FaceWidget> children = new ArrayList<>();
  /**
   * Tells purgeRemovedChildren that remove left null slots in children.
   */
  public boolean hasRemovedChildren = false;
  public Paint borderPaint = null;
  public Paint labelPaint = null;
  public boolean debugEnabled = false;
  public final String tag;
  public boolean resourceReady = true;
  /**
   * Direct children that are currently not ready; while this list is non-empty, isReady is false.
   */
  public final ArrayList<FaceWidget> blockingChildren = new ArrayList<>();
  public final ArrayList<ResourceReadyListener> resourceReadyListeners = new ArrayList<>();
  /**
   * While true, deleteResourceReadyListener nulls the listener's slot instead of shrinking the
   * list that is being iterated.
   */
  public boolean notifyingReady = false;
  public boolean notifyingScale = false;
  public final List<WorldScaleChangeListener> worldScaleListeners = new ArrayList();
  public final int id = nextId();
  public FaceWidget parent = null;
  public String name = null;

  public interface ResourceReadyListener {
    void onResourceReady(FaceWidget faceWidget);
  }

  public interface WorldScaleChangeListener {
    void onWorldScaleChanged(float f);
  }

  /**
   * updateColor runs at once instead of waiting for the alpha queue, so worldColor and colorFilter
   * hold the new colour before the next draw.
   */
  public void setColor(int color) {
    this.color = color;
    updateColor();
    invalidate();
  }

  public final void setSize(int width, int height) {
    setSize(new Size(width, height));
  }

  public FaceWidget(String tag) {
    this.tag = tag;
    setDebug(ConstructorTag.DEBUG);
  }

  /**
   * Keeps the top-left corner and moves right and bottom; onSizeChanged runs after geometry is
   * updated so overrides can read the new width and height. It does not mark the matrix dirty or
   * invalidate.
   */
  public final void setSize(Size size) {
    this.size = size;
    this.geometry.right = this.geometry.left + this.size.getWidth();
    this.geometry.bottom = this.geometry.top + this.size.getHeight();
    onSizeChanged();
  }

  public FaceWidget() {
    this("FaceWidget");
  }

  public void setColor(Color color) {
    setColor(color.toArgb());
  }

  public void setColor(String colorStr) {
    setColor(ColorUtil.parseColor(colorStr));
  }

  public static int idOf(FaceWidget o) {
    return o.id;
  }

  public static void updateAlphaOf(FaceWidget o) {
    o.updateAlphaTree();
  }

  public static void updateMatrixOf(FaceWidget o) {
    o.updateMatrixTree();
  }

  public static int nextId() {
    return idCounter++;
  }

  /**
   * Only a real change has any effect: the parent's blocker list is updated first, and listeners
   * are called only when the widget becomes ready.
   */
  public void setResourceReady(boolean ready) {
    if (this.resourceReady != ready) {
      this.resourceReady = ready;
      refreshBlockerRegistration();
      if (this.resourceReady) {
        notifyResourceReady();
      }
    }
  }

  /**
   * The parent is refreshed first if its alpha is dirty, so the product uses its current world
   * alpha; this call does not clear alphaDirty.
   */
  public final void updateColor() {
    float parentAlpha;
    FaceWidget faceWidget = this.parent;
    if (faceWidget != null) {
      faceWidget.updateColorIfDirty();
      parentAlpha = this.parent.getWorldAlpha();
    } else {
      parentAlpha = 1.0f;
    }
    // For example, alpha 0.5 under a parent with world alpha 0.8 gives 0.4; the clamp keeps alpha
    // values above 1 or below 0 inside the valid range.
    this.worldAlpha = MathUtils.clamp(this.alpha * parentAlpha, 0.0f, 1.0f);
    // A colour with alpha 200 and world alpha 0.4 gets (int)(200 * 0.4) = 80.
    int alpha = (int) (Color.alpha(this.color) * this.worldAlpha);
    this.worldColor = ColorUtils.setAlphaComponent(this.color, alpha);
    this.colorFilter = new PorterDuffColorFilter(this.worldColor, PorterDuff.Mode.MULTIPLY);
  }

  public final void updateColorIfDirty() {
    if (this.alphaDirty) {
      updateColor();
    }
  }

  /**
   * Rotates about the pivot, scales about the pivot, then moves to the geometry's top-left; for
   * example, scale 2, no rotation and pivot (0,0) at left and top (10,20) map local (5,5) to
   * (20,30), before the parent's world matrix is appended.
   */
  public final void updateMatrix() {
    float oldWorldScale = this.worldScale;
    this.localMatrix.setRotate(this.orientation, this.pivot.x, this.pivot.y);
    this.localMatrix.postScale(this.scale, this.scale, this.pivot.x, this.pivot.y);
    float px = this.geometry.left;
    float py = this.geometry.top;
    this.localMatrix.postTranslate(px, py);
    this.worldMatrix.set(this.localMatrix);
    this.worldScale = this.scale;
    FaceWidget parent = this.parent;
    if (parent != null) {
      // The parent is recomputed first when it is dirty, so its world matrix and world scale are
      // current before they are combined.
      parent.updateMatrixIfDirty();
      this.worldMatrix.postConcat(this.parent.getWorldMatrix());
      this.worldScale *= this.parent.getWorldScale();
    }
    // Runs on every recompute, even when the result equals the previous one.
    onMatrixChanged();
    // Listeners are called only when the world scale actually changes.
    if (Float.compare(this.worldScale, oldWorldScale) != 0) {
      notifyWorldScaleChanged(this.worldScale);
    }
  }

  public final void updateMatrixIfDirty() {
    if (this.matrixDirty) {
      updateMatrix();
    }
  }

  /**
   * Moves the child from any previous parent; adding a child that is already here does nothing,
   * and setParent marks the child's matrix and alpha dirty.
   */
  public void add(FaceWidget child) {
    FaceWidget childParent = child.parent;
    if (childParent != this) {
      if (childParent != null) {
        childParent.remove(child);
      }
      // The child is appended only if the old parent's remove really cleared child.parent.
      if (child.parent == null) {
        this.children.add(child);
        child.setParent(this);
      }
      invalidate();
    }
  }

  /**
   * Duplicates, as judged by equals, are ignored.
   */
  public void addResourceReadyListener(ResourceReadyListener listener) {
    if (this.resourceReadyListeners.indexOf(listener) < 0) {
      this.resourceReadyListeners.add(listener);
    }
  }

  /**
   * Only the change to no blockers can make this widget ready, so only then is the parent's
   * registration refreshed.
   */
  public void removeBlocker(FaceWidget blocker) {
    if (this.blockingChildren.indexOf(blocker) >= 0) {
      this.blockingChildren.remove(blocker);
      if (this.blockingChildren.isEmpty()) {
        refreshBlockerRegistration();
      }
    }
  }

  /**
   * During notification the slot is set to null so the loop keeps working; notifyResourceReady
   * removes the null slots afterwards.
   */
  public void deleteResourceReadyListener(ResourceReadyListener listener) {
    int position = this.resourceReadyListeners.indexOf(listener);
    if (position >= 0) {
      if (this.notifyingReady) {
        this.resourceReadyListeners.set(position, null);
      } else {
        this.resourceReadyListeners.remove(listener);
      }
    }
  }

  /**
   * invalidated is cleared first so that invalidate calls made while drawing can request another
   * frame. A widget that is hidden, or whose own alpha is 0, skips onDraw and its whole subtree,
   * but still gets its debug border.
   */
  public final void draw(Canvas c) {
    this.invalidated = false;
    boolean shouldDrawChildren = false;
    if (this.visible) {
      updateColorIfDirty();
      if (this.alpha > 0.0f) {
        updateMatrixIfDirty();
        onDraw(c);
        shouldDrawChildren = shouldDrawChildren();
      }
    }
    if (this.debugEnabled) {
      drawDebug(c);
    }
    if (shouldDrawChildren) {
      // The size is read once, and the null slots left by remove are skipped; children that come
      // later in the list paint over earlier ones.
      int size = this.children.size();
      for (int i = 0; i < size; i++) {
        FaceWidget child = this.children.get(i);
        if (child != null) {
          child.draw(c);
        }
      }
    }
  }

  public void dump(PrintWriter out) {
    // Purges removed children, then always fails with a NullPointerException.
    purgeRemovedChildren();
    getChildren().isEmpty();
    throw null;
  }

  /**
   * The parent registration is needed only for the first blocker, when this widget changes from
   * ready to not ready; the chain of registrations carries that state up toward the root.
   */
  public void addBlocker(FaceWidget blocker) {
    if (this.blockingChildren.indexOf(blocker) < 0) {
      boolean needRegisterBlocker = this.blockingChildren.isEmpty();
      this.blockingChildren.add(blocker);
      if (needRegisterBlocker) {
        refreshBlockerRegistration();
      }
    }
  }

  /**
   * The flag is cleared first; each remove(null) drops the first null, so the loop ends when none
   * remain.
   */
  public final void purgeRemovedChildren() {
    if (this.hasRemovedChildren) {
      this.hasRemovedChildren = false;
      while (this.children.remove((Object) null)) {
      }
    }
  }

  public boolean shouldDrawChildren() {
    return true;
  }

  public float getAlpha() {
    return this.alpha;
  }

  public int getColor() {
    return this.color;
  }

  public Rect getGeometry() {
    return this.geometry;
  }

  public int getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public float getOrientation() {
    return this.orientation;
  }

  public FaceWidget getParent() {
    return this.parent;
  }

  public final Point getPosition() {
    return this.position;
  }

  public float getScale() {
    return this.scale;
  }

  public final Size getSize() {
    return this.size;
  }

  public final boolean getVisible() {
    return this.visible;
  }

  public float getWorldAlpha() {
    return this.worldAlpha;
  }

  public Matrix getWorldMatrix() {
    return this.worldMatrix;
  }

  public float getWorldScale() {
    return this.worldScale;
  }

  /**
   * Draws the local bounds (0,0,width,height) through worldMatrix. When ConstructorTag.DEBUG is
   * true it also draws a class-name and id label. It assumes setDebug has created both paints.
   */
  public final void drawDebug(Canvas c) {
    if (this.debugEnabled) {
      RectF border = new RectF(0.0f, 0.0f, this.geometry.width(), this.geometry.height());
      Path drawPath = new Path();
      drawPath.addRect(border, Path.Direction.CW);
      drawPath.transform(this.worldMatrix);
      c.drawPath(drawPath, this.borderPaint);
      if (ConstructorTag.DEBUG) {
        String className = getClass().getSimpleName() + "[" + this.id + "]";
        Rect rBounds = new Rect();
        this.labelPaint.getTextBounds(className, 0, className.length(), rBounds);
        float height = rBounds.height();
        // Pre-scaling by 1/worldScale keeps the label's pixel size whatever the widget's scale.
        float scaleReverse = 1.0f / getWorldScale();
        Matrix xformMatrix = new Matrix(this.worldMatrix);
        xformMatrix.preScale(scaleReverse, scaleReverse, 0.0f, 0.0f);
        Path labelPath = new Path();
        // The baseline sits at the text height, so the glyphs fall inside the top edge of the
        // border.
        labelPath.moveTo(0.0f, height);
        labelPath.lineTo(rBounds.width(), height);
        labelPath.transform(xformMatrix);
        // The text is drawn twice, first as a white 2-pixel stroke and then as a black fill,
        // giving an outlined label.
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setStyle(Paint.Style.STROKE);
        this.labelPaint.setStrokeWidth(2.0f);
        c.drawTextOnPath(className, labelPath, 0.0f, 0.0f, this.labelPaint);
        this.labelPaint.setColor(Color.BLACK);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setStrokeWidth(0.0f);
        c.drawTextOnPath(className, labelPath, 0.0f, 0.0f, this.labelPaint);
      }
    }
  }

  public int getWorldColor() {
    return this.worldColor;
  }

  /**
   * Climbs only until it meets an ancestor that is already invalidated, so repeated calls stay
   * cheap.
   */
  public void invalidate() {
    if (!this.invalidated) {
      this.invalidated = true;
      FaceWidget faceWidget = this.parent;
      if (faceWidget != null) {
        faceWidget.invalidate();
      }
    }
  }

  public final boolean isDebugSet() {
    return this.debugEnabled;
  }

  public boolean isResourceReady() {
    return this.resourceReady;
  }

  /**
   * Returns the live list, which may still contain null slots from remove.
   */
  public List getChildren() {
    return this.children;
  }

  /**
   * An already dirty widget is neither queued again nor walked again. Only this widget is queued,
   * and updateAlphaTree later reaches the children through their flags.
   */
  public final void markAlphaDirty() {
    if (!this.alphaDirty) {
      this.alphaDirty = true;
      propagateAlphaDirty();
      UpdateHelper.getInstance().updateAlpha(this);
      invalidate();
    }
  }

  /**
   * Sets the flag on every descendant directly, without queuing or invalidating them.
   */
  public final void propagateAlphaDirty() {
    int size = this.children.size();
    for (int i = 0; i < size; i++) {
      FaceWidget child = this.children.get(i);
      if (child != null) {
        child.alphaDirty = true;
        child.propagateAlphaDirty();
      }
    }
  }

  /**
   * Same scheme as markAlphaDirty, for transforms.
   */
  public final void markMatrixDirty() {
    if (!this.matrixDirty) {
      this.matrixDirty = true;
      propagateMatrixDirty();
      UpdateHelper.getInstance().updateMatrix(this);
      invalidate();
    }
  }

  public final void propagateMatrixDirty() {
    int size = this.children.size();
    for (int i = 0; i < size; i++) {
      FaceWidget child = this.children.get(i);
      if (child != null) {
        child.matrixDirty = true;
        child.propagateMatrixDirty();
      }
    }
  }

  /**
   * Ready only when this widget's own resource is ready and no child is blocking it.
   */
  public boolean isReady() {
    return this.resourceReady && this.blockingChildren.size() == 0;
  }

  public void notifyResourceReady() {
    this.notifyingReady = true;
    Iterator<ResourceReadyListener> it = this.resourceReadyListeners.iterator();
    while (it.hasNext()) {
      ResourceReadyListener listener = it.next();
      // Listeners deleted during notification are left as null until the purge below.
      if (listener != null) {
        listener.onResourceReady(this);
      }
    }
    this.notifyingReady = false;
    // Drops the slots that deleteResourceReadyListener nulled during the loop.
    while (this.resourceReadyListeners.remove((Object) null)) {
    }
  }

  /**
   * Called from updateMatrix with the new world scale; any null entries are dropped after the
   * loop.
   */
  public final void notifyWorldScaleChanged(float scale) {
    this.notifyingScale = true;
    for (WorldScaleChangeListener listener : this.worldScaleListeners) {
      listener.onWorldScaleChanged(scale);
    }
    this.notifyingScale = false;
    while (this.worldScaleListeners.remove(null)) {
    }
  }

  /**
   * Swaps this widget with its next sibling, one step later in draw order, so it paints over that
   * sibling; for example, raising A in [A, B, C] gives [B, A, C].
   */
  public void raise() {
    FaceWidget faceWidget = this.parent;
    if (faceWidget != null) {
      ArrayList<FaceWidget> sibling = faceWidget.children;
      if (ListUtil.last(sibling) != this) {
        int size = sibling.size();
        int i = 0;
        while (true) {
          if (i >= size) {
            break;
          } else if (sibling.get(i) != this) {
            i++;
          } else {
            FaceWidget nextWidget = sibling.get(i + 1);
            sibling.set(i + 1, this);
            sibling.set(i, nextWidget);
            invalidate();
            break;
          }
        }
      }
    } else {
      Log.i("FaceWidget", "Widget[" + getId() + "] doesn't have a parent, ignored!!");
    }
  }

  /**
   * The slot is nulled instead of removed, so loops over children that are in progress keep valid
   * indices; purgeRemovedChildren compacts the list later. A widget cannot remove itself.
   */
  public void remove(FaceWidget child) {
    if (child != this && !this.children.isEmpty()) {
      int index = this.children.indexOf(child);
      if (index >= 0) {
        this.children.set(index, null);
        this.hasRemovedChildren = true;
        // Clears the child's parent link and removes any blocker registration it had here.
        child.setParent(null);
      }
    }
  }

  public void onDebugChanged(boolean debugSet) {
  }

  /**
   * No range check here; updateColor clamps the combined value.
   */
  public void setAlpha(float alpha) {
    this.alpha = alpha;
    markAlphaDirty();
  }

  /**
   * The paints exist only while debug is on; drawDebug relies on them being non-null whenever
   * debugEnabled is true.
   */
  public final void setDebug(boolean debug) {
    if (this.debugEnabled != debug) {
      Log.i("FaceWidget", "mDebug[" + this.debugEnabled + "]->[" + debug + "]");
      this.debugEnabled = debug;
      if (debug) {
        this.borderPaint = new Paint();
        this.borderPaint.setColor(ColorUtil.parseColor("#FF000030%"));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.labelPaint = new Paint();
        this.labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTextSize(20.0f);
        this.labelPaint.setStrokeWidth(1.0f);
      } else {
        this.borderPaint = null;
        this.labelPaint = null;
      }
      onDebugChanged(debug);
    }
  }

  public void setGeometry(int left, int top, int width, int height) {
    setPosition(left, top);
    setSize(width, height);
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrientation(float orientation) {
    this.orientation = orientation;
    markMatrixDirty();
  }

  /**
   * offsetTo moves the rect and keeps its width and height; an unchanged position does nothing.
   */
  public final void setPosition(int x, int y) {
    if (this.position.x != x || this.position.y != y) {
      this.position.x = x;
      this.position.y = y;
      this.geometry.offsetTo(x, y);
      markMatrixDirty();
    }
  }

  public void setScale(float scale) {
    this.scale = scale;
    markMatrixDirty();
  }

  public final void setVisible(boolean visible) {
    if (this.visible != visible) {
      this.visible = visible;
      invalidate();
    }
  }

  public void onDraw(Canvas c) {
  }

  public void onMatrixChanged() {
  }

  public void unparent() {
    FaceWidget faceWidget = this.parent;
    if (faceWidget != null) {
      faceWidget.remove(this);
    }
  }

  public void onSizeChanged() {
  }

  /**
   * Clears the flag before recomputing and then recurses; a child whose flag is already clear is
   * skipped together with its subtree.
   */
  public final void updateAlphaTree() {
    if (this.alphaDirty) {
      this.alphaDirty = false;
      updateColor();
      int size = this.children.size();
      for (int i = 0; i < size; i++) {
        FaceWidget child = this.children.get(i);
        if (child != null) {
          child.updateAlphaTree();
        }
      }
    }
  }

  /**
   * Same pattern as updateAlphaTree, for the matrix.
   */
  public final void updateMatrixTree() {
    if (this.matrixDirty) {
      this.matrixDirty = false;
      updateMatrix();
      int size = this.children.size();
      for (int i = 0; i < size; i++) {
        FaceWidget child = this.children.get(i);
        if (child != null) {
          child.updateMatrixTree();
        }
      }
    }
  }

  /**
   * Safe to call repeatedly, because addBlocker ignores duplicates and removeBlocker ignores
   * entries that are absent.
   */
  public void refreshBlockerRegistration() {
    FaceWidget faceWidget = this.parent;
    if (faceWidget != null) {
      if (isReady()) {
        this.parent.removeBlocker(this);
      } else {
        this.parent.addBlocker(this);
      }
    }
  }

  /**
   * The old parent drops this widget as a blocker before the link changes, and the new parent
   * gains it afterwards. Only attaching marks the matrix and alpha dirty; detaching leaves the
   * world values as they were.
   */
  public final void setParent(FaceWidget parent) {
    FaceWidget faceWidget = this.parent;
    if (faceWidget != parent) {
      if (faceWidget != null && !isReady()) {
        this.parent.removeBlocker(this);
      }
      this.parent = parent;
      if (parent != null) {
        markMatrixDirty();
        markAlphaDirty();
        if (!isReady()) {
          parent.addBlocker(this);
        }
      }
    }
  }

  /**
   * Shared queue that batches dirty widgets into tree updates on the main looper. Requests are
   * keyed by widget id, so a widget queued again before a flush sends no second message, and weak
   * references let a widget be garbage-collected before the flush.
   */
  public static class UpdateHelper {
    public static final UpdateHelper instance = new UpdateHelper();
    public final Handler handler;
    public Map alphaRequests;
    public Map matrixRequests;

    public UpdateHelper() {
      this.matrixRequests = new HashMap();
      this.alphaRequests = new HashMap();
      // Bound to the main looper, so the flushes run on that thread.
      this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
          return FaceWidget.UpdateHelper.this.handleUpdateMessage(message);
        }
      });
    }

    public static UpdateHelper getInstance() {
      return instance;
    }

    /**
     * Message 1 flushes matrix requests and message 2 flushes alpha requests; later messages in
     * the same batch find an empty map.
     */
    public final void scheduleUpdate(Map requestMap, FaceWidget w, int message) {
      int key = FaceWidget.idOf(w);
      if (!requestMap.containsKey(Integer.valueOf(key))) {
        requestMap.put(Integer.valueOf(key), new WeakReference(w));
        this.handler.sendEmptyMessage(message);
      }
    }

    public void updateMatrix(FaceWidget w) {
      scheduleUpdate(this.matrixRequests, w, 1);
    }

    public void updateAlpha(FaceWidget w) {
      scheduleUpdate(this.alphaRequests, w, 2);
    }

    public final boolean handleUpdateMessage(Message msg) {
      switch (msg.what) {
        case 1:
          flushMatrixUpdates();
          return true;
        case 2:
          flushAlphaUpdates();
          return true;
        default:
          return false;
      }
    }

    /**
     * The map is replaced before iterating, so requests queued during the flush go into the next
     * batch and do not change the map being walked.
     */
    public final void flushMatrixUpdates() {
      Map requests = this.matrixRequests;
      this.matrixRequests = new HashMap();
      Iterator it = requests.values().iterator();
      while (it.hasNext()) {
        WeakReference rvw = (WeakReference) it.next();
        FaceWidget w = (FaceWidget) rvw.get();
        if (w != null) {
          // Updates the whole dirty subtree; a widget that an ancestor's pass already cleaned is
          // skipped.
          FaceWidget.updateMatrixOf(w);
        }
      }
    }

    public final void flushAlphaUpdates() {
      Map requests = this.alphaRequests;
      this.alphaRequests = new HashMap();
      Iterator it = requests.values().iterator();
      while (it.hasNext()) {
        WeakReference rvw = (WeakReference) it.next();
        FaceWidget w = (FaceWidget) rvw.get();
        if (w != null) {
          FaceWidget.updateAlphaOf(w);
        }
      }
    }
  }
}
