/*
 * Reads a managed fund's transaction array into RetailManagedFundTransaction objects for the
 * shared parsing flow in AbstractTransactionsParser. Each array element is one object whose known
 * fields are mapped onto a transaction. Amount-shaped fields are read by Gson straight from the
 * same stream, and unknown fields are skipped. Each finished transaction is appended to the
 * caller's list.
 */
package app.transactions

import android.content.Context
import app.currency2.Currency
import app.coroutines3.DispatcherProvider
import app.transactions4.AccountTransactionsContract
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.retailmanagedfunds.models.Amount
import nz.co.belretro.droidbanking.util.StringUtil
import nz.co.belretro.droidbanking.util.DateFormats
import retail.fund.transaction.RetailManagedFundTransaction
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList

class RetailZendaDorTransactionsParser(
    context: Context,
    json: String?,
    accountCurrency: Currency,
    view: AccountTransactionsContract.Listener,
    dispatcherProvider: DispatcherProvider
) :
    AbstractTransactionsParser(context, json, accountCurrency, view, dispatcherProvider ) {

    @Throws(IOException::class)
    override fun parseTransaction(
        accountCurrency: Currency, transactions: ArrayList<Transaction>,
        reader: JsonReader
    ) {
        // Expects the reader to be positioned at the array's opening bracket, and leaves it just
        // after the closing one.
        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            val transaction = RetailManagedFundTransaction()
            while (reader.hasNext()) {
                // Dispatches on the exact, case-sensitive field name. Each Gson call below reads
                // one whole value from the same reader and advances it past that value.
                when (reader.nextName()) {
                    "fundDescription" -> transaction.fundDescription = reader.nextString()
                    "effectiveDate" -> {
                        // One timestamp string supplies both the date and the time of day.
                        val dateTime = reader.nextString()
                        transaction.date = StringUtil.parseDate(dateTime)
                        transaction.time = DateFormats.parseTime(dateTime)
                    }

                    "unitCount" -> transaction.unitCount = try {
                        // A value that BigDecimal cannot read is rethrown as IOException, which
                        // makes the base class drop the whole list and show the unavailable
                        // message.
                        BigDecimal(reader.nextString())
                    } catch (e: NumberFormatException) {
                        throw IOException(e)
                    }
                    "unitPrice" -> transaction.unitPrice =
                        Gson().fromJson<Amount>(
                            reader,
                            TypeToken.get(Amount::class.java)
                        )

                    "grossValue" -> transaction.grossValue =
                        Gson().fromJson<Amount>(
                            reader,
                            TypeToken.get(Amount::class.java)
                        )

                    "id" -> transaction.id = reader.nextString()
                    "type" -> {
                        // The type is a nested object. Only code and description are kept and
                        // other members are skipped, so the reader ends just after its closing
                        // brace.
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if ("code" == name) {
                                transaction.setTypeCode(reader.nextString())
                            } else if ("description" == name) {
                                transaction.setTypeDescription(reader.nextString())
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }

                    "netValue" -> {
                        // Read first, so the stream has advanced past the value even when the
                        // currency handling below fails.
                        val amount = Gson().fromJson<Amount>(
                            reader,
                            TypeToken.get(Amount::class.java)
                        )
                        try {
                            // A missing currency code throws on the non-null assertion. That
                            // exception, and any from the lookup or from Money, falls to the
                            // catch.
                            val currency = CurrencyRegistry.getInstance().findCurrency(amount.currencyCode!!)
                            transaction.amount = Money(amount.amount, currency)
                        } catch (e: Exception) {
                            // Falls back to the account's currency with the not-available text, so
                            // one bad amount does not fail the whole list.
                            transaction.amount =
                                Money(
                                    accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable)
                                )
                        }
                    }

                    "deductionValue" -> transaction.deductionValue =
                        Gson().fromJson<Amount>(
                            reader,
                            TypeToken.get(Amount::class.java)
                        )

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Each transaction is added only after its object closes, so transactions are appended
            // in array order.
            transactions.add(transaction)
        }
        reader.endArray()
    }

}
