/*
 * Builds colored text that highlights regex matches for display.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Text spans for highlighting.
 */
object SpanUtils {
    /**
     * Colours every case-insensitive match of [regex] in [text]. An empty pattern and empty matches
     * colour nothing.
     */
    fun makeRegexSpan(text: String, regex: String, color: Int): CharSequence {
        // Returns the original text, not a SpannableString.
        if (regex.isEmpty()) return text
        val span = SpannableString(text)
        // The argument is compiled as a regular expression, so an invalid pattern throws
        // PatternSyntaxException.
        Regex(regex, RegexOption.IGNORE_CASE).findAll(text).filterNot { it.range.isEmpty() }.forEach {
            // The span end is exclusive, hence last + 1. In "Abcab", the pattern ab marks [0,2)
            // and [3,5).
            span.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
