/*
 * Colours its range. On a tap it finds that range again in the TextView's text and passes the tag
 * on.
 */
package ge.myvideo.hlsstremreader.feature.video.misc;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Colours a hashtag and reports a tap on it, with the text of the tag but without its '#'.
 */
public final class ClickableForegroundColorSpan extends ClickableSpan {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    private final OnHashTagClickListener mOnHashTagClickListener;
    private final int mColor;

    public ClickableForegroundColorSpan(int color, OnHashTagClickListener listener) {
        mColor = color;
        mOnHashTagClickListener = listener;
    }

    /**
     * With no super call, ClickableSpan's link colour and underline are not applied; only mColor
     * is.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
    }

    @Override
    public void onClick(View widget) {
        // Assumes the span sits on a TextView that holds Spanned text. For '#news' spanning 10 to
        // 15, the listener gets 'news', taken from 11 to 15.
        CharSequence text = ((TextView) widget).getText();
        Spanned s = (Spanned) text;
        int start = s.getSpanStart(this);
        int end = s.getSpanEnd(this);
        // start + 1 skips the '#'
        mOnHashTagClickListener.onHashTagClicked(text.subSequence(start + 1, end).toString());
    }
}
