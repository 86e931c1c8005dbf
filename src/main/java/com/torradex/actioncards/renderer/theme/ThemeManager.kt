/*
 * ThemeManager looks up styling values in a theme payload for the current layout type, feed or
 * workflow, and applies them to Android TextViews. Every lookup goes through currentTheme(), which
 * throws CardRenderException when the payload lacks that theme. Most public getters catch
 * exceptions, report them through ErrorLogger and return a fallback value. Colors, text sizes and
 * line spacing are memoized in per-instance HashMaps that are not parcelled, so a recreated
 * instance starts with empty caches. Font choice tries an embedded font first, then a matching
 * entry in fontTypefaces, then a weight-based system typeface.
 */
package com.torradex.actioncards.renderer.theme

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.widget.TextView
import kotlinx.parcelize.parcelableCreator

import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.Color
import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.feed.data.model.Theme
import com.torradex.actioncards.feed.data.model.ThemePayload
import com.torradex.actioncards.feed.data.model.Themes
import com.torradex.actioncards.feed.data.model.Typography
import com.torradex.actioncards.sdk.AACEmbeddedFont
import com.torradex.actioncards.sdk.AACFontWeight
import com.google.android.gms.internal.measurement.EmbeddedFonts

import display.DensityConverter
import app.maybe.CardRenderException
import app.global.SdkGlobal
import app.coroutines2.ErrorLogger
import app.text2.BlurKey
import app.text2.BorderRadiusKey
import app.text2.CardKey
import app.text2.ColorGroup
import app.text2.FormLayoutType
import app.text2.IconColor
import app.text2.NavigationItem
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.text2.UppercaseTransformationMethod

/**
 * fontTypefaces holds font entities that applyTypography matches by name, weight and style when no
 * embedded font is found; a null themeType is replaced with feed by the init block.
 */
