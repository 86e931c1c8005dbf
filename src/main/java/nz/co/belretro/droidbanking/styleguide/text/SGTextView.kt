/*
 * Shows text in one of the serranopro fonts, chosen from a text style, from XML attributes or from
 * a typeface style number, and can make part of its text clickable. Construction runs
 * initFromAttributes, which applies the subclass's text type, then the view's own styled
 * attributes, then its textStyle, and ends with resolveFontFromStyle. styleIndex, fontRes and
 * defaultFontRes are the shared state: the style readers set them, resolveFontFromStyle turns a
 * pending styleIndex into fontRes, and applyFont loads fontRes. Later calls such as setTextType
 * and setTextStyle go through the same fields.
 */
package nz.co.belretro.droidbanking.styleguide.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import nz.co.belretro.droidbanking.R
import app.binding2.AttrSets

open class SGTextView : AppCompatTextView {

    // Typeface style (0..4) still to be turned into a font, or -1 once the font is chosen
    @JvmField
    var styleIndex: Int = 0

    @FontRes
    @JvmField
    var fontRes: Int = R.font.serranopro_regular
    @FontRes
    @JvmField
    var defaultFontRes: Int = R.font.serranopro_regular

    constructor(context: Context) : super(context) {
        initFromAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initFromAttributes(context, attrs)
    }

    /**
     * Sets or clears only the underline bit and leaves other paint flags, such as anti-aliasing,
     * as they are.
     */
    private fun setUnderline(underline: Boolean) {
        if (underline) {
            this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            this.paintFlags = this.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Every branch leaves styleIndex at -1 and calls applyFont, so a second call just reloads the
     * same font; for example, styleIndex 3 selects serranopro_bolditalic once and keeps it.
     */
    fun resolveFontFromStyle() {
        when (styleIndex) {
            -1 -> {
                // Font has already been chosen
                applyFont()
            }
            1 -> {
                fontRes = R.font.serranopro_bold
                styleIndex = -1
                applyFont()
            }
            2 -> {
                fontRes = R.font.serranopro_regularitalic
                styleIndex = -1
                applyFont()
            }
            3 -> {
                fontRes = R.font.serranopro_bolditalic
                styleIndex = -1
                applyFont()
            }
            4 -> {
                fontRes = R.font.serranopro_semibold
                styleIndex = -1
                applyFont()
            }
            else -> {
                // Typeface.NORMAL or anything else falls back to the default font
                fontRes = defaultFontRes
                styleIndex = -1
                applyFont()
            }
        }
    }

    /**
     * Loads fontRes again on each call. In the layout editor (isInEditMode) nothing is changed and
     * the view keeps its default typeface.
     */
    fun applyFont() {
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, fontRes)
            paintFlags = paintFlags or Paint.ANTI_ALIAS_FLAG
        }
    }

    @Suppress("unused")
    fun applyTextType(textType: SGTextType) {
        // The style's attributes may replace fontRes and applyFont then loads it; a pending
        // styleIndex is not resolved here.
        applyTextAppearance(textType)
        applyFont()
    }

    fun setTextType(textType: SGTextType) = applyTextType(textType)

    /**
     * A null type only reads SGTextDefault's attributes and never calls setTextAppearance with it,
     * so only underline, letter spacing and font come from that style.
     */
    fun applyTextAppearance(type: SGTextType?) {
        val attrs = AttrSets.TEXT_ATTRS

        type?.also {
            setTextAppearance(type.style)
            context.obtainStyledAttributes(type.style, attrs).also {
                applyStyledAttributes(it)
                // TypedArray instances are pooled, so each one is recycled as soon as its values
                // are read.
                it.recycle()
            }
        } ?: context.obtainStyledAttributes(R.style.SGTextDefault, attrs).also {
            applyStyledAttributes(it)
            it.recycle()
        }

    }

