package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel
import kotlin.jvm.internal.Lambda

// changed holds the changed flags of the call being recomposed
class ScreenUpdateLambda(private val state: OpenTermDepositViewModel.UiState, private val onBack: () -> Unit,
                         changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Shows StaffRate for the captured state and back action. The composer and changed flags are
     * ignored.
     */
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {

        StaffRate(state = state, onBack = onBack)
    }
}
