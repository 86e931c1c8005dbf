/*
 * When invoked, sets the shared rate-section state to LongTerm, so readers of that state
 * recompose.
 */
package app.termdeposit.ui

import androidx.compose.runtime.MutableState

internal class LongTermSelector(
    private val state: MutableState<RateSection>
) : () -> Unit {
    override fun invoke() {
        state.value = RateSection.LongTerm
    }
}
