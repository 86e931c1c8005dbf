/*
 * Draws one transaction row by inflating its data-bound layout into this view and passing the
 * row's model to that binding. The divider type is read back from the bound model, so it follows
 * whatever the model currently holds.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import app.databinding7.TransactionListItemBinding

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

class TransactionListItemCellV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SGCellBase<TransactionListItemCellModelV2>(context, attrs, defStyleAttr) {
    /**
     * Attached to this view at construction, so the binding exists before bindModel is first
     * called.
     */
    val binding = TransactionListItemBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    override fun bindModel(model: TransactionListItemCellModelV2) {
        setDataModel(model)
    }

    /**
     * Falls back to no divider when no model is bound yet or when the model's dividerType is still
     * null.
     */
    override fun getDividerType() = binding?.model?.dividerType?.get() ?: SGCellDividerType.None

    override fun executePendingBindings() {
        binding?.executePendingBindings()
    }

    fun setDataModel(model: TransactionListItemCellModelV2) {
        binding.setModel(model)
    }

    /**
     * Wraps a cell in the base view holder and adds no behaviour of its own.
     */
    class CellBinding(
        cellBase: SGCellBase<*>,
        onCellClickListener: CellViewHolder.OnCellClickListener?,
        useCheckbox: Boolean
    ) : CellViewHolder(cellBase, onCellClickListener, useCheckbox)
}
