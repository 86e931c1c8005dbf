/*
 * Converts between JSON objects and TotalMoneyGroup values for Moshi. fromJson collects each key
 * into a local nullable slot, matching keys by their index in options, and then calls the
 * constructor. Because that constructor has no defaults, all eleven keys must be present and
 * non-null. toJson writes the same eleven keys in a fixed order. Each element of the three lists
 * is read and written by the adapter Moshi resolves for its element type.
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import nz.co.belretro.droidbanking.domain.money.Money

class TotalMoneyGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TotalMoneyGroup>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered to match, so 9 is "accounts" and 10 is "loans". Reorder both together or not at
     * all.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "interestSaved",
            "interestEarned", "loanTotal", "totalOffsetAmount", "interestEarningAmount",
            "surplusAmount", "name", "members", "accounts", "loans")

    /**
     * This adapter for the primitive int type serves only id, while moneyAdapter below is shared
     * by all six Money fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "interestSaved")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Each list adapter is built from a parameterized List type so Moshi knows the element class.
     * It reads a JSON array and hands every element to the adapter for that class.
     */
    private val listOfNullableMembersAdapter: JsonAdapter<List<TotalMoneyMember>> = moshi.adapter(Types.newParameterizedType(List::class.java, TotalMoneyMember::class.java), emptySet(), "members")
    private val listOfNullableAccountsAdapter: JsonAdapter<List<TotalMoneyAccount>> = moshi.adapter(Types.newParameterizedType(List::class.java, TotalMoneyAccount::class.java), emptySet(), "cifAccounts")
    private val listOfNullableLoansAdapter: JsonAdapter<List<TotalMoneyLoanAccount>> = moshi.adapter(Types.newParameterizedType(List::class.java, TotalMoneyLoanAccount::class.java), emptySet(), "loanAccounts")

    /**
     * A required key that is present with JSON null fails at once through unexpectedNull, and one
     * still absent after the object ends fails through missingProperty. Both pass the Kotlin
     * property name first and the JSON key second, for example cifAccounts with accounts.
     */
    override fun fromJson(reader: JsonReader): TotalMoneyGroup {
        var id: Int? = null
        var interestSaved: Money? = null
        var interestEarned: Money? = null
        var loanTotal: Money? = null
        var totalOffsetAmount: Money? = null
        var interestEarningAmount: Money? = null
        var surplusAmount: Money? = null
        var name: String? = null
        var members: List<TotalMoneyMember>? = null
        var cifAccounts: List<TotalMoneyAccount>? = null
        var loanAccounts: List<TotalMoneyLoanAccount>? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> interestSaved = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("interestSaved", "interestSaved", reader)
                2 -> interestEarned = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("interestEarned", "interestEarned", reader)
                3 -> loanTotal = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("loanTotal", "loanTotal", reader)
                4 -> totalOffsetAmount = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("totalOffsetAmount", "totalOffsetAmount", reader)
                5 -> interestEarningAmount = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("interestEarningAmount", "interestEarningAmount", reader)
                6 -> surplusAmount = moneyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("surplusAmount", "surplusAmount", reader)
                7 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                8 -> members = listOfNullableMembersAdapter.fromJson(reader)
                        ?: throw unexpectedNull("members", "members", reader)
                9 -> cifAccounts = listOfNullableAccountsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("cifAccounts", "accounts", reader)
                10 -> loanAccounts = listOfNullableLoansAdapter.fromJson(reader)
                        ?: throw unexpectedNull("loanAccounts", "loans", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order the arguments are written. When several keys are missing,
        // the error names the first of them, for example id before name.
        return TotalMoneyGroup(
                id = id ?: throw missingProperty("id", "id", reader),
                interestSaved = interestSaved
                        ?: throw missingProperty("interestSaved", "interestSaved", reader),
                interestEarned = interestEarned
                        ?: throw missingProperty("interestEarned", "interestEarned", reader),
                loanTotal = loanTotal ?: throw missingProperty("loanTotal", "loanTotal", reader),
                totalOffsetAmount = totalOffsetAmount
                        ?: throw missingProperty("totalOffsetAmount", "totalOffsetAmount", reader),
                interestEarningAmount = interestEarningAmount
                        ?: throw missingProperty("interestEarningAmount", "interestEarningAmount",
                        reader),
                surplusAmount = surplusAmount
                        ?: throw missingProperty("surplusAmount", "surplusAmount", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                members = members ?: throw missingProperty("members", "members", reader),
                cifAccounts = cifAccounts ?: throw missingProperty("cifAccounts", "accounts", reader),
                loanAccounts = loanAccounts ?: throw missingProperty("loanAccounts", "loans", reader))
    }

    /**
     * Accepts only a non-null value. A null throws, so nullable writes need this adapter wrapped
     * with nullSafe(). cifAccounts and loanAccounts are written back under "accounts" and "loans",
     * so the output matches what fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: TotalMoneyGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("interestSaved")
        moneyAdapter.toJson(writer, value.interestSaved)
        writer.name("interestEarned")
        moneyAdapter.toJson(writer, value.interestEarned)
        writer.name("loanTotal")
        moneyAdapter.toJson(writer, value.loanTotal)
        writer.name("totalOffsetAmount")
        moneyAdapter.toJson(writer, value.totalOffsetAmount)
        writer.name("interestEarningAmount")
        moneyAdapter.toJson(writer, value.interestEarningAmount)
        writer.name("surplusAmount")
        moneyAdapter.toJson(writer, value.surplusAmount)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("members")
        listOfNullableMembersAdapter.toJson(writer, value.members)
        writer.name("accounts")
        listOfNullableAccountsAdapter.toJson(writer, value.cifAccounts)
        writer.name("loans")
        listOfNullableLoansAdapter.toJson(writer, value.loanAccounts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TotalMoneyGroup)"
    }
}
