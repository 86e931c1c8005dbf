/*
 * Holds the observable display state of one account row for the accounts_reorder_cell layout, with
 * the row's divider fixed at none.
 */
package nz.co.belretro.droidbanking.features.obsanix.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding2.ContentStateModel
import binding.ImageModel

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ObsaNixCellModel(
        val account: Account
) : SGCellModel() {
    val dragHelper = ContentStateModel()
    @JvmField val name = ObservableField<String>()
    @JvmField val balance = ObservableField<String>()
    @JvmField val rightIcon = ImageModel()
    @JvmField val editMode = ObservableBoolean(false)
    val selected = ObservableBoolean(false)

    override fun getLayoutResId() = R.layout.accounts_reorder_cell
    /**
     * Always reports no divider, whatever the model's state.
     */
    override fun getDividerType() = SGCellDividerType.None
}
