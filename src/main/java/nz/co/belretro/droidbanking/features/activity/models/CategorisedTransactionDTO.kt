package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * category is the only var, so it can be reassigned after creation. key, status and spendType may
 * be null. amount carries the annotation "value".
 */
data class CategorisedTransactionDTO(
    @c_2("key")
    val key: String?,
    @c_2("id")
    val id: String,
    @c_2("status")
    val status: Status?,
    @c_2("spendType")
    val spendType: SpendType?,
    @c_2("timestamp")
    val timestamp: String,
    @c_2("thisAccount")
    val thisAccount: ThisAccountDTO,
    @c_2("otherAccount")
    val otherAccount: OtherAccountDTO,
    @c_2("value")
    val amount: AmountDTO,
    @c_2("type")
    val type: TypeDTO,
    @c_2("category")
    var category: TransactionCategoryDTO?
) : Serializable
