/*
 * Converts Card to and from a JSON object with six keys, each holding a nested value read by its
 * own delegate adapter. fromJson reads the keys in any order, skips unknown ones and rejects JSON
 * nulls. It tracks each property read in a bitmask. A complete object goes through the
 * six-argument constructor. Anything less goes through a cached reflective default-argument
 * constructor, which also takes a CardState parameter that is never read from JSON. toJson writes
 * only the six keys, so the CardState value does not survive a round trip.
 */
package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import state.CardState

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * Index order here fixes the when cases and mask bits: defaultView is bit 1, subviews 2,
     * instance 4, metadata 8, actions 16 and runtimeVariables 32.
     */
    private val options = JsonReader.Options.of(
        "defaultView",
        "subviews",
        "instance",
        "metadata",
        "actions",
        "runtimeVariables"
    )
    /**
     * Each delegate is resolved from the Moshi instance once, when this adapter is built, so
     * adapters for nested types must be obtainable from it at that point.
     */
    private val viewAdapter: JsonAdapter<CardView> = moshi.adapter(CardView::class.java, emptySet(), "defaultView")
    /**
     * Types builds the parameterized map type because a plain class literal loses the String and
     * QuaveLia type arguments.
     */
    private val subviewsAdapter = moshi.adapter<Map<String, QuaveLia>>(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, QuaveLia::class.java
        ), emptySet(), "subviews"
    )
    /**
     * The JSON key for this property is instance, not identifier; the third argument names it in
     * Moshi's error messages.
     */
    private val identifierAdapter: JsonAdapter<CardIdentifier> =
        moshi.adapter(CardIdentifier::class.java, emptySet(), "instance")
    private val metadataAdapter: JsonAdapter<CardMetadata> = moshi.adapter(CardMetadata::class.java, emptySet(), "metadata")
    private val actionsAdapter: JsonAdapter<CardActions> = moshi.adapter(CardActions::class.java, emptySet(), "actions")
    private val variablesAdapter = moshi.adapter<List<RuntimeVariable>>(
        Types.newParameterizedType(List::class.java, RuntimeVariable::class.java), emptySet(),
        "runtimeVariables"
    )

    /**
     * Cached after the first partial object; Volatile makes a value stored by one thread visible
     * to others.
     */
    @Volatile
    private var constructorRef: Constructor<Card>? = null
    override fun fromJson(reader: JsonReader): Card? {
        var view: CardView? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        var subviews: Map<String, QuaveLia>? = null
        var identifier: CardIdentifier? = null
        var metadata: CardMetadata? = null
        var actions: CardActions? = null
        var variables: List<RuntimeVariable>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both name and value keeps unknown keys, including nested objects,
                    // from breaking the read.
                    reader.skipValue()
                }
                0 -> {
                    view = viewAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultView", "defaultView", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    subviews = subviewsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subviews", "subviews", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A null instance throws here, while an absent instance key leaves bit 4 set
                    // and takes the default path.
                    identifier = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instance", "instance", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    metadata = metadataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    actions = actionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    variables = variablesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("runtimeVariables", "runtimeVariables", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared. Example: JSON lacking subviews and actions
        // gives -1 - 1 - 4 - 8 - 32 = -46, so bits 2, 16 and 64 stay set.
        return if (mask == -64) {
            Card(
                view as CardView,
                subviews as Map<String, QuaveLia>,
                identifier as CardIdentifier,
                metadata as CardMetadata,
                actions as CardActions,
                variables as List<RuntimeVariable>
            )
        } else {
            var localConstructor: Constructor<Card>? = constructorRef
            if (localConstructor == null) {
                // This parameter list must match Card's synthetic default constructor exactly:
                // seven properties, then the mask, then the marker. If Card's primary constructor
                // changes without this list, the lookup throws NoSuchMethodException.
                localConstructor = Card::class.java.getDeclaredConstructor(
                    CardView::class.java,
                    Map::class.java,
                    CardIdentifier::class.java,
                    CardMetadata::class.java,
                    CardActions::class.java,
                    List::class.java,
                    CardState::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // CardState is passed as null, but since no key clears bit 64, the constructor always
            // applies its declared default instead.
            localConstructor.newInstance(
                view,
                subviews,
                identifier,
                metadata,
                actions,
                variables,
                null,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Card?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultView")
        viewAdapter.toJson(writer, value.defaultView)
        writer.name("subviews")
        subviewsAdapter.toJson(writer, value.subviews)
        writer.name("instance")
        identifierAdapter.toJson(writer, value.instance)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("runtimeVariables")
        variablesAdapter.toJson(writer, value.runtimeVariables)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Card)"
    }


}
