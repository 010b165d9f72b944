/*
 * getSize reserves the width that draw later fills. Both measure with the same paint, so the box
 * and its text fit the space the layout gave the span.
 */
package ge.myvideo.hlsstremreader.feature.video.misc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a rounded box, like a tag chip. Sizes are in pixels; the horizontal padding
 * sits inside the box on both sides, the margin outside it.
 */
public final class RoundedBackgroundSpan extends ReplacementSpan {

    private final int mBackgroundColor;
    private final int mTextColor;
    private final int mCornerRadius;
    private final int mHorizontalPadding;
    private final int mVerticalPadding;
    private final int mMargin;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int cornerRadius,
                                 int horizontalPadding, int verticalPadding, int margin) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mCornerRadius = cornerRadius;
        mHorizontalPadding = horizontalPadding;
        mVerticalPadding = verticalPadding;
        mMargin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text 40.4 px wide with padding 8 and margin 4 gives 40 + 16 + 8 = 64. fm is
        // left as it is, so the line height does not grow by the vertical padding.
        return Math.round(paint.measureText(text, start, end)) + 2 * mHorizontalPadding + 2 * mMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);
        // The box runs from the font's ascent to its descent around baseline y, plus the vertical
        // padding. It may spill past the line, since fm was not changed.
        RectF rect = new RectF(
                x + mMargin,
                y + paint.ascent() - mVerticalPadding,
                x + mMargin + textWidth + 2 * mHorizontalPadding,
                y + paint.descent() + mVerticalPadding);
        // The paint is shared with the rest of the line, so its colour is put back afterwards.
        int oldColor = paint.getColor();
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mMargin + mHorizontalPadding, y, paint);
        paint.setColor(oldColor);
    }
}
