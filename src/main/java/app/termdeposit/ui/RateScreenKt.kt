/*
 * Renders a term-deposit rate picker in Compose. RateScreen groups the rates from UiState into
 * Featured, ShortTerm and LongTerm sections, lets the user switch sections with segmented buttons,
 * lists the open section's rates through RateRow, and lets the Next button through only once a
 * rate is selected. The selected rate lives in the caller's UiState, so a row click only calls
 * rateSelected, and the highlight moves when the caller supplies new state. RateScreen keeps just
 * two pieces of local state: the open section and whether the warning drawn by showError is
 * enabled.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getSgColors
import app.theme3.getTypography
import app.drameza.TermDepositRate
import app.ui.theme.SingleSelect
import drameza.ui.ActionButton
import ui.segmentedbuttons.SegmentedButton
import ui.segmentedbuttons.SegmentedButtonRow
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel.UiState

// Warning shown when the user tries to continue without choosing a term
@Composable
fun showError(state: UiState, enabled: Boolean) {
    // The enabled flag becomes true only after Next is pressed with nothing selected.
    if (!enabled) return
    // This is re-checked on every recomposition, so the warning disappears as soon as a rate is
    // chosen, even though the flag stays true.
    if (state.selectedRate == null)
        Row {
            Icon(
                painter = painterResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_status_warning),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically),
                tint = getMaterialColors().error
            )
            Text(
                stringResource(R.string.ChooseATerm),
                color = getMaterialColors().error,
                style = getTypography(0).errorStyle
            )
        }

}

/**
 * Draws one selectable row with the term, the advertised interestRate and the effectiveRate. It
 * counts as selected when rate equals selectedRate by equals, so it relies on how TermDepositRate
 * defines equality.
 */
@Composable
fun RateRow(
    rate: TermDepositRate,
    selectedRate: TermDepositRate?,
    onRateSelected: (TermDepositRate) -> Unit,
) {
    SingleSelect(
        modifier = Modifier.fillMaxWidth(),
        selected = (rate == selectedRate),
        onClick = { onRateSelected(rate) },
        content = {
            Row(
                modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp)
            ) {
                val context = LocalContext.current
                Text(rate.term.formatTerm(context))
                // The weighted spacer takes up the free width, which pushes both rate texts to the
                // trailing edge.
                Spacer(modifier = Modifier.weight(2F))
                Text(rate.interestRate.formatTwoDecimals() + "% p.a")
                Spacer(modifier = Modifier.width(20.dp))
                // Rows with a special rate show their online rate in the highlight colour and
                // style, and the rest use the secondary colour and normal text style.
                val onlineRateColor =
                    if (rate.hasSpecialRate) getSgColors().highlight.value as androidx.compose.ui.graphics.Color else getMaterialColors().secondary
                val onlineRateStyle =
                    if (rate.hasSpecialRate) getTypography(0).highlightStyle else getTypography(
                        0
                    ).textStyle
                Text(
                    text = "${rate.effectiveRate.formatTwoDecimals()}% p.a",
                    color = onlineRateColor,
                    style = onlineRateStyle
                )
            }
        },
    )
}

@Composable
fun RateScreen(navigateToInterest: () -> Unit, rateSelected: (TermDepositRate) -> Unit, state: UiState) {

    // Main content area
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The value is held with remember, not rememberSaveable, so it resets to false when the
        // composable leaves composition or the configuration changes.
        val showError = remember { mutableStateOf(false) }  // Controls visibility of "Choose a term" error message
        // Featured is only the value for the first frame. The LaunchedEffect below replaces it
        // once it has run.
        val section = remember { mutableStateOf(RateSection.Featured) }

        showError(state, showError.value)

        // Open the section that contains the selected rate
        LaunchedEffect(Unit) {
            // With the key Unit this runs once on first composition, and later changes to state do
            // not run it again. Branches are checked in order. For example, a selected rate found
            // only in longTermRates opens LongTerm. A selected rate that is in none of the lists
            // falls back to Featured when featured rates exist, and to ShortTerm otherwise.
            section.value = when {
                state.selectedRate == null -> RateSection.Featured
                state.featuredRates.contains(state.selectedRate) -> RateSection.Featured
                state.shortTermRates.contains(state.selectedRate) -> RateSection.ShortTerm
                state.longTermRates.contains(state.selectedRate) -> RateSection.LongTerm
                state.featuredRates.isNotEmpty() -> RateSection.Featured
                else -> RateSection.ShortTerm
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1F),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Rate sections as segmented controls
            SegmentedButtonRow(
                modifier = Modifier.padding(vertical = 20.dp),
            ) {
                // The Featured button is shown only when featured rates exist. The ShortTerm and
                // LongTerm buttons are always shown.
                if (state.featuredRates.isNotEmpty())
                    SegmentedButton(
                        checked = section.value == RateSection.Featured,
                        onChecked = remember(section) { FeaturedSelector(section) },
                        label = { Text(stringResource(R.string.TermDepositNorleLor_Featured)) },
                    )
                SegmentedButton(
                    checked = section.value == RateSection.ShortTerm,
                    onChecked = remember(section) { ShortTermSelector(section) },
                    label = { Text(stringResource(R.string.TermDepositNorleLor_ShortTerm)) },
                )
                SegmentedButton(
                    checked = section.value == RateSection.LongTerm,
                    onChecked = remember(section) { LongTermSelector(section) },
                    label = { Text(stringResource(R.string.TermDepositNorleLor_LongTerm)) },
                )
            }


            // Rate list header
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The header labels follow the same order as the three texts in each RateRow:
                // term, advertised rate, online rate.
                Text(
                    stringResource(R.string.Term),
                )
                Spacer(modifier = Modifier.width(20.dp))
                Spacer(modifier = Modifier.weight(1F))
                Text(stringResource(R.string.Advertised))
                Spacer(modifier = Modifier.width(20.dp))
                Text(stringResource(R.string.OnlineRate))
            }

            // Rates of the selected section
            val rates = when (section.value) {
                // The when covers every RateSection value, so rates is always one of the three
                // lists from state.
                RateSection.Featured -> state.featuredRates
                RateSection.ShortTerm -> state.shortTermRates
                RateSection.LongTerm -> state.longTermRates
            }
            // If the open section's list is empty, only the header appears under the buttons.
            for (rate in rates) {
                RateRow(
                    rate = rate,
                    selectedRate = state.selectedRate,
                    onRateSelected = rateSelected // Pass function reference directly
                )
            }

            // This weighted spacer fills the leftover height in the column, so the Next button
            // sits below the rate rows.
            Spacer(modifier = Modifier.weight(1F))

            // Action button
            ActionButton(
                onClick = {
                    // Navigate on when a term is selected, otherwise show the error message
                    if (state.selectedRate != null) {
                        navigateToInterest()
                    } else {
                        // Setting the flag triggers a recomposition, and showError then draws the
                        // warning above the section buttons.
                        showError.value = true
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
            ) { Text(stringResource(R.string.Next)) }
        }
    }
}
