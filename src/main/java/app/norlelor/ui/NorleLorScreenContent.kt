package app.norlelor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.di13.TermDepositViewModel

/**
 * Holds its arguments so that Compose can invoke Navigation again with the same view model on
 * recomposition.
 */
class NorleLorScreenContent(val uiState: TermDepositViewModel, val changedFlags: Int) :
    (Composer, Int) -> Unit {
    // Uses the flags captured at creation; the ones passed to invoke are ignored.
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set before updateChangedFlags, so Navigation receives it whatever the captured
        // value was.
        Navigation(uiState, composer, updateChangedFlags(changedFlags or 0x1))
    }
}
