package app.di10

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import java.util.Locale
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.activity.R

/**
 * This is an object used to look up category icon colors and drawables, based on the category's key.
 */
object CategoryIcons {

    /**
     * Looks for a matching color resource based on the key.
     * If no color has been specified in resources for a specific key
     * then the default category color is used.
     *
     * @param context : To access resources.
     * @param categoryKey : The category key to look up.
     */
    fun getCategoryColorRes(context: Context, categoryKey: String?): Int {
        // Fall back to the "Uncategorised" key when no key is given.
        val key = categoryKey ?: "Uncategorised"
        // We look in the resources for a color resource with a naming identifier of "category_filter_${key}"
        val res = context.resources.getIdentifier("category_filter_${key.lowercase(Locale.ENGLISH)}", "color", "${context.packageName}.activity")
        // getIdentifier returns 0 when no resource has that name, so keys without their own color
        // fall back to the default. The key is lowercased with Locale.ENGLISH so the resource name
        // stays the same on any device locale, e.g. "Uncategorised" becomes
        // "category_filter_uncategorised".
        return if (res != 0) res else R.color.category_filter_default_icon
    }

    /**
     * Looks for a matching drawable resource based on the key.
     * If no drawable has been specified in resources for a specific key
     * then the default category icon is used.
     *
     * @param context : To access resources.
     * @param categoryKey : The category key to look up.
     */
    fun getCategoryDrawableRes(context: Context, categoryKey: String?): Int {
        // Fall back to the "Uncategorised" key when no key is given.
        val key = categoryKey ?: "Uncategorised"
        // We look in the resources for a drawable resource with a naming identifier of "category_filter_${key}"
        val res = context.resources.getIdentifier("category_filter_${key.lowercase(Locale.ENGLISH)}", "drawable", "${context.packageName}.activity")
        // The lookup works the same way as the color lookup. A result of 0 means no drawable with
        // that name exists, and the default icon is used instead.
        return if (res != 0) res else R.drawable.category_filter_default_icon
    }

    /**
     * Creates a bitmap icon for the provided category key.
     *
     * @param factory : A factory to manipulate colors, drawables and bitmaps.
     * @param context : The component context.
     * @param categoryKey : The category key that will define the icon color.
     */
    fun createCategoryIcon(factory: AndroidFacade, context: Context, categoryKey: String?): Bitmap {
        val drawable = factory.getDrawable(context, R.drawable.merchant_icon)

        // Category icon creation
        val colorRes = getCategoryColorRes(context, categoryKey)
        val color = factory.getColor(context, colorRes)
        // SRC_ATOP paints the category color only over pixels the icon already covers, so
        // transparent areas stay transparent.
        val colorFilter = factory.newColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // This throws NullPointerException if the facade returned no drawable.
        drawable!!.colorFilter = colorFilter
        // Width and height use the same dimension, so the bitmap is always square.
        val bitmap = factory.drawableToBitmap(drawable,
            context.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageSize),
            context.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageSize), null)
        return bitmap
    }
}
