/*
 * Moshi adapter mapping JSON objects to LayoutNode trees with the keys type, children, attributes
 * and validations. Every field has a default, so fromJson never fails on a missing key, only on an
 * explicit null. A bit mask records which keys were seen and decides whether the plain constructor
 * or the cached defaults constructor builds the node. Children are read through Moshi's adapter
 * for LayoutNode itself, so nested nodes are parsed recursively.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayoutNodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LayoutNode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "children", "attributes",
      "validations")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val childrenAdapter: JsonAdapter<List<LayoutNode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutNode::class.java), emptySet(),
      "children")

  /**
   * Values are typed Any, so Moshi's built-in object adapter decides their runtime type; for
   * example, JSON numbers arrive as Double.
   */
  private val attributesAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "attributes")

  private val validationsAdapter: JsonAdapter<Map<String, Validation>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Validation::class.java), emptySet(), "validations")

  @Volatile
  private var constructorRef: Constructor<LayoutNode>? = null

  override fun fromJson(reader: JsonReader): LayoutNode {
    var type: String? = null
    var children: List<LayoutNode>? = null
    var attributes: Map<String, Any>? = null
    var validations: Map<String, Validation>? = null
    // Bits 0 to 3 stand for type, children, attributes and validations; each bit is cleared only
    // after its key yields a non-null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
              "attributes", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          validations = validationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations",
              "validations", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four bits cleared leaves 0xfffffff0, so the unchecked casts below hold because each
    // variable was assigned.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      LayoutNode(
        type = type as String,
        children = children as List<LayoutNode>,
        attributes = attributes as Map<String, Any>,
        validations = validations as Map<String, Validation>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LayoutNode::class.java.getDeclaredConstructor(String::class.java, List::class.java,
              Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only type and children clears bits 0 and 1, giving 0xfffffffc; the
      // constructor then ignores the null attributes and validations and uses their empty-map
      // defaults.
      localConstructor.newInstance(
          type,
          children,
          attributes,
          validations,
          mask0,
          null)
    }
  }

  /**
   * Always writes all four keys in the same order as the options list, recursing into children
   * through childrenAdapter.
   */
  override fun toJson(writer: JsonWriter, `value`: LayoutNode?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, `value`.type)
    writer.name("children")
    childrenAdapter.toJson(writer, `value`.children)
    writer.name("attributes")
    attributesAdapter.toJson(writer, `value`.attributes)
    writer.name("validations")
    validationsAdapter.toJson(writer, `value`.validations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LayoutNode)"
}
