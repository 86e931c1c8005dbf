/*
 * Implements a list cell view for one cards overview row. It inflates CardsOverviewBinding into
 * itself, binds a CardsOverviewCellModel when bindModel is called and draws no divider. The nested
 * wrapper puts a cell into a CellViewHolder with the given click listener and focus flag.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding7.CardsOverviewBinding
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class CardsOverviewCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    var viewBinding: CardsOverviewBinding = CardsOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel) {
        // The model is cast to CardsOverviewCellModel, so passing any other SGCellModel throws a
        // ClassCastException.
        viewBinding.cardsOverviewModel = model as CardsOverviewCellModel
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun executePendingBindings() {
        // Applies pending binding changes immediately rather than on the next frame, so the row
        // reflects its model straight after binding.
        viewBinding.executePendingBindings()
    }

    class CardsOverviewCellWrapper(
        base: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        needsFocus: Boolean
    ) : CellViewHolder(
        base,
        listener,
        needsFocus
    )
}
