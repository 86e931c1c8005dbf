/*
 * Reads an array of nested transaction objects into Transaction instances, for responses that
 * group fields into sub-objects rather than the flat keys JsonTransactionParser handles. Each
 * top-level key leads into its own loop over a nested object, which takes only known fields and
 * skips the rest so the reader stays aligned. Amounts fall back to a not-available Money and
 * statuses to None. The single timestamp string is parsed twice: once for the date, trying two
 * patterns, and once for the time. The three formats are held per parser and reused for every
 * transaction.
 */
package zendador

import android.app.Application
import app.currency2.Currency
import jsonstream.AmountJsonReader
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import org.joda.time.LocalTime
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LegacyTransactionParser(context: Application, json: String?, currency: Currency) : TransactionParser(context, json, currency) {

    /**
     * Tried first for the date. A value that is not in day/month/year order throws ParseException
     * and falls through to the ISO pattern.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    /**
     * Fallback date pattern. DateFormat.parse reads from the start and ignores trailing text, so a
     * full timestamp still yields its date part.
     */
    private val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * Used only for the time of day. A value without the T-separated time fails this pattern and
     * leaves the time null.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

    @Throws(IOException::class)
    override fun parseTransaction(accountCurrency: Currency, result: ArrayList<Transaction>, jsonReader: AmountJsonReader) {

        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            // Every key is lowercased first, so matching is case-insensitive at every nesting
            // level.
            jsonReader.beginObject()
            val transaction = Transaction()
            while (jsonReader.hasNext()) {
                val name = jsonReader.nextName().lowercase(Locale.getDefault())
                if ("id" == name) {
                    transaction.transactionIdentifier = jsonReader.nextString()
                } else if ("value" == name) {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val valueName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("amount" == valueName) {
                            try {
                                transaction.amount = Money(jsonReader.nextAmount(), accountCurrency)
                            } catch (ex: Exception) {
                                jsonReader.skipValue()
                                transaction.amount = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                            }
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else if ("thisaccount" == name) {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val thisAccountName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("accounthash" == thisAccountName) {
                            transaction.accountId = jsonReader.nextString()
                        } else if ("details" == thisAccountName) {
                            // This object is nested one level deeper. Only three string fields are
                            // kept, and null values become empty strings.
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val detailsName = jsonReader.nextName().lowercase(Locale.getDefault())
                                if ("particulars" == detailsName) {
                                    transaction.particulars = jsonReader.nextString() ?: ""
                                } else if ("code" == detailsName) {
                                    transaction.code = jsonReader.nextString() ?: ""
                                } else if ("reference" == detailsName) {
                                    transaction.reference = jsonReader.nextString() ?: ""
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else if ("otheraccount" == name) {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val otherAccountName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("accountnumber" == otherAccountName) {
                            transaction.toAccount = jsonReader.nextString() ?: ""
                        } else if ("holder" == otherAccountName) {
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val holderName = jsonReader.nextName().lowercase(Locale.getDefault())
                                if ("name" == holderName) {
                                    // The holder name serves as both description and other party
                                    // name. A null name sets both to empty strings.
                                    val holder = jsonReader.nextString()
                                    transaction.description = holder ?: ""
                                    transaction.otherPartyName = holder ?: ""
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                        } else if ("details" == otherAccountName) {
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val detailsName = jsonReader.nextName().lowercase(Locale.getDefault())
                                if ("particulars" == detailsName) {
                                    transaction.otherParticulars = jsonReader.nextString() ?: ""
                                } else if ("code" == detailsName) {
                                    transaction.otherCode = jsonReader.nextString() ?: ""
                                } else if ("reference" == detailsName) {
                                    transaction.otherReference = jsonReader.nextString() ?: ""
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else if ("status" == name) {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val statusName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("code" == statusName) {
                            // The status code must be non-null, because a JSON null here throws
                            // NullPointerException.
                            val status = jsonReader.nextString()!!
                            // The mapping is case-sensitive: "POSTED" gives Processed, "HOLD"
                            // gives Pending, and anything else, including "posted", gives None.
                            val transactionStatus = if ("POSTED" == status) Transaction.Status.Processed else if ("HOLD" == status) Transaction.Status.Pending else Transaction.Status.None
                            transaction.setStatus(transactionStatus)
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else if ("runningbalance" == name) {
                    // Handled the same way as the value object, but for the running balance.
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val valueName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("amount" == valueName) {
                            try {
                                transaction.runningBalance = Money(jsonReader.nextAmount(), accountCurrency)
                            } catch (ex: Exception) {
                                jsonReader.skipValue()
                                transaction.runningBalance = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                            }
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else if ("timestamp" == name) {
                    // One string supplies both date and time. A missing timestamp key leaves both
                    // at the Transaction defaults, while a null value sets both to null.
                    val timestampDate = jsonReader.nextString()
                    var date: Date? = null
                    var localTime: LocalTime? = null

                    try {
                        if (timestampDate != null) {
                            // A value in yyyy-MM-dd'T'HH:mm:ss form fails here: the day field
                            // reads the four year digits and then meets a dash instead of a slash,
                            // so the ISO fallback below supplies the date.
                            date = dateFormat.parse(timestampDate)
                        }
                    } catch (e: ParseException) {
                        // This might be a date of the form yyyy-MM-dd
                        try {
                            if (timestampDate != null) {
                                date = isoDateFormat.parse(timestampDate)
                            }
                        } catch (parseException: ParseException) {
                            // If neither pattern matches, only a warning is logged and the date is
                            // stored as null.
                            Logger.logger.logWarning("Unable to parse %s into a date", timestampDate)
                        }
                    }
                    transaction.date = date

                    try {
                        if (timestampDate != null) {
                            // A date-only value fails this pattern, so its time stays null while
                            // its date is still set.
                            localTime = LocalTime.fromDateFields(timestampFormat.parse(timestampDate))
                        }
                    } catch (exception: Exception) {
                        Logger.logger.logWarning("Unable to parse %s into a time", timestampDate)
                    }

                    transaction.time = localTime
                } else if ("type" == name) {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        val typeName = jsonReader.nextName().lowercase(Locale.getDefault())
                        if ("code" == typeName) {
                            transaction.setTransactionTypeCode(jsonReader.nextString())
                        } else if ("description" == typeName) {
                            transaction.setTransactionTypeDescription(jsonReader.nextString())
                        } else {
                            jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                } else {
                    // Unknown top-level keys are skipped whole, including any nested objects or
                    // arrays.
                    jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // Objects with no recognized keys still add a default Transaction.
            result.add(transaction)
        }
        // Leaves the reader after the array so TransactionParser's key loop can continue.
        jsonReader.endArray()
    }
}
