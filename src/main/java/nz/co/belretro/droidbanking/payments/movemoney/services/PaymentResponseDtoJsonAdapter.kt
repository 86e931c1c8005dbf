/*
 * Converts PaymentResponseDto to and from JSON with Moshi. Every property is optional: fromJson
 * leaves any absent or null key as null, skips unknown names, and passes the values to the
 * constructor in declaration order. The sub-adapters are obtained from Moshi once, at
 * construction, and reused for every call. toJson writes all seven names in a fixed order through
 * the same adapters.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * GENERATED CODE.
 */
class PaymentResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponseDto>() {
  /**
   * Each name's position is the index matched in fromJson; note that the JSON name "date" feeds
   * the paymentDate property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "date", "balances", "referenceId",
          "status", "generalErrors", "fieldErrors")

  /**
   * One nullable String adapter is shared by amount, date and referenceId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "amount")

  /**
   * newParameterizedType builds the List<BalanceDto> type so that Moshi can resolve an adapter for
   * its elements.
   */
  private val balancesAdapter: JsonAdapter<List<PaymentResponseDto.BalanceDto>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
                  PaymentResponseDto.BalanceDto::class.java),
                  emptySet(), "balances")

  private val statusAdapter: JsonAdapter<PaymentResponseDto.StatusDto?> =
          moshi.adapter(PaymentResponseDto.StatusDto::class.java, emptySet(), "status")

  /**
   * This adapter is used for both generalErrors and fieldErrors, since both lists hold
   * GeneralErrorDto.
   */
  private val generalErrorsAdapter: JsonAdapter<List<PaymentResponseDto.GeneralErrorDto>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
                  PaymentResponseDto.GeneralErrorDto::class.java),
                  emptySet(), "generalErrors")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PaymentResponseDto {
    reader.beginObject()
    // No property is required here, so absent keys stay null and a repeated key keeps its last
    // value.
    var amount: String? = null
    var paymentDate: String? = null
    var balances: List<PaymentResponseDto.BalanceDto>? = null
    var referenceId: String? = null
    var status: PaymentResponseDto.StatusDto? = null
    var generalErrors: List<PaymentResponseDto.GeneralErrorDto>? = null
    var fieldErrors: List<PaymentResponseDto.GeneralErrorDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = stringAdapter.fromJson(reader)
        1 -> paymentDate = stringAdapter.fromJson(reader)
        2 -> balances = balancesAdapter.fromJson(reader)
        3 -> referenceId = stringAdapter.fromJson(reader)
        4 -> status = statusAdapter.fromJson(reader)
        5 -> generalErrors = generalErrorsAdapter.fromJson(reader)
        // Field errors are read with the general-errors adapter because they share the element
        // type.
        6 -> fieldErrors = generalErrorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including nested content, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These positional arguments must follow the constructor order: amount, paymentDate, balances,
    // referenceId, status, generalErrors, fieldErrors.
    return PaymentResponseDto(amount, paymentDate, balances, referenceId, status, generalErrors,
            fieldErrors)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PaymentResponseDto?) {
    // A null response is refused here; writing null requires the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    // The property paymentDate is written under the JSON name "date", mirroring the read side.
    writer.name("date")
    stringAdapter.toJson(writer, value_.paymentDate)
    writer.name("balances")
    balancesAdapter.toJson(writer, value_.balances)
    writer.name("referenceId")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("generalErrors")
    generalErrorsAdapter.toJson(writer, value_.generalErrors)
    writer.name("fieldErrors")
    generalErrorsAdapter.toJson(writer, value_.fieldErrors)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(PaymentResponseDto)"
  }
}
