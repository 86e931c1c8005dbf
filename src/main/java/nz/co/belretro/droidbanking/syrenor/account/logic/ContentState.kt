/*
 * Sealed states for the summary content: loading, empty, or a content bundle of card states plus
 * two payment-wallet flags.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

import syrenor.summary.AccountDetailsCardState
import syrenor.summary.PaymentCardState
import syrenor.summary.StatementCardState

sealed interface ContentState {
    object Loading : ContentState
    object Empty : ContentState
    data class Content(
        val paymentCardState: PaymentCardState?,
        val statementsCardState: StatementCardState,
        val accountDetailsCardState: AccountDetailsCardState,
        val isGooglePaySupported: Boolean,
        val isGooglePayEnabled: Boolean
    ) : ContentState
}
