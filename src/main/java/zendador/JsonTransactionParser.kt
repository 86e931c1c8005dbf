/*
 * Reads a JSON array of flat transaction objects into Transaction instances. TransactionParser
 * calls it once the reader sits on the array value. Each key fills one field, except
 * fromStatementDetails, whose nested object supplies particulars, code and reference. Values that
 * fail to parse become a not-available amount, a null time or a None status instead of stopping
 * the parse. Unknown keys are skipped, so the reader stays aligned for the next key.
 */
package zendador

import android.app.Application
import app.currency2.Currency
import jsonstream.AmountJsonReader
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.LocalTime
import java.io.IOException
import java.util.Locale

class JsonTransactionParser(context: Application, json: String?, accountCurrency: Currency) : TransactionParser(context, json, accountCurrency) {

    @Throws(IOException::class)
    override fun parseTransaction(accountCurrency: Currency, result: ArrayList<Transaction>, jsonReader: AmountJsonReader) {

        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            jsonReader.beginObject()
            val transaction = Transaction()
            while (jsonReader.hasNext()) {
                // Lowercasing makes keys case-insensitive, so "AccountId" and "accountId" both
                // reach the accountid branch.
                val name = jsonReader.nextName().lowercase(Locale.getDefault())
                when (name) {
                    "accountid" -> {
                        transaction.accountId = jsonReader.nextString()
                    }
                    "transactionidentifier" -> {
                        transaction.transactionIdentifier = jsonReader.nextString()
                    }
                    "amount" -> try {
                        transaction.amount = Money(jsonReader.nextAmount(), accountCurrency)
                    } catch (ex: Exception) {
                        jsonReader.skipValue()
                        transaction.amount = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                    }
                    "date" -> transaction.date = StringUtil.parseDate(jsonReader.nextString())
                    "time" -> {
                        // A null or unparseable time leaves the field null, and parse failures are
                        // only logged.
                        var localTime: LocalTime? = null
                        val timeValue = jsonReader.nextString()

                        try {
                            if (timeValue != null) {
                                localTime = LocalTime.parse(timeValue, DateFormats.timeFormatter)
                            }
                        } catch (illegalArgumentException: IllegalArgumentException) {
                            Logger.logger.logException(illegalArgumentException, "Unable to parse %s into a time", timeValue)
                        }

                        transaction.time = localTime
                    }
                    "description" -> transaction.description = jsonReader.nextString() ?: ""
                    "runningbalance" -> try {
                        transaction.runningBalance = Money(jsonReader.nextAmount(), accountCurrency)
                    } catch (ex: Exception) {
                        jsonReader.skipValue()
                        transaction.runningBalance = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                    }
                    "status" -> {
                        val transactionStatus = jsonReader.nextString()
                        // The comparison is case-sensitive: "PROCESSED" maps to Processed, but
                        // "processed" or any unknown value maps to None.
                        val status = when (transactionStatus) {
                            "PROCESSED" -> Transaction.Status.Processed
                            "PENDING" -> Transaction.Status.Pending
                            else -> Transaction.Status.None
                        }
                        transaction.setStatus(status)
                    }
                    "realtime" -> jsonReader.nextBoolean()
                    "pendingmessagetype" -> {
                        val messageType = jsonReader.nextString()
                        // Merchant is the default. The other type is set only when the non-blank
                        // value, uppercased with the English locale, equals the fixed code, so a
                        // lowercase value also matches.
                        transaction.pendingMessageType = Transaction.PendingMessageType.Merchant
                        if (!StringUtil.isBlank(messageType) && "BNZ" == messageType.uppercase(Locale.ENGLISH)) {
                            transaction.pendingMessageType = Transaction.PendingMessageType.BNZ
                        }
                    }
                    "transactiontypedescription" -> transaction.setTransactionTypeDescription(jsonReader.nextString())
                    "transactiontypecode" -> transaction.setTransactionTypeCode(jsonReader.nextString())
                    "fromstatementdetails" -> {
                        // Only particulars, code and reference are taken from this nested object,
                        // and its other entries are skipped.
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            val statementDetailsName = jsonReader.nextName().lowercase(Locale.getDefault())
                            if ("particulars" == statementDetailsName) {
                                transaction.particulars = jsonReader.nextString() ?: ""
                            } else if ("code" == statementDetailsName) {
                                transaction.code = jsonReader.nextString() ?: ""
                            } else if ("reference" == statementDetailsName) {
                                transaction.reference = jsonReader.nextString() ?: ""
                            } else {
                                jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                    }
                    "otherpartyname" -> transaction.otherPartyName = jsonReader.nextString() ?: ""
                    "toaccount" -> transaction.toAccount = jsonReader.nextString() ?: ""
                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // Each object is appended even if none of its keys matched, so {} adds a default
            // Transaction.
            result.add(transaction)
        }

        // Consumes the closing bracket so the caller's key loop can continue after the array.
        jsonReader.endArray()
    }
}
