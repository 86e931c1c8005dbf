/*
 * Builds Android styled text through the SpanStyler interface: plain and span-carrying strings,
 * parsed HTML, bullet spans sized from dimension resources and typeface spans from font resources.
 */
package nz.co.belretro.droidbanking.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan

class SpannableFactory(private val context: Context) : SpanStyler {
	override fun styleText(builder: SpannableStringBuilder?): SpannableString =
		SpannableString(builder)

	/**
	 * valueOf returns the argument unchanged only when it is already a SpannableString; a builder
	 * is not one, so a copy with its spans is made.
	 */
	override fun styleTextAlternate(spannableStringBuilder: SpannableStringBuilder): SpannableString =
		SpannableString.valueOf(spannableStringBuilder)

	override fun createSpacerSpan(
		dimenRes: Int,
		dimenRes2: Int,
		colorRes: Int
	): CircleBulletSpan {
		// getDimensionPixelSize rounds to whole pixels, giving at least 1 for any non-zero size.
		val radius = context.resources.getDimensionPixelSize(dimenRes)
		val gap = context.resources.getDimensionPixelSize(dimenRes2)
		ContextCompat.getColor(context, colorRes)
		return CircleBulletSpan(radius, gap)
	}

	override fun buildText(text: String): SpannableStringBuilder =
		SpannableStringBuilder(text)

	/**
	 * The flags go straight to HtmlCompat, for example FROM_HTML_MODE_COMPACT for tighter spacing
	 * between blocks.
	 */
	override fun fromHtml(flags: Int, source: String): Spanned =
		HtmlCompat.fromHtml(source, flags)

	override fun newTextBuilder(): SpannableStringBuilder =
		SpannableStringBuilder()

	/**
	 * Loads the font from the context passed in, not from the factory's own context.
	 */
	override fun createTypefaceSpan(context: Context, fontRes: Int, text: String?) =
		CustomTypefaceSpan(ResourcesCompat.getFont(context, fontRes), text)

	/**
	 * Legacy mode separates block elements with two newlines.
	 */
	override fun fromHtml(message: String): Spanned =
		HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)

	override fun createSpannable(message: String): SpannableString {
		return SpannableString(message)
	}
}
