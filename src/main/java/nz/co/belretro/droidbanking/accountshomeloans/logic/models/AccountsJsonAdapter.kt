/*
 * Reads and writes Accounts as a JSON object with the keys eldaRex and myProperty, handing each
 * value to a nested Moshi adapter that is looked up once in the constructor. fromJson collects the
 * recognised values in locals and builds Accounts only after the object closes, while toJson
 * writes both keys in a fixed order.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.AccountDetail
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Accounts.MyProperty

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class AccountsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Accounts>() {
    /**
     * Each name's position here is the index matched in fromJson: "eldaRex" is 0 and
     * "myProperty" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eldaRex","myProperty")

    /**
     * The parameterized List type makes Moshi supply a list adapter that reads each element as an
     * AccountDetail.
     */
    private val eldaRexAdapter: JsonAdapter<kotlin.collections.List<AccountDetail>> =
        moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
                AccountDetail::class.java), kotlin.collections.emptySet(), "eldaRex")

    private val myPropertyAdapter: JsonAdapter<MyProperty?> =
        moshi.adapter(MyProperty::class.java, kotlin.collections.emptySet(), "myProperty")

    override fun fromJson(reader: JsonReader): Accounts {
        // Neither key is required here: an absent key leaves its local null, and that null is
        // passed into Accounts without a check.
        var eldaRex: kotlin.collections.List<AccountDetail>? = null
        var myProperty: MyProperty? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> eldaRex = eldaRexAdapter.fromJson(reader)
                1 -> myProperty = myPropertyAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised name is skipped together with its whole value, so extra
                    // fields in the input do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return kotlin.run {
            Accounts(
                eldaRex = eldaRex,
                myProperty = myProperty,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Accounts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eldaRex")
        eldaRexAdapter.toJson(writer, value_.eldaRex)
        writer.name("myProperty")
        myPropertyAdapter.toJson(writer, value_.myProperty)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the result: 21 characters for the prefix, 8 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Accounts").append(')') }
}
