/*
 * Forwards each Account it is invoked with to the listener's onAccountTransferRequested method and
 * returns that call's result.
 */
package app.di7

import accounts.listeners.AccountActionListener
import nz.co.belretro.droidbanking.domain.accounts.Account

class ViewSummaryLogger(private val listener: AccountActionListener) : (Account) -> Unit {
    override fun invoke(account: Account) = listener.onAccountTransferRequested(account)
}
