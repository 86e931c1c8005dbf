/*
 * Holds one account as Gson maps it from JSON, with each property bound to its serialized key,
 * such as productname for productName and formattedOtherCurrencyBalance for
 * formattedCurrencyOtherBalance. Balances are BigDecimal, so amounts keep exact decimals. Gson
 * fills fields by reflection, so these non-null types can still hold null at runtime when a key is
 * absent.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class AccountDto(
        @SerializedName("bankCode") val bankCode: String,
        @SerializedName("branchCode") val branchCode: String,
        @SerializedName("accountNumber") val accountNumber: String,
        @SerializedName("enterpriseAccountId") val enterpriseAccountId: String,
        @SerializedName("suffix") val suffix: String,
        @SerializedName("actions") val actions: ActionsDto,
        @SerializedName("currency") val currency: String,
        @SerializedName("currentBalance") val currentBalance: BigDecimal,
        @SerializedName("availableBalance") val availableBalance: BigDecimal,
        @SerializedName("formattedOtherCurrencyBalance") val formattedCurrencyOtherBalance: String,
        @SerializedName("id") val id: String,
        @SerializedName("images") val images: ImagesDto,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("productCode") val productCode: String,
        @SerializedName("productname") val productName: String,
        @SerializedName("statementRetrievalAvailable") val statementRetrievalAvailable: Boolean,
        @SerializedName("type") val type: String)
