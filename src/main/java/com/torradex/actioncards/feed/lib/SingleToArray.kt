/*
 * Handles list properties whose JSON may hold either one value or an array. The factory is used
 * only for types carrying the SingleToArray qualifier and returns an adapter that combines two
 * others. One reads whole arrays using the remaining qualifiers, and the other reads a single
 * element. On reading, the adapter peeks at the next token to choose between them; on writing, it
 * always uses the list adapter.
 */
package com.torradex.actioncards.feed.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Marks a list property whose JSON may hold a single value instead of an array; the single value
 * is read as a list of one. Lists are written as arrays.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SingleToArray {
    class SingleToArrayAdapter(
        private val delegateAdapter: JsonAdapter<Any?>,
        private val elementAdapter: JsonAdapter<Any?>,
    ) : JsonAdapter<Any?>() {
        /**
         * Example: "a" is read by the element adapter as ["a"], while ["a","b"] goes to the list
         * adapter unchanged.
         */
        override fun fromJson(reader: JsonReader): Any? =
            if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) listOf(elementAdapter.fromJson(reader))
            else delegateAdapter.fromJson(reader)

        override fun toJson(writer: JsonWriter, value: Any?) = delegateAdapter.toJson(writer, value)

        companion object {
            @JvmField
            val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
                override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                    // Returns the remaining annotations when SingleToArray is among them,
                    // otherwise null, in which case this factory declines the type.
                    val delegateAnnotations = Types.nextAnnotations(annotations, SingleToArray::class.java) ?: return null
                    if (Types.getRawType(type) != List::class.java) {
                        throw IllegalArgumentException("Only lists may be annotated with @SingleToArray. Found: $type")
                    }
                    val elementType = Types.collectionElementType(type, List::class.java)
                    // Because the remaining annotations no longer include SingleToArray, this
                    // lookup cannot return this factory again.
                    val delegateAdapter: JsonAdapter<Any?> = moshi.adapter(type, delegateAnnotations)
                    val elementAdapter: JsonAdapter<Any?> = moshi.adapter(elementType)
                    return SingleToArrayAdapter(delegateAdapter, elementAdapter)
                }
            }
        }
    }
}
