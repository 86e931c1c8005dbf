/*
 * Gives InterestFrequency another name, passing the frequency, the current settings and the
 * selection callback through unchanged.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable
import app.deposits.open.InterestSettings
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

@Composable
internal fun InterestFrequencyContent(
    frequency: Frequency,
    currentInterest: InterestSettings,
    onSelect: (Frequency) -> Unit
) = InterestFrequency(frequency, currentInterest, onSelect)
