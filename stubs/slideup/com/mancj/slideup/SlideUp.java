// Stand-in for com.mancj.slideup.SlideUp (SlideUp-Android 2.2.x): only the members the app calls.
package com.mancj.slideup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slides a view in from the bottom (or top) edge and out again. When gestures are enabled, a drag
 * that starts within the touchable area next to that edge, on the slider or on the view it slides
 * from, moves the slider with the finger; on release it settles shown or hidden, whichever is
 * nearer.
 */
public class SlideUp implements View.OnTouchListener {

    private static final String TAG = "SlideUp";
    private static final long DURATION = 300;

    public enum State {
        HIDDEN,
        SHOWED
    }

    private final View sliderView;
    private final float touchableAreaPx;
    private final boolean gesturesEnabled;
    private final boolean loggingEnabled;
    private final int startGravity;
    private final float additionalOffsetPx;
    private State state;
    private boolean dragging;
    private float downY;
    private float downTranslation;

    SlideUp(SlideUpBuilder builder) {
        sliderView = builder.sliderView;
        touchableAreaPx = builder.touchableAreaDp * sliderView.getResources().getDisplayMetrics().density;
        gesturesEnabled = builder.gesturesEnabled;
        loggingEnabled = builder.loggingEnabled;
        startGravity = builder.startGravity;
        additionalOffsetPx = builder.additionalOffsetPx;
        sliderView.setOnTouchListener(this);
        if (builder.slideFromOtherView != null) {
            builder.slideFromOtherView.setOnTouchListener(this);
        }
        if (builder.startState == State.HIDDEN) {
            hideImmediately();
        } else {
            state = State.SHOWED;
        }
    }

    public void hide() {
        animateTo(hiddenTranslation(), State.HIDDEN);
    }

    /**
     * This show is private here, unlike the library's SlideUp, where show is public; in this stub
     * the slider only animates into view when a drag is released nearer the shown position.
     */
    private void show() {
        sliderView.setVisibility(View.VISIBLE);
        animateTo(0, State.SHOWED);
    }

    /**
     * This hideImmediately is private here, unlike the library's SlideUp, where it is public; in
     * this stub only the constructor calls it, for a HIDDEN start state.
     */
    private void hideImmediately() {
        sliderView.setTranslationY(hiddenTranslation());
        sliderView.setVisibility(View.INVISIBLE);
        state = State.HIDDEN;
    }

    private float hiddenTranslation() {
        float distance = sliderView.getHeight() + additionalOffsetPx;
        return startGravity == Gravity.TOP ? -distance : distance;
    }

    private void animateTo(float translation, final State target) {
        log("animate to " + target);
        state = target;
        sliderView.animate().cancel();
        sliderView.animate().translationY(translation).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (state == State.HIDDEN) {
                            sliderView.setVisibility(View.INVISIBLE);
                        }
                    }
                }).start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!gesturesEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearEdge = startGravity == Gravity.TOP
                        ? event.getY() <= touchableAreaPx
                        : event.getY() >= v.getHeight() - touchableAreaPx;
                dragging = nearEdge || (v == sliderView && state == State.SHOWED);
                if (dragging) {
                    sliderView.animate().cancel();
                    downY = event.getRawY();
                    downTranslation = state == State.HIDDEN ? hiddenTranslation() : sliderView.getTranslationY();
                    log("drag start, state " + state);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                float hidden = hiddenTranslation();
                float moved = downTranslation + event.getRawY() - downY;
                float clamped = hidden >= 0 ? Math.max(0, Math.min(hidden, moved)) : Math.min(0, Math.max(hidden, moved));
                sliderView.setVisibility(View.VISIBLE);
                sliderView.setTranslationY(clamped);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (Math.abs(sliderView.getTranslationY()) < Math.abs(hiddenTranslation()) / 2) {
                    show();
                } else {
                    hide();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
