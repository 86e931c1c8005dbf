/*
 * Converts PaymentRequestDto.ToDto.OneOffDto to and from JSON with a required nested "account"
 * object, handled by the AccountDto adapter from Moshi, and an optional "payeeName" string.
 * fromJson tracks only payeeName in a bit mask because it is the one parameter that may be left
 * out. When payeeName is absent, a reflective defaults constructor cached in constructorRef builds
 * the object. toJson always writes both keys.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestDto_ToDto_OneOffDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto.ToDto.OneOffDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "payeeName")

  private val accountDtoAdapter: JsonAdapter<PaymentRequestDto.ToDto.OneOffDto.AccountDto> =
      moshi.adapter(PaymentRequestDto.ToDto.OneOffDto.AccountDto::class.java, emptySet(),
      "account")

  private val payeeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payeeName")

  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto.ToDto.OneOffDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto.ToDto.OneOffDto {
    var account: PaymentRequestDto.ToDto.OneOffDto.AccountDto? = null
    var payeeName: String? = null
    // Bit 1 (value 2) stands for payeeName. No bit is cleared for account, which is required and
    // checked separately.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for account fails immediately instead of being treated as absent.
          account = accountDtoAdapter.fromJson(reader)
          if (account == null) {
            throw Util.unexpectedNull("account", "account", reader)
          }
        }
        1 -> {
          payeeName = payeeNameAdapter.fromJson(reader)
          if (payeeName == null) {
            throw Util.unexpectedNull("payeeName", "payeeName", reader)
          }
          // The bit is cleared only after a non-null read, so a cleared bit means payeeName holds
          // a String.
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning payeeName was present; the cast below
    // depends on that.
    if (mask0 == 0xfffffffd.toInt()) {
      if (account == null) throw Util.missingProperty("account", "account", reader)
      return PaymentRequestDto.ToDto.OneOffDto(account, payeeName as String)
    } else {
      // This branch is reached when payeeName is absent: the mask stays -1 with bit 1 set, so the
      // constructor uses payeeName's default in place of the null passed.
      val localConstructor: Constructor<PaymentRequestDto.ToDto.OneOffDto> =
          this.constructorRef ?:
          PaymentRequestDto.ToDto.OneOffDto::class.java.getDeclaredConstructor(
          PaymentRequestDto.ToDto.OneOffDto.AccountDto::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // account is checked again here, so an object with neither key fails with a missing
      // "account" error before any constructor runs.
      return localConstructor.newInstance(
          account ?: throw Util.missingProperty("account", "account", reader),
          payeeName, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestDto.ToDto.OneOffDto?) {
    // Null throws; wrap the adapter with nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountDtoAdapter.toJson(writer, value.account)
    writer.name("payeeName")
    payeeNameAdapter.toJson(writer, value.payeeName)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("PaymentRequestDto.ToDto.OneOffDto").append(')')
  }
}
