/*
 * Styles the shared message row as a warning: outside edit mode the two attribute-taking
 * constructors inflate the row, then set the warning icon and orange colour on both the text and
 * its links.
 */
package nz.co.belretro.droidbanking.styleguide.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.R

/**
 * Displays a warning icon beside orange warning text
 *
 */
internal class SGTextError : SGTextDotMessage {
    /**
     * Styles nothing; the parent inflates only in edit mode.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_warning)
            // Links get their own colour, unaffected by the text colour.
            binding.labelText.setTextColourResource(R.color.SG_OrangeText)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_OrangeText))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_warning)
            binding.labelText.setTextColourResource(R.color.SG_OrangeText)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_OrangeText))
        }
    }

}
