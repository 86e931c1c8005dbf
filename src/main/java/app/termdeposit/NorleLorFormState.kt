/*
 * Holds the serializable state of the maturity-change form. It is built from either an older or a
 * v3 term deposit details object, and the account id and maturity date are read from whichever one
 * is present. It also holds the amount changes and their running projected total. Replacing the
 * rate list recomputes the allowed minimum and maximum amounts.
 */
package app.termdeposit

import app.drameza.TermDepositRate
import java.io.Serializable
import java.math.BigDecimal
import java.util.Collections
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChange
import nz.co.belretro.droidbanking.accountstermdeposits.logic.AmountChangeType
import nz.co.belretro.droidbanking.accountstermdeposits.logic.InterestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto
import org.joda.time.DateTime
import org.joda.time.Days

data class NorleLorFormState(
    private var _rates: List<TermDepositRate> = emptyList(),
    val termDeposit: TermDepositAccountDetailsDto?,
    val termDepositV3: TermDepositV3DetailsDto?,
    val initialAmount: BigDecimal,
    var amountChanges: List<AmountChange> = Collections.emptyList(),
    var term: Term? = null,
    var interestInstructions: InterestInstructions? = null
) : Serializable {

    var minimumAmount: BigDecimal = 5000.toBigDecimal()
    private var maximumAmount: BigDecimal = 5000000.toBigDecimal()

    var rates: List<TermDepositRate>
        get() = _rates
        set(value) {
            _rates = value
            updateRateBounds()
        }

    /**
     * Runs after the 5000 and 5000000 defaults are assigned, so those defaults are always replaced
     * by bounds worked out from the constructor's rates.
     */
    init {
        rates = _rates
        updateRateBounds()
    }

    val accountId: String?
        get() = termDeposit?.accountId ?: termDepositV3?.account?.id

    /**
     * The older details' end date wins; otherwise the v3 term end date string is parsed. The
     * maturity counts as near within 14 whole days either side of now, so 13 days away gives true
     * and 14 gives false. With no end date the result is false.
     */
    fun isMaturityNear(now: DateTime) = (when {
        termDeposit != null -> termDeposit.endDate
        termDepositV3 != null -> {
            termDepositV3.termDetails
                ?.run {
                    DateTime.parse(termEndDate)
                }
        }
        else -> null
    })?.run { Math.abs(Days.daysBetween(now, this).days) < 14 } ?: false

    val projectedAmount: BigDecimal
        get() {
            var amount = initialAmount
            amountChanges.forEach {
                // Only TOPUP adds; every other change type subtracts. For example, 10000 with a
                // 2000 top-up and a 500 withdrawal gives 11500.
                amount += when (it.amountChangeType) {
                    AmountChangeType.TOPUP -> it.payment.amount
                    else -> -it.payment.amount
                }
            }
            return amount
        }

    fun updateRateBounds() {
        // The folds start from Long.MAX_VALUE and zero, so an empty rate list leaves minimumAmount
        // at Long.MAX_VALUE and maximumAmount at 0.
        minimumAmount = rates.fold(Long.MAX_VALUE.toBigDecimal()) { acc, rate -> acc.min(rate.minAmount) }
        maximumAmount = rates.fold(BigDecimal.ZERO) { acc, rate -> acc.max(rate.maxAmount) }
    }
}
