/*
 * Fills a format template with the given arguments and returns a Compose AnnotatedString in which
 * the first occurrence of each non-null argument is bold.
 */
package app.deliveryoptions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

class BoldSpanFormatter : DeliveryTextFormatter {
    override fun format(templtStr: String, vararg lastIndexToBeBold: String?): AnnotatedString {
        val text = String.format(templtStr, *lastIndexToBeBold)
        val list = arrayListOf<AnnotatedString.Range<SpanStyle>>()
        for (s in lastIndexToBeBold) {
            s?.let {
                // The case-sensitive search starts at index 0, so bold lands on the first match in
                // the whole formatted text, not necessarily where the argument was substituted.
                val idx = text.indexOf(s, 0, false)
                list.add(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), idx, s.length + idx))
            }
        }
        return AnnotatedString(text = text, spanStyles = list)
    }
}
