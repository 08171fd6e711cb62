/*
 * Fills either its own local bounds or a path supplied by the caller, with the world colour or a
 * vertical linear gradient. The outline is rebuilt into fillPath in world coordinates whenever the
 * matrix or the size changes, so onDraw only has to set up the paint and draw the cached path.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class FillColorWidget extends FaceWidget {
  /**
   * left and top stay 0; right and bottom follow the size.
   */
  public final RectF bounds;
  public final Paint fillPaint;
  public final Path fillPath;
  public Path customPath = null;
  public Shader gradientShader = null;
  public int[] gradientColors = null;

  public FillColorWidget() {
    this("FillColorWidget");
  }

  public FillColorWidget(String tag) {
    super(tag);
    this.bounds = new RectF();
    this.fillPath = new Path();
    Paint paint = new Paint();
    this.fillPaint = paint;
    paint.setStyle(Paint.Style.FILL);
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void setColor(int color) {
    // Choosing a solid colour drops any gradient; gradientColors is left as it was.
    super.setColor(color);
    this.gradientShader = null;
  }

  /**
   * Rebuilds the cached path at once with the current world matrix; null returns to the bounds
   * rectangle.
   */
  public void setPath(Path fillPath) {
    this.customPath = fillPath;
    onMatrixChanged();
    invalidate();
  }

  public void setVerticalLinearGradientColors(int[] colors) {
    this.gradientColors = colors;
    // Runs from local y=0 to the current height with the colours spaced evenly; it needs at least
    // two colours and is not rebuilt when the size changes.
    this.gradientShader = new LinearGradient(0.0f, 0.0f, 0.0f, getSize().getHeight(), this.gradientColors, null, Shader.TileMode.CLAMP);
    invalidate();
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onDraw(Canvas canvas) {
    if (this.gradientShader != null) {
      // Opaque white, so the paint's alpha leaves the shader's colours at full strength.
      this.fillPaint.setColor(-1);
      // Maps the gradient's local coordinates into world space, as the path was mapped.
      this.gradientShader.setLocalMatrix(getWorldMatrix());
      this.fillPaint.setShader(this.gradientShader);
    } else {
      this.fillPaint.setColor(getWorldColor());
      this.fillPaint.setShader(null);
    }
    canvas.drawPath(this.fillPath, this.fillPaint);
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onMatrixChanged() {
    super.onMatrixChanged();
    this.fillPath.reset();
    Path path = this.customPath;
    if (path != null) {
      this.fillPath.addPath(path);
    } else {
      this.fillPath.addRect(this.bounds, Path.Direction.CW);
    }
    // The path is stored already transformed, so onDraw draws it without any canvas transform.
    this.fillPath.transform(getWorldMatrix());
  }

  @Override // com.samsung.android.watch.watchface.widget.FaceWidget
  public void onSizeChanged() {
    super.onSizeChanged();
    this.bounds.right = getGeometry().width();
    this.bounds.bottom = getGeometry().height();
    onMatrixChanged();
  }
}
