/*
 * A view that inflates the general account cell layout into itself and binds an SGCellAccountModel
 * through data binding. bindModel casts the generic model and goes through setAccountModel, which
 * callers holding the view can also use directly. executeBindings applies pending changes at once.
 */
package nz.co.belretro.droidbanking.styleguide.cells.accountcell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import app.databinding5.SgCellAccountBinding as CellAccountBinding

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellAccount(
    context: Context,
    attrs: AttributeSet?
) : SGCellBase<SGCellModel>(context, attrs) {

    private val binding: CellAccountBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sg_cell_account,
            this,
            true
    )

    override fun bindModel(model: SGCellModel) {
        // Other model types throw ClassCastException here.
        setAccountModel(model as SGCellAccountModel)
    }

    override fun executeBindings() {
        binding.executePendingBindings()
    }

    fun setAccountModel(model: SGCellAccountModel) {
        binding.setAccountModel(model)
    }

    override fun getDividerTopBottomOffset(): Int {
        return 1
    }

    override fun getDividerType(): SGCellDividerType {
        // A full-width divider, unlike the account list and grid cells, which report None.
        return SGCellDividerType.FullWidth
    }

    class AccountCellDelegate(
        delegate: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        touchable: Boolean
    ) : CellViewHolder(delegate, listener, touchable)
}
