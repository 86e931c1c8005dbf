/*
 * Converts an update-card payload between JSON and the Kotlin object. fromJson reads the three
 * known names into locals, skips any others, then builds the object, while toJson writes the same
 * three names back in a fixed order. A bit mask records whether actionType appeared. That mask
 * decides between the plain constructor and a defaults constructor found by reflection and cached
 * in a volatile field. subscriptionId and cardInstance must be present and non-null, or parsing
 * throws.
 */
package com.torradex.actioncards.services.model

import com.torradex.actioncards.feed.data.model.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACWebsocketServerCardUpdateData_UpdateCardJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerCardUpdateData.UpdateCard>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * 0, 1 and 2 depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subscriptionId", "cardInstance", "actionType")

    /**
     * This String adapter serves both subscriptionId and actionType for reading and writing.
     */
    private val subscriptionIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "subscriptionId",
    )

    private val cardInstanceAdapter: JsonAdapter<Card> = moshi.adapter(
        Card::class.java,
        emptySet(), "cardInstance",
    )

    /**
     * The first parse that lacks actionType looks this up, and later parses reuse it; volatile
     * makes a stored value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AACWebsocketServerCardUpdateData.UpdateCard>? = null

    override fun fromJson(reader: JsonReader): AACWebsocketServerCardUpdateData.UpdateCard {
        var subscriptionId: String? = null
        var cardInstance: Card? = null
        var actionType: String? = null
        // All bits start set and a bit is cleared when its name is read; only bit 2 (actionType)
        // is tracked here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws at once; a repeated key overwrites the
                    // earlier value.
                    subscriptionId = subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                }
                1 -> {
                    cardInstance = cardInstanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardInstance", "cardInstance", reader)
                }
                2 -> {
                    actionType = subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType", "actionType", reader)
                    // Clearing bit 2 from -1 gives 0xFFFFFFFB, the value tested after the loop.
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: AACWebsocketServerCardUpdateData.UpdateCard
        // This is equal only when actionType was read, and a null actionType already threw, so the
        // cast below cannot meet null.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            result = AACWebsocketServerCardUpdateData.UpdateCard(
                subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
                cardInstance = cardInstance ?: throw Util.missingProperty("cardInstance", "cardInstance", reader),
                actionType = actionType as String
            )
        } else {
            // The constructor takes the three fields plus the mask and a marker; bits still set
            // tell it which parameters get their declared defaults.
            val localConstructor: Constructor<AACWebsocketServerCardUpdateData.UpdateCard> = this.cachedConstructor ?: AACWebsocketServerCardUpdateData.UpdateCard::class.java.getDeclaredConstructor(
                String::class.java, Card::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Missing required fields still throw before reflection runs. Example: JSON without
            // actionType leaves mask0 = -1, so actionType is passed as null and the set bit 2
            // makes its default apply.
            result = localConstructor.newInstance(
                subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
                cardInstance ?: throw Util.missingProperty("cardInstance", "cardInstance", reader),
                actionType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        return result
    }

    /**
     * A null value throws, so callers writing nullable values wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AACWebsocketServerCardUpdateData.UpdateCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        subscriptionIdAdapter.toJson(writer, value.subscriptionId)
        writer.name("cardInstance")
        cardInstanceAdapter.toJson(writer, value.cardInstance)
        writer.name("actionType")
        subscriptionIdAdapter.toJson(writer, value.actionType)
        writer.endObject()
    }

    /**
     * The capacity of 65 is the exact length: 21 for the prefix, 43 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerCardUpdateData.UpdateCard").append(')')
    }
}
