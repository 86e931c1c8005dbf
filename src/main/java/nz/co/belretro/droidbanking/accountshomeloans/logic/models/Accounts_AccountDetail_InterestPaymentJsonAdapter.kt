/*
 * Converts an interest payment to and from a JSON object with the fields frequency, source, next
 * and paymentAmountRegular. The first three are required and non-null. paymentAmountRegular may be
 * absent, and mask0 records whether it was read. When the flag was read, fromJson calls the
 * constructor directly. When it was absent, fromJson calls the Kotlin defaults constructor by
 * reflection, with the mask set so that the declared default is used. That constructor is found
 * once and cached in constructorRef.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Frequency
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.InterestPayment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Payment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail.Source

@StabilityInferred(parameters = 0)
public class Accounts_AccountDetail_InterestPaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterestPayment>() {
  @Volatile
  private var constructorRef: Constructor<InterestPayment>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("frequency", "source", "next",
      "paymentAmountRegular")

  private val frequencyAdapter: JsonAdapter<Frequency> =
      moshi.adapter(Frequency::class.java, emptySet(), "frequency")

  private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java, emptySet(),
      "source")

  private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(),
      "next")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "paymentAmountRegular")

  public override fun fromJson(reader: JsonReader): InterestPayment {
    var frequency: Frequency? = null
    var source: Source? = null
    var next: Payment? = null
    // This false is what gets passed when the key is absent. In that case bit 3 stays set in the
    // mask, so the constructor uses its declared default instead.
    var paymentAmountRegular: Boolean = false
    // Bit 3 is cleared once paymentAmountRegular has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> frequency = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
            "frequency", reader)
        1 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        2 -> next = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        3 -> {
          paymentAmountRegular = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentAmountRegular", "paymentAmountRegular", reader)
          // mask0 starts at -1, with all 32 bits set. Clearing bit 3 (value 8) leaves -9.
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 is -9 exactly when paymentAmountRegular was read, and then every argument is known. A
    // repeated key leaves the mask at -9 and keeps the last value.
    if (mask0 == (1 shl 3).inv()) {
      return InterestPayment(
          frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          next = next ?: throw Util.missingProperty("next", "next", reader),
          paymentAmountRegular = paymentAmountRegular
      )
    } else {
      // A defaulted parameter was absent, so go through the synthetic defaults constructor.
      val localConstructor: Constructor<InterestPayment> = this.constructorRef
          ?: InterestPayment::class.java.getDeclaredConstructor(Frequency::class.java,
              Source::class.java, Payment::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments must follow the parameter types looked up above: the three objects, the
      // boolean, the int mask and the marker, which is filled by the trailing null. The
      // required-field checks run as the arguments are evaluated, before the reflective call.
      return localConstructor.newInstance(
          frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          next ?: throw Util.missingProperty("next", "next", reader),
          paymentAmountRegular,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes paymentAmountRegular, including a value that came from the default. The output
   * therefore has the key even when the input did not.
   */
  public override fun toJson(writer: JsonWriter, value_: InterestPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequency")
    frequencyAdapter.toJson(writer, value_.frequency)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.name("next")
    paymentAdapter.toJson(writer, value_.next)
    writer.name("paymentAmountRegular")
    booleanAdapter.toJson(writer, value_.paymentAmountRegular)
    writer.endObject()
  }

  /**
   * The capacity of 60 is the exact length: 21 + 38 + 1.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("Accounts.AccountDetail.InterestPayment").append(')') }
}
