package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a non-null list of CategorisedTransactionDTO entries.
 */
data class CategorisedTransactionsDTO(
    @c_2("transactions")
    val transactions: List<CategorisedTransactionDTO>
) : Serializable
