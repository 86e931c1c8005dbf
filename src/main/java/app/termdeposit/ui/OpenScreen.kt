/*
 * Renders the confirmation screen for opening a term deposit: a card summarising the amount, term,
 * interest payment and maturity choices, followed by an open button. Tapping that button sets a
 * remembered local flag that shows a modal bottom sheet. The sheet's content is picked from
 * UiState.loadingState on each recomposition: terms to accept, a progress view, a staff-rate
 * notice or an error. Every action is a callback passed in by the caller, and the sheet's
 * visibility flag is the only state kept here. Only the terms' Cancel button and the error's OK
 * button clear that flag; doOpen and acknowledgeStaffRate leave it set.
 */
package app.termdeposit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.materialColors
import app.theme3.sgColors
import app.theme3.typography
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType
import drameza.ui.ActionButton
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.MaturityType
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.LoadingState
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.UiState

/**
 * Draws a bullet glyph beside the text; top alignment keeps the bullet level with the first line
 * when the text wraps.
 */
@Composable
internal fun BulletPointRow(text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text("\u2022", Modifier.padding(horizontal = 4.dp), style = typography.emphasis)
        Text(text)
    }
}

/**
 * Where each callback goes: navigateToAtMaturity to the card's button, doOpen to the terms' OK
 * button, acknowledgeError to the error's OK button (after the sheet is hidden), and
 * acknowledgeStaffRate to the staff-rate button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OpenScreen(
    state: UiState,
    navigateToAtMaturity: () -> Unit,
    doOpen: () -> Unit,
    acknowledgeError: () -> Unit,
    acknowledgeStaffRate: () -> Unit
) {
    // The whole screen scrolls vertically, so both the summary card and the open button can be
    // reached when the content is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        TermDepositInformation(state, navigateToAtMaturity)

        // Sheet visibility is kept only here, not in UiState; remember keeps it across
        // recompositions, but it starts again at false if the composition is recreated, for
        // example after a configuration change.
        val showSheet = remember { mutableStateOf(false) }
        // Hides the sheet; shared by the terms' Cancel button and the error's OK button.
        val onDismiss = { showSheet.value = false }

        // Dismiss requests go to EmptyAction and SheetValueRejector refuses every value change, so
        // closing depends on a button setting showSheet to false; skipPartiallyExpanded opens the
        // sheet fully rather than at half height.
        if (showSheet.value) {
            // non-dismissible sheet
            ModalBottomSheet(
                onDismissRequest = EmptyAction,
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = SheetValueRejector
                )
            ) {
                // The sheet content scrolls on its own, so the terms text is not cut off when it
                // is long.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Content is chosen again on each recomposition, so the same open sheet
                    // switches views as loadingState changes. Any value not matched here falls
                    // back to the progress view: if the state moves from RatesLoaded to some
                    // unlisted value, the spinner replaces the terms without the sheet closing.
                    when (state.loadingState) {
                        LoadingState.RatesLoaded -> TermsAndConditions(doOpen, onDismiss)
                        LoadingState.OpenSuccessStaffRate -> StaffRate(state, acknowledgeStaffRate)
                        LoadingState.OpenError -> OpenError(onDismiss, acknowledgeError)
                        else -> Opening()
                    }
                }
            }
        }

        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(16.dp))

        // Only shows the sheet; the deposit is opened later, when the terms' OK button calls
        // doOpen. If loadingState is not RatesLoaded at the time of the tap, the sheet opens
        // directly on whichever view that state selects.
        ActionButton(
            { showSheet.value = true },
            modifier = Modifier.fillMaxWidth(),
            OpenTermDepositLambdas.openButtonLambda
        )
    }
}

/**
 * Builds the summary card in four labelled sections. Each label always shows. The nullable parts
 * of the state (selected account, selected rate, interest settings and payout accounts) add their
 * row only when present, so a missing value leaves its label with nothing under it.
 */
