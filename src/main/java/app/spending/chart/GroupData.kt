/*
 * Holds one date's categorised transactions with their posted and unposted raw amounts kept apart;
 * no total is stored, unlike ChartTransactionAmountData, which derives one.
 */
package app.spending.chart

import java.math.BigDecimal
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import org.joda.time.LocalDate

data class GroupData
    (val date: LocalDate,
    val categorisedTransactions: MutableList<CategorisedTransactionDTO>,
    val rawTransactionAmount: BigDecimal,
    val rawUnpostedTransactionAmount: BigDecimal
    )
