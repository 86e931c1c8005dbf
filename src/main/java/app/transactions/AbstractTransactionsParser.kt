/*
 * Parses a JSON transactions payload off the main thread and reports the outcome to a listener on
 * the main dispatcher. execute reads the outer structure, which is either an object with a
 * transactions field or a bare array. It hands the array itself to the subclass's
 * parseTransaction, which appends to a shared list. A null result turns into an unavailable
 * message, while any list, even an empty one, is delivered as loaded.
 */
package app.transactions

import android.content.Context
import app.currency2.Currency
import app.coroutines3.DispatcherProvider
import app.transactions4.AccountTransactionsContract
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import timber.log.Timber
import java.io.IOException
import java.io.StringReader
import java.util.ArrayList
import java.util.Locale

abstract class AbstractTransactionsParser(
    @JvmField val context: Context,
    val json: String?,
    val accountCurrency: Currency,
    val view: AccountTransactionsContract.Listener,
    val dispatcherProvider: DispatcherProvider
) {

    val job = Job()
    /**
     * Launches on the main dispatcher so the listener callbacks run there, while the parsing below
     * is switched to the default dispatcher.
     */
    val scope = CoroutineScope(dispatcherProvider.getMainDispatcher() + job)

    fun execute(){
        scope.launch {
            val result = withContext(dispatcherProvider.getDefaultDispatcher()) {
                if (json == null) return@withContext null
                val transactions = ArrayList<Transaction>()
                val reader = JsonReader(StringReader(json))
                try {
                    if (reader.hasNext()) {
                        // Throws IllegalStateException when the payload starts with an array, and
                        // the catch below uses that to take the bare-array path.
                        reader.beginObject()
                        if (reader.hasNext()) {
                            while (reader.hasNext()) {
                                // Field names are lowercased, so keys such as Transactions or
                                // TRANSACTIONS also match.
                                val header = reader.nextName().lowercase(Locale.getDefault())
                                if ("transactions" == header) {
                                    parseTransaction(
                                        accountCurrency,
                                        transactions,
                                        reader
                                    )
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            reader.close()
                        } else {
                            return@withContext null
                        }
                    } else {
                        return@withContext null
                    }
                } catch (illegalStateException: IllegalStateException) {
                    // The payload may be a bare array of transactions instead of an object
                    try {
                        // The failed beginObject does not consume the token, so peek still sees
                        // the opening bracket here. Any other token ends parsing and returns
                        // whatever was collected so far as a successful result.
                        if (JsonToken.BEGIN_ARRAY.name != reader.peek().name) {
                            return@withContext transactions
                        }
                        try {
                            parseTransaction(
                                accountCurrency,
                                transactions,
                                reader
                            )
                            reader.close()
                        } catch (e: IOException) {
                            Timber.e(illegalStateException, "Exception while parsing transaction data.")
                            return@withContext null
                        }
                    } catch (ioException: IOException) {
                        ioException.printStackTrace()
                        return@withContext transactions
                    }
                } catch (e: IOException) {
                    Timber.e(e, "Exception while parsing transaction data.")
                    return@withContext null
                }
                transactions
            }

            if (result != null){
                view.onTransactionsLoaded(result)
            } else {
                view.onMessage(context.getString(R.string.transummactivity_transactionsunavailable))
            }
        }
    }

    @Throws(IOException::class)
    abstract fun parseTransaction(
        accountCurrency: Currency, transactions: ArrayList<Transaction>,
        reader: JsonReader
    )

}
