/*
 * A view that inflates the account grid layout into itself through data binding and shows an
 * SGAccountGridCellModel. bindModel hands the model to the binding, and executeBindings applies
 * pending binding changes at once instead of on the next frame. GridCellDelegate wraps the view
 * for a CellViewHolder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.account.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import app.databinding5.AccountGridCellBinding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountGridCellModel

class SGAccountGridCell(
    context: Context,
    attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    private val binding: AccountGridCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sg_account_grid_cell,
            this,
            true
    )

    override fun bindModel(model: SGCellModel) {
        // Any model that is not an SGAccountGridCellModel throws ClassCastException.
        binding.setModel(model as SGAccountGridCellModel)
    }

    override fun executeBindings() {
        binding.executePendingBindings()
    }

    /**
     * Reports no divider, unlike the FullWidth of SGCellAccount.
     */
    override fun getDividerType() = SGCellDividerType.None

    /**
     * Adds nothing to CellViewHolder; it only forwards the cell, the listener and the touchable
     * flag.
     */
    class GridCellDelegate(
        delegate: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        touchable: Boolean
    ) : CellViewHolder(delegate, listener, touchable)
}
