package app.termdeposit.ui

import androidx.compose.runtime.MutableState

/** Sets the section type to ShortTerm. */
internal class ShortTermSelector(
    private val typeState: MutableState<RateSection>,
) : () -> Unit {
    /**
     * Being a () -> Unit, it can be passed directly as a click callback.
     */
    override fun invoke() {
        typeState.value = RateSection.ShortTerm
    }
}
