/*
 * Converts CardVoteAction to and from a JSON object with one "overflow" boolean. fromJson records
 * in mask0 whether the key appeared, so a missing key yields the class default rather than the
 * local placeholder. The missing-key case goes through a synthetic constructor that is found by
 * reflection and cached after first use.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardVoteActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardVoteAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("overflow")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "overflow")

  @Volatile
  private var constructorRef: Constructor<CardVoteAction>? = null

  override fun fromJson(reader: JsonReader): CardVoteAction {
    // The false start value is only a placeholder; when the key is absent, the mask makes the
    // constructor ignore it.
    var overflow: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // overflow was declared non-null, so fail
          overflow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overflow",
              "overflow", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"overflow": false} clears bit 0 and builds directly with false. {} keeps mask0 at
    // -1 and takes the reflective path, where the default true is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CardVoteAction(
        overflow = overflow!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardVoteAction> = this.constructorRef ?:
          CardVoteAction::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The boxed Boolean is unboxed by reflection into the constructor's primitive parameter.
      localConstructor.newInstance(
          overflow,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardVoteAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("overflow")
    booleanAdapter.toJson(writer, value_.overflow)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CardVoteAction").append(')') }
}
