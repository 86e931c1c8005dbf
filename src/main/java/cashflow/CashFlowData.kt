package cashflow

/**
 * Holds the money-in and money-out data
 */
data class CashFlowData(
        val moneyIn: MoneyInMoneyOutData,
        val moneyOut: MoneyInMoneyOutData
)
