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
    val secondaryFill = Color(0xFFE3F2FD)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    // error and backgroundDark are read by theme3's Java AppColors too, so like the Material 3
    // entries below they are packed Color longs (Color(value.toULong()) in Kotlin).
    @JvmField val error = packed(0xFFC62828)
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
    val secondaryFillDark = Color(0xFF1E3A6E)
    @JvmField val backgroundDark = packed(0xFF0D1B3E)
    val surfaceDark = Color(0xFF16264F)
    val errorDark = Color(0xFFEF9A9A)
    val successDark = Color(0xFF81C784)
    val onSuccessDark = Color(0xFF000000)
    val borderDark = Color(0xFF33425F)

    // The Material 3 and SGColors entries of app.theme3.AppColors (Java), as packed Color longs.
    @JvmField val primaryLight = packed(0xFF007DBC)
    @JvmField val onPrimary = packed(0xFFFFFFFF)
    @JvmField val primaryContainerLight = packed(0xFFE3F2FD)
    @JvmField val onPrimaryContainerLight = packed(0xFF002F6B)
    @JvmField val tertiaryContainerLight = packed(0xFFB3E5FC)
    @JvmField val surfaceVariantLight = packed(0xFFF5F5F5)
    @JvmField val primaryDark = packed(0xFF64B5F6)
    @JvmField val primaryContainerDark = packed(0xFF16264F)
    @JvmField val surfaceVariantDark = packed(0xFF33425F)
    @JvmField val sgBorderLight = packed(0xFFD0D7E2)
    @JvmField val sgSurfaceLight = packed(0xFFF5F5F5)
    @JvmField val sgLinkLight = packed(0xFF1565C0)
    @JvmField val sgHeaderLight = packed(0xFF1565C0)
    @JvmField val sgDividerLight = packed(0xFFE3E8EF)
    @JvmField val sgDisabledLight = packed(0xFFBDBDBD)
    @JvmField val sgOverlayLight = packed(0x33000000)
    @JvmField val sgBorderDark = packed(0xFF33425F)
    @JvmField val sgSurfaceDark = packed(0xFF16264F)
    @JvmField val sgLinkDark = packed(0xFF64B5F6)

    private fun packed(argb: Long): Long = Color(argb).value.toLong()
}
