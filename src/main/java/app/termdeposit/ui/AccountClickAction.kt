/*
 * Wraps a selection callback and one account as a zero-argument Lambda, so each invoke reports
 * that account, possibly null.
 */
package app.termdeposit.ui

import app.deposits.open.PayoutAccount
import kotlin.jvm.internal.Lambda

class AccountClickAction(
    private val onAccountSelected: (payoutAccount: PayoutAccount?) -> Unit,
    private val account: PayoutAccount?,
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke(): Unit = onAccountSelected(account)
}
