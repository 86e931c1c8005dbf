package app.termdeposit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.math.BigDecimal
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import app.deposits.open.PayoutAccount
import app.theme3.getMaterialColors
import app.theme3.getTypography
import drameza.ui.ActionButton
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelector
import nz.co.belretro.droidbanking.styleguidecompose.accountselector.SGAccountSelectorDefaults
import nz.co.belretro.droidbanking.styleguidecompose.textfield.SGTextField
import nz.co.belretro.droidbanking.styleguidecompose.textfield.SGTextFieldDefaults
import app.ui.textfield.ThousandsConfig

/**
 * Hosts the amount field, the payout account selector and the Next button. The two error flags
 * below are held here so that the button can raise them, while the child composables only display
 * them.
 */
@Composable
fun AmountScreen(
    state: OpenTermDepositViewModel.UiState,
    onAccountSelected: (PayoutAccount) -> Unit,
    inputAmountUpdated: (BigDecimal) -> Unit,
    navigateToRates: () -> Unit
) {
   Column(
       modifier = Modifier
           .fillMaxSize()
           .padding(horizontal = 16.dp)
           .verticalScroll(rememberScrollState()),
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start
   ) {
       Text(
           text = stringResource(id = R.string.EnterAmountToDeposit),
           modifier = Modifier.padding(bottom = 16.dp),
           style = getTypography(0).title
       )

       // Set by the button when the amount is invalid, or by the field when it loses focus below
       // the minimum. The field clears it on every edit.
       var showMinimumError by remember { mutableStateOf(false) }
       // Only ever set to true, by the button when no account is chosen. Once set, the selector
       // shows its error until an account is selected in the state.
       var showAccountError by remember { mutableStateOf(false) }

       AmountTextField(
           state = state,
           onAmountChanged = inputAmountUpdated,
           showMinimumError = showMinimumError,
           onShowMinimumError = { showMinimumError = it }
       )

       AccountSelector(
           state = state,
           onAccountSelected = onAccountSelected,
           showError = showAccountError
       )

       Spacer(modifier = Modifier.weight(2f))

       // Both checks run on each click, so a missing account and an invalid amount can be flagged
       // together. Navigation happens only when the amount is valid and an account is selected.
       ActionButton(
           onClick = {
               if (state.selectedAccount == null) {
                   showAccountError = true
               }
               if (!state.isAmountValid) {
                   showMinimumError = true
               } else if (state.selectedAccount != null) {
                   navigateToRates()
               }
           },
           modifier = Modifier.fillMaxWidth(),
       ) {
           Text(text = stringResource(id = R.string.Next))
       }
   }
}

/**
 * Keeps its own text state apart from the view model. The text is what the user sees, while the
 * parsed BigDecimal is pushed up through onAmountChanged and comes back as state.amount.
 */
