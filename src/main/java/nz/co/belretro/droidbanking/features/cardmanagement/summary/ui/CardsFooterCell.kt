/*
 * Implements a list cell view for the cards footer. It inflates CardsFooterCellBinding into
 * itself, binds a CardsFooterCellModel when bindModel is called and draws no divider. The nested
 * wrapper puts a cell into a CellViewHolder with the given click listener and focus flag.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding7.CardsFooterCellBinding
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsFooterCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class CardsFooterCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    var viewBinding: CardsFooterCellBinding = CardsFooterCellBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel) {
        // The model is cast to CardsFooterCellModel, so any other SGCellModel throws a
        // ClassCastException here.
        viewBinding.setModel(model as CardsFooterCellModel)
    }

    override fun executePendingBindings() {
        // Runs pending data binding updates at once instead of waiting for the next frame, so the
        // newly bound model shows straight away.
        viewBinding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    class CardsFooterCellWrapper(
        base: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        needsFocus: Boolean
    ) : CellViewHolder(
        base,
        listener,
        needsFocus
    )
}
