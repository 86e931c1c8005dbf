/*
 * A no-argument callback that calls the stored make-payment handler and tags the call with the
 * HEADER payment source.
 */
package account.ui.compose

import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel

class HeaderMakePaymentAction (
    private val onMakePayment: (CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit
) : () -> Unit {
    override fun invoke() = onMakePayment(CreditCardAccountSummaryViewModel.MakePaymentSource.HEADER)
}
