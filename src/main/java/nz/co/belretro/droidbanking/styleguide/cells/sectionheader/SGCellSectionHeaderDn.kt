/*
 * Section header cell that inflates its data-binding layout in the constructor and passes the
 * bound model to that binding. It reports no divider, and executePendingBindings forwards to the
 * binding so a list can flush pending bindings immediately. The nested decorator is a
 * CellViewHolder that adds no behaviour of its own.
 */
package nz.co.belretro.droidbanking.styleguide.cells.sectionheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.databinding5.SectionHeaderCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class SGCellSectionHeaderDn : SGCellBase<SGCellModel> {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    val binding: SectionHeaderCellBinding

    /**
     * defStyleAttr is accepted so every overload is generated, but it is not passed to the
     * superclass.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs
    ) {
        val inflater: LayoutInflater
        inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.sg_cell_section_header_dn, this, true)
    }

    override fun bindModel(model: SGCellModel) {
        // Only an SGCellSectionHeaderModel is accepted; any other model type throws
        // ClassCastException here.
        val headerModel = model as SGCellSectionHeaderModel
        binding.setModel(headerModel)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    @StabilityInferred(parameters = 0)
    class SectionHeaderDecorator(
        item: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        clickable: Boolean
    ) : CellViewHolder(item, listener, clickable)
}
