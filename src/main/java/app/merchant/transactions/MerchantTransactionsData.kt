/*
 * Serializable pairing of merchant data with the chosen date frequency.
 */
package app.merchant.transactions

import dateperiod.DateFormatter
import java.io.Serializable

data class MerchantTransactionsData(
    val merchantData: MerchantData,
    val selectedFrequency: DateFormatter,
) : Serializable
