/*
 * A list cell that inflates the account type layout through data binding and shows an
 * AccountOpeningTypeCellModel in it, using a full-width divider. The nested binder wraps the cell
 * in a CellViewHolder so list code can attach a click listener to it.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.AccountOpeningTypeBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOpeningTypeCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AccountOpeningTypeCell : SGCellBase<SGCellModel> {

    /**
     * The layout is inflated and attached to this view when it is constructed, so the binding is
     * ready before any bindModel call.
     */
    val binding: AccountOpeningTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_type_cell, this, true, DataBindingUtil.getDefaultComponent())

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isSaveEnabled = true
    }

    override fun bindModel(cellModel: SGCellModel) {
        // Any other SGCellModel subtype fails this cast with a ClassCastException.
        binding.setViewModel(cellModel as AccountOpeningTypeCellModel)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }

    class AccountOpeningTypeCellBinder(cell: SGCellBase<*>, onClickListener: CellViewHolder.OnCellClickListener, isClickEnabled: Boolean) : CellViewHolder(cell, onClickListener, isClickEnabled)
}
