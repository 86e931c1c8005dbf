/*
 * Converts CardView to and from a JSON object with a single "nodes" array of LayoutNode. fromJson
 * records in a mask whether "nodes" appeared. If it did, CardView is built directly. If it did
 * not, a synthetic defaults constructor fills in the default list; that constructor is found by
 * reflection once and then cached.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardViewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CardView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nodes")

  private val listOfLayoutNodeAdapter: JsonAdapter<List<LayoutNode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java),
      emptySet(), "nodes")

  @Volatile
  private var constructorRef: Constructor<CardView>? = null

  override fun fromJson(reader: JsonReader): CardView {
    var nodes: List<LayoutNode>? = null
    // Bit 0 stands for nodes and is cleared only when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nodes was declared non-null, so fail
          nodes = listOfLayoutNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodes",
              "nodes", reader)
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
    // Example: {} leaves mask0 at -1, which is not 0xfffffffe, so the reflective path runs.
    // {"nodes": []} clears bit 0, giving 0xfffffffe and a direct call.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CardView(
        nodes = nodes ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.torradex.actioncards.feed.data.model.LayoutNode>")
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardView> = this.constructorRef ?:
          CardView::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here nodes is null and bit 0 of mask0 is still set, so the synthetic constructor
      // substitutes the declared default list.
      localConstructor.newInstance(
          nodes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    listOfLayoutNodeAdapter.toJson(writer, value_.nodes)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CardView").append(')') }
}
