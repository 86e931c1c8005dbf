package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The named colours the two AppColors schemes are built from; brand colours match the style
 * guide's SG_ colour resources.
 */
object ColorPalette {
    val primary = Color(0xFF1565C0)
    val primaryVariant = Color(0xFF0D1B3E)
    val secondary = Color(0xFF1E88E5)
    val secondaryVariant = Color(0xFF4484CD)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    val error = Color(0xFFC62828)
    val success = Color(0xFF2E7D32)
    val onSuccess = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFF5F6B7A)
    val border = Color(0xFFD0D7E2)
    val divider = Color(0xFFE3E8EF)
    val disabled = Color(0xFFBDC3CB)
    val onDisabled = Color(0xFF6E768B)

    val primaryVariantDark = Color(0xFF90CAF9)
    val secondaryDark = Color(0xFF64B5F6)
    val secondaryVariantDark = Color(0xFF42A5F5)
    val backgroundDark = Color(0xFF0D1B3E)
    val surfaceDark = Color(0xFF16264F)
    val errorDark = Color(0xFFEF9A9A)
    val successDark = Color(0xFF81C784)
    val onSuccessDark = Color(0xFF000000)
    val borderDark = Color(0xFF33425F)
}
