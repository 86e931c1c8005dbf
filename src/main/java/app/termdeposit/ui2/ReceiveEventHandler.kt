/*
 * Passes received account details to the fragment's activity when that activity implements
 * AccountDetailsSource; in that case the details must be non-null, or the !! throws.
 */
package app.termdeposit.ui2

import app.accountdetails2.AccountDetailsSource
import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment

class ReceiveEventHandler(private val fragment: TermDepositAccountDetailsFragment) :
  (AccountDetailsSource.AccountDetails?) -> Unit {
  override fun invoke(accountDetails: AccountDetailsSource.AccountDetails?) {
    (fragment.activity as? AccountDetailsSource)?.onAccountDetails(accountDetails!!)
  }
}
