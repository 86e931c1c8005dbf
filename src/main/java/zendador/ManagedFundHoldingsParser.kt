/*
 * Reads a JSON array of managed-fund transactions from an AmountJsonReader and turns each element
 * into a RetailManagedFundTransaction. The reader is driven by hand: known fields are copied into
 * the transaction, money fields are read by Gson as Amount objects, and the nested type object is
 * walked for its code and description. Any other field is skipped so the reader stays aligned.
 */
package zendador

import android.app.Application
import app.currency2.Currency
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jsonstream.AmountJsonReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.retailmanagedfunds.models.Amount
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import retail.fund.transaction.RetailManagedFundTransaction
import java.io.IOException
import java.math.BigDecimal

class ManagedFundHoldingsParser(application: Application, json: String?, accountCurrency: Currency) : TransactionParser(application, json, accountCurrency) {

    /**
     * Appends one transaction per outer element to result without clearing it. accountCurrency is
     * used only for the netValue fallback.
     */
    @Throws(IOException::class)
    override fun parseTransaction(accountCurrency: Currency, result: ArrayList<Transaction>, jsonReader: AmountJsonReader) {
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            jsonReader.beginObject()
            // A fresh transaction is made for each element, so fields missing from that element
            // keep the transaction's defaults.
            val transaction = RetailManagedFundTransaction()
            while (jsonReader.hasNext()) {
                when (jsonReader.nextName()) {
                    "fundDescription" -> transaction.fundDescription = jsonReader.nextString()
                    "effectiveDate" -> {
                        // The same raw string feeds both the date parser and the time parser, so
                        // effectiveDate is expected to carry both parts.
                        val rawDate = jsonReader.nextString()
                        transaction.date = StringUtil.parseDate(rawDate)
                        transaction.time = DateFormats.parseTime(rawDate)
                    }

                    "unitCount" -> transaction.unitCount = BigDecimal(jsonReader.nextString())
                    "unitPrice" -> transaction.unitPrice = Gson().fromJson(jsonReader, TypeToken.get(Amount::class.java))
                    "grossValue" -> transaction.grossValue = Gson().fromJson(jsonReader, TypeToken.get(Amount::class.java))
                    "id" -> transaction.id = jsonReader.nextString()
                    "type" -> {
                        // type is a nested object: only code and description are kept, other
                        // fields are skipped, and endObject returns the reader to the outer
                        // object.
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "code" -> transaction.code = jsonReader.nextString()
                                "description" -> transaction.description = jsonReader.nextString()
                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                    }

                    "netValue" -> {
                        // Gson reads this value straight from the shared reader and consumes
                        // exactly the netValue object.
                        val netValue = Gson().fromJson(jsonReader, TypeToken.get(Amount::class.java))

                        // An unknown currency code falls back to a "not available" amount in the account currency
                        try {
                            // A null currency code also throws here, so it too takes the fallback
                            // below.
                            val currency = CurrencyRegistry.getInstance().findCurrency(netValue.currencyCode!!)
                            transaction.amount = Money(netValue.amount, currency)
                        } catch (e: Exception) {
                            // The fallback amount uses the account currency with the localized
                            // not-available text in place of a number.
                            transaction.amount = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                        }
                    }

                    "deductionValue" -> transaction.deductionValue = Gson().fromJson(jsonReader, TypeToken.get(Amount::class.java))
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // The transaction is added only after endObject returns, so a malformed element throws
            // before a partial transaction is appended.
            result.add(transaction)
        }
        jsonReader.endArray()
    }
}
