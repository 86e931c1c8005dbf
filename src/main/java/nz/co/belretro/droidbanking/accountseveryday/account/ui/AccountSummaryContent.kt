/*
 * Draws the everyday account summary in Compose from the activity's viewModel. It draws nothing
 * until the viewModel has an account. Then it shows a tappable header with the name and available
 * balance, a full-width Transfer button, and one tappable row per transaction. Each tap is handed
 * to a viewModel method, so all navigation stays in the viewModel.
 */
package nz.co.belretro.droidbanking.accountseveryday.account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.MoneyFormat
import nz.co.belretro.droidbanking.util.DateFormats

/** The account's name and balance (a tap opens its settings), Transfer, then its transactions (a tap opens one). */
@Composable
fun EverydayAccountSummaryActivity.AccountSummaryContent() {
    // With no account the function returns before emitting anything, so the screen stays empty.
    val account = viewModel.account ?: return
    Column(Modifier.padding(16.dp)) {
        Column(Modifier.fillMaxWidth().clickable(onClick = viewModel::onBalanceSelected)) {
            Text(account.displayName, style = AppTheme.typography.title)
            // A missing available balance shows as an empty string, not the text null.
            Text(account.availableBalance?.format(MoneyFormat.DOMESTIC).orEmpty(), style = AppTheme.typography.headline)
        }
        Button(onClick = viewModel::onTransferSelected, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Text(stringResource(R.string.PaymentType_Transfer))
        }
        // One row per transaction, in list order. Each click lambda captures its own transaction,
        // so a tap reports that row's id.
        viewModel.transactions.forEach { transaction ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.onTransactionSelected(transaction.id) }.padding(vertical = 8.dp)) {
                Text(DateFormats.isoDateJoda.print(transaction.timestamp), Modifier.padding(end = 12.dp))
                // weight(1f) gives the name the width left after the date and amount, which pushes
                // the amount to the end. A missing holder or name shows blank.
                Text(transaction.otherAccount.holder?.name.orEmpty(), Modifier.weight(1f))
                // The raw amount is wrapped in a Money first, then formatted with the same
                // DOMESTIC format as the balance.
                Text(Money(transaction.value.amount).format(MoneyFormat.DOMESTIC))
            }
        }
    }
}
