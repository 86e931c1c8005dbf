/*
 * Sets the shared rate-section state to Featured when invoked as a no-argument callback.
 */
package app.termdeposit.ui

import androidx.compose.runtime.MutableState

/** Selects the featured rate section. */
internal class FeaturedSelector(
    private val stateHolder: MutableState<RateSection>,
) : () -> Unit {
    override fun invoke() {
        stateHolder.value = RateSection.Featured
    }
}
