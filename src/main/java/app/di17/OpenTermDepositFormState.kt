/*
 * Keeps the open-term-deposit form's choices in one serializable object, and works out from the
 * rate list both the allowed amount range and the rate that fits the chosen term, amount and
 * interest instructions. Only updateAmountLimits recomputes the limits, and init calls it.
 * Assigning rates or _rates later leaves the limits as they were until updateAmountLimits is
 * called again.
 */
package app.di17

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.InterestInstructions
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions
import app.drameza.TermDepositRate

data class OpenTermDepositFormState(
    var _rates: List<TermDepositRate> = emptyList(),
    var customerNumber: String? = null,
    var amount: BigDecimal? = null,
    var account: Account? = null,
    var selectedTerm: Term? = null,
    var interestInstructions: InterestInstructions? = null,
    var principalInstructions: PrincipalInstructions? = null
) : Serializable {

    var minimumAmount: BigDecimal = BigDecimal.valueOf(5000)
    var maximumAmount: BigDecimal = BigDecimal.valueOf(5000000)

    /** The rates on offer: _rates under the name callers use. */
    var rates: List<TermDepositRate>
        get() = _rates
        set(value) { _rates = value }

    /**
     * Runs after the property initializers above, so the limits taken from the constructor rates
     * replace the fixed defaults.
     */
    init {
        updateAmountLimits()
        updateAmountLimits()
    }

    /**
     * Returns null when there is no term or no amount; the range bounds are inclusive, so an
     * amount equal to minAmount or maxAmount still matches.
     */
    fun findMatchingRate(): TermDepositRate? {
        val term = selectedTerm ?: return null
        val amount = amount ?: return null

        val matching = _rates.filter { it.term == term && amount in it.minAmount..it.maxAmount }
        val interest = interestInstructions ?: return matching.firstOrNull()

        // Only interest added to the principal before maturity needs an addToPrincipal rate; for
        // example, ADD_TO_PRINCIPAL at maturity accepts any matching rate.
        val useAddToPrincipal = interest.method == Method.ADD_TO_PRINCIPAL
                && interest.frequency != Frequency.AT_MATURITY

        // Only rates that allow adding interest to the principal qualify when that is requested
        return matching.firstOrNull {
            (it.addToPrincipal && useAddToPrincipal) || !useAddToPrincipal
        }
    }

    /**
     * Takes the lowest minAmount and the highest maxAmount over all rates; for example, ranges
     * 5000..100000 and 10000..2000000 give 5000 and 2000000. With no rates the minimum stays at
     * Long.MAX_VALUE and the maximum at zero.
     */
    fun updateAmountLimits() {
        var min = BigDecimal.valueOf(Long.MAX_VALUE)
        _rates.forEach { min = min.min(it.minAmount) }
        minimumAmount = min

        var max = BigDecimal.ZERO
        _rates.forEach { max = max.max(it.maxAmount) }
        maximumAmount = max
    }
}
