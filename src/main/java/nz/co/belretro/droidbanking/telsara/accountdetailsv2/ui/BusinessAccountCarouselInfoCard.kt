/*
 * A carousel cell view that inflates the info card layout into itself and binds a
 * BusinessAccountCarouselInfoCardModel, such as the view model's repayment card, to it.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import telsara.databinding.AbstractInfoCardBinding
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselInfoCardModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class BusinessAccountCarouselInfoCard(
        context: Context,
        attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    /**
     * Inflated with attach set to true, so the layout's root becomes a child of this cell.
     */
    private val binding: AbstractInfoCardBinding = AbstractInfoCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Adds nothing to CellViewHolder; it only gives info cards their own holder type.
     */
    class CarouselInfoHolder(
            itemView: SGCellBase<*>,
            onClickLister: CellViewHolder.OnCellClickListener?,
            tracksFocus: Boolean
    ) : CellViewHolder(itemView, onClickLister, tracksFocus)

    override fun bindModel(model: SGCellModel) {
        // Any model other than BusinessAccountCarouselInfoCardModel throws ClassCastException
        // here.
        setDataModel(model as BusinessAccountCarouselInfoCardModel)
    }

    override fun executePendingBindings() = binding.executePendingBindings()

    /**
     * No divider is drawn between carousel cards.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    fun setDataModel(model: BusinessAccountCarouselInfoCardModel) {
        binding.setInfoCardModel(model)
    }
}
