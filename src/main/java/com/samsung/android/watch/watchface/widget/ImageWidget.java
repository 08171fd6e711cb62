/*
 * Draws a bitmap stretched to the widget's bounds and placed by the world matrix, tinted by the
 * inherited colour filter and combined using an optional transfer mode.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Xfermode;

public class ImageWidget extends FaceWidget {
  public Bitmap bitmap;
  public Matrix drawMatrix = new Matrix();
  public Paint paint = new Paint(3);
  public Xfermode xfermode = null;

  public ImageWidget() {
    super("ImageWidget");
  }

  public Xfermode getXfermode() {
    return this.xfermode;
  }

  public void setImage(Bitmap bitmap) {
    this.bitmap = bitmap;
    invalidate();
  }

  /**
   * Does not invalidate, so the new mode is used from the next draw.
   */
  public void setXfermode(Xfermode xfermode) {
    this.xfermode = xfermode;
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onDraw(Canvas c) {
    Bitmap bitmap = this.bitmap;
    if (bitmap != null) {
      Rect geometry = getGeometry();
      // The axes are scaled separately, so the aspect ratio is not kept; for example, a 100x50
      // area and a 200x200 bitmap give 0.5 and 0.25.
      float xScale = (float) geometry.width() / this.bitmap.getWidth();
      float yScale = (float) geometry.height() / this.bitmap.getHeight();
      this.drawMatrix.setScale(xScale, yScale);
      this.drawMatrix.postConcat(getWorldMatrix());
      this.paint.setColorFilter(this.colorFilter);
      this.paint.setXfermode(this.xfermode);
      c.drawBitmap(this.bitmap, this.drawMatrix, this.paint);
    }
  }
}
