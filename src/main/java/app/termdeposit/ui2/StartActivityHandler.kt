/*
 * Starts the given intent from the fragment's activity, and does nothing when the fragment has no
 * activity.
 */
package app.termdeposit.ui2

import android.content.Intent
import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment

class StartActivityHandler(private val fragment: TermDepositAccountDetailsFragment) :
  (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    fragment.activity?.startActivity(intent)
  }
}
