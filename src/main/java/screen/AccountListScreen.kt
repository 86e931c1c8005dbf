/*
 * Draws a padded column with one row per account from the view model, each row a radio button
 * beside the account's display name; which row is checked and what a tap does are both left to the
 * view model.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodel.AccountSelectViewModel

/** The accounts to pick from, the marked one checked; tapping one picks it. */
@Composable
fun AccountListScreen(viewModel: AccountSelectViewModel = viewModel()) {
    Column(Modifier.padding(16.dp)) {
        viewModel.accounts.forEach { account ->
            val selected = viewModel.selectedAccount == account
            // The whole row is the tap target through selectable, which is why the radio button
            // below gets a null onClick and handles no taps itself.
            Row(Modifier.fillMaxWidth().selectable(selected) { viewModel.onAccountClicked(account) }) {
                RadioButton(selected, null)
                Text(account.displayName)
            }
        }
    }
}
