// Stand-in for com.mancj.slideup.SlideUpBuilder (SlideUp-Android 2.2.x): only the members the app calls.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

/**
 * Collects the options of a {@link SlideUp} for the given slider view.
 */
public class SlideUpBuilder {

    final View sliderView;
    float touchableAreaDp = 300;
    boolean gesturesEnabled = true;
    boolean loggingEnabled;
    SlideUp.State startState = SlideUp.State.HIDDEN;
    int startGravity = Gravity.BOTTOM;
    float additionalOffsetPx;
    View slideFromOtherView;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withTouchableAreaDp(float area) {
        touchableAreaDp = area;
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        // Any gravity is stored here, unlike SlideUp's builder, which throws
        // IllegalArgumentException for a gravity other than TOP, BOTTOM, START or END.
        startGravity = gravity;
        return this;
    }

    public SlideUpBuilder withAdditionalOffsetPx(int offsetPx) {
        additionalOffsetPx = offsetPx;
        return this;
    }

    public SlideUpBuilder withSlideFromOtherView(View otherView) {
        slideFromOtherView = otherView;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(this);
    }
}
