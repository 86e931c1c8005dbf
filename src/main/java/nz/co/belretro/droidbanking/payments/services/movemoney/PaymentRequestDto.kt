package nz.co.belretro.droidbanking.payments.services.movemoney

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentRequestDto(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "date")
    val paymentDate: String,
    @Json(name = "recurrence")
    val recurrence: RecurrenceDto?,
    @Json(name = "dragAndDrop")
    val dragAndDrop: Boolean = false,
    @Json(name = "fromStatementDetails")
    val fromStatementDetails: StatementDetailsDto,
    @Json(name = "toStatementDetails")
    val toStatementDetails: StatementDetailsDto,
    @Json(name = "to")
    val to: ToDto
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class RecurrenceDto(
        @Json(name = "paymentFrequencyCode")
        val paymentFrequencyCode: String
    ) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class StatementDetailsDto(
        @Json(name = "particulars")
        val particulars: String = "",
        @Json(name = "code")
        val code: String = "",
        @Json(name = "reference")
        val reference: String = "",
    ) : Parcelable


    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ToDto(
        @Json(name = "oneoff")
        val oneOff: OneOffDto? = null,
        @Json(name = "billpayment")
        val billPayment: BillPaymentDto? = null,
        @Json(name = "fundstransfer")
        val fundsTransfer: FundsTransferDto? = null,
        @Json(name = "taxpayment")
        val taxPayment: TaxPaymentDto? = null
    ) : Parcelable {

        @JsonClass(generateAdapter = true)
        @Parcelize
        data class BillPaymentDto(
            @Json(name = "dalnoto")
            val dalnoto: String
        ) : Parcelable


        @JsonClass(generateAdapter = true)
        @Parcelize
        data class FundsTransferDto(
            @Json(name = "account")
            val accountHash: String
        ) : Parcelable


        @JsonClass(generateAdapter = true)
        @Parcelize
        data class OneOffDto(
            @Json(name = "account")
            val account: AccountDto,
            @Json(name = "payeeName")
            val payeeName: String = ""
        ) : Parcelable {

            @JsonClass(generateAdapter = true)
            @Parcelize
            data class AccountDto(
                @Json(name = "accountNumber")
                val accountNumber: String,
                @Json(name = "bankCode")
                val bank: String,
                @Json(name = "branchCode")
                val branch: String,
                @Json(name = "suffix")
                val suffix: String
            ) : Parcelable
        }

        @JsonClass(generateAdapter = true)
        @Parcelize
        data class TaxPaymentDto(
            @Json(name = "payerName")
            val payerName: String,
            @Json(name = "ird")
            val ird: String,
            @Json(name = "endPeriodDate")
            val endPeriodDate: String? = "",
            @Json(name = "taxType")
            val taxType: TaxTypeDto,
        ) : Parcelable {
            @JsonClass(generateAdapter = true)
            @Parcelize
            data class TaxTypeDto(
                @Json(name = "taxTypeDescription")
                val taxTypeDescription: String,
                @Json(name = "taxTypeCode")
                val taxTypeCode: String,
                @Json(name = "taxTypePeriod")
                val taxTypePeriod: String
            ) : Parcelable
        }
    }
}
