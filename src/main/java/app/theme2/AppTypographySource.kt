/*
 * Builds the app's single AppTypography once, the first time the object is accessed. A nine-face
 * Serrano Pro family becomes the default family of a Material Typography, and AppTypography turns
 * that into the named styles screens use. The two extension functions copy a TextStyle with its
 * weight or style overridden; AppTypography applies them to make its bold and italic variants.
 */
package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nz.co.belretro.droidbanking.R

object AppTypographySource {
    /**
     * Assigned exactly once in init, so every reader shares the same instance, including
     * LocalAppTypography and AppTheme.
     */
    val appTypography: AppTypography

    init {
        // OptionalLocal marks each face as a local font that may fail to load, and Compose falls
        // back to another font instead of failing. Upright faces are registered at Light, Normal,
        // Medium, Bold and Black; italic faces at Normal, SemiBold, Bold and Black.
        val fontFamily = FontFamily(
            Font(
                R.font.serranopro,
                weight = FontWeight.Light,
                style = FontStyle.Normal,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_regular,
                weight = FontWeight.Normal,
                style = FontStyle.Normal,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_semibold,
                weight = FontWeight.Medium,
                style = FontStyle.Normal,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_bold,
                weight = FontWeight.Bold,
                style = FontStyle.Normal,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_black,
                weight = FontWeight.Black,
                style = FontStyle.Normal,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_blackitalic,
                weight = FontWeight.Black,
                style = FontStyle.Italic,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_bolditalic,
                weight = FontWeight.Bold,
                style = FontStyle.Italic,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_regularitalic,
                weight = FontWeight.Normal,
                style = FontStyle.Italic,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            ),
            Font(
                R.font.serranopro_semibolditalic,
                weight = FontWeight.SemiBold,
                style = FontStyle.Italic,
                loadingStrategy = FontLoadingStrategy.OptionalLocal
            )
        )

        // Only the family is supplied, so every Material style keeps its default size, weight and
        // spacing but renders in this family.
        val typography = Typography(
            defaultFontFamily = fontFamily
        )

        // AppTypography derives all its adjusted, bold and italic styles from this Typography in
        // its constructor.
        appTypography = AppTypography(
            typography = typography
        )
    }
}

/**
 * copy changes only the weight and keeps every other attribute. For example, a W400 style becomes
 * Bold (W700), and with this family it selects the bold face.
 */
fun TextStyle.boldStyle(): TextStyle {
    return copy(
        fontWeight = FontWeight.Bold
    )
}

/**
 * Overrides only the font style. Applied after boldStyle, a request for Bold italic resolves to
 * the bold-italic face.
 */
fun TextStyle.italicStyle(): TextStyle {
    return copy(
        fontStyle = FontStyle.Italic
    )
}
