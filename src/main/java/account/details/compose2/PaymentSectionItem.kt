/*
 * Lazy-list item for the payment section. When the content state carries payment card data, it
 * shows a headline, a PaymentInfoCard with the minimum payment and closing balance, and a 12dp
 * gap; otherwise it draws nothing. Tapping the card's button reports a payment request from the
 * payment card source.
 */
package account.details.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syreNor.R
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState.Content
import app.card.PaymentInfoCard
import app.theme2.AppTheme
import app.theme2.body

class PaymentSectionItem(
    private val viewState: ContentState,
    private val onMakePayment: (source: CreditCardAccountSummaryViewModel.MakePaymentSource) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The cast throws unless viewState is ContentState.Content, so this item must only be
        // added once content has loaded.
        with(viewState as Content) {
            // Null payment card data hides the whole section, including the title and spacer.
            // Inside this block the data is read without null checks.
            if (paymentCardState != null) {
                Text(
                    text = stringResource(R.string.payment_section_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp, vertical = 12.dp),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.body.headline
                )

                PaymentInfoCard(
                    icon = R.drawable.ic_payment_dn,
                    topTitle = stringResource(R.string.payment_card_minimum_payment_title),
                    topDescription = paymentCardState.minimumPayment,
                    topDescriptionStyle = if (paymentCardState.minimumPaymentUsingItalicStyle)
                        AppTheme.body.overTitle
                    else
                        AppTheme.body.body,
                    bottomTitle = stringResource(R.string.payment_card_closing_balance_left),
                    bottomDescription = paymentCardState.closingBalanceLeft,
                    buttonTitle = stringResource(R.string.payment_card_button),
                    buttonIcon = R.drawable.ic_payments_pay,
                    onClick = remember(onMakePayment) { PaymentCardClickAction(onMakePayment) }
                )
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}
