/*
 * Turns a transaction response string into a list, with subclasses supplying the array-parsing
 * step. parseTransactions accepts either an object holding a transactions key or a bare array, and
 * hands the reader to parseTransaction at the array. It returns null for null input, an empty
 * object or a read failure.
 */
package zendador

import android.app.Application
import android.content.Context
import app.currency2.Currency
import jsonstream.AmountJsonReader
import com.google.gson.stream.JsonToken
import logging.Logger
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import java.io.IOException
import java.io.StringReader
import java.util.Locale

abstract class TransactionParser(context: Application, private val json: String?, private val accountCurrency: Currency) {

    /**
     * Exposed so subclasses can load the localized not-available amount text.
     */
    protected val context: Context = context

    fun parseTransactions(): ArrayList<Transaction>? {
        json?.let { input ->
            val transactions = ArrayList<Transaction>()
            val jsonReader = AmountJsonReader(StringReader(input))
            try {
                if (jsonReader.hasNext()) {
                    jsonReader.beginObject()
                    // An empty object, {}, returns null, whereas an object without a transactions
                    // key returns an empty list.
                    if (jsonReader.hasNext()) {
                        while (jsonReader.hasNext()) {
                            val name = jsonReader.nextName().lowercase(Locale.getDefault())
                            if ("transactions" == name) {
                                parseTransaction(accountCurrency, transactions, jsonReader)
                            } else {
                                jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        jsonReader.close()
                    } else {
                        // the JSON object is empty so returning null
                        return null
                    }
                } else {
                    return null
                }
            } catch (e: IllegalStateException) {
                // the response may hold the array of transactions directly instead of an object
                try {
                    // Calling beginObject on an array start throws IllegalStateException and lands
                    // here, with the stream still at the array. If the exception came from inside
                    // parseTransaction instead, the list may already hold entries, and it is
                    // returned as is when the next token is not an array.
                    if (JsonToken.BEGIN_ARRAY != jsonReader.peek()) {
                        return transactions
                    }
                } catch (ioException: IOException) {
                    // unable to peek into stream
                    return transactions
                }
                // should now have a list of transactions
                try {
                    parseTransaction(accountCurrency, transactions, jsonReader)
                    jsonReader.close()
                } catch (ioException: IOException) {
                    // exception when trying to parse response to transactions
                    Logger.logger.logException(ioException, "Exception while parsing transaction data.")
                    // A failure while reading the bare array discards everything parsed so far and
                    // returns null.
                    return null
                }
            } catch (e: IOException) {
                Logger.logger.logException(e, "Exception while parsing transaction data.")
                return null
            }
            return transactions
        }
        return null
    }

    @Throws(IOException::class)
    abstract fun parseTransaction(accountCurrency: Currency, result: ArrayList<Transaction>, jsonReader: AmountJsonReader)
}
