/*
 * Style-guide list cell that inflates its data-binding layout into itself, hands each bound model
 * to that binding and always uses a full-width divider.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.applynow.databinding.ApplyNowOfferCellBinding
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ApplyNowOfferCell(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    /**
     * Wraps any style-guide cell as a CellViewHolder, passing the optional click listener and the
     * flag through unchanged.
     */
    internal class OfferCellBaseWrapper(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, paramMode: Boolean) : CellViewHolder(base, listener, paramMode)

    /**
     * Inflated with attachToParent true, so the layout becomes this cell's child.
     */
    val binding = ApplyNowOfferCellBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindModel(model: SGCellModel) {
        /**
         * Any model other than ApplyNowOfferCellModel fails the cast with ClassCastException.
         */
        binding.setModel(model as ApplyNowOfferCellModel)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }

    override fun executePendingBindings() = binding.executePendingBindings()

    companion object {

        // JvmField exposes this as a static field to Java callers.
        @JvmField
        val defaultStyle = 0
    }
}
