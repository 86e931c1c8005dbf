package app.theme2

import androidx.compose.ui.text.TextStyle

/**
 * The app's plain body text style (body1), in the three forms its screens read it.
 */
fun appTextStyle(typography: AppTypography): TextStyle = typography.body1

/** The body style of plain labels and paragraphs, under the names other screens use. */
fun defaultStyle(typography: AppTypography): TextStyle = typography.body1

fun paragraphStyle(typography: AppTypography): TextStyle = typography.body1

val AppTypography.appTextStyle: TextStyle
    get() = body1

@JvmName("appTextStyleOf")
fun AppTypography.appTextStyle(): TextStyle = body1

/** The body (body1) and caption styles of the payment card's texts. */
fun bodyStyle(typography: AppTypography): TextStyle = typography.body1

fun captionStyle(typography: AppTypography): TextStyle = typography.caption

/** The hero header's texts: its main content (the balance) and its descriptions. */
fun styleContent(typography: AppTypography): TextStyle = typography.h5

fun styleDescription(typography: AppTypography): TextStyle = typography.body1

/** The type scale, read as AppTheme.body (its body, title, headline... styles). */
val AppTheme.body: AppTypography
    @androidx.compose.runtime.Composable
    @androidx.compose.runtime.ReadOnlyComposable
    get() = LocalAppTypography.current

/** Bold body text: the transaction list's date and running-balance rows. */
fun AppTypography.businessBodyTitle(): TextStyle = body1.boldStyle()
