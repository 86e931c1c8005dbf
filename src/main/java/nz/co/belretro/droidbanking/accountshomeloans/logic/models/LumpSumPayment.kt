package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Lump sum payment details.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LumpSumPayment (

  /**
   * Lump sum payment amount.
   */
  @Json(name = "amount")
  val amount: BigDecimal,

  /**
   * The payment source to pay from.
   */
  @Json(name = "payFrom")
  val payFrom: BasicPaymentSource,

  /**
   * Assessment ID.
   */
  @Json(name = "assessmentId")
  val assessmentId: String

) : Parcelable
