package com.evtenix.shopper.android.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.utils.Utils;

/**
 * Ring with a progress arc drawn clockwise from the top, animated linearly over 800 ms. The arc
 * switches to ringMinProgressColor while progress is at or below min times max.
 */
public class RingProgressBar extends View {

    private Paint paint;
    private ValueAnimator mValueAnimator;
    private int ringColor;//the color of the ring
    private int ringProgressColor;//the color of the progress ring
    private int ringMinProgressColor;//the color of progress ring when less than min
    private float ringWidth;//the width of the ring
    private int radius;//the radius of the middle circle
    private int centre;//center of the position
    /**
     * Size used for wrap_content. It is set to 100dp only in the attribute constructors.
     */
    private int result = 0;//default length or width when wrapping content
    private float max;//maximum
    /**
     * A value of -1 disables the low-progress color, because min times max is then negative and
     * any progress exceeds it.
     */
    private float min = -1;//minimum progress
    private float mProgressValue = 0;   //progress value
    private int width;//the width of the view
    private int height;//The height of view

    private OnProgressListener mOnProgressListener;

    public RingProgressBar(Context context) {
        super(context);
        paint = new Paint();
        init();
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        result = Utils.dpToPx(100);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // Indices are positions inside the RingProgressBar styleable. The second argument is the
        // default when the attribute is absent.
        ringColor = array.getColor(2, Color.BLACK);
        ringProgressColor = array.getColor(4, Color.WHITE);
        ringMinProgressColor = array.getColor(3, Color.RED);
        ringWidth = array.getDimension(5, 5f);
        max = array.getFloat(0, 100.0f);
        min = array.getFloat(1, -1);

        // min is checked against max before any scaling.
        if(min > max) {
            throw new IllegalArgumentException("The min progress can't be bigger than the max progress");
        } else {
            // A min above 1 is read as a percentage. For example, 30 becomes 0.3, and with max 200
            // the low color then holds up to progress 60.
            if(min > 1) {
                min = min / 100;
            }
        }

        // The TypedArray must not be read after recycle.
        array.recycle();

        init();
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Start and end values are replaced on every setProgress call. Each frame stores the
        // animated value and redraws.
        mValueAnimator = ValueAnimator.ofFloat(0, mProgressValue);
        mValueAnimator.setDuration(800);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgressValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Display the ring of background
        centre = getWidth() / 2;//Get the center of circle position
        // Uses width only, so the ring assumes a square view. For example, width 200 and ringWidth
        // 10 give centre 100 and radius 95, which keeps the stroke's outer edge inside the view.
        radius = (int) (centre - ringWidth / 2);//The radius of circle
        drawCircle(canvas);//Draw the outside circle

        //Draw the progress arc
        drawProgress(canvas);
    }

    private void drawCircle(Canvas canvas) {
        paint.setColor(ringColor); //Set the color of the ring
        paint.setStyle(Paint.Style.STROKE); //Set the hollow
        paint.setStrokeWidth(ringWidth); //Set the width of the ring
        paint.setAntiAlias(true);  //Set the anti-aliasing

        canvas.drawCircle(centre, centre, radius, paint); //Draw the outside circle
    }

    /**
     * Mapping progress
     */
    private void drawProgress(Canvas canvas) {
        // Any min above 1 always uses the progress color, so the threshold is ignored.
        if(min > 1) {
            paint.setColor(ringProgressColor);
        } else {
            // With min 0.3 and max 100, the arc uses ringMinProgressColor up to 30 and
            // ringProgressColor above.
            if(mProgressValue > min * max) {
                paint.setColor(ringProgressColor); //Set the the progress ring color
            } else {
                paint.setColor(ringMinProgressColor);
            }
        }

        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //Used to define the shape of the outline of the scope and location
        paint.setStrokeWidth(ringWidth); //Set the width of the ring
        paint.setStyle(Paint.Style.STROKE); //With arcs
        paint.setStrokeCap(Paint.Cap.ROUND); //Round the head of a round

        // The sweep is 360 times progress over max. Starting at -90 means the top. For example,
        // progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * mProgressValue / max, false, paint); //   The progress bar ring, arc
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content uses result, while exact and unspecified specs use the given size.
        if(widthMode == MeasureSpec.AT_MOST) {
            width = result;
        } else {
            width = widthSize;
        }

        if(heightMode == MeasureSpec.AT_MOST) {
            height = result;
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

    public synchronized float getMax() {
        return max;
    }

    public synchronized void setMax(float max) {
        // A negative max throws, while 0 is accepted.
        if(max < 0) {
            throw new IllegalArgumentException("The max progress of 0");
        }
        this.max = max;
    }

    public synchronized float getMin() {
        return min;
    }

    public synchronized void setMin(float min) {
        // min is checked only against the current max. Unlike the constructor, it is stored
        // without dividing by 100.
        if(min > max) {
            throw new IllegalArgumentException("The min progress can't be bigger than the max progress");
        }
        this.min = min;
    }

    public synchronized float getProgress() {
        return mProgressValue;
    }

    // Animating
    public synchronized void setProgress(float progress) {
        // A negative value throws, and values above max are clamped to max. The animation always
        // starts from the currently shown value, cancelling one already running.
        if(progress < 0) {
            throw new IllegalArgumentException("The progress of 0");
        }

        if(progress > max) {
            progress = max;
        }

        if(mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }

        mValueAnimator.setFloatValues(mProgressValue, progress);
        mValueAnimator.start();

        // The listener fires whenever the target equals max, including a clamped value.
        if(progress == max) {
            if(mOnProgressListener != null) {
                mOnProgressListener.progressToComplete();
            }
        }
    }

    public int getRingColor() {
        return ringColor;
    }

    /**
     * Color and width setters do not redraw. The change shows on the next draw.
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public int getRingProgressColor() {
        return ringProgressColor;
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    public void setOnProgressListener(OnProgressListener mOnProgressListener) {
        this.mOnProgressListener = mOnProgressListener;
    }

    public interface OnProgressListener {
        void progressToComplete();
    }
}
