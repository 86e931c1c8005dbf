/*
 * Section gap cell with a white background. Outside the layout editor it inflates its layout and
 * attaches it to itself as a child. In the editor preview it inflates nothing.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectiongap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.databinding5.PlainViewBindingBase as SectionGapWhiteBackgroundBinding
import nz.co.belretro.droidbanking.R

@StabilityInferred(parameters = 0)
class SGCellSectionGapWhiteBackground : SGCellSectionGap {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            DataBindingUtil.inflate<SectionGapWhiteBackgroundBinding>(
                inflater,
                R.layout.sg_cell_section_gap_white_background,
                this,
                true
            )
        }
    }
}