@Composable
fun AmountTextField(
    state: OpenTermDepositViewModel.UiState,
    onAmountChanged: (BigDecimal) -> Unit,
    showMinimumError: Boolean,
    onShowMinimumError: (Boolean) -> Unit
) {
    val config = remember { mutableStateOf(ThousandsConfig(0)) }
    // Remembered without keys, so the starting text is derived from state.amount once. Later
    // changes to state.amount do not rewrite the text.
    val inputValue = remember {
        mutableStateOf(if (state.amount != BigDecimal.ZERO) config.value.formatter.format(state.amount) else "")
    }

    val textFieldModifier = Modifier
        .padding(vertical = 16.dp)
        .onFocusChanged {
            // Runs when focus leaves and the text holds a value. An empty field or a lone
            // separator is left as it is, because BigDecimal would throw on it.
            if (!it.isFocused && inputValue.value.isNotEmpty() && inputValue.value != ".") {
                // Rewrites the raw text in the formatter's display form. The next edit runs that
                // text back through the sanitiser in the change handler.
                val formattedValue: String = config.value.formatter.format(BigDecimal(inputValue.value))
                inputValue.value = formattedValue

                // Checks the view model amount, not the field text, so the minimum error on blur
                // depends on the value last pushed through onAmountChanged.
                if (state.amount < state.minAmount) {
                    onShowMinimumError(true)
                }
            }
        }
    // The change handler is remembered with four keys: inputValue, config, onAmountChanged and
    // onShowMinimumError. It is rebuilt only when one of them changes, not on every recomposition.
    SGTextField(
        value = inputValue.value,
        onValueChange = remember(inputValue, config, onAmountChanged, onShowMinimumError) {
            { newValue: String ->
                fun Char.isValidDecimalSeparator(decimalSeparator: Char) = this == decimalSeparator

                val cfg = config.value
                // Leading zeros go first: "007" becomes "7", "0.5" becomes ".5", and a lone "0"
                // becomes empty.
                val sanitizedInput = newValue.trimStart('0')

                // Keep only digits and the first decimal separator
                val rawValue = buildString {
                    var foundDecimalSeparator = false
                    // Any character that matches no branch, such as a space or a grouping mark, is
                    // dropped. With "." as the separator, "1,2.3.4" becomes "12.34".
                    sanitizedInput.forEach { newChar ->
                        when {
                            newChar.isDigit() -> append(newChar)
                            // A character counts as the separator only when it equals
                            // cfg.decimalSeparator, so the accepted separator comes from the
                            // config.
                            newChar.isValidDecimalSeparator(cfg.decimalSeparator) && !foundDecimalSeparator -> {
                                foundDecimalSeparator = true
                                append(newChar)
                            }
                            // Any later separator is discarded, so the text holds at most one.
                            newChar.isValidDecimalSeparator(cfg.decimalSeparator) && foundDecimalSeparator -> {}
                        }
                    }
                }
                // Input exceeding the allowed integer or decimal digits keeps the previous value
                inputValue.value = if (rawValue.isEmpty() || rawValue == ".") {
                    // Empty text and a lone separator are kept as typed so the user can go on
                    // editing. They are not parsed further down.
                    rawValue
                } else {
                    // splits[0] is the integer part and splits[1], when present, is the fraction.
                    // "12." gives an empty fraction, which passes the length check.
                    val splits = rawValue.split(cfg.decimalSeparator)
                    // An edit is rejected when the integer part has more than maxIntegerDigits
                    // digits, or the decimal part has more than maxDecimalDigits.
                    val isInValidReal = (splits[0].length > cfg.maxIntegerDigits)
                        || splits.getOrNull(1)?.let { it.length > cfg.maxDecimalDigits } == true
                    if (isInValidReal) {
                        // A rejected edit reassigns the current text, so the keystroke has no
                        // effect. For example, with two decimal digits allowed, typing another
                        // digit after "5.25" leaves "5.25".
                        inputValue.value
                    } else {
                        rawValue
                    }
                }

                // When the field becomes empty no value is sent, so state.amount keeps its last
                // value.
                if (inputValue.value.isNotEmpty() && inputValue.value != ".") {
                    onAmountChanged(BigDecimal(inputValue.value))
                }
                // Each edit hides the minimum error. It comes back only when focus leaves, or Next
                // is pressed, with the amount still too low.
                onShowMinimumError(false)
            }
        },
        modifier = textFieldModifier,
        leading = {
            Icon(
                painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.pricetag),
                contentDescription = null
            )
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        placeholder = { Text(text = config.value.formatter.format(BigDecimal.ZERO)) },
        supporting = { TextFieldSupportingText(state, showMinimumError) },
        state = if (state.amount <= state.maxAmount && (!showMinimumError || state.amount >= state.minAmount)) SGTextFieldDefaults.State.Default else SGTextFieldDefaults.State.Error,
        visualTransformation = config.value.transformation,

    )
}

/**
 * Picks one message in priority order, in step with the field's error state. An amount above the
 * maximum always shows the maximum error. An amount below the minimum shows as an error only while
 * showMinimumError is true. Otherwise the minimum is shown as information. For example, with a
 * minimum of 1000, an amount of 500 shows the minimum in the primary colour until the flag is
 * raised, then in the error colour.
 */
