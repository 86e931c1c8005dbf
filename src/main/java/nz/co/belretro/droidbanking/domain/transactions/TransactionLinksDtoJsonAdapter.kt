/*
 * Reads and writes TransactionLinksDto as a JSON object with Moshi. It delegates each link to a
 * LinkDto adapter. fromJson fills locals while scanning keys in any order, and records in a bit
 * mask which optional links appeared. It calls the plain constructor when all four appeared.
 * Otherwise it calls a cached default-applying constructor, which fills in defaults for the links
 * that did not appear. toJson always writes all five keys, including nulls.
 */
package nz.co.belretro.droidbanking.domain.transactions

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TransactionLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionLinksDto>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson: self is 0 through last
     * 4, and -1 means an unknown key.
     */
    private val options = JsonReader.Options.of("self", "previous", "next", "first", "last")

    private val selfLinkDtoAdapter: JsonAdapter<LinkDto> = moshi.adapter(
        LinkDto::class.java,
        emptySet(),
        "self",
    )

    /**
     * This one nullable adapter is shared by all four optional links; a JSON null for any of them
     * is accepted and stored as null.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(
        LinkDto::class.java,
        emptySet(),
        "previous",
    )

    // Cached synthetic constructor that applies defaults for absent optional links
    @Volatile
    private var constructorRef: Constructor<TransactionLinksDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TransactionLinksDto)"

    override fun fromJson(reader: JsonReader): TransactionLinksDto {
        var selfLinkDto: LinkDto? = null
        var previousLinkDto: LinkDto? = null
        var nextLinkDto: LinkDto? = null
        var firstLinkDto: LinkDto? = null
        var lastLinkDto: LinkDto? = null
        // Bit 0 stands for self and is never cleared; bits 1 to 4 stand for previous, next, first
        // and last, and each is cleared once its key is read, even when the value is an explicit
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for self fails here, while an absent self fails after the loop
                // via missingProperty; for a repeated key, the last value wins.
                0 -> selfLinkDto = selfLinkDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "self",
                    "self",
                    reader,
                )
                1 -> {
                    previousLinkDto = nullableLinkDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nextLinkDto = nullableLinkDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstLinkDto = nullableLinkDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lastLinkDto = nullableLinkDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields from the
                    // server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning every optional key appeared, so no
        // defaults are needed and the normal constructor is used.
        return if (mask0 == 0xffffffe1.toInt()) {
            TransactionLinksDto(
                self = selfLinkDto ?: throw Util.missingProperty("self", "self", reader),
                previous = previousLinkDto,
                next = nextLinkDto,
                first = firstLinkDto,
                last = lastLinkDto,
            )
        } else {
            // The mask is passed through to the constructor, where set bits mark parameters to
            // default; for example, if only previous and next appear, the mask is 0xfffffff9, so
            // first and last get their defaults. The lookup runs on first need and is then kept in
            // constructorRef.
            val localConstructor: Constructor<TransactionLinksDto> = this.constructorRef
                ?: TransactionLinksDto::class.java.getDeclaredConstructor(
                    LinkDto::class.java,
                    LinkDto::class.java,
                    LinkDto::class.java,
                    LinkDto::class.java,
                    LinkDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                selfLinkDto ?: throw Util.missingProperty("self", "self", reader),
                previousLinkDto,
                nextLinkDto,
                firstLinkDto,
                lastLinkDto,
                mask0,
                null,
            )
        }
    }

    /**
     * Non-null values only; nullable use needs nullSafe(), and the optional links are written as
     * JSON null rather than omitted.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("self")
            selfLinkDtoAdapter.toJson(writer, value_.self)
            name("previous")
            nullableLinkDtoAdapter.toJson(writer, value_.previous)
            name("next")
            nullableLinkDtoAdapter.toJson(writer, value_.next)
            name("first")
            nullableLinkDtoAdapter.toJson(writer, value_.first)
            name("last")
            nullableLinkDtoAdapter.toJson(writer, value_.last)
            endObject()
        }
    }
}
