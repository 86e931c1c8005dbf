/*
 * Line-break section cell whose binding is optional. The two constructors that take attributes
 * inflate it, except in the layout editor, while the Context-only constructor leaves it null.
 * Every binding access checks for null, so binding a model or flushing bindings on an uninflated
 * cell does nothing. The cell reports no divider and marks itself as a section gap.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.databinding5.SgCellSectionLineBreakDnBinding as SectionLineBreakBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class SGCellSectionLineBreakDn : SGCellBase<SGCellModel> {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var binding: SectionLineBreakBinding? =
        null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding()
    }

    // No binding is inflated for this constructor
    constructor(context: Context?) : super(context)

    override fun bindModel(model: SGCellModel) {
        // A model of any other type throws ClassCastException here, before the null check in
        // setSectionLineBreakModel is reached.
        val sectionLineBreakModel = model as SGCellSectionLineBreakModel
        setSectionLineBreakModel(sectionLineBreakModel)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun executePendingBindings() {
        if (binding != null) {
            binding!!.executePendingBindings()
        }
    }

    override fun isSectionGap(): Boolean {
        return true
    }

    /**
     * Inflates with attachToParent set to true, so the layout becomes a child of this cell. A
     * second call would add another copy of the layout and replace the binding reference.
     */
    fun inflateBinding() {
        if (isInEditMode) {
            return
        }
        val inflater: LayoutInflater
        inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<SectionLineBreakBinding>(
            inflater,
            R.layout.sg_cell_section_line_break_dn,
            this,
            true
        )
    }

    /**
     * Public, so callers can set the model directly without going through bindModel's cast.
     */
    fun setSectionLineBreakModel(sectionLineBreakModel: SGCellSectionLineBreakModel) {
        if (binding != null) {
            binding!!.setModel(sectionLineBreakModel)
        }
    }

    @StabilityInferred(parameters = 0)
    class SectionLineBreakDecorator(
        item: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        clickable: Boolean
    ) : CellViewHolder(item, listener, clickable)
}
