/*
 * Marks hashtags in one TextView with a rounded background span, plus a clickable color span that
 * forwards taps when a listener is given. After handle attaches the helper, a text watcher strips
 * the spans and rescans the whole text on each change. Each scan extends a '#' over the letters,
 * digits and extra characters that follow it, then spans that range. getAllHashTags reads the tags
 * back from the spans.
 */
package ge.myvideo.hlsstremreader.feature.video.misc;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for highlightening hashtags inside {@link TextView}
 */
public final class HashTagHelper
        implements ClickableForegroundColorSpan.OnHashTagClickListener {

    /**
     * Copies the extra characters into a list; a null array leaves only letters and digits as tag
     * characters.
     */
    private HashTagHelper(int hashTagColor, OnHashTagClickListener onHashTagClickListener, char... onAdditionalHashTagChar) {
        mHashTagWordColor = hashTagColor;
        mOnHashTagClickListener = onHashTagClickListener;
        mAdditionalHashTagChars = new ArrayList<>();
        if (onAdditionalHashTagChar != null) {
            for (char c : onAdditionalHashTagChar) {
                mAdditionalHashTagChars.add(c);
            }
        }
    }

    /**
     * Each helper serves one view: a second call throws, and calling getAllHashTags before this
     * one fails on the null view.
     */
    public void handle(TextView view) {
        if (mTextView != null)
            throw new RuntimeException("TextView is not null. You need to create a unique HashTagHelper for every TextView");

        mTextView = view;
        mTextView.addTextChangedListener(mTextWatcher);

        // Resetting the text as SPANNABLE makes getText return a Spannable, which the casts in the
        // span methods rely on.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);

        if (mOnHashTagClickListener != null) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setHighlightColor(Color.TRANSPARENT);
        }
        setColorsToAllHashTags(mTextView.getText());
    }

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    private TextView mTextView;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every non-empty change recolors the whole text, not just the range given by start
            // and count.
            if (s.length() > 0) {
                eraseAndColorizeAllText(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private int mHashTagWordColor;
    private final List<Character> mAdditionalHashTagChars;
    private OnHashTagClickListener mOnHashTagClickListener;

    private void eraseAndColorizeAllText(CharSequence s) {
        Spannable spannable = (Spannable) mTextView.getText();
        // Every CharacterStyle span in the range is removed, including any not added by this
        // helper, before the rescan adds fresh ones.
        final CharacterStyle[] spans = spannable.getSpans(0, s.length(), CharacterStyle.class);

        for (CharacterStyle span : spans) {
            spannable.removeSpan(span);
        }
        setColorsToAllHashTags(s);
    }

    private void setColorsToAllHashTags(CharSequence modifiedText) {
        // The bound stops one short of the end, so a '#' in the last position is never spanned.
        // For "hi #tag!", the '#' at 3 yields 7, the span covers "#tag" and scanning resumes at 7.
        for (int i = 0; i < modifiedText.length() - 1; ) {
            final char c = modifiedText.charAt(i++);
            if (c == '#') {
                final int nextPossibleHashTag = findNextValidHashTagChar(modifiedText, i - 1);
                setColorForHashTagToTheEnd(i - 1, nextPossibleHashTag);
                i = nextPossibleHashTag;
            }
        }
    }

    /**
     * Returns the index of the first character after startingIndex that is not a letter, digit or
     * extra character, or the text length if none. For "# x" from 0 it returns 1, so a lone '#'
     * gets a one-character span.
     */
    private int findNextValidHashTagChar(CharSequence text, int startingIndex) {
        boolean isValidHashTagChar;
        int indexToReturn = -1;
        for (int i = startingIndex + 1; i < text.length(); i++) {
            final char currentChar = text.charAt(i);
            isValidHashTagChar = Character.isLetterOrDigit(currentChar) || mAdditionalHashTagChars.contains(currentChar);
            if (!isValidHashTagChar) {
                indexToReturn = i;
                break;
            }
        }
        return indexToReturn == -1 ? text.length() : indexToReturn;
    }

    private void setColorForHashTagToTheEnd(int startIndex, int endIndex) {
        Spannable spannable = (Spannable) mTextView.getText();

        spannable.setSpan(new RoundedBackgroundSpan(
                        mHashTagWordColor,
                        Color.WHITE, 8, 8, 0, 0
                ),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Taps on the tag reach the listener through this span and the LinkMovementMethod set in
        // handle.
        if (mOnHashTagClickListener != null) {
            spannable.setSpan(new ClickableForegroundColorSpan(mHashTagWordColor, this),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public List<String> getAllHashTags(boolean withHash) {
        String inputText = mTextView.getText().toString();
        Spannable spannable = (Spannable) mTextView.getText();
        Set<String> matches = new LinkedHashSet<>();

        CharacterStyle[] spans = spannable.getSpans(0, inputText.length(), CharacterStyle.class);

        for (CharacterStyle span : spans) {
            // Without the hash, each span's start moves one past the '#'. The LinkedHashSet keeps
            // first-seen order and drops repeats, such as a tag that appears twice or carries more
            // than one span.
            int start = withHash ? spannable.getSpanStart(span) : spannable.getSpanStart(span) + 1;
            matches.add(inputText.substring(start, spannable.getSpanEnd(span)));
        }

        return new ArrayList<>(matches);
    }

    public List<String> getAllHashTags() {
        return getAllHashTags(false);
    }

    @Override
    public void onHashTagClicked(String hashTag) {
        // Only reached through ClickableForegroundColorSpan, which is attached only when the
        // listener is non-null.
        mOnHashTagClickListener.onHashTagClicked(hashTag);
    }

    public static final class Creator {

        private Creator() {
        }

        public static HashTagHelper create(int hashTagColor, OnHashTagClickListener onHashTagClickListener) {
            return new HashTagHelper(hashTagColor, onHashTagClickListener, (char[]) null);
        }

        public static HashTagHelper create(int hashTagColor, OnHashTagClickListener onHashTagClickListener, char... onAdditionalHashTagChar) {
            return new HashTagHelper(hashTagColor, onHashTagClickListener, onAdditionalHashTagChar);
        }

    }
}
