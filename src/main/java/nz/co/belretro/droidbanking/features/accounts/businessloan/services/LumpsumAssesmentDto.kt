package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * Lump-sum assessment input. Only payFromAccount and assessmentId may be null, and the rest are
 * required.
 */
data class LumpsumAssesmentDto(

        @c_2("amount")
        val amount: BigDecimal,

        @c_2("payFromAccount")
        val payFromAccount: LumpsumAssesmentPayFromAccountDto?,

        @c_2("operationType")
        val operationType: OperationType,

        @c_2("assessmentId")
        val assessmentId: String?
) : Serializable
