/*
 * Lump-sum assessment payload: an amount, an optional source account, an operation type and an
 * optional assessment id.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * payFromAccount and assessmentId are nullable, and by default Gson leaves null fields out when
 * serializing; amount is a plain BigDecimal, not Money.
 */
data class LumpsumAssesmentDto(

        @SerializedName("amount")
        val amount: BigDecimal,

        @SerializedName("payFromAccount")
        val payFromAccount: LumpsumAssesmentPayFromAccountDto?,

        @SerializedName("operationType")
        val operationType: OperationType,

        @SerializedName("assessmentId")
        val assessmentId: String?
) : Serializable
