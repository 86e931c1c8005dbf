/*
 * Converts TransactionHistoryDto to and from JSON using the fields "transactions" and "_links".
 * Either field may be left out but not set to null. fromJson records in a bit mask which fields it
 * read. It calls the primary constructor only when both were seen; otherwise it uses a cached
 * reflected constructor that applies the Kotlin defaults for the missing ones. toJson writes both
 * fields every time.
 */
package nz.co.belretro.droidbanking.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionHistoryDtoJsonAdapter constructor(moshi: Moshi) :
    JsonAdapter<TransactionHistoryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactions", "_links")

  /**
   * The adapter is requested for the parameterized type List<TransactionItemDto>, so Moshi decodes
   * each element with the item type.
   */
  private val transactionsAdapter: JsonAdapter<List<TransactionItemDto>> =
      moshi.adapter<List<TransactionItemDto>>(Types.newParameterizedType(List::class.java,
      TransactionItemDto::class.java), emptySet(), "transactions")

  private val linksAdapter: JsonAdapter<TransactionLinksDto> =
      moshi.adapter<TransactionLinksDto>(TransactionLinksDto::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<TransactionHistoryDto>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TransactionHistoryDto").append(')') }

  override fun fromJson(reader: JsonReader): TransactionHistoryDto {
    var transactions: List<TransactionItemDto>? = null
    var links: TransactionLinksDto? = null
    // Bit 0 tracks transactions and bit 1 tracks _links, and each bit is cleared when its field is
    // read.
    var i = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected here, unlike a missing field, which falls back to the default.
          transactions = transactionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transactions", "transactions", reader)

          i = i and 0xfffffffe.toInt()
        }
        1 -> {
          links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
              reader)

          i = i and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both fields present, -1 becomes -2 and then -4. With only transactions
    // present, i is -2, so the reflected constructor gets -2 and fills in the default links.
    if (i == -4) {
      return TransactionHistoryDto(
          transactions = transactions!!,
          links = links!!)
    }
    else {
      // Defaults still to apply: go through the synthetic constructor, cached after first lookup
      val localConstructorRef: Constructor<TransactionHistoryDto> = this.constructorRef
          ?: TransactionHistoryDto::class.java.getDeclaredConstructor(List::class.java,
          TransactionLinksDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructorRef.newInstance(
          transactions,
          links,
          i,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TransactionHistoryDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactions")
    transactionsAdapter.toJson(writer, value.transactions)
    writer.name("_links")
    linksAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
