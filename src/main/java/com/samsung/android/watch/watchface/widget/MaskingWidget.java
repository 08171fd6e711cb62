/*
 * Draws one other widget through an alpha mask. With masking on and a mask set, the widget is
 * drawn into an offscreen bitmap sized to the bounds times the world scale. The mask is scaled to
 * cover that bitmap and composited with DST_IN, and the result is stretched back through the world
 * matrix. Otherwise the widget is adopted as a child and drawn directly. Changes to the matrix or
 * size drop the resized mask and flag the offscreen bitmap for a size check; offscreen content is
 * redrawn only when contentDirty is set.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.Log;

public class MaskingWidget extends FaceWidget {
  public FaceWidget maskedWidget;
  public Bitmap maskingBitmap;
  public static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  public boolean applyMasking = true;
  public boolean contentDirty = false;
  public boolean bitmapDirty = false;
  public Bitmap targetBitmap = null;
  public Canvas targetCanvas = null;
  public Bitmap resizedMask = null;
  public final Paint maskPaint = new Paint(1);
  public final Matrix matrix = new Matrix();
  /**
   * While true, invalidate stops at this widget, so adopting and drawing the masked widget during
   * onDraw does not request another frame.
   */
  public boolean suppressInvalidate = false;

  public MaskingWidget() {
    super("MaskingWidget");
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void add(FaceWidget w) {
    Log.e("MaskingWidget", "Do not add child to this widget!!");
    throw new RuntimeException("Do not add child to this widget!!");
  }

  public final void recycleResizedMask() {
    Bitmap bitmap = this.resizedMask;
    if (bitmap != null) {
      bitmap.recycle();
      this.resizedMask = null;
    }
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public boolean shouldDrawChildren() {
    return false;
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void invalidate() {
    if (this.suppressInvalidate) {
      return;
    }
    super.invalidate();
  }

  /**
   * The size is the geometry times the world scale, rounded up; for example, 100x40 at world scale
   * 1.5 gives 150x60. A bitmap of the same size is reused, and contentDirty is set in both cases.
   */
  public final void ensureTargetBitmap() {
    if (this.targetBitmap == null || this.bitmapDirty) {
      this.bitmapDirty = false;
      this.contentDirty = true;
      Rect geometry = getGeometry();
      int targetWidth = (int) Math.ceil(geometry.width() * getWorldScale());
      int targetHeight = (int) Math.ceil(geometry.height() * getWorldScale());
      Bitmap bitmap = this.targetBitmap;
      if (bitmap != null) {
        if (targetWidth == bitmap.getWidth() && targetHeight == this.targetBitmap.getHeight()) {
          Log.i("MaskingWidget", "reuse previous bitmap!! size:" + targetWidth + "x" + targetHeight);
          return;
        }
        this.targetBitmap.recycle();
      }
      this.targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
      this.targetCanvas = new Canvas(this.targetBitmap);
      Log.i("MaskingWidget", "created bitmap!! size:" + targetWidth + "x" + targetHeight);
    }
  }

  /**
   * Runs only when no resized mask exists. The mask is scaled uniformly to cover the target and
   * centred, so the overflow is cropped. A relatively wider mask is fitted to the height and
   * shifted left by half its extra width; for example, 200x100 on 100x100 gives scale 1 and offset
   * -50. Otherwise it is fitted to the width and shifted up.
   */
  public final void resizeMaskingBitmap() {
    float left;
    float dy;
    if (this.resizedMask == null && this.maskingBitmap != null) {
      this.resizedMask = Bitmap.createBitmap(this.targetBitmap.getWidth(), this.targetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Matrix matrix = new Matrix();
      float ratioOrigin = (float) this.maskingBitmap.getWidth() / this.maskingBitmap.getHeight();
      float ratioMask = (float) this.targetBitmap.getWidth() / this.targetBitmap.getHeight();
      float scale = 1.0f;
      if (Float.compare(ratioOrigin, ratioMask) >= 0) {
        scale = (float) this.targetBitmap.getHeight() / this.maskingBitmap.getHeight();
        dy = 0.0f;
        left = -(((this.maskingBitmap.getWidth() * scale) - this.targetBitmap.getWidth()) / 2.0f);
      } else {
        scale = (float) this.targetBitmap.getWidth() / this.maskingBitmap.getWidth();
        dy = -(((this.maskingBitmap.getHeight() * scale) - this.targetBitmap.getHeight()) / 2.0f);
        left = 0.0f;
      }
      matrix.postTranslate(left, dy);
      // preScale places the scale before the translation, so the mask is scaled first and the
      // offset is in target pixels.
      matrix.preScale(scale, scale);
      new Canvas(this.resizedMask).drawBitmap(this.maskingBitmap, matrix, null);
      Log.i("MaskingWidget", "resizedMaskingBitmap created!!");
    }
  }

  public final void drawTargetBitmap(Canvas c) {
    Rect geometry = getGeometry();
    // Undoes the world scale baked into the bitmap's pixel size before the world matrix is
    // applied; for example, width 100 over a 150-pixel bitmap gives about 0.667.
    float xScale = (float) geometry.width() / this.targetBitmap.getWidth();
    float yScale = (float) geometry.height() / this.targetBitmap.getHeight();
    this.matrix.setScale(xScale, yScale);
    this.matrix.postConcat(getWorldMatrix());
    c.drawBitmap(this.targetBitmap, this.matrix, null);
  }

  /**
   * With DST_IN, the mask is drawn onto the content, which keeps the content only where the mask
   * is opaque.
   */
  public final void renderMaskedContent() {
    if (!this.contentDirty) {
      return;
    }
    this.contentDirty = false;
    // Cleared to transparent so that pixels from earlier content do not show through.
    this.targetCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
    if (this.maskedWidget != null) {
      this.suppressInvalidate = false;
      this.maskedWidget.draw(this.targetCanvas);
    }
    Bitmap bitmap = this.resizedMask;
    if (bitmap != null) {
      this.maskPaint.setXfermode(maskXfermode);
      // Drawn at (0,0) without scaling because resizedMask already has the target's size.
      this.targetCanvas.drawBitmap(bitmap, 0.0f, 0.0f, this.maskPaint);
    }
  }

  /**
   * Switches between offscreen masking and direct drawing at the next draw.
   */
  public void setApplyMasking(boolean applyMasking) {
    this.applyMasking = applyMasking;
    invalidate();
  }

  public void setMaskedWidget(FaceWidget w) {
    this.maskedWidget = w;
    this.contentDirty = true;
    invalidate();
  }

  public void setMaskingBitmap(Bitmap bitmap) {
    this.maskingBitmap = bitmap;
    this.contentDirty = true;
    // The old resized copy is dropped so the next draw scales the new mask.
    recycleResizedMask();
    invalidate();
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn when the size is zero or there is no masked widget.
    if (getSize().getWidth() == 0 || getSize().getHeight() == 0 || this.maskedWidget == null) {
      return;
    }
    if (!this.applyMasking || this.maskingBitmap == null) {
      this.suppressInvalidate = true;
      // Adopting the widget makes it inherit this widget's transform and alpha; suppression keeps
      // the add and the draw from invalidating this widget.
      if (this.maskedWidget.getParent() != this) {
        super.add(this.maskedWidget);
      }
      this.maskedWidget.draw(canvas);
      this.suppressInvalidate = false;
      return;
    }
    // The target bitmap must exist before the mask is scaled to it, and the content must be
    // rendered before it is drawn.
    ensureTargetBitmap();
    resizeMaskingBitmap();
    renderMaskedContent();
    drawTargetBitmap(canvas);
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onMatrixChanged() {
    // The world scale may have changed, so the mask is rescaled and the bitmap's size is checked
    // again.
    super.onMatrixChanged();
    recycleResizedMask();
    this.bitmapDirty = true;
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onSizeChanged() {
    // A new size changes the target size, so the same rebuild is needed.
    super.onSizeChanged();
    recycleResizedMask();
    this.bitmapDirty = true;
  }
}
