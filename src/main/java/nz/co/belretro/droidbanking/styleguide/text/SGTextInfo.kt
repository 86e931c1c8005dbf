/*
 * Styles the shared message row as information: outside edit mode every constructor, including the
 * context-only one, inflates the row and applies the info icon and mid-blue to the text and its
 * links.
 */
package nz.co.belretro.droidbanking.styleguide.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.R

/**
 * Displays an info icon beside mid-blue text
 *
 */
internal class SGTextInfo : SGTextDotMessage {
    /**
     * Unlike the error variants, this constructor also styles, so the view can be created in code
     * from a context alone.
     */
    constructor(context: Context) : super(context) {
        // In edit mode the parent has inflated the preview layout, so the styling is skipped.
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_info)
            binding.labelText.setTextColourResource(R.color.SG_MidblueText)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_MidblueText))
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_info)
            binding.labelText.setTextColourResource(R.color.SG_MidblueText)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_MidblueText))
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            inflateLayout()
            binding.iconImage.setImageResource(R.drawable.sg_icon_status_info)
            binding.labelText.setTextColourResource(R.color.SG_MidblueText)
            binding.labelText.setLinkTextColor(ContextCompat.getColor(context, R.color.SG_MidblueText))
        }
    }
}
