/*
 * Shows a fund information card whose layout is driven entirely by data binding. The card inflates
 * its binding into itself at construction. bindModel narrows the generic cell model, and
 * setDataModel passes the whole model to the binding as its variable, with no styling done in
 * code. executePendingBindings lets the holder flush that update immediately.
 */
package nz.co.belretro.droidbanking.seldetec.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding8.FundInfoCardBinding
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundInfoCardModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SeldeTecFundInfoCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : SGCellBase<SGCellModel>(context, attrs) {


    private val binding: FundInfoCardBinding
    /**
     * No divider is drawn under this card.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = FundInfoCardBinding.inflate(layoutInflater, this, true)
    }

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException for any model type other than
        // SeldeTecFundInfoCardModel.
        val uiModel = model as SeldeTecFundInfoCardModel
        setDataModel(uiModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * Replaces the binding's model; the bound views update on the binding's next pass or when
     * executePendingBindings is called.
     */
    fun setDataModel(model: SeldeTecFundInfoCardModel) {
        binding.setModel(model)
    }


    class ViewHolder(
        cell: SGCellBase<*>,
        listener: OnCellClickListener?,
        addToCellSpacingManager: Boolean
    ) : CellViewHolder(cell, listener, addToCellSpacingManager)
}
