/*
 * Styles the shared message row as a DN warning: outside edit mode each constructor inflates the
 * row, then applies the DN warning icon and the DN warning colour to the text and its links.
 */
package nz.co.belretro.droidbanking.styleguide.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.R

/**
 * Displays a DN warning icon beside DN warning-coloured text
 *
 */
internal class SGTextErrorDn : SGTextDotMessage {

    /**
     * With no single-argument constructor, this view can only be built with attributes, as from
     * XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_warning_dn)
            binding.labelText.setTextColourResource(R.color.SG_DN_TextColor_Warning)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Warning))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // In edit mode the parent's preview layout is left unstyled.
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_warning_dn)
            binding.labelText.setTextColourResource(R.color.SG_DN_TextColor_Warning)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Warning))
        }
    }
}
