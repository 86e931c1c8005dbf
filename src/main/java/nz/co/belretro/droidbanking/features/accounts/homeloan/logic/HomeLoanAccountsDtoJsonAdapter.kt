/*
 * Reads and writes HomeLoanAccountsDto as JSON through Moshi, handing the eldaRex list and the
 * myProperty object to adapters taken from the same Moshi instance. Both fields are nullable, so
 * an absent key and an explicit null both yield null rather than an error. Any error from inside a
 * nested object surfaces from the nested adapter call.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

class HomeLoanAccountsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eldaRex", "myProperty")

    /**
     * Built from a parameterized List type so that Moshi resolves an element adapter for
     * HomeLoanAccountDetail and applies it to each array entry.
     */
    private val nullableListOfHomeLoanAccountDetailAdapter:
            JsonAdapter<List<HomeLoanAccountDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HomeLoanAccountDetail::class.java), emptySet(), "eldaRex")

    /**
     * A nested myProperty object is parsed by whatever adapter Moshi supplies for MyProperty, so
     * its own required-field rules apply inside this call.
     */
    private val nullableMyPropertyAdapter: JsonAdapter<MyProperty?> =
        moshi.adapter(MyProperty::class.java, emptySet(), "myProperty")

    override fun fromJson(reader: JsonReader): HomeLoanAccountsDto {
        var eldaRex: List<HomeLoanAccountDetail>? = null
        var myProperty: MyProperty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here leaves eldaRex null, the same as if the key were absent.
                0 -> eldaRex = this.nullableListOfHomeLoanAccountDetailAdapter.fromJson(reader)

                1 -> myProperty = this.nullableMyPropertyAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missing-property check is made, so {} produces a DTO with both fields null.
        return HomeLoanAccountsDto(
            eldaRex = eldaRex,
            myProperty = myProperty
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: HomeLoanAccountsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always passed to the writer, even when the matching value is null.
        writer.name("eldaRex")
        this.nullableListOfHomeLoanAccountDetailAdapter.toJson(writer,
            value_.eldaRex)
        writer.name("myProperty")
        this.nullableMyPropertyAdapter.toJson(writer, value_.myProperty)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("HomeLoanAccountsDto")
        append(')')
    }
}
