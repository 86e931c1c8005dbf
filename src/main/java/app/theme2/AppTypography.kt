package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class AppTypography(typography: Typography) {
    val typography: Typography
    val h5Bold: TextStyle
    val h6Bold: TextStyle
    val subtitle1Bold: TextStyle
    val subtitle2Bold: TextStyle
    val subtitle2Italic: TextStyle
    val body1BoldItalic: TextStyle
    val body1Italic: TextStyle
    val body1Transparent: TextStyle
    val h5: TextStyle
    val subtitle1: TextStyle
    val subtitle2: TextStyle
    val body1: TextStyle
    val body2: TextStyle
    val button: TextStyle
    val caption: TextStyle

    /** The large headline: Material h1 with the app's letter spacing and line height. */
    val h1: TextStyle
        get() = typography.h1.plus(TextStyle(letterSpacing = (-4.5).sp, lineHeight = 112.sp))

    /** Regular body text at the large body size. */
    val bodyLargeRegular: TextStyle
        get() = body1

    /**
     * Every val has to be assigned exactly once before init ends. The locals below share the
     * property names, so the assignments need an explicit this.
     */
    init {
        // Bold and italic variants of the base styles
        // The order matters: plus merges the adjusted style over the base, and boldStyle runs
        // last, so Bold replaces any weight the adjusted style sets.
        val h5Bold = typography.h5.plus(h5Style()).boldStyle()
        val h6Bold = typography.h6.plus(h6Style()).boldStyle()
        val subtitle1Bold = typography.subtitle1.plus(subtitle1Style()).boldStyle()
        val subtitle2Bold = typography.subtitle2.plus(subtitle2Style()).boldStyle()
        val subtitle2Italic = typography.subtitle2.plus(subtitle2Style()).italicStyle()
        // This starts from the same adjusted body1 as body1Italic and adds only Bold on top of the
        // italic change.
        val body1BoldItalic = typography.body1.plus(body1Style()).boldStyle().italicStyle()
        val body1Italic = typography.body1.plus(body1Style()).italicStyle()
        // This is the plain base body1 with none of body1Style's adjustments.
        val body1Transparent = typography.body1

        this.typography = typography
        this.h5Bold = h5Bold
        this.h6Bold = h6Bold
        this.subtitle1Bold = subtitle1Bold
        this.subtitle2Bold = subtitle2Bold
        this.subtitle2Italic = subtitle2Italic
        this.body1BoldItalic = body1BoldItalic
        this.body1Italic = body1Italic
        this.body1Transparent = body1Transparent

        // Adjusted base styles; only some of them are kept
        typography.h1.plus(
            TextStyle(
                letterSpacing = (-4.5).sp,
                lineHeight = 112.sp
            )
        )
        typography.h2.plus(
            TextStyle(
                letterSpacing = (-3.5).sp,
                lineHeight = 82.sp
            )
        )
        typography.h3.plus(h3Style())
        typography.h4.plus(h4Style())
        // These are the adjusted base styles. In plus, any value the argument specifies overrides
        // the base value.
        this.h5 = typography.h5.plus(h5Style())
        typography.h6.plus(h6Style())
        this.subtitle1 = typography.subtitle1.plus(subtitle1Style())
        this.subtitle2 = typography.subtitle2.plus(subtitle2Style())
        this.body1 = typography.body1.plus(body1Style())
        this.body2 = typography.body2.plus(
            TextStyle(
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            )
        )
        // The button style is fixed at weight W700, 14sp text on a 17sp line, with no letter
        // spacing.
        this.button = typography.button.plus(
            TextStyle(
                fontWeight = FontWeight.W700,
                fontSize = 14.sp,
                lineHeight = 17.sp,
                letterSpacing = 0.sp
            )
        )
        this.caption = typography.caption.plus(
            TextStyle(
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            )
        )
        typography.overline.plus(
            TextStyle(
                letterSpacing = 1.5.sp,
                lineHeight = 20.sp
            )
        )
    }

    // The roles screens ask for, by the names they use.
    val body: TextStyle get() = body1
    val bodyStyle: TextStyle get() = body1
    val textStyle: TextStyle get() = body1
    val title: TextStyle get() = h6Bold
    val titleStyle: TextStyle get() = h6Bold
    val heading: TextStyle get() = h5Bold
    val headline: TextStyle get() = h5Bold
    val subtitleStyle: TextStyle get() = subtitle1
    val subtitle: TextStyle get() = subtitle1
    val subheading: TextStyle get() = subtitle2Bold
    val label: TextStyle get() = button
    val link: TextStyle get() = body1
    val linkText: TextStyle get() = body1
    /** Text set apart from the body text around it (the payment card's italic amount). */
    val overTitle: TextStyle get() = body1Italic
    /** The credit card details tab: its section titles, card texts and error message. */
    val sectionTitle: TextStyle get() = h6Bold
    val cardText: TextStyle get() = body1
    val message: TextStyle get() = body1
}
