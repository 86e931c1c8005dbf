/*
 * Defines the per-account switch cell that the account selector builds for each fetched account,
 * keeping the Account so a cell can be traced back to it.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

/**
 * Detail switch cell model that carries the account it represents.
 */
internal class AccountWeldeViaModel(account: Account) : SGCellDetailSwitchModel() {

    val account: Account = account

    /**
     * Account cells never draw a divider, whatever the parent model would otherwise use.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

}
