/*
 * Reads and writes CardFeed as a JSON object with one key, cardInstances, and passes the list to a
 * Moshi adapter for a list of Card. It builds the feed with the plain constructor when the key is
 * present. When the key is absent, it calls Kotlin's defaults constructor through reflection, so
 * the list defaults to an empty mutable list.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CardFeedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardInstances")

    /**
     * Built from a parameterized type so Moshi resolves the Card element adapter.
     */
    private val cardInstancesAdapter: JsonAdapter<MutableList<Card>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Card::class.java),
            emptySet(), "cardInstances")

    @Volatile
    private var constructorRef: Constructor<CardFeed>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardFeed)"

    override fun fromJson(reader: JsonReader): CardFeed {
        var cardInstances: MutableList<Card>? = null
        // Only bit 0 is used, and it is cleared when cardInstances is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for the list throws instead of falling back to the
                    // default.
                    cardInstances = cardInstancesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cardInstances", "cardInstances", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffe only if bit 0 was cleared, which means the key was read and the list
        // is non-null. For example, an empty object {} leaves the mask at -1 and goes to the else
        // branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            CardFeed(
                    cardInstances = cardInstances as MutableList<Card>
            )
        } else {
            // The set bit 0 tells the defaults constructor to ignore the null passed for
            // cardInstances and create an empty list.
            val localConstructor: Constructor<CardFeed> = constructorRef
                    ?: CardFeed::class.java.getDeclaredConstructor(MutableList::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // cardInstances param is annotated as non-null but might be null during runtime:
            localConstructor.newInstance(cardInstances, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardInstances")
        cardInstancesAdapter.toJson(writer, value_.cardInstances)
        writer.endObject()
    }
}
