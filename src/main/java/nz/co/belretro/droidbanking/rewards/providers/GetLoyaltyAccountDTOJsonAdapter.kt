/*
 * Reads and writes the loyalty account JSON object for GetLoyaltyAccountDTO through Moshi. The
 * constructor builds one delegate adapter per value type. fromJson walks the object's names
 * through the options table and collects each value into a local, then builds the DTO once the
 * object ends. Only status is required: a JSON null or a missing status throws, while the points
 * balance and both eligibility flags may be absent or null. toJson writes all four names in a
 * fixed order.
 */
package nz.co.belretro.droidbanking.rewards.providers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetLoyaltyAccountDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLoyaltyAccountDTO>() {
    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 3 must stay
     * in step with its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "rewardPointsBalance",
        "eligibleToEnrol", "eligibleToUnenrol")

    private val statusAdapter: JsonAdapter<GetLoyaltyAccountDTO.EnrolmentStatus> =
        moshi.adapter(GetLoyaltyAccountDTO.EnrolmentStatus::class.java, emptySet(), "status")

    private val rewardPointsBalanceAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rewardPointsBalance")

    /**
     * One Boolean adapter serves both eligibility flags, since the field name given here only
     * labels error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eligibleToEnrol")

    override fun fromJson(reader: JsonReader): GetLoyaltyAccountDTO {
        var status: GetLoyaltyAccountDTO.EnrolmentStatus? = null
        var rewardPointsBalance: Int? = null
        var eligibleToEnrol: Boolean? = null
        var eligibleToUnenrol: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence in the object
            // wins.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                1 -> rewardPointsBalance = rewardPointsBalanceAdapter.fromJson(reader)
                2 -> eligibleToEnrol = booleanAdapter.fromJson(reader)
                3 -> eligibleToUnenrol = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields stay null when absent, so an object holding only status yields a DTO
        // with a null balance and null flags.
        return GetLoyaltyAccountDTO(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            rewardPointsBalance = rewardPointsBalance,
            eligibleToEnrol = eligibleToEnrol,
            eligibleToUnenrol = eligibleToUnenrol
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetLoyaltyAccountDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("rewardPointsBalance")
        rewardPointsBalanceAdapter.toJson(writer, value_.rewardPointsBalance)
        writer.name("eligibleToEnrol")
        booleanAdapter.toJson(writer, value_.eligibleToEnrol)
        writer.name("eligibleToUnenrol")
        booleanAdapter.toJson(writer, value_.eligibleToUnenrol)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetLoyaltyAccountDTO)"
    }
}
