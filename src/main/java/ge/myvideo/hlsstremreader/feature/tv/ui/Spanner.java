/*
 * Highlights every non-overlapping, case-sensitive occurrence of a search term in a string by
 * giving each one its own foreground color span.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class Spanner {
    public static Spannable colorized(String source, String find, int color) {
        Spannable spannable = new SpannableString(source);
        // An empty search term would match at the same index forever
        if (find.isEmpty()) {
            return spannable;
        }
        int start = 0;
        while (true) {
            start = source.indexOf(find, start);
            if (start < 0) {
               break;
            }
            spannable.setSpan(new ForegroundColorSpan(color), start, start + find.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Jumping past the whole match keeps spans from overlapping: in "aaaa" with "aa",
            // spans cover 0-2 and 2-4, and index 1 is never tried.
            start += find.length();
        }
        return spannable;
    }
}
