/*
 * Span helpers that set one span over an exact range of a Spannable. Both setters remove only
 * spans of the given class whose bounds match the range exactly, so overlapping spans with other
 * bounds stay in place.
 */
package unnamed;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public abstract class SpanUtils {
    // The flags argument is not used; spans are always matched and set as SPAN_EXCLUSIVE_EXCLUSIVE.
    public static void removeSpanIfExact(Spannable text, Object span, int start, int end, int flags) {
        if (text.getSpanStart(span) == start
                && text.getSpanEnd(span) == end
                && text.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
            text.removeSpan(span);
        }
    }

    public static void setSpanReplacing(Spannable text, Object newSpan, int start, int end, int flags) {
        // getSpans returns every span of newSpan's class overlapping the range, not only exact
        // matches.
        Object[] existingSpans = text.getSpans(start, end, newSpan.getClass());

        for (Object existingSpan : existingSpans) {
            removeSpanIfExact(text, existingSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setRelativeSize(Spannable text, float factor, int start, int end, int flags) {
        RelativeSizeSpan[] existingSpans = text.getSpans(start, end, RelativeSizeSpan.class);

        for (RelativeSizeSpan existingSpan : existingSpans) {
            // A span covering the whole range scales the new factor, so an existing 1.5 over
            // exactly this range and factor 2 leave one span of 3.0.
            if (text.getSpanStart(existingSpan) <= start && text.getSpanEnd(existingSpan) >= end) {
                factor *= existingSpan.getSizeChange();
            }
            removeSpanIfExact(text, existingSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        text.setSpan(new RelativeSizeSpan(factor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
