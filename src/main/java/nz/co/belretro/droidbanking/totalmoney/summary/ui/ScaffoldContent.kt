/*
 * Lays out the total money group summary in Compose from the view model that the activity holds.
 * It builds one padded column with a block of text lines for each group, then a full-width button
 * at the end. All the text comes from the view model's groups, and the button hands the tap back
 * to that same view model.
 */
package nz.co.belretro.droidbanking.totalmoney.summary.ui

import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTheme
import groupsummary.TotalMoneyGroupSummaryViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.MoneyFormat

/** Each total money group: its name, its accounts and loans with their balances, the amount its loans pay interest on; then Done. */
@Composable
fun ScaffoldContent(activity: TotalMoneyGroupSummaryActivity) {
    // viewModels on the activity gives the activity-scoped instance, so this reads the same view
    // model the activity itself uses.
    val viewModel by activity.viewModels<TotalMoneyGroupSummaryViewModel>()
    Column(Modifier.padding(16.dp)) {
        viewModel.groups.forEach { group ->
            Text(group.name, style = AppTheme.typography.title, modifier = Modifier.padding(top = 8.dp))
            // Own accounts are listed before loans, and both show the nickname, two spaces, then
            // the balance in domestic money format.
            group.cifAccounts.forEach { Text("${it.nickname}  ${it.currentBalance.format(MoneyFormat.DOMESTIC)}") }
            group.loanAccounts.forEach { Text("${it.nickname}  ${it.currentBalance.format(MoneyFormat.DOMESTIC)}") }
            Text(stringResource(R.string.TotalMoney_PayingInterestOnMessage, group.interestEarningAmount.format(MoneyFormat.DOMESTIC)))
        }
        Button(onClick = viewModel::onDone, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.Done))
        }
    }
}
