/*
 * A carousel cell view that inflates the detail card layout into itself and binds a
 * BusinessAccountCarouselDetailCardModel to it. Both text views are styled once when the view is
 * constructed.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import telsara.databinding.AbstractDetailCardBinding
import styling.TextViewStyler
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselDetailCardModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class BusinessAccountCarouselDetailCard(
        context: Context,
        attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    /**
     * Inflated with attach set to true, so the layout's root becomes a child of this cell.
     */
    private val binding: AbstractDetailCardBinding = AbstractDetailCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.secondaryText.let { TextViewStyler.style(it) }
        binding.primaryText.let { TextViewStyler.style(it) }
    }

    /**
     * Adds nothing to CellViewHolder; it only gives detail cards their own holder type.
     */
    class CarouselDetailHolder(
            itemView: SGCellBase<*>,
            onClickLister: CellViewHolder.OnCellClickListener?,
            tracksFocus: Boolean
    ) : CellViewHolder(itemView, onClickLister, tracksFocus)

    override fun bindModel(model: SGCellModel) {
        /**
         * The cell is typed to SGCellModel, so any other model type passed here throws
         * ClassCastException.
         */
        setDataModel(model as BusinessAccountCarouselDetailCardModel)
    }

    /**
     * Forces pending binding updates to run now rather than on the next frame.
     */
    override fun executePendingBindings() = binding.executePendingBindings()

    /**
     * No divider is drawn, since these cells sit side by side in a carousel.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    fun setDataModel(model: BusinessAccountCarouselDetailCardModel) {
        binding.setDetailCardModel(model)
    }
}
