/*
 * Builds a composable header renderer for a credit card account from its header state. The
 * returned lambda hands the caller's modifier, bitmap, balance, title and account number to the
 * collapsing header. Its pay button gets a HeaderMakePaymentAction built from the payment
 * callback.
 */
package account.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import app.header.collapsing.SGHeaderCompose
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syreNor.R
import syrenor.summary.HeaderState

fun CreditCardSummaryLambda(
    state: HeaderState,
    onMakePayment: ((CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit)
): @Composable (Modifier) -> Unit = { modifier ->
    SGHeaderCompose(
        { modifier },
        state.headerBitmapLoading?.asImageBitmap(),
        content = state.headerBalance,
        title = state.headerTitle,
        description = state.headerAccountNumber,
        buttonTitle = stringResource(R.string.button_header_pay),
        buttonContentDescription = stringResource(R.string.button_header_pay),
        // Kept across recompositions until the payment callback changes
        buttonOnClick = remember(onMakePayment) { HeaderMakePaymentAction(onMakePayment) }
    ) {
        // Hands the state's two icon visibility flags to the header's trailing content slot.
        CreditCardHeaderDescriptionContent(
            state.payWaveIconVisible,
            state.googlePayIconVisible
        )
    }
}
