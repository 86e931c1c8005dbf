/*
 * Forwards the view model's UI state and the enabled flag to TextFieldSupportingText and returns
 * its result.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

@Composable
internal fun TermDepositStateContent(
    state: OpenTermDepositViewModel.UiState,
    enabled: Boolean
) = TextFieldSupportingText(state, enabled)
