/*
 * Parses and writes the error body, where each of four names may be absent or null. A four-bit
 * mask records which names appeared. When all four appear, the plain constructor is used.
 * Otherwise a defaults constructor, found by reflection and cached in a volatile field, fills in
 * the missing ones. toJson writes all four names in a fixed order.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AACWebsocketServerErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AACWebsocketServerErrorBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorType", "subscriptionId", "errorMessage", "messageId")

    /**
     * One String adapter serves all four fields, and no null check follows its reads, so JSON
     * nulls are kept as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "errorType",
    )

    /**
     * The first parse missing any name looks this up, and later parses reuse it; volatile makes it
     * visible across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<AACWebsocketServerErrorBody>? = null

    override fun fromJson(reader: JsonReader): AACWebsocketServerErrorBody {
        var errorType: String? = null
        var subscriptionId: String? = null
        var errorMessage: String? = null
        var messageId: String? = null
        // Bit n stands for option n, and a cleared bit means that name was read, even if its value
        // was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorType = stringAdapter.fromJson(reader)
                    // Example: {"errorType": null} clears bit 0, so errorType stays null instead
                    // of taking the "" default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    errorMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    messageId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is still unread after selectName returns -1, so it is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: AACWebsocketServerErrorBody
        // 0xFFFFFFF0 has bits 0 to 3 cleared, meaning every one of the four names was present.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            result = AACWebsocketServerErrorBody(
                errorType = errorType,
                subscriptionId = subscriptionId,
                errorMessage = errorMessage,
                messageId = messageId
            )
        } else {
            // The parameters are the four strings, the mask and a marker; set bits select defaults
            // for the matching parameters.
            val localConstructor: Constructor<AACWebsocketServerErrorBody> = this.cachedConstructor ?: AACWebsocketServerErrorBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Example: with only errorMessage present, mask0 = 0xFFFFFFFB and bits 0, 1 and 3 stay
            // set, so errorType becomes "" while subscriptionId and messageId become null.
            result = localConstructor.newInstance(
                errorType,
                subscriptionId,
                errorMessage,
                messageId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        return result
    }

    /**
     * A null body throws; only the fields inside may be null.
     */
    override fun toJson(writer: JsonWriter, value: AACWebsocketServerErrorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value.subscriptionId)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.endObject()
    }

    /**
     * 49 = 21 + 27 for the type name + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AACWebsocketServerErrorBody").append(')') }
}
