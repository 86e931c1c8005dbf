package app.di16

import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.provider.Settings

import androidx.lifecycle.Observer

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.domain.NetguardMobileManager
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import nz.co.belretro.droidbanking.sql.Sqlite3Database
import nz.co.belretro.droidbanking.util.ErrorLogger
import nz.co.belretro.droidbanking.util.StringDecoder
import app.currency.CurrencyDatabase
import app.currency2.Currency
import accounts.summary.listeners.AccountSummaryAdapter
import app.ui.model.TextState

class AppStartupObserver(val context: ContextWrapper, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val app = context as DroidBankingApp
                if (!app.appStarted) {
                    ErrorLogger.logLevel = app.component.appConfig().logLevel().toInt()
                    try {
                        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
                        for (signature in info.signatures!!) {
                            if (signature.toCharsString() == "") {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                    }
                    app.component.startupInitializer.get().initialize()
                    var release = DroidBankingApp.osRelease
                    if (release.length > 3) {
                        release = release.substring(0, 3)
                    }
                    val firstMix = byteArrayOf()
                    val secondMix = byteArrayOf()
                    val targetClassName = byteArrayOf()
                    val fieldClassName = byteArrayOf()
                    val firstTargetField = byteArrayOf()
                    val secondTargetField = byteArrayOf()
                    val sourceFieldName = byteArrayOf()
                    // Mixes settings, build and static values into two byte tables that are stored via reflection
                    try {
                        val methodClass = Class.forName(StringDecoder.decode(byteArrayOf()))
                        val method: Method = methodClass.getMethod(StringDecoder.decode(byteArrayOf()), *arrayOfNulls<Class<*>>(0))
                        val builder = StringBuilder()
                        builder.append((method.invoke(null, *arrayOfNulls<Any>(0)) as Double).toInt())
                        builder.append("")
                        builder.append((methodClass.getMethod(StringDecoder.decode(byteArrayOf()), *arrayOfNulls<Class<*>>(0)).invoke(null, *arrayOfNulls<Any>(0)) as Double).toInt())
                        builder.append("")
                        builder.append(methodClass.getMethod(StringDecoder.decode(byteArrayOf()), *arrayOfNulls<Class<*>>(0)).invoke(null, *arrayOfNulls<Any>(0)) as Int)
                        val fieldClass = Class.forName(StringDecoder.decode(fieldClassName))
                        val firstField: Field = fieldClass.getField(StringDecoder.decode(byteArrayOf()))
                        val secondField: Field = fieldClass.getField(StringDecoder.decode(byteArrayOf()))
                        val joinedFields = (firstField.get(null) as String?) + secondField.get(null)
                        var sourceValue = Class.forName(StringDecoder.decode(targetClassName)).getField(StringDecoder.decode(sourceFieldName)).get(null) as String?
                        var firstPos = 0
                        var secondPos = 0
                        for (round in 0 until 16) {
                            var setting: String? = Settings.Secure.getString(DroidBankingApp.instance.contentResolver, StringDecoder.decode(byteArrayOf()))
                            if (setting == null) {
                                setting = "nz.co.belretro.droidbanking.domain.payments.PaymentList"
                            }
                            for (index in 0 until setting.length) {
                                val previous = firstMix[firstPos]
                                firstMix[firstPos] = (setting[index].code.toByte().toInt() xor previous.toInt()).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor setting[index].code.toByte().toInt()).toByte()
                                if (secondPos >= 12) {
                                    secondPos = 2
                                } else {
                                    secondPos++
                                }
                                if (firstPos >= 12) {
                                    firstPos = 2
                                } else {
                                    firstPos++
                                }
                            }
                            if (firstPos < 0) {
                                firstPos = 0
                            } else if (firstPos > 15) {
                                firstPos = 15
                            }
                            if (secondPos < 0) {
                                secondPos = 0
                            } else if (secondPos > 15) {
                                secondPos = 15
                            }
                            if (sourceValue == null) {
                                sourceValue = "nz.co.belretro.droidbanking.domain.payments.Payment"
                            }
                            for (index in 0 until sourceValue.length) {
                                val previous = firstMix[firstPos]
                                firstMix[firstPos] = (sourceValue[index].code.toByte().toInt() xor previous.toInt()).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor sourceValue[index].code.toByte().toInt()).toByte()
                                if (secondPos < 2) {
                                    secondPos = 14
                                } else {
                                    secondPos--
                                }
                                if (firstPos < 2) {
                                    firstPos = 14
                                } else {
                                    firstPos--
                                }
                            }
                            if (firstPos < 0) {
                                firstPos = 0
                            } else if (firstPos > 15) {
                                firstPos = 15
                            }
                            if (secondPos < 0) {
                                secondPos = 0
                            } else if (secondPos > 15) {
                                secondPos = 15
                            }
                            for (index in 150 until 209 step 4) {
                                firstMix[firstPos] = (firstMix[firstPos].toInt() xor (""[index].code.toByte().toInt() xor 0x12)).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor (""[index].code.toByte().toInt() xor 0x12)).toByte()
                                if (secondPos == 15) {
                                    secondPos = 0
                                } else {
                                    secondPos++
                                }
                                if (firstPos == 15) {
                                    firstPos = 0
                                } else {
                                    firstPos++
                                }
                            }
                            if (firstPos < 0) {
                                firstPos = 0
                            } else if (firstPos > 15) {
                                firstPos = 15
                            }
                            if (secondPos < 0) {
                                secondPos = 0
                            } else if (secondPos > 15) {
                                secondPos = 15
                            }
                            val fieldValue = Class.forName(StringDecoder.decode(fieldClassName)).getField(StringDecoder.decode(byteArrayOf())).get(null) as String
                            for (index in 1 until fieldValue.length - 1) {
                                val previous = firstMix[firstPos]
                                firstMix[firstPos] = (fieldValue[index].code.toByte().toInt() xor previous.toInt()).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor fieldValue[index].code.toByte().toInt()).toByte()
                                if (secondPos >= 9) {
                                    secondPos = 0
                                } else {
                                    secondPos += 2
                                }
                                if (firstPos >= 9) {
                                    firstPos = 0
                                } else {
                                    firstPos += 2
                                }
                            }
                            if (firstPos < 0) {
                                firstPos = 0
                            } else if (firstPos > 15) {
                                firstPos = 15
                            }
                            for (index in 0 until release.length) {
                                if (firstPos < 3) {
                                    firstPos = 13
                                } else {
                                    firstPos--
                                }
                            }
                            var thirdPos = if (firstPos < 0) {
                                0
                            } else {
                                if (firstPos > 15) {
                                    15
                                } else {
                                    firstPos
                                }
                            }
                            for (index in 3 until builder.length) {
                                if (thirdPos == 15) {
                                    thirdPos = 0
                                } else {
                                    thirdPos++
                                }
                            }
                            firstPos = if (thirdPos < 0) {
                                0
                            } else {
                                if (thirdPos > 15) {
                                    15
                                } else {
                                    thirdPos
                                }
                            }
                            for (index in 5 until 35 step 2) {
                                if (firstPos >= 13) {
                                    firstPos = 2
                                } else {
                                    firstPos++
                                }
                            }
                            if (thirdPos < 0) {
                                thirdPos = 0
                            } else if (thirdPos > 15) {
                                thirdPos = 15
                            }
                            if (secondPos < 0) {
                                secondPos = 0
                            } else if (secondPos > 15) {
                                secondPos = 15
                            }
                            for (index in 0 until joinedFields.length) {
                                val previous = firstMix[thirdPos]
                                firstMix[thirdPos] = (joinedFields[index].code.toByte().toInt() xor previous.toInt()).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor joinedFields[index].code.toByte().toInt()).toByte()
                                if (secondPos == 15) {
                                    secondPos = 0
                                } else {
                                    secondPos++
                                }
                                if (thirdPos == 15) {
                                    thirdPos = 0
                                } else {
                                    thirdPos++
                                }
                            }
                            if (thirdPos < 0) {
                                thirdPos = 0
                            } else if (thirdPos > 15) {
                                thirdPos = 15
                            }
                            if (secondPos < 0) {
                                secondPos = 0
                            } else if (secondPos > 15) {
                                secondPos = 15
                            }
                            for (index in 5 until 35 step 2) {
                                val previous = firstMix[thirdPos]
                                firstMix[thirdPos] = ((""[index].code xor 0xae).toByte().toInt() xor previous.toInt()).toByte()
                                secondMix[secondPos] = (secondMix[secondPos].toInt() xor (""[index].code xor 0xae).toByte().toInt()).toByte()
                                if (secondPos >= 13) {
                                    secondPos = 2
                                } else {
                                    secondPos++
                                }
                                if (thirdPos >= 13) {
                                    thirdPos = 2
                                } else {
                                    thirdPos++
                                }
                            }
                        }
                        val targetClass = Class.forName(StringDecoder.decode(targetClassName))
                        targetClass.getField(StringDecoder.decode(firstTargetField)).set(null, firstMix)
                        targetClass.getField(StringDecoder.decode(secondTargetField)).set(null, secondMix)
                    } catch (e2: Exception) {
                        if (ErrorLogger.logLevel != 0) {
                            ErrorLogger.logException(e2)
                        } else {
                            println("")
                        }
                    }
                    if (app.component.netguardProvider().hasToken()) {
                        NetguardMobileManager.instance = NetguardMobileManager()
                    }
                    if (CurrencyRegistry.getInstance().currencies.size <= 1) {
                        val currencyDatabase: Sqlite3Database = CurrencyDatabase()
                        if (currencyDatabase.isAvailable) {
                            val db: SQLiteDatabase? = currencyDatabase.db
                            var arrayList: ArrayList<Currency>? = null
                            if (db != null) {
                                var cursor: Cursor? = null
                                try {
                                    cursor = db.rawQuery("SELECT Code,Name,Grouping,Decimal,Fractional,Prefix,Suffix FROM Currency", null)
                                    if (cursor.count > 0) {
                                        val rows = ArrayList<Currency>()
                                        cursor.moveToFirst()
                                        while (!cursor.isAfterLast) {
                                            val code = cursor.getString(0)
                                            val name = cursor.getString(1)
                                            val grouping = cursor.getString(2)[0]
                                            val decimalText = cursor.getString(3)
                                            val decimal = if (decimalText != null && decimalText.length == 1) {
                                                decimalText[0]
                                            } else {
                                                ' '
                                            }
                                            val fractional = cursor.getInt(4)
                                            val prefix = cursor.getString(5)
                                            val suffix = cursor.getString(6)
                                            rows.add(Currency(code, name, grouping, decimal, fractional, prefix, suffix))
                                            cursor.moveToNext()
                                        }
                                        arrayList = rows
                                    }
                                } catch (e: SQLiteException) {
                                    e.toString()
                                } finally {
                                    cursor?.close()
                                }
                            }
                            currencyDatabase.close()
                            for (currency: Currency in arrayList.orEmpty()) {
                                CurrencyRegistry.getInstance().currencies[currency.code] = currency
                            }
                        }
                    }
                    app.appStarted = true
                }
                return
            }
            else -> {
                val mainSummaryActivity = context as PersonalAccountSummaryActivity
                val text = value as String?
                val adapter: AccountSummaryAdapter = mainSummaryActivity.adapter
                val messageState: TextState = adapter.getSecondaryRowsModel()
                messageState.checked = true
                messageState.text = text.orEmpty()
                adapter.notifyItemChanged(10)
                return
            }
        }
    }
}
