package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * amount and operationType are required; assessmentId may be null.
 */
data class ChangeRepaymentAssesmentDto(
    @c_2("amount") val amount: BigDecimal,
    @c_2("operationType") val operationType: ChangeRepaymentOperationType,
    @c_2("assessmentId") val assessmentId: String?
) : Serializable
