package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RolloverAgreeTermsViewModel_ReducedStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverAgreeTermsViewModel.ReducedState>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("reducedOptions", "optionStep1", "optionStep2", "enteredEmail", "")

    val listAdapter: JsonAdapter<List<RolloverAgreeTermsViewModel.ReducedOption>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, RolloverAgreeTermsViewModel.ReducedOption::class.java),
            emptySet(),
            "reducedOptions"
        )

    val reducedOptionAdapter: JsonAdapter<RolloverAgreeTermsViewModel.ReducedOption> =
        moshi.adapter(RolloverAgreeTermsViewModel.ReducedOption::class.java, emptySet(), "optionStep1")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "enteredEmail")

    override fun toString(): String = "GeneratedJsonAdapter(RolloverAgreeTermsViewModel.ReducedState)"

    override fun fromJson(reader: JsonReader): RolloverAgreeTermsViewModel.ReducedState {
        var reducedOptions: List<RolloverAgreeTermsViewModel.ReducedOption>? = null
        var optionStep1: RolloverAgreeTermsViewModel.ReducedOption? = null
        var optionStep2: RolloverAgreeTermsViewModel.ReducedOption? = null
        var enteredEmail: String? = null
        var fbNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reducedOptions = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reducedOptions", "reducedOptions", reader)

                1 -> optionStep1 = reducedOptionAdapter.fromJson(reader)
                2 -> optionStep2 = reducedOptionAdapter.fromJson(reader)
                3 -> enteredEmail = stringAdapter.fromJson(reader)

                4 -> fbNumber = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (reducedOptions == null) {
            throw Util.missingProperty("reducedOptions", "reducedOptions", reader)
        }
        return RolloverAgreeTermsViewModel.ReducedState(
            reducedOptions,
            optionStep1,
            optionStep2,
            enteredEmail,
            fbNumber,
        )
    }

    override fun toJson(writer: JsonWriter, value: RolloverAgreeTermsViewModel.ReducedState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reducedOptions")
        listAdapter.toJson(writer, value.reducedOptions)
        writer.name("optionStep1")
        reducedOptionAdapter.toJson(writer, value.optionStep1)
        writer.name("optionStep2")
        reducedOptionAdapter.toJson(writer, value.optionStep2)
        writer.name("enteredEmail")
        stringAdapter.toJson(writer, value.enteredEmail)
        writer.name("")
        stringAdapter.toJson(writer, value.fbNumber)
        writer.endObject()
    }
}
