package app.norlelor.ui

import androidx.compose.runtime.Composer
import app.di13.TermDepositViewModel

/**
 * Holds its arguments so that Compose can invoke Navigation again with the same view model on
 * recomposition.
 */
class NorleLorScreenContent(val uiState: TermDepositViewModel, val changedFlags: Int) :
    (Composer, Int) -> Unit {
    // Uses the flags captured at creation; the ones passed to invoke are ignored.
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set, so Navigation receives it whatever the captured
        // value was.
        NorleLorNavigation.Navigation(uiState, composer, changedFlags or 0x1)
    }
}
