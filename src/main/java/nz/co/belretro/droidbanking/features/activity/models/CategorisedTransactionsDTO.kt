/*
 * Gson-mapped wrapper holding the transactions array as categorised transaction records.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CategorisedTransactionsDTO(
    @SerializedName("transactions")
    val transactions: List<CategorisedTransactionDTO>
) : Serializable
