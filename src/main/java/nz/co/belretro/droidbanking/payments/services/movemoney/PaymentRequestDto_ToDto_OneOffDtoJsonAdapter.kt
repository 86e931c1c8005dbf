/*
 * Turns a JSON object with "account" and "payeeName" keys into a
 * PaymentRequestDto.ToDto.OneOffDto, and writes one back out with the same two keys. Reading hands
 * the nested account to an adapter obtained from the Moshi instance and uses a bit mask to record
 * whether payeeName appeared. That mask decides between the plain constructor and a defaults
 * constructor found by reflection, which is looked up once and cached.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class PaymentRequestDto_ToDto_OneOffDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestDto.ToDto.OneOffDto>() {

  /**
   * Positions are the indices selectName returns in fromJson, so their order must match the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "payeeName")

  private val accountAdapter: JsonAdapter<PaymentRequestDto.ToDto.OneOffDto.AccountDto> =
      moshi.adapter(PaymentRequestDto.ToDto.OneOffDto.AccountDto::class.java, emptySet(),
      "account")

  private val payeeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "payeeName")

  @Volatile
  private var constructor: Constructor<PaymentRequestDto.ToDto.OneOffDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.OneOffDto {
    var account: PaymentRequestDto.ToDto.OneOffDto.AccountDto? = null
    var payeeName: String? = null
    // Starts with every bit set (-1); only bit 1, which stands for payeeName, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null account fails at once, and a key given twice keeps its later value.
          account = accountAdapter.fromJson(reader) ?:
          throw unexpectedNull("account", "account", reader)
        }
        1 -> {
          payeeName = payeeNameAdapter.fromJson(reader) ?:
          throw unexpectedNull("payeeName", "payeeName", reader)
          // Example: -1 and 0xFFFFFFFD yields 0xFFFFFFFD, or -3, which is the value tested after
          // the loop.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a present payeeName clears the bit, and only after a non-null value is stored, so the
    // cast below cannot fail.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      if (account == null) {
          throw missingProperty("account", "account", reader)
      } else {
          return PaymentRequestDto.ToDto.OneOffDto(
            account = account,
      payeeName = payeeName as String
          )
      }
    } else {
      // Reached when payeeName was absent: the constructor taking an extra Int mask and a marker
      // is found by reflection once and cached in the volatile field.
      val localConstructor: Constructor<PaymentRequestDto.ToDto.OneOffDto> = this.constructor ?:
          PaymentRequestDto.ToDto.OneOffDto::class.java.getDeclaredConstructor(PaymentRequestDto.ToDto.OneOffDto.AccountDto::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructor = it }
      if (account == null) {
          throw missingProperty("account", "account", reader)
      } else {
          // With bit 1 still set, the defaults constructor uses payeeName's declared default in
          // place of the null passed here.
          return localConstructor.newInstance(
            account,
            payeeName,
            mask0,
            null
          )
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.OneOffDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value.account)
    writer.name("payeeName")
    payeeNameAdapter.toJson(writer, value.payeeName)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.OneOffDto").append(')') }
}
