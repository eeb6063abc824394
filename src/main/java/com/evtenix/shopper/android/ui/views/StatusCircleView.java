/*
 * Draws a filled circle outlined by a stroke, with fill colour, stroke colour and stroke width
 * read from StatusCircle styled attributes. onMeasure settles the size, onSizeChanged records the
 * final width, and onDraw derives the centre and radius from that width alone. setCircleColor is
 * the only runtime change and triggers a redraw.
 */
package com.evtenix.shopper.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.utils.Utils;

public class StatusCircleView extends View {

    private Paint mStrokePaint;
    private Paint mBackgroundPaint;
    private int width, height;
    private float strokeWidth;
    private int circleColor;
    private int strokeColor;

    public StatusCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {

        // Attributes are read by index 0, 1 and 2 of the StatusCircle styleable, so their order
        // there decides which value is fill, stroke and width; defaults are red, white and a zero
        // width.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StatusCircle, 0, 0);
        circleColor = typedArray.getColor(0, Color.RED);
        strokeColor = typedArray.getColor(1, Color.WHITE);
        strokeWidth = typedArray.getDimension(2, 0);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(circleColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mStrokePaint = new Paint();
        mStrokePaint.setColor(strokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setAntiAlias(true);

        typedArray.recycle();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        mBackgroundPaint.setColor(circleColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division drops an odd pixel, e.g. width 201 still centres at 100. Since cy
        // equals cx, the circle sits in the top square of the view. Width 200 with strokeWidth 10
        // gives centre 100,100 and radius 95, so the stroke spans radii 90 to 100 and stays inside
        // the bounds.
        float cx = width / 2;
        float cy = cx; //same
        float r = cx - strokeWidth / 2;

        canvas.drawCircle(cx, cy, r, mBackgroundPaint);
        // Stroke is drawn after the fill, so the outline sits on top of it.
        canvas.drawCircle(cx, cy, r, mStrokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under wrap_content (AT_MOST) the size becomes 100dp in place of the offered limit; other
        // modes take the spec size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Utils.dpToPx(100);
        } else {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Utils.dpToPx(100);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
