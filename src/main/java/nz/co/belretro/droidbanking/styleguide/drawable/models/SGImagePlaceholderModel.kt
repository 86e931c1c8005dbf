/*
 * Turns a piece of text into a placeholder for a missing image: uppercase initials, a text and
 * background colour pair, and a size variation. Everything is computed once, when the object is
 * built.
 */
package nz.co.belretro.droidbanking.styleguide.drawable.models

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.runtime.internal.StabilityInferred
import nz.co.belretro.droidbanking.R
import java.util.Locale

@StabilityInferred(parameters = 0)
class SGImagePlaceholderModel(
    text: String,
    style: Variation
) {

    val text = text

    val style = style

    // First letter of every word, or only of the first word when there are more than three words
    val initials = (if (text.isBlank()) "" else {
        // Splitting the trimmed text on whitespace runs ignores extra spaces, so "  ann  lee "
        // becomes "AL", while "a b c d" becomes just "A".
        text.trim().split("\\s+".toRegex()).let { splitText ->
            if (splitText.size > 3) splitText[0][0].toString() else splitText.map { it[0] }
                .joinToString(separator = "")
        }
    }).uppercase(
        Locale.getDefault()
    )

    // DEFAULT is only used for blank text, the other colours are picked by the text length
    val color = if (text.isBlank()) Color.DEFAULT else Color.values()[text.length % Color.values().lastIndex + 1]


    /**
     * The color property picks an entry by position with text.length % 7 + 1, so this order
     * matters and DEFAULT is never picked for non-blank text. A 9-character text gets index 3,
     * MIDBLUE.
     */
    enum class Color(@ColorRes val textColor: Int, @ColorRes val background: Int) {
        DEFAULT(R.color.SG_BlueTint2, R.color.SG_BlueTint2),
        AUBERGINE(R.color.SG_Aubergine, R.color.SG_AubergineTint4),
        GOLD(R.color.SG_GoldText, R.color.SG_GoldTint4),
        GREEN(R.color.SG_GreenText, R.color.SG_GreenTint2),
        MIDBLUE(R.color.SG_MidblueText, R.color.SG_LightBlueTint4),
        MIDNIGHT(R.color.SG_Midnight, R.color.SG_MidnightTint4),
        ORANGE(R.color.SG_OrangeText, R.color.SG_OrangeTint2),
        TEAL(R.color.SG_TealText, R.color.SG_TealTint4)
    }

    /**
     * Each size pairs with its font size; a circle and a rounded square of the same size share
     * both resources.
     */
    enum class Variation(@DimenRes val size: Int, @DimenRes val  fontSize: Int) {
        LARGE_ROUNDED_SQUARE(R.dimen.SG_Cell_Image_Large_Size, R.dimen.SG_TextSize_Large),
        LARGE_CIRCLE(R.dimen.SG_Cell_Image_Large_Size, R.dimen.SG_TextSize_Large),
        SMALL_ROUNDED_SQUARE(R.dimen.SG_Cell_Image_Medium_Size, R.dimen.SG_TextSize_Small),
        SMALL_CIRCLE(R.dimen.SG_Cell_Image_Medium_Size, R.dimen.SG_TextSize_Small)
    }

}
