package app.termdeposit.ui

import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel

// changed holds the changed flags of the call being recomposed
class ScreenUpdateLambda(private val state: OpenTermDepositViewModel.UiState, private val onBack: () -> Unit,
                         changed: Int
) {
    /**
     * Shows StaffRate for the captured state and back action.
     */
    @Composable
    operator fun invoke() {

        StaffRate(state = state, onAcknowledge = onBack)
    }
}