    /**
     * Attributes missing from the array are left untouched, so each call overrides only what the
     * style defines.
     */
    fun applyStyledAttributes(array: TypedArray) {
        // Index 2: underline
        if (array.hasValue(2)) {
            setUnderline(array.getBoolean(2, false))
        }

        // Index 0: letter spacing
        if (array.hasValue(0)) {
            letterSpacing = array.getFloat(0, 0f)
        }

        // Index 1: font resource
        if (array.hasValue(1)) {
            // Int.MIN_VALUE marks a value that isn't a resource id. Setting styleIndex to -1 makes
            // resolveFontFromStyle keep this font as it is.
            array.getResourceId(1, Int.MIN_VALUE).also {
                if (it != Int.MIN_VALUE) {
                    this.styleIndex = -1
                    this.fontRes = it
                    this.defaultFontRes = it
                }
            }

        }
    }

    /**
     * Order matters. XML attributes are read after the text type, so they override it. textStyle
     * is read after the font attribute, so a textStyle of 1 to 4 replaces an XML font with the
     * matching serranopro face, while 0 keeps that font through defaultFontRes.
     */
    fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        getTextType().also {
            if (it != SGTextType.INVALID) {
                applyTextAppearance(it)
            }
        }

        attrs?.let {

            context.obtainStyledAttributes(attrs, AttrSets.TEXT_ATTRS).also {
                applyStyledAttributes(it)
                it.recycle()
            }

            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textStyle)).also {
                it.getInt(0, Int.MIN_VALUE)
                        .also {
                            // Int.MIN_VALUE means textStyle was not set; values above 4 are
                            // ignored, which leaves the earlier styleIndex.
                            if (it != Int.MIN_VALUE && it <= 4) {
                                styleIndex = it
                            }
                        }
                it.recycle()
            }

        }

        // Runs whether or not attrs were given, so the default or text-type font is applied in
        // both cases.
        resolveFontFromStyle()
    }

    /**
     * Only the first occurrence of linkText gets a span, and text without it is left unchanged;
     * for example, text "Read the terms" with linkText "terms" gets a span from 9 to 14.
     */
    fun linkifyText(linkText: String, action: () -> Unit) {
        val pieceOfLinkedText: String = linkText
        val textView = this
        val text: CharSequence = textView.text
        val textToLinkify = text.toString()


        val singleLinkClickableSpan: ClickableSpan = CallbackClickableSpan(action)

        val location: Int = textToLinkify.indexOf(pieceOfLinkedText)
        val end = location + pieceOfLinkedText.length
        if (location == -1) {
            return
        }
        // Text that is already Spannable is changed in place; other text is copied into a
        // SpannableString and set back on the view.
        if (text is Spannable) {
            val s = text
            s.setSpan(
                singleLinkClickableSpan,
                location,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            val spannable: Spannable =
                SpannableString.valueOf(text)
            spannable.setSpan(
                singleLinkClickableSpan,
                location,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
        val m = this.movementMethod
        // LinkMovementMethod is what lets taps reach the ClickableSpan.
        if (m == null || m !is LinkMovementMethod) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Subclasses override this to apply a text type at construction; INVALID skips that step.
     */
    open fun getTextType(): SGTextType = SGTextType.INVALID

    @Suppress("unused")
    fun setAllowWrapping(wrap: Boolean) {
        // true allows unlimited lines with no ellipsis; false cuts the text to one line that ends
        // in an ellipsis.
        if (wrap) {
            ellipsize = null
            maxLines = Integer.MAX_VALUE
            setSingleLine(false)
        } else {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setSingleLine(true)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setTextColourResource(@ColorRes colorRes: Int) {
        // 0 and Int.MIN_VALUE are taken as no colour and keep the current text colour.
        if (colorRes != Int.MIN_VALUE && colorRes != 0) {
            setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * Override the text style. Pass 0 to 3 (Typeface.NORMAL, Typeface.BOLD,
     * Typeface.ITALIC, Typeface.BOLD_ITALIC) or 4 (semibold) to swap the font out,
     * or any other value to use it directly as a font resource.
     */
    @Suppress("unused")
    fun setTextStyle(style: Int) {
        // For example, setTextStyle(2) resolves to serranopro_regularitalic, while an out-of-range
        // value is kept as fontRes because styleIndex is -1.
        if (style < 0 || style > 4) {
            styleIndex = -1
            fontRes = style
        } else {
            styleIndex = style
        }

        resolveFontFromStyle()
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    inner class CallbackClickableSpan(@JvmField val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = action.invoke()
    }

}
