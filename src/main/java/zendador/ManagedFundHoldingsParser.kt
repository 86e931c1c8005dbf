package zendador

import android.app.Application
import app.currency2.Currency
import com.google.gson.Gson
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.retailmanagedfunds.models.Amount
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import retail.fund.transaction.RetailManagedFundTransaction
import java.io.IOException
import java.math.BigDecimal

/**
 * Reads managed-fund holdings transactions from JSON into RetailManagedFundTransaction objects.
 */
class ManagedFundHoldingsParser(application: Application, json: String?, accountCurrency: Currency?) : TransactionParser(application, json, accountCurrency) {

    /**
     * Appends one transaction per outer element to list without clearing it. accountCurrency is
     * used only for the netValue fallback.
     */
    @Throws(IOException::class)
    override fun parseTransaction(accountCurrency: Currency, list: ArrayList<RetailManagedFundTransaction>, jsonReader: ua.a_2) {
        jsonReader.a()
        while (jsonReader.s()) {
            jsonReader.b()
            val transaction = RetailManagedFundTransaction()
            while (jsonReader.s()) {
                when (jsonReader.J()) {
                    "fundDescription" -> transaction.fundDescription = jsonReader.Y()
                    "effectiveDate" -> {
                        // Date and time both come from the same effectiveDate string.
                        val rawDate = jsonReader.Y()
                        transaction.date = StringUtil.parseDate(rawDate)
                        transaction.time = DateFormats.parseTime(rawDate)
                    }

                    "unitCount" -> transaction.unitCount = BigDecimal(jsonReader.Y())
                    "unitPrice" -> transaction.unitPrice = Gson().h(jsonReader, ta.a_2<Amount>(Amount::class.java))
                    "grossValue" -> transaction.grossValue = Gson().h(jsonReader, ta.a_2<Amount>(Amount::class.java))
                    "id" -> transaction.id = jsonReader.Y()
                    "type" -> {
                        // type is a nested object, and only its code and description are kept.
                        jsonReader.b()
                        while (jsonReader.s()) {
                            when (jsonReader.J()) {
                                "code" -> transaction.code = jsonReader.Y()
                                "description" -> transaction.description = jsonReader.Y()
                                else -> jsonReader.o0()
                            }
                        }
                        jsonReader.h()
                    }

                    "netValue" -> {
                        // This parse sits outside the try below, so its exceptions get no fallback
                        // and leave this method.
                        val netValue = Gson().h(jsonReader, ta.a_2<Amount>(Amount::class.java))

                        // An unknown currency code falls back to a "not available" amount in the account currency
                        try {
                            val currency = CurrencyRegistry.getInstance().findCurrency(netValue.currencyCode)
                            transaction.netValue = Money(netValue.amount, currency)
                        } catch (e: Exception) {
                            transaction.netValue = Money(accountCurrency, context.getString(R.string.AccountBalancesActivity_NotAvailable))
                        }
                    }

                    "deductionValue" -> transaction.deductionValue = Gson().h(jsonReader, ta.a_2<Amount>(Amount::class.java))
                    else -> jsonReader.o0()
                }
            }
            jsonReader.h()
            // Added even when keys were absent, so those fields keep whatever a new
            // RetailManagedFundTransaction holds.
            list.add(transaction)
        }
        jsonReader.g()
    }
}
