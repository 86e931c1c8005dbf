/*
 * A list cell that inflates a data-bound header layout into itself when constructed and passes a
 * MerchantTransactionHeaderCellModel to that binding. The model arrives either through bindModel,
 * which the styleguide cell framework calls with a generic SGCellModel, or directly through
 * setDataModel.
 */
package nz.co.belretro.droidbanking.activity.category.merchant.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding6.MerchantHeaderBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.merchant.logic.MerchantTransactionHeaderCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class MerchantTransactionHeaderCell(context: Context, attrs: AttributeSet?) : SGCellBase<SGCellModel>(context, attrs) {
    private val binding: MerchantHeaderBinding

    /**
     * Header cells draw no divider below themselves.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    override fun bindModel(model: SGCellModel) {
        // The cast throws ClassCastException if any other SGCellModel type is bound to this cell.
        val dataModel = model as MerchantTransactionHeaderCellModel
        binding.setCellModel(dataModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * Accepts null, unlike bindModel, so the binding's model can be cleared.
     */
    fun setDataModel(model: MerchantTransactionHeaderCellModel?) {
        binding.setCellModel(model)
    }

    class HeaderViewHolder(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, showDivider: Boolean) : CellViewHolder(base, listener, showDivider)

    init {
        val layoutInflater = LayoutInflater.from(context)
        /**
         * With attachToRoot true the layout becomes a child of this cell, and every later bind
         * call depends on the binding assigned here.
         */
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.merchant_transaction_header_cell, this, true)
    }
}
