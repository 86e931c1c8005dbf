/*
 * Builds the interest step of opening a term deposit, where the user chooses compounding or payout
 * and, for a payout, a frequency and an account. InterestScreen keeps no copy of the settings.
 * Each choice goes out through updateInterestInstructions, and the screen changes only once the
 * caller passes back a new InterestSettings. Payout uses bottom sheets to pick a frequency and an
 * account. NextButton either moves on or raises an error flag that InterestScreen holds and Payout
 * displays on the account selector.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelector
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelectorDefaults
import nz.co.belretro.droidbanking.styleguidecompose.selector.SGSelector
import app.deposits.open.InterestSettings
import app.deposits.open.PayoutAccount
import app.drameza.TermDepositRate
import radio.RadioGroup
import radio.RadioOption
import app.theme3.ProvideBlueRipple
import app.theme3.typography
import drameza.ui.ActionButton

@Composable
fun InterestScreen(
    selectedRate: TermDepositRate,
    interest: InterestSettings,
    availableAccounts: ImmutableList<PayoutAccount>,
    updateInterestInstructions: (InterestSettings) -> Unit,
    navigateToOpen: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = stringResource(R.string.ChooseInterestMethod),
            style = typography(0).headline
        )

        // This is the missing-account error flag, set by NextButton and passed to Payout as
        // showAccountsError. It is not the account sheet's visibility, which Payout keeps in its
        // own local of the same name.
        var showAccounts by remember { mutableStateOf(false) }
        // These copies are seeded from interest only on first composition, because remember has no
        // key. They let Payout get back an earlier frequency and account after the user picks
        // Compounding, which sends a null account and AT_MATURITY.
        var selectedAccount: PayoutAccount? by remember { mutableStateOf(interest.payoutAccount) }
        var selectedFrequency: Frequency by remember { mutableStateOf(interest.frequency) }

        // The type can be switched only when addToPrincipal is true; otherwise the type already in
        // interest is shown with no way to change it.
        if (selectedRate.addToPrincipal) {
            RadioGroup(modifier = Modifier.padding(vertical = 16.dp)) {
                // Compounding replaces the whole settings object, dropping the payout account and
                // frequency from interest, while the remembered locals above keep them.
                RadioOption(
                    selected = interest.type == InterestType.Compounding,
                    onClick = {
                        updateInterestInstructions(
                            InterestSettings(InterestType.Compounding, Frequency.AT_MATURITY, null)
                        )
                    },
                    label = { Text("Compounding") }
                )
                // Payout is rebuilt from the remembered values. For example, after QUARTERLY and
                // account A, then Compounding, then Payout, the result is Payout with QUARTERLY
                // and A again.
                RadioOption(
                    selected = interest.type == InterestType.Payout,
                    onClick = {
                        updateInterestInstructions(
                            InterestSettings(InterestType.Payout, selectedFrequency, selectedAccount)
                        )
                    },
                    label = { Text("Payout") }
                )
            }
        }

        // Clears the error flag and records the account. Copying interest keeps the current type
        // and frequency, so only the account changes.
        val onAccountSelected: (PayoutAccount) -> Unit = { account ->
            showAccounts = false
            selectedAccount = account
            updateInterestInstructions(interest.copy(payoutAccount = account))
        }

        // Same pattern for frequency; this leaves the error flag as it is.
        val onFrequencySelected: (Frequency) -> Unit = {
            selectedFrequency = it
            updateInterestInstructions(interest.copy(frequency = it))
        }

        // Any other interest type renders nothing between the radio group and the button.
        when (interest.type) {
            InterestType.Compounding -> Compounding()
            InterestType.Payout -> Payout(
                selectedRate,
                interest,
                showAccountsError = showAccounts,
                availableAccounts = availableAccounts,
                onAccountSelected = onAccountSelected,
                onFrequency = onFrequencySelected)
            else -> {}
        }

        Spacer(Modifier.weight(1f))

        NextButton(
            interest = interest,
            onInterestSelected = navigateToOpen,
            onNavigate = { showAccounts = it }
        )
    }
}

/**
 * Read-only view for compounding: the frequency always reads "at maturity", matching the
 * AT_MATURITY value the Compounding option sends, followed by explanatory text.
 */
@Composable
fun Compounding() {
    SGSelector(
        modifier = Modifier.padding(vertical = 16.dp),
        readOnly = true,
        title = { Text("Interest frequency") },
        value = { Text(stringResource(R.string.AccountDetails_TermDepositAtMaturity)) }
    )
    Text(
        text = stringResource(R.string.CompoundInterest),
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        style = typography(0).title
    )
    Text(
        text = stringResource(R.string.CompoundingMessage),
        style = typography(0).body
    )
}

/**
 * Moves on only when the settings are complete; otherwise it asks the caller to show the account
 * error.
 */
