/*
 * Declares a Serrano Pro font family with four faces: regular and bold weights, each upright and
 * italic.
 */
package app.theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nz.co.belretro.droidbanking.R

object AppFonts {
    /**
     * Only W400 and W700 are registered, so Compose matches requests for any other weight to one
     * of these faces.
     */
    val fontFamily = FontFamily(
        Font(R.font.serranopro_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.serranopro_bold, FontWeight.W700, FontStyle.Normal),
        Font(R.font.serranopro_regularitalic, FontWeight.W400, FontStyle.Italic),
        Font(R.font.serranopro_bolditalic, FontWeight.W700, FontStyle.Italic)
    )
}
