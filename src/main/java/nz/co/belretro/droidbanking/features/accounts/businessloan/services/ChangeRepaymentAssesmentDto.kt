/*
 * Request data for a repayment change assessment: an amount, an operation type, and an assessment
 * id that may be null.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ChangeRepaymentAssesmentDto(
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("operationType") val operationType: ChangeRepaymentOperationType,
    @SerializedName("assessmentId") val assessmentId: String?
) : Serializable
