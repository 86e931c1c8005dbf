/*
 * Gson-mapped transaction record that nests this account, other account, amount and type objects,
 * with optional status, spend type and category, while timestamp stays an unparsed string.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key value fills amount, and category is a var, so reassigning it changes what this data
 * class's equals and hashCode return.
 */
data class CategorisedTransactionDTO(
    @SerializedName("key")
    val key: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: Status?,
    @SerializedName("spendType")
    val spendType: SpendType?,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("thisAccount")
    val thisAccount: ThisAccountDTO,
    @SerializedName("otherAccount")
    val otherAccount: OtherAccountDTO,
    @SerializedName("value")
    val amount: AmountDTO,
    @SerializedName("type")
    val type: TypeDTO,
    @SerializedName("category")
    var category: TransactionCategoryDTO?
) : Serializable
