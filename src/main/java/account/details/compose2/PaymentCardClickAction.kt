/*
 * A no-argument click handler that forwards to onMakePayment and always tags the request with the
 * PAYMENT_CARD source.
 */
package account.details.compose2

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel

class PaymentCardClickAction(
  private val onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit
) : () -> Unit {
  override fun invoke() {
    onMakePayment(CreditCardAccountSummaryViewModel.MakePaymentSource.PAYMENT_CARD)
  }
}
