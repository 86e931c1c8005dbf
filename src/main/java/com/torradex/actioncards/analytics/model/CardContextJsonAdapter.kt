/*
 * Converts CardContext to and from a JSON object with four optional string keys, using one shared
 * String adapter for every field. fromJson records in a bitmask which keys were seen. It then
 * calls either the primary constructor or Kotlin's defaults constructor, whose reflective lookup
 * is cached in constructorRef after first use. toJson writes all four keys in a fixed order and
 * requires a non-null value.
 */
package com.torradex.actioncards.analytics.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardContextJsonAdapter
@Suppress("unused")
constructor(
  moshi: Moshi,
): JsonAdapter<CardContext>() {
  // Key order here fixes the indices returned by selectName, and index i maps to mask bit 1 shl i,
  // so reordering these names means changing the when branches and bit values together.
  private val options: JsonReader.Options = JsonReader.Options.of("cardInstanceId",
      "cardInstanceStatus", "cardPresentation", "cardViewState")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cardInstanceId")

  // Caches the reflective lookup of the defaults constructor, and @Volatile lets other threads see
  // the cached value; if two first calls race, both look up the same constructor, so the outcome
  // is unchanged.
  @Volatile
  private var constructorRef: Constructor<CardContext>? = null

  // <editor-fold desc="Reader">
  override fun fromJson(reader: JsonReader): CardContext? {
    reader.beginObject()
    var cardInstanceId: String? = null
    var cardInstanceStatus: String? = null
    var cardPresentation: String? = null
    var cardViewState: String? = null
    // Starts with every bit set, and each key read clears its bit; an explicit JSON null still
    // counts as present and yields null rather than the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped name and value together, so extra fields in the input are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardInstanceId = this@CardContextJsonAdapter.stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cardInstanceStatus = this@CardContextJsonAdapter.stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          cardPresentation = this@CardContextJsonAdapter.stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          cardViewState = this@CardContextJsonAdapter.stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 through 3 are all cleared, so every key was seen and no default is needed;
    // if only cardViewState is absent, mask0 is -8 and the defaults constructor fills that field.
    if (mask0 == -16) {
      return CardContext(
        cardInstanceId = cardInstanceId,
        cardInstanceStatus = cardInstanceStatus,
        cardPresentation = cardPresentation,
        cardViewState = cardViewState
      )
    } else {
      val localConstructor = constructorRef ?: CardContext::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return localConstructor.newInstance(cardInstanceId, cardInstanceStatus, cardPresentation,
              cardViewState, mask0, null)
    }
  }
  // </editor-fold>

  // <editor-fold desc="Writer">
  override fun toJson(writer: JsonWriter, value_: CardContext?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("cardInstanceId")
    this@CardContextJsonAdapter.stringAdapter.toJson(writer, value_.cardInstanceId)
    writer.name("cardInstanceStatus")
    this@CardContextJsonAdapter.stringAdapter.toJson(writer, value_.cardInstanceStatus)
    writer.name("cardPresentation")
    this@CardContextJsonAdapter.stringAdapter.toJson(writer, value_.cardPresentation)
    writer.name("cardViewState")
    this@CardContextJsonAdapter.stringAdapter.toJson(writer, value_.cardViewState)
    writer.endObject()
  }
  // </editor-fold>

  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("CardContext").append(')')
  }
}
