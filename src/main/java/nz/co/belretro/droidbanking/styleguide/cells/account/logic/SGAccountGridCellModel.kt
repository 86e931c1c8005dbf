/*
 * Model for the account grid cell; it keeps its base's account data and reports layout type 35
 * instead.
 */
package nz.co.belretro.droidbanking.styleguide.cells.account.logic

class SGAccountGridCellModel(
    accountId: String? = null,
    accountCellType: SGAccountCellModel.AccountCellType = SGAccountCellModel.AccountCellType.ACCOUNT
) : SGAccountCellModel(accountId, accountCellType) {
    override fun getLayoutType() = 35
}