class ThemeManager(
    val theme: ThemePayload,
    var themeType: FormLayoutType? = null,
    var fontTypefaces: List<FontFamilyEntity> = ArrayList<FontFamilyEntity>()
) : Parcelable {

    /**
     * Maps the color string joined with its opacity to the parsed ARGB int, so roles that share a
     * color and opacity share one entry.
     */
    private val colorCache: HashMap<String?, Int?> = HashMap<String?, Int?>()
    private val fontSizeCache: HashMap<String?, Float?> = HashMap<String?, Float?>()
    /**
     * Holds the integer text sizes from getTextSize, using the same role and scale key as the
     * line-spacing cache.
     */
    private val textSizeCache: HashMap<String?, Int?> = HashMap<String?, Int?>()
    /**
     * Uses the system display metrics rather than a view's context, so all dp values convert at
     * the device's default density.
     */
    private val pixelConverter: DensityConverter = DensityConverter(Resources.getSystem().displayMetrics)
    /**
     * The !! means constructing a manager before SdkGlobal.instance is set throws a
     * NullPointerException.
     */
    private val embeddedFonts: EmbeddedFonts = SdkGlobal.instance!!.embeddedFonts

    val themePayload: ThemePayload get() = theme

    init {
        // A manager starts on the feed theme when no type was passed in
        if (themeType == null) themeType = FormLayoutType.feed
    }

    /**
     * The payload's themes are resolved again on every call; any themeType other than feed or
     * workflow, or a null result, reaches the throw below.
     */
    fun currentTheme(): Theme {
        val themes: Themes? = theme.resolveTheme()
        if (themes != null) {
            if (themeType.toString() == "feed") {
                return themes.feed
            } else if (themeType.toString() == "workflow") {
                return themes.workflow
            }
        }

        throw CardRenderException("There was no theme on the payload with name '" + themeType + "'")
    }

    /**
     * Computes the spacing as text size times the typography lineHeight minus the text size, then
     * converts it to pixels; for example size 16 with lineHeight 1.5 gives 8 dp. A role without
     * typography returns 0 uncached, and only NumberFormatException is caught, so a
     * CardRenderException from currentTheme reaches the caller.
     */
    fun getLineHeight(role: ThemeColorRole, fontSize: Float): Float {
        try {
            val key = role.name + "@" + fontSize

            if (fontSizeCache.get(key) == null) {
                val typography = this.getTypography(role) ?: return 0f
                val textSize = getTextSize(role, fontSize)
                fontSizeCache.set(
                    key,
                    pixelConverter.dpToPx((textSize * typography.lineHeight) - textSize).toFloat()
                )
            }

            return fontSizeCache.get(key)!!
        } catch (e: NumberFormatException) {
            ErrorLogger.report(Error("Could not format font size for '" + role + "'"))
            return 0f
        }
    }

    /**
     * For example, size "14px" with scaling enabled and font scale 1.3 gives 18.2; a maximum of
     * "18px" clamps it to 18. Without scaling the scale is 1. A missing or unparsable size falls
     * back to 17, and any exception is reported and returns 17 without being cached.
     */
    fun getTextSize(role: ThemeColorRole, fontSize: Float): Int {
        try {
            val key = role.name + "@" + fontSize
            val typography: Typography? = this.getTypography(role)

            if (textSizeCache.get(key) == null) {
                val isScaleEnabled = typography?.scaling?.enabled == true

                val scale = if (isScaleEnabled) fontSize else 1f

                var textSize = scale * parsePixelSize(17, typography?.size)

                if (isScaleEnabled) {
                    val minimumSize = typography?.scaling?.minimumSize
                    if (minimumSize != null) {
                        val minSize = parsePixelSize(17, minimumSize)
                        if (textSize < minSize) {
                            textSize = minSize.toFloat()
                        }
                    }

                    val maximumSize = typography?.scaling?.maximumSize
                    if (maximumSize != null) {
                        val maxSize = parsePixelSize(17, maximumSize)
                        if (textSize > maxSize) {
                            textSize = maxSize.toFloat()
                        }
                    }
                }

                // Keeps the size at least 1, so a zero or negative parsed size never reaches the
                // view.
                if (textSize < 1) {
                    textSize = 1f
                }

                textSizeCache.set(key, textSize.toInt())
            }

            return textSizeCache.get(key)!!
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme text size: " + role))
            return 17
        }
    }

    /**
     * Typography entries are keyed by the role's string form.
     */
    fun getTypography(role: ThemeColorRole): Typography? {
        return this.currentTheme().typography.get(role.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeManager?> = object : Parcelable.Creator<ThemeManager?> {
            override fun createFromParcel(parcel: Parcel): ThemeManager {
                // Reads must follow the order used in writeToParcel: the payload, then a presence
                // flag and a type name, then a font count and that many entities.
                val globalTheme = parcelableCreator<ThemePayload>().createFromParcel(parcel)

                val layoutType = if (parcel.readInt() != 0) FormLayoutType.valueOf(parcel.readString()!!) else null

                val fontCount = parcel.readInt()
                val fontsList: ArrayList<FontFamilyEntity> = ArrayList<FontFamilyEntity>(fontCount)

                var i = 0
                while (i < fontCount) {
                    fontsList.add(parcelableCreator<FontFamilyEntity>().createFromParcel(parcel))
                    i++
                }

                return ThemeManager(globalTheme, layoutType, fontsList)
            }

            override fun newArray(size: Int): Array<ThemeManager?> {
                return arrayOfNulls<ThemeManager>(size)
            }
        }

        /**
         * Splitting on "px" must give exactly two parts. "12px" becomes ["12", ""] and returns 12.
         * "12" or "1px2px" returns the default. "abcpx" fails the integer parse, is reported, and
         * returns the default.
         */
        fun parsePixelSize(default: Int, size: String?): Int {
            var default = default
            if (size == null) return default

            val parts = size.split("px")
            if (parts.size != 2) return default
            try {
                default = parts[0].toInt(10)
            } catch (e: Exception) {
                ErrorLogger.report(Error("Failed to parse pixel size: " + size + ". Reverting to default size (" + default + ")."))
            }

            return default
        }

        /**
         * Only on API 28 and later can a numeric weight be applied through Typeface.create. Older
         * devices and names that map to AACFontWeight.None get Typeface.DEFAULT.
         */
        fun resolveTypeface(fontWeight: String?): Typeface {
            if (fontWeight == null) return Typeface.DEFAULT

            val weight = AACFontWeight.Companion.fromName(fontWeight)

            if (weight != AACFontWeight.None) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return Typeface.create(Typeface.DEFAULT, weight.toInt(), false)
                } else {
                    return Typeface.DEFAULT
                }
            } else {
                return Typeface.DEFAULT
            }
        }
    }

    /**
     * The flag is passed on as applyTypography's padded argument, so it only controls vertical
     * padding; no background is set here.
     */
    fun applyStyledText(view: TextView, themeColorRole: ThemeColorRole?, themeTextRole: ThemeTextRole?, applyBackground: Boolean) {
        this.applyTypography(view, themeColorRole, applyBackground)
        view.setTextColor(this.getTextColor(themeTextRole))
    }

    /**
     * The role!! throws when role is null. Line spacing is applied first, then optional padding,
     * text size, typeface, style flags and transform.
     */
    fun applyTypography(textView: TextView, role: ThemeColorRole?, padded: Boolean) {
        val fontScaleFactor = textView.getResources().getConfiguration().fontScale
        val lineHeight = getLineHeight(role!!, fontScaleFactor)
        // Half of the extra spacing goes above the text and half below; for example 8 px of
        // spacing gives 4 px top and 4 px bottom.
        val padding = lineHeight / 2

        // The spacing is added as extra pixels per line, with the multiplier kept at 1.
        textView.setLineSpacing(lineHeight, 1.0f)

        if (padded) textView.setPadding(
            textView.getPaddingLeft(),
            padding.toInt(),
            textView.getPaddingRight(),
            padding.toInt()
        )

        val textSize = getTextSize(role, fontScaleFactor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

        val typography: Typography? = this.getTypography(role)

        var font: Typeface?

        if (typography?.fontFamily != null) {
            val request = FontFamily(typography.fontFamily, null, typography.weight, typography.style)
            // An embedded font that matches family, weight and style takes precedence over any
            // remote entity.
            val embeddedFont: AACEmbeddedFont? = embeddedFonts.find(request)

            val fontFamily = typography.fontFamily

            if (embeddedFont != null) {
                ErrorLogger.log("Using embedded font: $fontFamily")
                font = embeddedFont.typeface
            } else {
                ErrorLogger.log("Using remote font: $fontFamily")
                val fontWeight = typography.weight
                if (fontTypefaces.isEmpty()) {
                    font = resolveTypeface(fontWeight)
                } else {
                    // A remote entity is used only when style, weight and name all match exactly;
                    // the first match wins, otherwise the weight alone picks a system typeface.
                    val fontFamilyList = fontTypefaces.filter { it.style == typography.style && it.weight == fontWeight && it.name == fontFamily }
                    if (!fontFamilyList.isEmpty()) font = fontFamilyList.first().typeface
                    else font = resolveTypeface(typography.weight)
                }

            }
        } else {
            val fontWeight = typography?.weight
            // No font family specified, resolve based on weight
            font = resolveTypeface(fontWeight)
        }


        // Derive the typeface style flags from the weight and style
        var typefaceStyle = Typeface.NORMAL
        // The !! throws when the role has no typography; the error is reported and the style stays
        // NORMAL.
        try {
            val typ = this.getTypography(role)!!
            // Only the exact weight "bold" sets the bold flag.
            val isBold = typ.weight == "bold"
            val isItalic = typ.style == "italic"

            typefaceStyle = (if (isBold && isItalic) Typeface.BOLD_ITALIC else if (isBold) Typeface.BOLD else if (isItalic) Typeface.ITALIC else Typeface.NORMAL)
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme font style: " + role))
        }

        // The bold and italic flags are passed together with the chosen typeface.
        textView.setTypeface(font, typefaceStyle)
        val transform = this.getTypography(role)?.transform ?: ""

        // Only the exact value "uppercase" sets a transformation; any other value leaves an
        // earlier transformation method on the view in place.
        if (transform == "uppercase") {
            textView.setTransformationMethod(UppercaseTransformationMethod())
        }
    }

    /**
     * A null role becomes the lookup name "null", which fails like any unknown name and falls back
     * to black.
     */
    fun getTextColor(colorRole: ThemeTextRole?): Int {
        return try {
            this.getColor(ColorGroup.text, colorRole.toString())
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme text color: " + colorRole))
            android.graphics.Color.BLACK
        }
    }

    fun getIconColor(colorRole: IconColor?): Int {
        return try {
            this.getColor(ColorGroup.icon, colorRole.toString())
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme icon color: " + colorRole))
            android.graphics.Color.BLACK
        }
    }

    /**
     * Unlike applyTypography, this always adds the vertical padding and colors the text with an
     * icon color instead of a text color.
     */
    fun applyTextStyle(iconTextView: TextView, role: ThemeColorRole, iconColor: IconColor) {

        iconTextView.setTextColor(this.getIconColor(iconColor))
        val scaleFactor = iconTextView.getResources().getConfiguration().fontScale
        val lineHeight = getLineHeight(role, scaleFactor)
        iconTextView.setLineSpacing(lineHeight, 1.0f)


        val itvPadding = (lineHeight / 2).toInt()
        iconTextView.setPadding(
            iconTextView.getPaddingLeft(),
            itvPadding,
            iconTextView.getPaddingRight(),
            itvPadding
        )

        val size = getTextSize(role, scaleFactor)
        iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        val lp = iconTextView.getLayoutParams()
        // The width becomes 1.3 times the text size in dp, converted to px; for example size 17
        // gives 22.1 dp. The view must already have layout params.
        lp.width = pixelConverter.dpToPx(1.3f * size)
    }

    /**
     * When the lookup fails, buttons fall back to transparent, media and media controls to black,
     * and every other role to white.
     */
    fun getBackgroundColor(colorRole: ThemeBackgroundRole): Int {
        try {
            return this.getColor(ColorGroup.background, colorRole.toString())
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme background color: " + colorRole))
            // Fallback chosen by the role
            return when (colorRole) {
                ThemeBackgroundRole.button -> android.graphics.Color.TRANSPARENT
                ThemeBackgroundRole.media, ThemeBackgroundRole.mediaControl -> android.graphics.Color.BLACK
                else -> android.graphics.Color.WHITE
            }
        }
    }

    fun getNavigationShadowColor(): Int {
        try {
            return this.getColor(ColorGroup.shadow, NavigationItem.navigation.toString())
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme shadow color: " + NavigationItem.navigation))
            return android.graphics.Color.BLACK
        }
    }

    /**
     * Builds an ARGB string from opacity and hex color. For example, opacity 0.5 gives 127.5,
     * which rint rounds to 128, shown as hex 80, so "#336699" becomes "#80336699". Opacity must
     * stay within 0 to 1 so the alpha fits in two hex digits for parseColor.
     */
    @Throws(CardRenderException::class)
    fun getColor(colorGroup: ColorGroup, colorName: String?): Int {
        val colors = this.currentTheme().colors[colorGroup.toString()]

        if (colors != null) {
            val color: Color? = colors.get(colorName)

            if (color != null) {
                val opacity = color.opacity
                val key = color.color + opacity
                if (colorCache.containsKey(key) == false) {
                    val hexOpacity = Math.rint((opacity * 100 * 255 / 100).toDouble()).toFloat().toInt()
                    val hexColor = "#" + String.format("%02X", hexOpacity) + color.color.replace("#", "")

                    colorCache.put(key, android.graphics.Color.parseColor(hexColor))
                }

                return colorCache.get(key)!!
            }
        }

        // A missing color group or color name both end here; the role-specific getters catch this
        // and return their own fallback.
        throw CardRenderException("There was no theme color on the payload with name '" + colorGroup + "." + colorName + "'")
    }

    /**
     * Reads shape.border.card as a px string, converts it from dp to pixels, and returns 0 when
     * the entry is missing or any step throws.
     */
    fun getCardBorderWidth(): Int {
        val key = "card"
        try {
            val border = currentTheme().shape["border"]
            if (border != null) {
                val width = border[key]
                if (width != null) {
                    return pixelConverter.dpToPx(parsePixelSize(0, width).toFloat())
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find border value: " + CardKey.card))
        }
        return 0
    }

    fun getBorderColor(color: ThemeColorKey?): Int {
        return try {
            this.getColor(ColorGroup.border, color.toString())
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find theme border color: " + color))
            android.graphics.Color.WHITE
        }
    }

    /**
     * Uses the same lookup as the border width, under shape.borderRadius with the key's string
     * form; a null key becomes the name "null".
     */
    fun getBorderRadius(key: BorderRadiusKey?): Int {
        try {
            val borderRadius = currentTheme().shape["borderRadius"]
            if (borderRadius != null) {
                val radius = borderRadius[key.toString()]
                if (radius != null) {
                    return pixelConverter.dpToPx(parsePixelSize(0, radius).toFloat())
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find border radius value: " + key))
        }
        return 0
    }

    /**
     * Uses the same lookup under shape.blur; missing entries and failures give a radius of 0.
     */
    fun getBlurRadius(key: BlurKey?): Int {
        try {
            val blur = currentTheme().shape["blur"]
            if (blur != null) {
                val radius = blur[key.toString()]
                if (radius != null) {
                    return pixelConverter.dpToPx(parsePixelSize(0, radius).toFloat())
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report(Error("Could not find blur value: " + key))
        }
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match CREATOR.createFromParcel. The flag int lets a themeType that was
     * later set to null be restored as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        theme.writeToParcel(out, flags)
        if (themeType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(themeType!!.name)
        }

        out.writeInt(fontTypefaces.size)
        for (fontFamilyEntity in fontTypefaces) {
            fontFamilyEntity.writeToParcel(out, flags)
        }
    }
}
