package unnamed;

import android.text.Spannable;
import android.text.style.RelativeSizeSpan;

public abstract class SpanUtils {
    // The flags argument is not used; spans are always matched and set with flags 33.
    public static void removeSpanIfExact(Spannable text, Object span, int start, int end, int flags) {
        if (text.getSpanStart(span) == start
                && text.getSpanEnd(span) == end
                && text.getSpanFlags(span) == 33) {
            text.removeSpan(span);
        }
    }

    public static void setSpanReplacing(Spannable text, Object newSpan, int start, int end, int flags) {
        Object[] existingSpans = text.getSpans(start, end, newSpan.getClass());

        for (Object existingSpan : existingSpans) {
            removeSpanIfExact(text, existingSpan, start, end, 33);
        }
        text.setSpan(newSpan, start, end, 33);
    }

    public static void setRelativeSize(Spannable text, float factor, int start, int end, int flags) {
        RelativeSizeSpan[] existingSpans = text.getSpans(start, end, RelativeSizeSpan.class);

        for (RelativeSizeSpan existingSpan : existingSpans) {
            if (text.getSpanStart(existingSpan) <= start && text.getSpanEnd(existingSpan) >= end) {
                factor *= existingSpan.getSizeChange();
            }
            removeSpanIfExact(text, existingSpan, start, end, 33);
        }

        text.setSpan(new RelativeSizeSpan(factor), start, end, 33);
    }
}