@Composable
internal fun TermDepositInformation(state: UiState, navigateToAtMaturity: () -> Unit) {
    OutlinedCard(shape = RoundedCornerShape(8.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.DepositAmount), style = typography.sectionLabel)
            Spacer(Modifier.height(4.dp))
            // The amount and the account name fill one string resource, and the account number
            // becomes the muted second line.
            state.selectedAccount?.let { source ->
                AccountInformation(
                    bitmap = source.image.asImageBitmap(),
                    title = stringResource(
                        R.string.MoneyFromAccount,
                        state.amount.toMoneyString(true),
                        source.name
                    ),
                    description = source.accountNumber
                )
            }
            Spacer(Modifier.height(20.dp))

            Text(stringResource(R.string.Term), style = typography.sectionLabel)
            Spacer(Modifier.height(4.dp))
            // The term is formatted with the current Context and the rate to two decimals, then
            // both fill the AtPA resource.
            state.selectedRate?.let { option ->
                Text(
                    text = stringResource(
                        R.string.AtPA,
                        option.term.formatTerm(LocalContext.current),
                        option.interestRate.formatTwoDecimals()
                    )
                )
            }
            Spacer(Modifier.height(20.dp))

            Text(stringResource(R.string.InterestPaymentFrequency), style = typography.sectionLabel)
            Spacer(Modifier.height(4.dp))
            // Compounding shows fixed text. Payout shows the payout account, with the frequency's
            // display name lowercased so it reads naturally inside the sentence; it shows nothing
            // if no payout account is set.
            state.interestSettings?.let { settings ->
                when (settings.type) {
                    InterestType.Compounding -> {
                        Text(stringResource(R.string.CompoundMonthly))
                    }

                    InterestType.Payout -> {
                        settings.payoutAccount?.let { account ->
                            AccountInformation(
                                bitmap = account.image.asImageBitmap(),
                                title = stringResource(
                                    R.string.PayoutFrequencyToAccount,
                                    settings.frequency.displayName().lowercase(),
                                    account.name
                                ),
                                description = account.accountNumber
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(20.dp))

            Text(stringResource(R.string.AtMaturity), style = typography.sectionLabel)
            Spacer(Modifier.height(4.dp))
            // maturitySettings is used directly, unlike the nullable sections above; only Reinvest
            // and Payout render anything, and any other type leaves this section empty apart from
            // its label.
            val maturity = state.maturitySettings
            when (maturity.type) {
                MaturityType.Reinvest -> {
                    Text(
                        stringResource(R.string.YourTermDepositWillReinvest),
                        style = typography.emphasis
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.OpeningReinvestMessageA),
                        style = typography.messageEmphasis
                    )
                    Text(stringResource(R.string.OpeningReinvestMessageB), style = typography.message)
                }

                MaturityType.Payout -> {
                    // A missing payout account drops only the account row; the reminder text below
                    // it still shows.
                    maturity.payoutAccount?.let { account ->
                        AccountInformation(
                            bitmap = account.image.asImageBitmap(),
                            title = stringResource(
                                R.string.PayoutTo,
                                account.name
                            ),
                            description = account.accountNumber
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(R.string.ChangeBeforeMaturity), style = typography.message)
                }
                else -> Unit
            }
            Spacer(Modifier.height(20.dp))

            // Shown for every maturity type, and hands control to navigateToAtMaturity.
            OutlinedButton(
                navigateToAtMaturity,
                modifier = Modifier.fillMaxWidth(),
                OpenTermDepositLambdas.maturityInfoLambda
            )
        }
    }
}

/**
 * Shows one account row: the image cropped to a 40dp rounded square, then the title in emphasis
 * and the description in the surface-variant colour. contentDescription is null, so accessibility
 * services skip the image and rely on the text.
 */
@Composable
internal fun AccountInformation(bitmap: ImageBitmap, title: String, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = BitmapPainter(bitmap),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(4.dp))
        )
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(title, style = typography.emphasis)
            Text(
                text = description,
                style = typography.supporting,
                color = materialColors.onSurfaceVariant
            )
        }
    }
}

/**
 * Error view inside the sheet; the icon has no content description because the message text below
 * it carries the meaning.
 */
@Composable
internal fun OpenError(onDismiss: () -> Unit, onAcknowledge: () -> Unit) {
    Icon(
        imageVector = ImageVector.vectorResource(id = AppR.drawable.sg_icon_status_error_24dp),
        contentDescription = null,
        tint = sgColors.error.value as androidx.compose.ui.graphics.Color
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.SomethingWrong),
        color = sgColors.error.value as androidx.compose.ui.graphics.Color,
        textAlign = TextAlign.Center,
        style = typography.errorText
    )
    Spacer(Modifier.height(36.dp))
    ActionButton(
        {
            // The sheet is hidden before acknowledgeError runs, so the local flag is cleared
            // whatever the acknowledgement then does.
            onDismiss()
            onAcknowledge()
        },
        modifier = Modifier.fillMaxWidth(),
        OpenTermDepositLambdas.okOutlineButtonLambda
    )
}

/**
 * Progress view for any loadingState the sheet does not match; the trailing spacer adds room at
 * the bottom of the sheet.
 */
@Composable
internal fun Opening() {
    CircularProgressIndicator()
    Spacer(Modifier.height(16.dp))
    Text(stringResource(R.string.OpeningTermDeposit), style = typography.progressText)
    Spacer(Modifier.height(16.dp))
}

/**
 * Shown for OpenSuccessStaffRate. The rate message appears only when staffRate is non-null, but
 * the button always appears, and pressing it calls onAcknowledge without hiding the sheet.
 */
@Composable
internal fun StaffRate(state: UiState, onAcknowledge: () -> Unit) {
    Text(
        stringResource(R.string.StaffRateTitle),
        modifier = Modifier.fillMaxWidth(),
        style = typography.title
    )
    Spacer(Modifier.height(16.dp))
    state.staffRate?.let { rate ->
        Text(
            text = stringResource(R.string.StaffRateMessage, rate.formatTwoDecimals()),
            modifier = Modifier.fillMaxWidth(),
            style = typography.body
        )
        Spacer(Modifier.height(16.dp))
    }
    ActionButton(
        onAcknowledge,
        modifier = Modifier.fillMaxWidth(),
        OpenTermDepositLambdas.okAltButtonLambda
    )
}

/**
 * Shown for RatesLoaded. OK calls onOpen and leaves the sheet open, so it can switch view as
 * loadingState changes; Cancel calls onCancel, which hides the sheet without opening anything.
 */
@Composable
internal fun TermsAndConditions(onOpen: () -> Unit, onCancel: () -> Unit) {
    Text(stringResource(R.string.TermsTitle), style = typography.heading)
    Spacer(Modifier.height(16.dp))
    BulletPointRow(stringResource(R.string.OpenTermsMessage1))
    Spacer(Modifier.height(8.dp))
    BulletPointRow(stringResource(R.string.OpenTermsMessage2))
    Spacer(Modifier.height(16.dp))
    ActionButton(
        onOpen,
        modifier = Modifier.fillMaxWidth(),
        OpenTermDepositLambdas.okButtonLambda
    )
    Spacer(Modifier.height(16.dp))
    OutlinedButton(
        onCancel,
        modifier = Modifier.fillMaxWidth(),
        OpenTermDepositLambdas.cancelButtonLambda
    )
}
