/*
 * Reads and writes a payment response's balance object as JSON through Moshi, mapping seven keys
 * to BalanceDto's seven constructor parameters. fromJson collects values into locals as keys
 * arrive in any order and skips unknown keys. It then builds the object directly when the one
 * defaulted flag was present. Otherwise it goes through a reflective defaults constructor, kept in
 * a volatile field after its first lookup. toJson writes the same seven keys back in a fixed
 * order; the two BigDecimal fields share one adapter and three of the strings share another.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto.BalanceDto

public class PaymentResponseDto_BalanceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BalanceDto>() {

  /**
   * The position of each key here is the index selectName returns in fromJson, so reordering this
   * list means renumbering the when branches as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountBalancesAvailable",
      "available", "current", "accountId", "currency", "formattedCurrencyCurrentBalance",
      "formattedCurrencyAvailableBalance")

  private val accountBalancesAvailableAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "accountBalancesAvailable")

  /**
   * Used for both the "available" and "current" keys, in reading and in writing.
   */
  private val availableBalanceAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "availableBalance")

  private val accountIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accountId")

  /**
   * Reused for currency and both formatted balance strings, all of which may be null.
   */
  private val currencyAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PaymentResponseDto.BalanceDto").append(')') }

  /**
   * Looked up the first time the defaults path is needed and then reused; volatile so a value
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructor: Constructor<BalanceDto>? = null

  public override fun fromJson(reader: JsonReader): BalanceDto {
    reader.beginObject()
    // The false is only a placeholder: when the key is absent, bit 0 stays set and the defaults
    // constructor ignores this value.
    var accountBalancesAvailable: Boolean? = false
    var availableBalance: BigDecimal? = null
    var currentBalance: BigDecimal? = null
    var accountId: String? = null
    var currency: String? = null
    var formattedCurrencyCurrentBalance: String? = null
    var formattedCurrencyAvailableBalance: String? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    // Keys may come in any order; a repeated key overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values so the reader stays at the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is an error because the property is a non-null Boolean; bit 0 is
          // cleared only after a real value is read.
          accountBalancesAvailable = accountBalancesAvailableAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountBalancesAvailable",
              "accountBalancesAvailable", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Nullable balances with no default, so an absent key simply leaves null and touches no
        // mask bit.
        1 -> availableBalance = availableBalanceAdapter.fromJson(reader)
        2 -> currentBalance = availableBalanceAdapter.fromJson(reader)
        // A JSON null fails here at once, while an absent key is caught later by the
        // missingProperty checks.
        3 -> accountId = accountIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountId", "accountId", reader)
        4 -> currency = currencyAdapter.fromJson(reader)
        5 -> formattedCurrencyCurrentBalance = currencyAdapter.fromJson(reader)
        6 -> formattedCurrencyAvailableBalance = currencyAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Bit 0 is the only defaulted parameter, so 0xfffffffe means the flag was read and the plain
    // constructor fits. Example: JSON without accountBalancesAvailable leaves mask0 at -1, which
    // fails this test and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      BalanceDto(
        accountBalancesAvailable = accountBalancesAvailable as Boolean,
        availableBalance = availableBalance,
        currentBalance = currentBalance,
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        currency = currency,
        formattedCurrencyCurrentBalance = formattedCurrencyCurrentBalance,
        formattedCurrencyAvailableBalance = formattedCurrencyAvailableBalance
      )
    } else {
      // The synthetic defaults constructor fills in the parameters missing from the JSON
      val localConstructor = this.constructor
      ?: BalanceDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          BigDecimal::class.java, BigDecimal::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The mask tells the constructor which parameters to replace with their defaults, and the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
        accountBalancesAvailable,
        availableBalance,
        currentBalance,
        accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        currency,
        formattedCurrencyCurrentBalance,
        formattedCurrencyAvailableBalance,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: BalanceDto?) {
    // A null value is refused instead of being written as JSON null; callers must wrap the adapter
    // to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written in the order of options, and each value, null or not, goes to its
    // delegate adapter as it is.
    writer.beginObject()
    writer.name("accountBalancesAvailable")
    accountBalancesAvailableAdapter.toJson(writer, value.accountBalancesAvailable)
    writer.name("available")
    availableBalanceAdapter.toJson(writer, value.availableBalance)
    writer.name("current")
    availableBalanceAdapter.toJson(writer, value.currentBalance)
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value.accountId)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("formattedCurrencyCurrentBalance")
    currencyAdapter.toJson(writer, value.formattedCurrencyCurrentBalance)
    writer.name("formattedCurrencyAvailableBalance")
    currencyAdapter.toJson(writer, value.formattedCurrencyAvailableBalance)
    writer.endObject()
  }
}
