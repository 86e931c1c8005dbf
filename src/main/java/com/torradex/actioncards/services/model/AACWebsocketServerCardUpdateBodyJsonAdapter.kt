/*
 * Reads and writes the card-update body, whose only field, the update list, has a default. While
 * reading, a bitmask records which defaulted parameters were present. If all of them were, the
 * plain constructor runs. Otherwise the Kotlin defaults constructor is found by reflection,
 * cached, and given the mask so that it fills in the missing values.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACWebsocketServerCardUpdateBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AACWebsocketServerCardUpdateBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updates")

  private val updateListAdapter: JsonAdapter<List<AACWebsocketServerCardUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AACWebsocketServerCardUpdate::class.java), emptySet(), "updates")

  @Volatile
  private var constructorRef: Constructor<AACWebsocketServerCardUpdateBody>? = null

  public override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateBody {
    var updates: List<AACWebsocketServerCardUpdate>? = null
    // -1 has every bit set, meaning every defaulted parameter still needs its default. Bit 0
    // stands for updates.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updates = updateListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updates",
              "updates", reader)
          // Clearing bit 0 marks updates as supplied and turns -1 into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"updates": []} leaves mask0 at 0xfffffffe and takes this branch. {} keeps -1 and
    // goes to the reflective branch, where updates becomes the empty-list default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      AACWebsocketServerCardUpdateBody(
          updates = updates as List<AACWebsocketServerCardUpdate>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AACWebsocketServerCardUpdateBody> =
          this.constructorRef ?:
          AACWebsocketServerCardUpdateBody::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments are the list (null when absent, then replaced because its mask bit is set), the
      // mask, and a null marker slot.
      localConstructor.newInstance(
          updates,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AACWebsocketServerCardUpdateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updates")
    updateListAdapter.toJson(writer, value_.updates)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateBody").append(')') }
}
