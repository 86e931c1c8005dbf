/*
 * Converts QuaveLia to and from a JSON object with a "nodes" array of LayoutNode and a "title"
 * string. Both are required and have no defaults. fromJson reads keys in any order, skips unknown
 * ones and constructs QuaveLia directly once the object ends. toJson always writes nodes before
 * title.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuaveLiaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuaveLia>() {
  /**
   * The option indexes map to the when branches: 0 for nodes, 1 for title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nodes", "title")

  private val listOfLayoutNodeAdapter: JsonAdapter<List<LayoutNode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java),
      emptySet(), "nodes")

  /**
   * Named for its type rather than its field, and used only for title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): QuaveLia {
    var nodes: List<LayoutNode>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nodes was declared non-null, so fail
          nodes = listOfLayoutNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodes",
              "nodes", reader)
        }
        1 -> {
          // title was declared non-null, so fail
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here, after the whole object has been consumed. An
    // explicit null has already thrown unexpectedNull during the loop. A repeated key keeps the
    // last value read.
    return QuaveLia(
        nodes = nodes ?: throw Util.missingProperty("nodes", "nodes", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuaveLia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    listOfLayoutNodeAdapter.toJson(writer, value_.nodes)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("QuaveLia").append(')') }
}
