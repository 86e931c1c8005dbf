/*
 * Starts the pair's intent for a result through the fragment's activity, using the second value as
 * the request code, and skips it when the activity is null.
 */
package app.termdeposit.ui2

import android.content.Intent
import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment

class StartActivityForResultHandler(private val fragment: TermDepositAccountDetailsFragment) :
  (Pair<Intent, Int>) -> Unit {
  override fun invoke(pair: Pair<Intent, Int>) {
    fragment.activity?.startActivityForResult(pair.first, pair.second)
  }
}