@Composable
fun TextFieldSupportingText(state: OpenTermDepositViewModel.UiState, showMinimumError: Boolean) {
    val amount = state.amount
    val maxAmount = state.maxAmount
    val minAmount = state.minAmount
    when {
        // Checked first, so an amount above maxAmount never shows the minimum message, even when
        // the flag is set.
        amount > maxAmount -> MaxErrorMessage(maxAmount)
        showMinimumError && amount < minAmount -> MinAmountMessage(minAmount, true)
        else -> MinAmountMessage(minAmount)
    }
}

/**
 * Draws a warning row in the error colour, with the maximum formatted by toMoneyString.
 */
@Composable
fun MaxErrorMessage(max: BigDecimal) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_status_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            tint = getMaterialColors().error,
        )
        Text(
            text = stringResource(id = R.string.Maximum) + " " + max.toMoneyString(true),
            color = getMaterialColors().error,
            style = getTypography(0).caption,
        )
    }
}
/**
 * Serves as plain information in the primary colour, or as a warning in the error colour when
 * isError is true.
 */
@Composable
fun MinAmountMessage(amount: BigDecimal, isError: Boolean = false) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(
                id = if (isError)
                    nz.co.belretro.droidbanking.R.drawable.sg_icon_status_warning
                else
                    nz.co.belretro.droidbanking.R.drawable.sg_icon_status_info
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            tint = if(isError) getMaterialColors().error else getMaterialColors().primary
        )
        Text(
            text = stringResource(id = R.string.Minimum) + " " + amount.toMoneyString(true),
            color = if(isError) getMaterialColors().error else getMaterialColors().primary,
            style = getTypography(0).caption
        )
    }
}

/**
 * Shows the selected account or a placeholder, and opens a modal bottom sheet listing
 * state.accounts to pick from.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSelector(
    state: OpenTermDepositViewModel.UiState,
    onAccountSelected: (PayoutAccount) -> Unit,
    showError: Boolean
) {
    // Local to this composable, so the sheet's visibility is not shared with the rest of the
    // screen.
    val bottomSheetVisible = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val accountSelectorModifier = Modifier.padding(vertical = 16.dp)
    // The no-accounts message takes priority over the select-an-account message, and it appears
    // whether or not showError is set.
    val supportingError = if (state.accounts.isEmpty()) {
        stringResource(id = R.string.NotEnoughMoney)
    } else if (showError && state.selectedAccount == null) {
        stringResource(id = R.string.SelectAnAccount)
    } else {
        null
    }

    // The selector is in error when there are no accounts, or when the error has been raised and
    // nothing is selected yet.
    val selectorState = if (state.accounts.isNotEmpty() && (!showError || state.selectedAccount != null)) SGAccountSelectorDefaults.State.Default else SGAccountSelectorDefaults.State.Error
    // content is null when no account is selected, which lets the placeholder show.
    SGAccountSelector(
        content = state.selectedAccount?.let { account ->
            {
                SGAccountSelectorDefaults.AccountContent(
                    title = {
                        Text(text = account.name)
                    },
                    subtitle = {
                        Text(text = account.accountNumber)
                    },
                    image = account.image.asImageBitmap(),
                )
            }
        },
        label = {
            Text(text = stringResource(id = R.string.FromAccount))
        },
        placeholder = {
            Text(text = stringResource(id = R.string.SelectAnAccount))
        },
        modifier = accountSelectorModifier,
        state = selectorState,
        onClick = {
            focusManager.clearFocus()
            if (state.accounts.isNotEmpty()) {
                // Clearing focus first takes it off the amount field, which runs that field's blur
                // formatting and minimum check. The sheet then opens only if there is an account
                // to pick.
                bottomSheetVisible.value = true
            }
        },
        supportingContent = supportingError?.let { { ErrorSupportingText(it)() } }
    )

    if (bottomSheetVisible.value) {
        ModalBottomSheet(
            onDismissRequest = { bottomSheetVisible.value = false },
        ) {
            // The sheet closes on any pick. A null account only closes it, without calling
            // onAccountSelected.
            AccountListSelector(
                accounts = state.accounts,
                selectedAccount = state.selectedAccount,
                onAccountSelected = { account ->
                    bottomSheetVisible.value = false
                    account?.let(onAccountSelected)
                },
                title = stringResource(id = R.string.FromAccount),
                subtitle = stringResource(id = R.string.AccountsWithEnoughMoney)
            )
        }
    }
}
