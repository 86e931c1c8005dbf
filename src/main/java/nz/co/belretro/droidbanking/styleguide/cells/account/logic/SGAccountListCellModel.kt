/*
 * Model for the account list cell, adding a large-font wrap flag, a FullWidth divider and layout
 * type 36.
 */
package nz.co.belretro.droidbanking.styleguide.cells.account.logic

import androidx.databinding.ObservableBoolean

import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

class SGAccountListCellModel(
    accountId: String? = null,
    accountCellType: SGAccountCellModel.AccountCellType = SGAccountCellModel.AccountCellType.ACCOUNT
) : SGAccountCellModel(accountId, accountCellType) {
    /**
     * When set, SGAccountListCell may move or remove its subtitle if the system font scale is
     * above 1.2.
     */
    val largeFontWrap = ObservableBoolean()

    override fun getDividerType() = SGCellDividerType.FullWidth
    override fun getLayoutType() = 36
}
