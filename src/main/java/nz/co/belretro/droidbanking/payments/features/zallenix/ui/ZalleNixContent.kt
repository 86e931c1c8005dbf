/*
 * Draws the pay-tax form from ZalleNixViewModel and writes each edit straight back to it. Radio
 * rows pick the source account and the tax type, and text fields hold the IRD number and the
 * amount. Pay calls the view model's pay. The form keeps no state of its own: every value shown is
 * read from the view model.
 */
package nz.co.belretro.droidbanking.payments.features.zallenix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import nz.co.belretro.droidbanking.R
import zallenix.ZalleNixViewModel

/** The pay-tax form: the account to pay from, the IRD number, the tax type and the amount; Pay, then the outcome. */
@Composable
fun ZalleNixContent(viewModel: ZalleNixViewModel = viewModel()) {
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.payments_ird_From))
        // A row is marked only when the view model's account equals this one, so with none chosen
        // no row is marked.
        viewModel.accounts.forEach { account ->
            Choice(account.displayName, viewModel.account == account) { viewModel.account = account }
        }
        TextField(viewModel.ird, { viewModel.ird = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.TaxDetails_IRDNumber_Hint)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        Text(stringResource(R.string.PaymentDetailsTaxPayment_TaxType))
        viewModel.taxTypes.forEach { type ->
            Choice(type.taxTypeDescription, viewModel.taxType == type) { viewModel.taxType = type }
        }
        TextField(viewModel.amount, { viewModel.amount = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.Amount)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        // Pay stays disabled until canPay returns true.
        Button(viewModel::pay, enabled = viewModel.canPay()) { Text(stringResource(R.string.Pay)) }
        // The outcome line is drawn only while the view model holds a message.
        viewModel.message?.let { Text(it) }
    }
}

@Composable
private fun Choice(label: String, selected: Boolean, onSelect: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onSelect)) {
        // The radio button has no click handler of its own, so a tap anywhere on the row, label
        // included, goes to the row's selectable modifier.
        RadioButton(selected, null)
        Text(label)
    }
}
