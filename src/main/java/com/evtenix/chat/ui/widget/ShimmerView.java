/*
 * Draws an animated loading placeholder: a translucent grey fill with a horizontal gradient band
 * that sweeps across the view, topped by a cached bitmap that paints the background color outside
 * a rounded rectangle, so the shimmer shows as a rounded card. init sets colors, paints and an
 * endlessly repeating animator whose updates rebuild the gradient shader and invalidate. onDraw
 * then layers the fill, the shader and the pattern. Visibility changes start or cancel the
 * animator, and size changes reset the shader and rebuild or drop the pattern.
 */
package com.evtenix.chat.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.evtenix.chat.ui.util.ViewUtils;

public class ShimmerView extends View implements ValueAnimator.AnimatorUpdateListener {
  private static final int CORNER_RADIUS_DP = 4;

  /**
   * Length in milliseconds of one sweep from animator value -1 to 2.
   */
  private static final int ANIMATION_DURATION = 1000;

  /**
   * Alphas out of 255 for the gradient's middle and for both of its ends; the end color also fills
   * the whole view first in onDraw.
   */
  private static final int CENTER_ALPHA = 80;
  private static final int EDGE_ALPHA = 30;

  private int[] shaderColors;
  private float cornerRadius;


  private ValueAnimator animator;

  /**
   * Full-size ARGB bitmap built in preDrawItemPattern; it is null while the view has no area, and
   * onDraw then skips it.
   */
  private Bitmap listItemPattern;

  private Paint paint;
  private Paint shaderPaint;

  private int edgeColor;
  private int shimmerBackgroundColor;

  public ShimmerView(Context context) {
    super(context);
    init();
  }

  public ShimmerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ShimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public ShimmerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, float cornerRadius,
      Bitmap listItemPattern, Paint paint, Paint shaderPaint, int[] shaderColors, ValueAnimator animator) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.cornerRadius = cornerRadius;
    this.listItemPattern = listItemPattern;
    this.paint = paint;
    this.shaderPaint = shaderPaint;
    this.shaderColors = shaderColors;
    this.animator = animator;
    init();
  }

  private void init() {
    setShaderRGBColor(40);

    shimmerBackgroundColor = Color.argb(255, 255, 255, 255);

    paint = new Paint();
    shaderPaint = new Paint();
    shaderPaint.setAntiAlias(true);

    // Values run from -1 to 2, so the gradient, one view width long, starts fully off the left
    // edge and ends fully off the right; CLAMP keeps the uncovered part at edgeColor.
    animator = ValueAnimator.ofFloat(-1f, 2f);
    animator.setDuration(ANIMATION_DURATION);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(this);
  }

  /**
   * One value is used for red, green and blue, so the gradient is always grey: 40 gives
   * argb(30,40,40,40) at the ends and argb(80,40,40,40) in the middle. This also resets
   * cornerRadius to 4 dp, replacing any earlier setCornersRadius value.
   */
  public void setShaderRGBColor(int colorRGB){
    int centerColor = Color.argb(CENTER_ALPHA, colorRGB, colorRGB, colorRGB);
    edgeColor = Color.argb(EDGE_ALPHA, colorRGB, colorRGB, colorRGB);

    cornerRadius = ViewUtils.INSTANCE.dpToPx(CORNER_RADIUS_DP, getResources());

    shaderColors = new int[] { edgeColor, centerColor, edgeColor };
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Below KitKat the update is ignored. Once the view is detached the animator is canceled; a
    // later VISIBLE change restarts it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      if (isAttachedToWindow()) {
        float translateFactor = (float) animation.getAnimatedValue();

        // Example: width 100 and factor 0.5 place the gradient from x=50 to x=150, so its
        // brightest color sits at x=100, the right edge.
        updateShader(getWidth(), translateFactor);
        invalidate();
      } else {
        animator.cancel();
      }
    }
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);

    if (animator != null) {
      // start() after cancel() begins again from -1 rather than resuming.
      switch (visibility) {
        case View.INVISIBLE:
        case View.GONE:
          animator.cancel();
          break;
        case View.VISIBLE:
          animator.start();
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);

    // The shader goes back to its starting position one width to the left for every size, zero
    // included.
    updateShader(w, -1);

    // createBitmap rejects a zero width or height, so the pattern is built only when both sides
    // are positive; otherwise it is dropped and the animation stops.
    if (h > 0 && w > 0) {
      preDrawItemPattern(w, h);
    } else {
      listItemPattern = null;

      animator.cancel();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Layers, bottom to top: the end color over the whole canvas, the moving gradient, then the
    // corner mask.
    canvas.drawColor(edgeColor);
    canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), shaderPaint);
    if (listItemPattern != null) {
      canvas.drawBitmap(listItemPattern, 0, 0, paint);
    }
  }

  private void updateShader(float w, float translateFactor) {
    float shaderX = w * translateFactor;

    // Stops 0, .5 and 1 put the center color midway along the gradient and the edge color at both
    // ends.
    LinearGradient shader = new LinearGradient(shaderX, 0f, shaderX + w, 0f, shaderColors, new float[]{0f, .5f, 1f},
        Shader.TileMode.CLAMP);

    shaderPaint.setShader(shader);
  }

  /**
   * SRC_IN at the end recolors every opaque pixel of the tiled item bitmap to
   * shimmerBackgroundColor, while transparent pixels stay clear.
   */
  private void preDrawItemPattern(int w, int h) {
    listItemPattern = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas listItemCanvas = new Canvas(listItemPattern);

    Bitmap bitmap = getItemBitmap(w, h);

    int top = 0;

    // The item bitmap also has height h, so the first pass fills the canvas and the loop ends
    // after a single draw.
    do {
      listItemCanvas.drawBitmap(bitmap, 0, top, paint);
      top = top + bitmap.getHeight();
    } while (top < listItemCanvas.getHeight());

    listItemCanvas.drawColor(shimmerBackgroundColor, PorterDuff.Mode.SRC_IN);
  }

  /**
   * DST_IN with a fully transparent paint multiplies the existing alpha by zero wherever the
   * rounded rectangle is drawn, so only the corners outside the radius stay opaque, with
   * antialiased edges.
   */
  private Bitmap getItemBitmap(int w, int h) {
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
    Canvas canvas = new Canvas(bitmap);

    canvas.drawColor(Color.argb(255, 0, 0, 0));

    Paint itemPaint = new Paint();
    itemPaint.setAntiAlias(true);
    itemPaint.setColor(Color.argb(0, 0, 0, 0));
    itemPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    RectF shimmerBounds = new RectF(0, 0, w, h);
    canvas.drawRoundRect(shimmerBounds, cornerRadius, cornerRadius, itemPaint);
    return bitmap;
  }

  public void setShimmerBackgroundColor(int shimmerBackgroundColor) {
    this.shimmerBackgroundColor = shimmerBackgroundColor;
    // Reruns the size logic at the current size so the pattern is rebuilt in the new color; the
    // shader also jumps back to its start.
    onSizeChanged(this.getWidth(), this.getHeight(), getWidth(), getHeight());
  }

  /**
   * Only stores the pixel radius; the pattern keeps its old corners until the next size change or
   * setShimmerBackgroundColor call.
   */
  public void setCornersRadius(int cornersRadiusPx) {
    cornerRadius = cornersRadiusPx;
  }
}
