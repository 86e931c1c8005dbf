/*
 * Holds the fields of a payment response as Moshi decodes them, with the Json annotations mapping
 * names such as "date" to paymentDate, and lets the whole tree travel through Android Parcels.
 * Each nested type writes its own fields and has a CREATOR that reads them back in the same order.
 * For the nullable lists and the status, writeToParcel writes a 1/0 presence flag, then a count
 * and the elements for lists, and PaymentResponseDtoCreator reads that exact sequence back, so any
 * change on one side must be mirrored on the other. The error helpers check general errors before
 * field errors.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentResponseDto (
    @JvmField
    @Json(name = "amount") val amount: String?,

    /** Date the payment will be made. */
    @JvmField
    @Json(name = "date") val paymentDate: String?,

    @JvmField
    @Json(name = "balances") val balances: List<BalanceDto>?,

    /** Identifier of this payment request.  */
    @JvmField
    @Json(name = "referenceId") val referenceId: String?,

    /** The overall status of the request, including a code and description.  */
    @JvmField
    @Json(name = "status") val status: StatusDto?,

    /** list of general errors.  */
    @JvmField
    @Json(name = "generalErrors") val generalErrors: List<GeneralErrorDto>?,

    /** list of field-level errors.  */
    @JvmField
    @Json(name = "fieldErrors") val fieldErrors: List<GeneralErrorDto>?) : Parcelable {

  /**
   * Returns the description of the first general error if that list has entries, otherwise the
   * first field error's description, and null when both lists are null or empty. For example,
   * empty generalErrors and fieldErrors [("F1","bad")] give "bad". The result can also be null
   * when the chosen error has no description.
   */
  fun getFirstErrorDescription(): String? {
    if (!generalErrors.isNullOrEmpty()) {
      return generalErrors[0].errorDescription
    }
    if (!fieldErrors.isNullOrEmpty()) {
      return fieldErrors[0].errorDescription
    }
    return null
  }

  /**
   * True if either list holds at least one entry; a null list and an empty list count the same.
   */
  fun hasErrors() = generalErrors.isNullOrEmpty().not() || fieldErrors.isNullOrEmpty().not()

  /**
   * A null list appears as "null" in the text, because the safe call yields null and the string
   * template renders it that way.
   */
  fun errorListsSummary() = "generalErrors=${generalErrors?.toString()}, " +
      "fieldErrors=${fieldErrors?.toString()}"

  override fun describeContents() = 0

  /**
   * The write order here must match the read order in PaymentResponseDtoCreator.createFromParcel
   * field for field.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(amount)
      writeString(paymentDate)
      // A list writes flag 1, then its size, then each element; for example, two balances write 1,
      // 2, balance, balance. A null list writes only 0, and an empty list writes 1, 0, so it comes
      // back as an empty list rather than null.
      balances?.let {
        writeInt(1)
        writeInt(balances.size)
        balances.forEach {
          it.writeToParcel(parcel, flags)
        }
      } ?: writeInt(0)
      writeString(referenceId)
      // The status is a single object, so it gets only the presence flag and no count.
      status?.let {
        writeInt(1)
        status.writeToParcel(parcel, flags)
      } ?: writeInt(0)
      generalErrors?.let {
        writeInt(1)
        writeInt(generalErrors.size)
        generalErrors.forEach {
          it.writeToParcel(parcel, flags)
        }
      } ?: writeInt(0)
      fieldErrors?.let {
        writeInt(1)
        writeInt(fieldErrors.size)
        fieldErrors.forEach {
          it.writeToParcel(parcel, flags)
        }
      } ?: writeInt(0)
    }
  }

  @JsonClass(generateAdapter = true)
  data class GeneralErrorDto(
      /** The error code.  */
      @JvmField
      @Json(name = "errorCode") val errorCode: String?,

      /** A description of the error.  */
      @JvmField
      @Json(name = "errorDescription") val errorDescription: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The two strings are written in the order the creator reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(errorCode)
        writeString(errorDescription)
      }
    }

    companion object {
      @JvmField
      val CREATOR = GeneralErrorDtoCreator()

      class GeneralErrorDtoCreator : Parcelable.Creator<GeneralErrorDto> {
        override fun createFromParcel(parcel: Parcel) =
            GeneralErrorDto(
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<GeneralErrorDto>(size)
      }
    }
  }

  /**
   * When a key is absent from the JSON, each field falls back to an empty string, so none of them
   * is ever null.
   */
  @JsonClass(generateAdapter = true)
  data class StatusDto(
      /** The status code/id.  */
      @JvmField
      @Json(name = "code") val code: String = "",

      /** A description of the status.  */
      @JvmField
      @Json(name = "description") val description: String = "",

      /** The status level.  */
      @JvmField
      @Json(name = "level") val level: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(code)
        writeString(description)
        writeString(level)
      }
    }

    companion object {
      @JvmField
      val CREATOR = StatusDtoCreator()

      class StatusDtoCreator : Parcelable.Creator<StatusDto> {
        // The non-null assertions hold because writeToParcel writes these non-null properties.
        override fun createFromParcel(parcel: Parcel) =
            StatusDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<StatusDto>(size)
      }
    }
  }

  /**
   * accountId is the only field with no default that must be non-null; the balances may be absent
   * and default to null through the nullable types.
   */
  @JsonClass(generateAdapter = true)
  data class BalanceDto(
      @JvmField
      @Json(name = "accountBalancesAvailable") val accountBalancesAvailable: Boolean = false,

      @JvmField
      @Json(name = "available") val availableBalance: BigDecimal?,

      @JvmField
      @Json(name = "current") val currentBalance: BigDecimal?,

      @JvmField
      @Json(name = "accountId") val accountId: String,

      @JvmField
      @Json(name = "currency") val currency: String?,

      @JvmField
      @Json(name = "formattedCurrencyCurrentBalance") val formattedCurrencyCurrentBalance: String?,

      @JvmField
      @Json(name = "formattedCurrencyAvailableBalance") val formattedCurrencyAvailableBalance: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      with(out) {
        // The boolean is stored as 1/0, and the BigDecimal values go through writeSerializable,
        // which also carries a null; the order must match BalanceDtoCreator.
        writeInt(if (accountBalancesAvailable) 1 else 0)
        writeSerializable(availableBalance)
        writeSerializable(currentBalance)
        writeString(accountId)
        writeString(currency)
        writeString(formattedCurrencyCurrentBalance)
        writeString(formattedCurrencyAvailableBalance)
      }
    }

    companion object {
      @JvmField
      val CREATOR = BalanceDtoCreator()

      class BalanceDtoCreator : Parcelable.Creator<BalanceDto> {
        override fun createFromParcel(parcel: Parcel): BalanceDto {
          return BalanceDto(
              accountBalancesAvailable = parcel.readInt() != 0,
              availableBalance = parcel.readSerializable() as BigDecimal?,
              currentBalance = parcel.readSerializable() as BigDecimal?,
              accountId = parcel.readString()!!,
              currency = parcel.readString(),
              formattedCurrencyCurrentBalance = parcel.readString(),
              formattedCurrencyAvailableBalance = parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<BalanceDto>(size)
      }
    }
  }

  companion object {
    /**
     * Android looks up a static field named CREATOR to rebuild a Parcelable, and JvmField exposes
     * it as one.
     */
    @JvmField
    val CREATOR = PaymentResponseDtoCreator()
  }

  class PaymentResponseDtoCreator : Parcelable.Creator<PaymentResponseDto> {
    override fun createFromParcel(parcel: Parcel): PaymentResponseDto {
      val amount: String? = parcel.readString()
      val paymentDate: String? = parcel.readString()
      val balances: ArrayList<BalanceDto>? =
          if (parcel.readInt() != 0) {
            val balanceSize = parcel.readInt()
            val list = ArrayList<BalanceDto>(balanceSize)
            var i = 0
            // Reads exactly the recorded count of elements; a count of 0 yields an empty list.
            while (i != balanceSize) {
              list.add(BalanceDto.CREATOR.createFromParcel(parcel))
              i++
            }
            list
          } else {
            null
          }
      val referenceId: String? = parcel.readString()
      val status: StatusDto? =
          if (parcel.readInt() != 0) {
            StatusDto.CREATOR.createFromParcel(parcel)
          } else {
            null
          }
      val generalErrors: ArrayList<GeneralErrorDto>? =
          if (parcel.readInt() != 0) {
            val generalErrorSize = parcel.readInt()
            val list = ArrayList<GeneralErrorDto>(generalErrorSize)
            var i = 0
            while (i != generalErrorSize) {
              list.add(GeneralErrorDto.CREATOR.createFromParcel(parcel))
              i++
            }
            list
          } else {
            null
          }
      // fieldErrors reuses the GeneralErrorDto creator because both error lists hold the same
      // element type.
      val fieldErrors: ArrayList<GeneralErrorDto>? =
          if (parcel.readInt() != 0) {
            val fieldSize = parcel.readInt()
            val list = ArrayList<GeneralErrorDto>(fieldSize)
            var i = 0
            while (i != fieldSize) {
              list.add(GeneralErrorDto.CREATOR.createFromParcel(parcel))
              i++
            }
            list
          } else {
            null
          }
      return PaymentResponseDto(amount = amount,
          paymentDate = paymentDate,
          balances = balances,
          referenceId = referenceId,
          status = status,
          generalErrors = generalErrors,
          fieldErrors = fieldErrors
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<PaymentResponseDto>(size)
  }
}
