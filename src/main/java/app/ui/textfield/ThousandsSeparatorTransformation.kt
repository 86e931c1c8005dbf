package app.ui.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ThousandsSeparatorTransformation(private val config: ThousandsConfig) : VisualTransformation {

    /**
     * Cached so the whole input can be compared with a lone decimal separator.
     */
    private val decimalSeparatorString: String = config.decimalSeparator.toString()

    override fun filter(text: AnnotatedString): TransformedText {
        val originalText: String = text.text

        // Return original text if empty or just the decimal separator
        if (originalText.isEmpty() || originalText == decimalSeparatorString) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        // Split the text into integer and fraction parts
        val integerAndFraction: List<String> = originalText.split(config.decimalSeparator)

        // If the integer part has 3 or fewer digits, return the original text with an identity mapping
        if (integerAndFraction[0].length <= 3) {
            // Three or fewer integer digits need no separator, so offsets map one to one.
            return TransformedText(text, OffsetMapping.Identity)
        }

        // Reverse the integer part and group by 3 characters
        val reversedIntegerPart = integerAndFraction[0].reversed().chunked(3).joinToString(config.thousandsSeparator.toString())
        // Grouping the reversed digits puts the separators in from the right. For example, "12345"
        // becomes "543,21" and then "12,345".
        val formattedInteger = reversedIntegerPart.reversed()

        // Append the fraction part if it exists
        val fraction = integerAndFraction.getOrNull(1)
        val transformedString = fraction?.let { "$formattedInteger${config.decimalSeparator}$it" } ?: formattedInteger

        val commaIndices = ArrayList<Int>()
        var index = -1
        while (true) {
            // Collects each separator index in the formatted string, in ascending order, for the
            // offset mapping.
            index = transformedString.indexOf(config.thousandsSeparator, index + 1)
            if (index == -1) break
            commaIndices.add(index)
        }

        return TransformedText(
            text = AnnotatedString(transformedString, text.spanStyles, text.paragraphStyles),
            offsetMapping = ThousandsSeparatorOffsetMapping(commaIndices)
        )
    }

    class ThousandsSeparatorOffsetMapping(private val commaPositions: List<Int>) : OffsetMapping {

        override fun originalToTransformed(offset: Int): Int {
            // Separators before the offset push it right. With a separator at 2, original offset 3
            // maps to 4.
            val commaOffset = commaPositions.filterIndexed { i, it -> it - i < offset }.size
            return offset + commaOffset
        }

        override fun transformedToOriginal(offset: Int): Int {
            val commaOffset = commaPositions.filter { it < offset }.size
            // This is the reverse of the mapping above: with a separator at 2, offset 4 maps back
            // to 3.
            return offset - commaOffset
        }
    }
}
