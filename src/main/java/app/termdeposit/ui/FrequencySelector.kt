package app.termdeposit.ui

import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

/** Passes the given frequency to the selection callback. */
internal class FrequencySelector(
    private val onSelected: (Frequency) -> Unit,
    private val frequency: Frequency,
) : () -> Unit {
    /**
     * Binds one frequency, so each option gets its own no-argument callback.
     */
    override fun invoke() {
        onSelected(frequency)
    }
}
