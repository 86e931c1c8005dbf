/*
 * A recycler cell that inflates the travel banner layout into itself and draws no divider. Binding
 * a model only calls reset on the layout binding and reads nothing from the model.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding7.TravelBannerCellBinding
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsTravelBannerCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class CardsTravelBannerCell : SGCellBase<SGCellModel> {
    class TravelBannerCellHolder(
        cell: CardsTravelBannerCell,
        val callbacks: CellViewHolder.OnCellClickListener?
    ) : CellViewHolder(cell, callbacks, true)

    private val binding: TravelBannerCellBinding

    /**
     * The two-argument constructor passes a zero style. The three-argument one inflates with
     * attachToRoot true, so the layout becomes a child of this cell.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TravelBannerCellBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    private fun setModel(model: CardsTravelBannerCellModel) {
        binding.reset()
    }

    /**
     * The cast makes binding any model other than CardsTravelBannerCellModel throw
     * ClassCastException.
     */
    override fun bindModel(model: SGCellModel) = setModel(model as CardsTravelBannerCellModel)
    override fun executePendingBindings() = binding.executePendingBindings()
}
