/*
 * Converts PaymentRequestDto to and from a JSON object with seven keys, handing each nested value
 * to an adapter obtained from the Moshi instance at construction. Reading gathers the values into
 * locals and keeps a bit mask recording whether dragAndDrop, the only property the mask tracks,
 * was supplied. It then builds the object either with the ordinary constructor or with a defaults
 * constructor found by reflection and cached on the adapter. Writing emits all seven keys in a
 * fixed order. A required value that is absent or JSON null fails the read with an exception from
 * Moshi's Util helpers.
 */
package nz.co.belretro.droidbanking.payments.services.movemoney

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestDto>() {
  /**
   * Key order matters: selectName returns the index in this list, and the when branches in
   * fromJson are numbered to match, so "date" is 1 and "to" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "date", "recurrence",
      "dragAndDrop", "fromStatementDetails", "toStatementDetails", "to")

  /**
   * Also reads and writes the "date" value, since amount and paymentDate are both Strings.
   */
  private val amountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val recurrenceAdapter: JsonAdapter<PaymentRequestDto.RecurrenceDto?> =
      moshi.adapter(PaymentRequestDto.RecurrenceDto::class.java, emptySet(), "recurrence")

  private val dragAndDropAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "dragAndDrop")

  /**
   * One adapter serves both fromStatementDetails and toStatementDetails.
   */
  private val statementDetailsAdapter: JsonAdapter<PaymentRequestDto.StatementDetailsDto> =
      moshi.adapter(PaymentRequestDto.StatementDetailsDto::class.java, emptySet(),
      "fromStatementDetails")

  private val toAdapter: JsonAdapter<PaymentRequestDto.ToDto> =
      moshi.adapter(PaymentRequestDto.ToDto::class.java, emptySet(), "to")

  @Volatile
  private var constructorRef: Constructor<PaymentRequestDto>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestDto {
    var amount: String? = null
    var paymentDate: String? = null
    var recurrence: PaymentRequestDto.RecurrenceDto? = null
    // Starts as false only so there is a value to pass; unless the key was read, the mask makes
    // the constructor use its own default instead.
    var dragAndDrop: Boolean? = false
    var fromStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
    var toStatementDetails: PaymentRequestDto.StatementDetailsDto? = null
    var to: PaymentRequestDto.ToDto? = null
    // All 32 bits start set; only bit 3 is ever cleared (dragAndDrop, the fourth constructor
    // parameter), and only once that key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws unexpectedNull here; a repeated key simply
        // overwrites the earlier value.
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> paymentDate = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentDate", "date", reader)
        // recurrence is the only nullable value, so JSON null is accepted and an absent key leaves
        // it null.
        2 -> recurrence = recurrenceAdapter.fromJson(reader)
        3 -> {
          dragAndDrop = dragAndDropAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dragAndDrop", "dragAndDrop", reader)
          // Example: -1 and 0xFFFFFFF7 gives 0xFFFFFFF7, every bit except bit 3.
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> fromStatementDetails = statementDetailsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fromStatementDetails", "fromStatementDetails", reader)
        5 -> toStatementDetails = statementDetailsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("toStatementDetails", "toStatementDetails", reader)
        6 -> to = toAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when dragAndDrop was read, so every argument is known and no reflection is
    // needed; the cast of dragAndDrop below relies on that.
    if (mask == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentRequestDto(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "date", reader),
          recurrence = recurrence,
          dragAndDrop = dragAndDrop as Boolean,
          fromStatementDetails = fromStatementDetails ?: throw Util.missingProperty(
              "fromStatementDetails", "fromStatementDetails", reader),
          toStatementDetails = toStatementDetails ?: throw Util.missingProperty(
              "toStatementDetails", "toStatementDetails", reader),
          to = to ?: throw Util.missingProperty("to", "to", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (
          PaymentRequestDto::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              PaymentRequestDto.RecurrenceDto::class.java,
              Boolean::class.javaPrimitiveType,
              PaymentRequestDto.StatementDetailsDto::class.java,
              PaymentRequestDto.StatementDetailsDto::class.java,
              PaymentRequestDto.ToDto::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      ).also { this.constructorRef = it }
      // Required values are still checked here, so a missing key throws missingProperty in either
      // branch; the mask tells the constructor to substitute the default for dragAndDrop, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentDate ?: throw Util.missingProperty("paymentDate", "date", reader),
          recurrence,
          dragAndDrop,
          fromStatementDetails ?: throw Util.missingProperty("fromStatementDetails",
              "fromStatementDetails", reader),
          toStatementDetails ?: throw Util.missingProperty("toStatementDetails",
              "toStatementDetails", reader),
          to ?: throw Util.missingProperty("to", "to", reader),
          mask,
          null
      )
    }
  }

  /**
   * Writes every property under the same key names fromJson reads, so paymentDate goes out as
   * "date", and recurrence is handed to its adapter even when null.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("date")
    amountAdapter.toJson(writer, value_.paymentDate)
    writer.name("recurrence")
    recurrenceAdapter.toJson(writer, value_.recurrence)
    writer.name("dragAndDrop")
    dragAndDropAdapter.toJson(writer, value_.dragAndDrop)
    writer.name("fromStatementDetails")
    statementDetailsAdapter.toJson(writer, value_.fromStatementDetails)
    writer.name("toStatementDetails")
    statementDetailsAdapter.toJson(writer, value_.toStatementDetails)
    writer.name("to")
    toAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  /**
   * Returns GeneratedJsonAdapter(PaymentRequestDto); 39 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentRequestDto").append(')') }
}
