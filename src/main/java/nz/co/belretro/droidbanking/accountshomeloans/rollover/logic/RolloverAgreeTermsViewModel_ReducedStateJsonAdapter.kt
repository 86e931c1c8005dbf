/*
 * Reads and writes RolloverAgreeTermsViewModel.ReducedState as a JSON object through Moshi. It
 * holds a required list of ReducedOption under "reducedOptions", plus four optional keys: two
 * single ReducedOption values and two strings. Values are delegated to three adapters fetched from
 * the Moshi instance when the adapter is built. fromJson accepts the keys in any order and fails
 * only when the list is absent or null. toJson always writes all five keys, passing optional
 * values to the delegates whether or not they are null.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RolloverAgreeTermsViewModel_ReducedStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<RolloverAgreeTermsViewModel.ReducedState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reducedOptions", "optionStep1",
      "optionStep2", "enteredEmail", "fbNmbr")

  /**
   * Requested as the parameterized type List<ReducedOption> so that Moshi supplies a list adapter
   * whose elements go through the ReducedOption adapter.
   */
  private val listOfReducedOptionsAdapter: JsonAdapter<List<RolloverAgreeTermsViewModel.ReducedOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RolloverAgreeTermsViewModel.ReducedOption::class.java), emptySet(), "reducedOptions")

  private val reducedOptionAdapter: JsonAdapter<RolloverAgreeTermsViewModel.ReducedOption> =
      moshi.adapter(RolloverAgreeTermsViewModel.ReducedOption::class.java, emptySet(), "optionStep1")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "enteredEmail")

  override fun fromJson(reader: JsonReader): RolloverAgreeTermsViewModel.ReducedState {
    var reducedOptions: List<RolloverAgreeTermsViewModel.ReducedOption>? = null
    var optionStep1: RolloverAgreeTermsViewModel.ReducedOption? = null
    var optionStep2: RolloverAgreeTermsViewModel.ReducedOption? = null
    var enteredEmail: String? = null
    var fbNmbr: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 4 follow the name order in options. Unknown keys are skipped, and for a
      // repeated key the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          reducedOptions = listOfReducedOptionsAdapter.fromJson(reader)
          if (reducedOptions == null) {
            throw Util.unexpectedNull("reducedOptions", "reducedOptions", reader)
          }
        }
        // Unlike "reducedOptions", these four keys accept an explicit null and simply stay null
        // when absent, so they never raise an error.
        1 -> optionStep1 = reducedOptionAdapter.fromJson(reader)
        2 -> optionStep2 = reducedOptionAdapter.fromJson(reader)
        3 -> enteredEmail = stringAdapter.fromJson(reader)
        4 -> fbNmbr = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only the list is required. An empty JSON object gives a missing-property error naming
    // "reducedOptions", while {"reducedOptions": []} yields a state with an empty list and four
    // nulls.
    if (reducedOptions == null) {
      throw Util.missingProperty("reducedOptions", "reducedOptions", reader)
    }
    return RolloverAgreeTermsViewModel.ReducedState(
        reducedOptions = reducedOptions,
        optionStep1 = optionStep1,
        optionStep2 = optionStep2,
        enteredEmail = enteredEmail,
        fbNmbr = fbNmbr
    )
  }

  override fun toJson(writer: JsonWriter, reducedState: RolloverAgreeTermsViewModel.ReducedState?) {
    if (reducedState == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reducedOptions")
    listOfReducedOptionsAdapter.toJson(writer, reducedState.reducedOptions)
    writer.name("optionStep1")
    reducedOptionAdapter.toJson(writer, reducedState.optionStep1)
    writer.name("optionStep2")
    reducedOptionAdapter.toJson(writer, reducedState.optionStep2)
    writer.name("enteredEmail")
    stringAdapter.toJson(writer, reducedState.enteredEmail)
    writer.name("fbNmbr")
    stringAdapter.toJson(writer, reducedState.fbNmbr)
    writer.endObject()
  }

  /**
   * 62 is the exact output length: 21 characters of prefix, 40 of type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RolloverAgreeTermsViewModel.ReducedState").append(')')
  }
}
