/*
 * Lets the user choose whether a maturing term deposit is reinvested or paid out, and to which
 * account. Two radio rows edit a draft MaturitySettings held in local Compose state. For payout,
 * an account list in a bottom sheet also edits it. Nothing leaves the screen until Continue: a
 * valid draft goes to updateMaturity and only then is navigateToOpen called, while an invalid one
 * turns on the selector's error state.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.accountsDrameZa.R
import app.deposits.open.MaturitySettings
import app.deposits.open.PayoutAccount
import radio.RadioGroup as SelectionGroup
import radio.RadioOption as SelectionRow
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelector
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelectorDefaults
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType
import drameza.ui.ActionButton
import kotlinx.collections.immutable.ImmutableList

/**
 * The opt-in is required because ModalBottomSheet is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AtMaturityScreen(
    currentMaturityInstructions: MaturitySettings,
    availableAccounts: ImmutableList<PayoutAccount>,
    updateMaturity: (MaturitySettings) -> Unit,
    navigateToOpen: () -> Unit,
) {
    // Keeps the last payout account even while Reinvest is selected, so switching Reinvest then
    // Payout brings that account back. Starts as the incoming account, which may be null.
    var selectedAccount by remember { mutableStateOf(currentMaturityInstructions.payoutAccount) }
    // Working copy of the instructions. remember has no key, so the initial values are read only
    // on first composition and later changes to the parameter are not picked up.
    var maturityState by remember { mutableStateOf(currentMaturityInstructions) }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val modifier: Modifier = Modifier.padding(vertical = 16.dp)
        SelectionGroup(modifier = modifier) {
            // Choosing Reinvest builds a draft with no payout account.
            SelectionRow(
                selected = maturityState.type == MaturityType.Reinvest,
                onClick = {
                    maturityState = MaturitySettings(type = MaturityType.Reinvest, payoutAccount = null)
                },
                label = { Text(text = stringResource(id = R.string.Reinvest)) },
            )
            // Choosing Payout restores selectedAccount, which is null until an account has been
            // picked, so Continue would then show the error.
            SelectionRow(
                selected = maturityState.type == MaturityType.Payout,
                onClick = {
                    maturityState = MaturitySettings(type = MaturityType.Payout, payoutAccount = selectedAccount)
                },
                label = { Text(text = stringResource(id = R.string.PayOut)) },
            )
        }

        // Set only by a Continue press on a Payout draft without an account, and cleared only when
        // an account is picked from the sheet.
        var showError by remember { mutableStateOf(false) }
        var showAccountSelector by remember { mutableStateOf(false) }

        if (maturityState.type == MaturityType.Payout) {
            // Shadows the remembered selectedAccount, so the selector shows the draft's account.
            val selectedAccount = maturityState.payoutAccount
            // Only show the account details once a payout account has been chosen
            val accountContent: (@Composable () -> Unit)? = if (selectedAccount != null) {
                {
                    SGAccountSelectorDefaults.AccountContent(
                        title = { Text(text = selectedAccount.name) },
                        subtitle = { Text(text = selectedAccount.accountNumber) },
                        image = selectedAccount.image.asImageBitmap(),
                    )
                }
            } else {
                null
            }

            // The error flag drives both the Error state and the supporting text, so the two
            // appear together.
            SGAccountSelector(
                modifier = modifier,
                onClick = {
                    showAccountSelector = true
                },
                label = { Text(text = stringResource(id = R.string.ToAccount)) },
                placeholder = { Text(text = stringResource(id = R.string.SelectAnAccount)) },
                content = accountContent,
                supportingContent = (if (showError) stringResource(id = R.string.SelectAnAccount) else null)
                    ?.let { { ErrorSupportingText(it)() } },
                state = if (showError) SGAccountSelectorDefaults.State.Error else SGAccountSelectorDefaults.State.Default,
            )
        }

        // Picking an account closes the sheet, clears any error and writes the account to both the
        // remembered value and a Payout draft.
        val onAccountSelected: (PayoutAccount) -> Unit = { account ->
            showAccountSelector = false
            showError = false
            selectedAccount = account
            maturityState = MaturitySettings(type = MaturityType.Payout, payoutAccount = account)
        }

        if (showAccountSelector) {
            ModalBottomSheet(
                onDismissRequest = {
                    showAccountSelector = false
                },
            ) {
                // The list gets the draft's account as its current selection. A null result is
                // dropped by the let, leaving the sheet open and the draft unchanged.
                AccountListSelector(
                    availableAccounts,
                    maturityState.payoutAccount,
                    { it?.let(onAccountSelected) },
                    stringResource(id = R.string.ToAccount),
                    null,
                    false,
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))
        ActionButton(
            onClick = {
                maturityState.let {
                    // Reinvest always passes, and Payout passes only with an account. For example,
                    // Payout with payoutAccount null takes the else branch and sets showError, and
                    // neither callback runs.
                    if (it.type != MaturityType.Payout || it.payoutAccount != null) {
                        updateMaturity(it)
                        navigateToOpen()
                    } else {
                        showError = true
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(id = R.string.Continue))
        }
    }
}
