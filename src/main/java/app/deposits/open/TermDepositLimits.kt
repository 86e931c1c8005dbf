/*
 * Fixed deposit amount bounds and the lowest minimum among offered rates.
 */
package app.deposits.open

import app.drameza.TermDepositRate
import java.math.BigDecimal

object TermDepositLimits {
	/** The maximum amount. */
	val maxAmount: BigDecimal = BigDecimal.valueOf(5000000L)

	/** The minimum amount. */
	val minAmount: BigDecimal = BigDecimal.valueOf(2000L)

	/**
	 * An empty list throws NoSuchElementException from minBy.
	 */
	fun lowestAmount(allAmounts: List<TermDepositRate>): BigDecimal = allAmounts.minBy { it.minAmount }
		.minAmount
}
