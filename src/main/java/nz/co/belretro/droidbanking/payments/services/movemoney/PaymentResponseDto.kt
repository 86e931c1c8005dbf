package nz.co.belretro.droidbanking.payments.services.movemoney

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentResponseDto(
    @Json(name = "amount")
    val amount: String?,
    @Json(name = "date")
    val paymentDate: String?,
    @Json(name = "balances")
    val balances: List<BalanceDto>?,
    @Json(name = "referenceId")
    val referenceId: String?,
    @Json(name = "status")
    val status: StatusDto?,
    @Json(name = "generalErrors")
    val generalErrors: List<GeneralErrorDto>?,
    @Json(name = "fieldErrors")
    val fieldErrors: List<GeneralErrorDto>?,
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class BalanceDto(
        @Json(name = "accountBalancesAvailable")
        val accountBalancesAvailable: Boolean = false,
        @Json(name = "available")
        val availableBalance: BigDecimal?,
        @Json(name = "current")
        val currentBalance: BigDecimal?,
        @Json(name = "accountId")
        val accountId: String,
        @Json(name = "currency")
        val currency: String?,
        @Json(name = "formattedCurrencyCurrentBalance")
        val formattedCurrencyCurrentBalance: String?,
        @Json(name = "formattedCurrencyAvailableBalance")
        val formattedCurrencyAvailableBalance: String?,
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class StatusDto(
        @Json(name = "code")
        val code: String = "",
        @Json(name = "description")
        val description: String = "",
        @Json(name = "level")
        val level: String = "",
    ) : Parcelable

    fun getFirstErrorDescription(): String? =
        when {
            !generalErrors.isNullOrEmpty() -> generalErrors[0].errorDescription
            !fieldErrors.isNullOrEmpty() -> fieldErrors[0].errorDescription
            else -> null
        }

    fun hasErrors(): Boolean {
        return !generalErrors.isNullOrEmpty() || !fieldErrors.isNullOrEmpty()
    }

    fun errorSummary(): String {
        return "generalErrors=${generalErrors?.toString()}, fieldErrors=${fieldErrors?.toString()}"
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class GeneralErrorDto(
        @Json(name = "errorCode")
        val errorCode: String?,
        @Json(name = "errorDescription")
        val errorDescription: String?,
    ) : Parcelable
}
