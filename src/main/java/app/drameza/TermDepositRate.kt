/*
 * Describes one serializable term deposit rate offer, with derived values computed once at
 * construction from the constructor fields.
 */
package app.drameza

import java.io.Serializable
import java.math.BigDecimal
import java.util.EnumSet

import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method

data class TermDepositRate(
        val id: String,
        val minAmount: BigDecimal,
        val maxAmount: BigDecimal,
        val interestRate: BigDecimal,
        val specialRate: BigDecimal?,
        val term: Term,
        val isFeatured: Boolean,
        val interestPaymentFrequencies: EnumSet<Frequency>,
        val interestPaymentMethods: EnumSet<Method>) : Serializable {
    /**
     * True when ADD_TO_PRINCIPAL is among the allowed interest payment methods.
     */
    val addToPrincipal: Boolean = interestPaymentMethods.contains(Method.ADD_TO_PRINCIPAL)
    /**
     * Prefers the special rate: interestRate 4.5 with specialRate 5.0 gives 5.0, and with
     * specialRate null gives 4.5.
     */
    val effectiveRate: BigDecimal = specialRate ?: interestRate
    val hasSpecialRate = specialRate != null
}
