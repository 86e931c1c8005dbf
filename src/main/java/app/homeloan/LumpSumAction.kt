/*
 * Responds to the lump sum tap by showing a short toast with the view model's app as context, only
 * when the loan's account details report loan links.
 */
package app.homeloan

import android.widget.Toast
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.AccountDetailUtils

class LumpSumAction(
  private val viewModel: HomeLoanAccountSummaryViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.run {
      // When hasLoanLinks returns false the tap produces no visible result.
      if (AccountDetailUtils.hasLoanLinks(homeLoanAccountDetails)) {
        Toast
          .makeText(app, "lum sum tapped", Toast.LENGTH_SHORT)
          .show()
      }
    }
  }
}
