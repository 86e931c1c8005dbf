/*
 * Serializable bundle of one merchant's name, its categorised transactions and their total spend,
 * which may be null.
 */
package app.merchant.transactions

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO

data class MerchantData(
    val merchantName: String,
    val merchantTransactions: List<CategorisedTransactionDTO>,
    val merchantTransactionsTotalSpend: BigDecimal?,
) : Serializable