@Composable
fun NextButton(
    interest: InterestSettings,
    onInterestSelected: () -> Unit,
    onNavigate: (Boolean) -> Unit,
) {
    ActionButton(
        onClick = {
            // A payout can only go on once an account has been chosen
            if (interest.type == InterestType.Compounding || interest.payoutAccount != null) {
                onInterestSelected()
            } else {
                // true makes InterestScreen set its error flag, which stays set until an account
                // is chosen through onAccountSelected.
                onNavigate(true)
            }
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        Text("Next")
    }
}

/**
 * Shows the frequency and payout-account selectors and owns the two bottom sheets used to change
 * them. Every choice is sent up through the callbacks, and the displayed values are read back from
 * interest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Payout(
    selectedRate: TermDepositRate,
    interest: InterestSettings,
    showAccountsError: Boolean,
    availableAccounts: ImmutableList<PayoutAccount>,
    onAccountSelected: (PayoutAccount) -> Unit,
    onFrequency: (Frequency) -> Unit,
) {
    // These are local sheet-visibility flags, separate from the showAccountsError input.
    var showFrequencies by remember { mutableStateOf(false) }
    var showAccounts by remember { mutableStateOf(false) }

    // A rate offering only MONTHLY has size 1, so the selector is read-only and has no "Change"
    // detail; two or more frequencies enable both.
    val hasAlternativeFrequencies = selectedRate.interestPaymentFrequencies.size > 1

    // The frequency can only be changed when the rate offers more than one
    val changeFrequency: (@Composable () -> Unit)? =
        if (hasAlternativeFrequencies) {
            { Text("Change") }
        } else {
            null
        }

    SGSelector(
        modifier = Modifier.padding(vertical = 16.dp),
        readOnly = !hasAlternativeFrequencies,
        action = { showFrequencies = true },
        title = { Text("Interest frequency") },
        detail = changeFrequency,
        value = {
            val context = LocalContext.current
            val selectedFrequencyText: String =
                when (interest.frequency) {
                    // This when has no else, so a new Frequency value needs a branch here and in
                    // InterestFrequency.
                    Frequency.MONTHLY -> context.getString(R.string.AccountDetails_TermDepositMonthly)
                    Frequency.AT_MATURITY -> context.getString(R.string.AccountDetails_TermDepositAtMaturity)
                    Frequency.ANNUALLY -> context.getString(R.string.AccountDetails_TermDepositAnnually)
                    Frequency.QUARTERLY -> context.getString(R.string.AccountDetails_TermDepositQuarterly)
                    Frequency.SIX_MONTHLY -> context.getString(R.string.AccountDetails_TermDepositSixMonthly)
                }
            Text(text = selectedFrequencyText)
        }
    )

    // A null content lets the selector show its placeholder when no account has been chosen.
    val accountContent: (@Composable () -> Unit)? =
        if (interest.payoutAccount != null) {
            {
                SGAccountSelectorDefaults.AccountContent(
                    { Text(interest.payoutAccount.name) },
                    { Text(interest.payoutAccount.accountNumber) },
                    interest.payoutAccount.image.asImageBitmap()
                )
            }
        } else {
            null
        }

    // Both the selector state and the message below follow the same flag, so the error look and
    // its text show up together.
    val accountSelectorState =
        if (showAccountsError) SGAccountSelectorDefaults.State.Error else SGAccountSelectorDefaults.State.Default

    val error: String? =
        if (showAccountsError)
            stringResource(R.string.SelectAnAccount)
        else
            null

    // ErrorSupportingText(it) yields a composable, which is called inside this wrapper; with no
    // error the slot is null.
    val supportingText: (@Composable () -> Unit)? = error?.let { { ErrorSupportingText(it)() } }

    SGAccountSelector(
        modifier = Modifier.padding(vertical = 16.dp),
        onClick = { showAccounts = true },
        label = { Text(stringResource(R.string.ToAccount)) },
        placeholder = { Text(stringResource(R.string.SelectAnAccount)) },
        content = accountContent,
        supportingContent = supportingText,
        state = accountSelectorState
    )

    // The sheet is closed before the choice is forwarded, so it does not stay open after a pick.
    val onFrequencySelected: (Frequency) -> Unit = {
        showFrequencies = false
        onFrequency(it)
    }

    if (showFrequencies) {
        ModalBottomSheet(onDismissRequest = { showFrequencies = false }) {
            LazyColumn {
                // The rows follow the iteration order of interestPaymentFrequencies; toList turns
                // that collection into the List the items call accepts.
                items(selectedRate.interestPaymentFrequencies.toList()) {
                    InterestFrequency(
                        frequency = it,
                        interest = interest,
                        onSelect = onFrequencySelected
                    )
                }
            }
        }
    }

    // Closes the account sheet, then forwards the choice, which also clears the parent's error
    // flag.
    val onPayoutAccountSelected: (PayoutAccount) -> Unit = {
        showAccounts = false
        onAccountSelected(it)
    }

    if (showAccounts) {
        ModalBottomSheet(onDismissRequest = { showAccounts = false }) {
            // A null selection from the list is dropped by ?.let, so nothing is reported and the
            // sheet stays open.
            AccountListSelector(
                availableAccounts,
                interest.payoutAccount,
                { it?.let(onPayoutAccountSelected) },
                stringResource(R.string.ToAccount),
                null,
                false
            )
        }
    }
}

/**
 * One radio row per frequency, marked selected when it equals interest.frequency. Tapping it
 * forwards that frequency to onSelect, which in Payout closes the sheet and reports the change.
 */
@Composable
fun InterestFrequency(
    frequency: Frequency,
    interest: InterestSettings,
    onSelect: (Frequency) -> Unit,
) {
    ProvideBlueRipple {
        RadioOption(
            selected = frequency == interest.frequency,
            onClick = { onSelect(frequency) },
            label = {
                Text(
                    text = when (frequency) {
                        Frequency.MONTHLY -> stringResource(R.string.AccountDetails_TermDepositMonthly)
                        Frequency.AT_MATURITY -> stringResource(R.string.AccountDetails_TermDepositAtMaturity)
                        Frequency.ANNUALLY -> stringResource(R.string.AccountDetails_TermDepositAnnually)
                        Frequency.QUARTERLY -> stringResource(R.string.AccountDetails_TermDepositQuarterly)
                        Frequency.SIX_MONTHLY -> stringResource(R.string.AccountDetails_TermDepositSixMonthly)
                    }
                )
            }
        )
    }
}
