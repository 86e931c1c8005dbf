/*
 * Reads and writes CardActions as a JSON object keyed dismiss, snooze, voteUp and voteDown. The
 * member values are handed to two nested adapters taken from Moshi. Each key found while reading
 * clears one bit in a mask. That mask decides whether the plain constructor is called or the
 * reflective one that fills in Kotlin defaults for absent keys.
 */
package com.torradex.actioncards.feed.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CardActionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardActions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dismiss", "snooze", "voteUp",
            "voteDown")

    /**
     * Reused for snooze as well, since both properties are CardActionType.
     */
    private val dismissAdapter: JsonAdapter<CardActionType> =
            moshi.adapter(CardActionType::class.java, emptySet(), "dismiss")

    /**
     * Reused for voteDown as well, since both properties are CardVoteAction.
     */
    private val voteUpAdapter: JsonAdapter<CardVoteAction> =
            moshi.adapter(CardVoteAction::class.java, emptySet(), "voteUp")

    /**
     * Looked up once by reflection and then reused; being volatile, a lookup made on one thread is
     * seen by others, and a repeated lookup only stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardActions>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardActions)"

    override fun fromJson(reader: JsonReader): CardActions {
        var dismiss: CardActionType? = null
        var snooze: CardActionType? = null
        var voteUp: CardVoteAction? = null
        var voteDown: CardVoteAction? = null
        // Starts with every bit set; bit n stands for the property at index n in options and is
        // cleared once that key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value, so extra JSON
            // fields are ignored. A duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dismiss = dismissAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismiss",
                            "dismiss",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    snooze = dismissAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snooze",
                            "snooze",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    voteUp = voteUpAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteUp",
                            "voteUp",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    voteDown = voteUpAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteDown",
                            "voteDown",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 to 3 are all cleared, meaning all four keys were present. For
        // example, -1 with those four bits cleared is 0xfffffff0, so the casts below cannot see
        // null.
        return if (mask0 == 0xfffffff0.toInt()) {
            CardActions(
                    dismiss = dismiss as CardActionType,
                    snooze = snooze as CardActionType,
                    voteUp = voteUp as CardVoteAction,
                    voteDown = voteDown as CardVoteAction
            )
        } else {
            // Kotlin's defaults constructor takes the four values, the mask and a marker, and it
            // uses the default for each parameter whose bit is still set. If only dismiss was
            // read, the mask is 0xfffffffe and the other three get fresh defaults.
            val localConstructor: Constructor<CardActions> = constructorRef
                    ?: CardActions::class.java.getDeclaredConstructor(
                            CardActionType::class.java, CardActionType::class.java,
                            CardVoteAction::class.java, CardVoteAction::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(
                    dismiss,
                    snooze,
                    voteUp,
                    voteDown,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CardActions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dismiss")
        dismissAdapter.toJson(writer, value_.dismiss)
        writer.name("snooze")
        dismissAdapter.toJson(writer, value_.snooze)
        writer.name("voteUp")
        voteUpAdapter.toJson(writer, value_.voteUp)
        writer.name("voteDown")
        voteUpAdapter.toJson(writer, value_.voteDown)
        writer.endObject()
    }
}
