/*
 * Builds a lazy list with one InterestFrequency row per interest payment frequency of the rate,
 * sharing config and forwarding selections to onSelect.
 */
package app.termdeposit.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.deposits.open.InterestSettings
import app.drameza.TermDepositRate
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency

class FrequencyListBuilder(
    private val frequencyHolder: TermDepositRate,
    private val config: InterestSettings,
    private val onSelect: (Frequency) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(frequencyHolder.interestPaymentFrequencies.toList()) {
            // Rows get no keys and a null content type.
            p1.items(size, null, { null }) { index ->
                InterestFrequency(this@with[index], config, onSelect)
            }
        }
    }
}
