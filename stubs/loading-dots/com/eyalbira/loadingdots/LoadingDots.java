// Stand-in for com.eyalbira.loadingdots.LoadingDots (loading-dots 1.0.2): only the members the app calls.
package com.eyalbira.loadingdots;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

/**
 * A row of dots that jump one after another in a loop while the view is shown. Each loop lasts the
 * loop duration and is followed by the start delay; each dot's jump lasts the jump duration.
 */
public class LoadingDots extends View {

    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotSpace;
    private final float jumpHeight;
    private int jumpDuration = 400;
    private int loopDuration = 1200;
    private int loopStartDelay = 200;
    private ValueAnimator animator;
    private long elapsed;

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        dotSpace = 4 * density;
        jumpHeight = 6 * density;
        paint.setColor(Color.GRAY);
    }

    public void setDotsColorRes(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setJumpDuraiton(int jumpDuration) {
        this.jumpDuration = jumpDuration;
        restart();
    }

    public void setLoopDuration(int loopDuration) {
        this.loopDuration = loopDuration;
        restart();
    }

    public void setLoopStartDelay(int loopStartDelay) {
        this.loopStartDelay = loopStartDelay;
        restart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(DOTS * dotSize + (DOTS - 1) * dotSpace) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize + jumpHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotSize / 2;
        float rowWidth = DOTS * dotSize + (DOTS - 1) * dotSpace;
        float left = (getWidth() - rowWidth) / 2 + radius;
        float baseline = (getHeight() + jumpHeight) / 2 - radius;
        long inLoop = elapsed - loopStartDelay;
        long stagger = DOTS > 1 ? Math.max(0, loopDuration - jumpDuration) / (DOTS - 1) : 0;
        for (int i = 0; i < DOTS; i++) {
            float lift = 0;
            long t = inLoop - i * stagger;
            if (t >= 0 && t < jumpDuration) {
                lift = (float) Math.sin(Math.PI * t / jumpDuration) * jumpHeight;
            }
            canvas.drawCircle(left + i * (dotSize + dotSpace), baseline - lift, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    private void restart() {
        if (animator != null) {
            stop();
            start();
        }
    }

    private void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofInt(0, loopStartDelay + loopDuration);
        animator.setDuration(loopStartDelay + loopDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                elapsed = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        elapsed = 0;
        invalidate();
    }
}
