/*
 * Draws an endlessly spinning ring whose colour fades around its circumference, for use as a
 * loading indicator. Construction prepares the paint, gradient stops and a ValueAnimator that
 * sweeps 0 to 360 degrees each second. The animator's listener stores each value in angle and
 * invalidates the view, and onDraw rotates the canvas by that angle. Visibility changes and window
 * attach and detach start or cancel the animator so that it follows whether the ring is shown.
 */
package com.renlatia.android.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renlatia.android.R;

import java.lang.ref.WeakReference;

public final class SpinningRingView extends View {
    private final RectF bounds;
    private Paint paint;
    private int[] colors;
    private float[] positions;
    // Keeps the ring inside the view bounds
    private float halfStrokeWidth;
    private float centerX;
    private float centerY;
    private ValueAnimator animator;
    /**
     * Current spin in degrees (0 to 360), written by UpdateListener and read by onDraw. It is -90
     * until the first animation frame.
     */
    private volatile float angle;

    public SpinningRingView(Context context) {
        super(context);
        bounds = new RectF();
        angle = -90;
        initialize();
    }

    public SpinningRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new RectF();
        angle = -90;
        initialize();
    }

    public SpinningRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new RectF();
        angle = -90;
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpinningRingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bounds = new RectF();
        angle = -90;
        initialize();
    }

    private void initialize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Half of the 4dp stroke, in pixels. At a density of 2 the stroke is 8px and this value is
        // 4px, which onDraw subtracts from the radius.
        halfStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics) / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics));
        paint.setStrokeCap(Paint.Cap.ROUND);
        colors = new int[3];
        // These colours pair with the positions below: the sweep starts at transparent, reaches
        // transparent_cyan a third of the way round and ends at main_cyan, giving a tail that
        // fades in toward the head.
        colors[0] = ContextCompat.getColor(getContext(), R.color.transparent);
        colors[1] = ContextCompat.getColor(getContext(), R.color.transparent_cyan);
        colors[2] = ContextCompat.getColor(getContext(), R.color.main_cyan);
        positions = new float[3];
        positions[0] = 0;
        positions[1] = 0.33f;
        positions[2] = 1.0f;
        startAnimation();
    }

    private void startAnimation() {
        animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new UpdateListener(this));

        // Starts at once only if the view is already visible; otherwise setVisibility(VISIBLE) or
        // onAttachedToWindow starts it later.
        if (getVisibility() == VISIBLE) {
            animator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && !animator.isStarted()) {
            animator.start();
        } else if (visibility != VISIBLE && animator.isStarted()) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ring that onDetachedFromWindow stopped, if it is still shown.
        if (getVisibility() == VISIBLE && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator once the view leaves its window, for example when its screen
        // is destroyed, so it doesn't run on for the life of the process.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float centerX = canvas.getWidth() / 2.0f;
        final float centerY = canvas.getHeight() / 2.0f;
        // The radius is the smaller half-dimension minus half the stroke, so the stroke fits the
        // shorter side. A 100x60px canvas with a 4px half-stroke gives centre (50,30), radius
        // min(46,26)=26 and bounds from (24,4) to (76,56).
        final float radius = Math.min(centerX - halfStrokeWidth, centerY - halfStrokeWidth);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // A SweepGradient is fixed to one centre, so it is rebuilt only on the first draw or when
        // a new canvas size moves the centre.
        if (paint.getShader() == null || this.centerX != centerX || this.centerY != centerY) {
            this.centerX = centerX;
            this.centerY = centerY;
            paint.setShader(new SweepGradient(this.centerX, this.centerY, colors, positions));
        }
        canvas.save();
        // Rotating the whole canvas turns the gradient's faded tail around the ring. The extra -90
        // shifts where the sweep starts, which SweepGradient places on the positive x axis.
        canvas.rotate(angle - 90, centerX, centerY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        canvas.restore();
    }

    private static class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Held weakly so that the animator, which keeps this listener, does not keep a discarded
         * view reachable; once the view is collected, updates skip it.
         */
        private final WeakReference<SpinningRingView> viewRef;

        UpdateListener(SpinningRingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            SpinningRingView view = viewRef.get();
            if (view != null) {
                view.angle = (float) animation.getAnimatedValue();
                view.invalidate();
            }
        }
    }
}
