/*
 * Backs the repayment-choice step of a home loan rollover flow: it holds a mutable
 * RolloverFormState, one-shot LiveData events bundled for the view, and observable cell models the
 * view binds to. Callers set formState, whose account must be non-null before either logging
 * method runs. They then call logRepaymentViewed as options are shown, addForecastDisclosureCell
 * to append a styled disclosure cell, and logFinaliseRepayment with the outcome.
 * toReducedOptionsJson flattens the loaded options into a compact JSON list using the nested
 * ReducedOption type, which can also travel in a Parcel. suppressEvents lets a caller update the
 * selection without logging an event.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.format2.Formatters
import app.logging5.EventLogger
import accounts3.AccountRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Locale
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptions
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.android.AndroidFacade

class RolloverChooseRepaymentViewModel(private val app: Application,
                                       val sessionProvider: AccountRepository,
                                       val eventLoggerProvider: EventLogger,
                                       val androidFrameworkClassFactory: AndroidFacade,
                                       private val spannableProvider: SpanStyler) : AndroidViewModel(app) {

    /**
     * Each SingleLiveEvent below is kept as a field for the view model to post to and is also
     * passed into events, so posters and observers share the same instances.
     */
    @JvmField val completionEvent = SingleLiveEvent<Void>()
    private val messageEvent = SingleLiveEvent<String>()
    val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val navigationEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val activityResultEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val events: ViewModelEvents = ViewModelEvents(completionEvent, navigationEvent, activityResultEvent, dialogEvent, messageEvent)

    /**
     * When true, logRepaymentViewed still records the selection but skips logging.
     */
    internal var suppressEvents: Boolean = false
    /**
     * Starts from the no-arg RolloverFormState: every field null except emailErrorMessageViewed,
     * which is false.
     */
    @JvmField internal var formState = RolloverFormState()
    val cells = CellBindings()

    /**
     * Exposes the events as read-only LiveData, except activityResult, which stays a
     * SingleLiveEvent.
     */
    class ViewModelEvents(val completion: LiveData<Void>,
                          val navigation: LiveData<Intent>,
                          val activityResult: SingleLiveEvent<Intent>,
                          val dialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
                          val message: LiveData<String>)

    class CellBindings {
        val text: ObservableField<String> = ObservableField()
        val cellModels: ObservableArrayList<SGCellModel> = ObservableArrayList()
    }

    fun buildEndDateMessage(endDate: DateTime, newEndDate: DateTime): String {
        // Compares calendar days only, so the same day at 09:00 and at 17:30 picks the Same
        // message, and any different day picks the New message.
        return if (endDate.withTimeAtStartOfDay() == newEndDate.withTimeAtStartOfDay()) {
            app.getString(R.string.HomeLoan_Rollover_EndDateSame, endDate.toString(DateFormats.longDateJoda))
        } else {
            app.getString(R.string.HomeLoan_Rollover_EndDateNew, endDate.toString(DateFormats.longDateJoda))
        }
    }

    /**
     * Yields "[]" when no options are loaded; otherwise one object per option, in list order, with
     * its fixed term split into years, months and days plus the product code.
     */
    internal fun toReducedOptionsJson(): String {
        val reducedOptionsList = mutableListOf<ReducedOption>()
         formState.rolloverOptions?.let { options ->
            options.rolloverOptions.forEach{
                reducedOptionsList.add(ReducedOption(it.optionId, it.fixedTerm.years, it.fixedTerm.months, it.fixedTerm.days, it.product.code))
            }
        }
        // Builds a fresh Moshi on each call; the @JsonClass annotation lets it resolve the
        // ReducedOption adapter without registering it.
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(List::class.java, ReducedOption::class.java)
        val adapter = moshi.adapter<List<ReducedOption>>(type)
        return adapter.toJson(reducedOptionsList)
    }


    /**
     * Its Parcel layout is optionId, years, months, days, productCode; writeToParcel and
     * createFromParcel must keep this same order, and a null string read back throws.
     */
    @JsonClass(generateAdapter = true)
    data class ReducedOption(@Json(name = "optionId")val optionId: String,
                             @Json(name = "years")val years: Int,
                             @Json(name = "months")val months: Int,
                             @Json(name = "days")val days: Int,
                             @Json(name = "productCode")val productCode: String) : Parcelable{
        override fun describeContents(): Int {
            return 0 //we don't have any special objects
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(optionId)
            out.writeInt(years)
            out.writeInt(months)
            out.writeInt(days)
            out.writeString(productCode)
        }

        companion object {
            @JvmField final val CREATOR: Parcelable.Creator<ReducedOption> = ReducedOptionCreator()
        }

        internal class ReducedOptionCreator : Parcelable.Creator<ReducedOption> {
            override fun createFromParcel(`in`: Parcel): ReducedOption {
                return ReducedOption(`in`.readString()!!,`in`.readInt(),`in`.readInt(),`in`.readInt(),`in`.readString()!!)
            }

            override fun newArray(size: Int): Array<ReducedOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Stores the option before the suppression check, so the selection updates even when no event
     * is sent.
     */
    fun logRepaymentViewed(rolloverOption: RolloverOption, productName: String) {

        formState.selectedRolloverOptionStep2 = rolloverOption
        //log event.
        if (suppressEvents) {
            return
        }
        val parameters = HashMap<String, String>()
        parameters["eventOrigin"] = "user"
        // Throws NullPointerException if formState.account has not been set.
        parameters["loanAccountNumber"] = formState.account!!.formattedAccountNumber
        parameters["repaymentOption"] = productName
        parameters["termRepaymentAmount"] = Formatters.formatMoney(rolloverOption.firstRepayment.amount)
        eventLoggerProvider.logEvent(EventDTO("updateHomeloanRolloverInstructionsFlow:1.3.viewRepayment", parameters))
    }

    /**
     * Logs the given result unconditionally; unlike logRepaymentViewed it ignores suppressEvents,
     * and it also needs a non-null account.
     */
    fun logFinaliseRepayment(result:String) {
        val parameters = HashMap<String, String>()
        parameters["eventOrigin"] = "user"
        parameters["loanAccountNumber"] = formState.account!!.formattedAccountNumber
        parameters["result"] = result
        eventLoggerProvider.logEvent(EventDTO("updateHomeloanRolloverInstructionsFlow:1.4.finaliseRepayment", parameters))
    }

    /**
     * Builds one text cell and appends it, so each call adds another cell rather than replacing
     * one.
     */
    fun addForecastDisclosureCell(selectedOption: RolloverOption, existingLoan: HomeLoanAccountDetail) {

        val disclosureTextModel = SGCellBaseDataTwoDModel()
        val textBuilder = spannableProvider.newTextBuilder()
        // A loan without an interest rate aborts with IllegalArgumentException before anything is
        // appended to cells.
        val disclose = existingLoan.interestRate ?: throw IllegalArgumentException("Active loan has to have interest rate")
        textBuilder.append(app.getString(R.string.HomeLoan_Rollover_ForecastDisclosure))
        // The higher-rate sentence is added only when the new effective rate is strictly greater;
        // an equal rate adds nothing.
        if (selectedOption.interestRate.effective > disclose.effective) {
            textBuilder.append(app.getString(R.string.HomeLoan_Rollover_ForecastDisclosureHigherRate))
        }
        // Only options without interest-only payments get the repayment sentence with the first
        // repayment date.
        if (selectedOption.interestOnlyPayments == null) {
            textBuilder.append(app.getString(R.string.HomeLoan_Rollover_ForecastDisclosureRepayment))
            // start1 marks where the date begins, so the bold span covers only the date; with
            // SPAN_EXCLUSIVE_EXCLUSIVE the trailing full stop stays unbolded.
            val start1 = textBuilder.length
            textBuilder.append("${selectedOption.firstRepayment.date.toString(DateFormats.longDateJoda)}")
            textBuilder.setSpan(spannableProvider.createTypefaceSpan(app, nz.co.belretro.droidbanking.R.font.serranopro_bold, ""), start1, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textBuilder.append(".")
        }

        disclosureTextModel.primaryText.set(textBuilder)
        disclosureTextModel.primaryTextType.set(SGTextType.SGTextDescriptionSmall)
        disclosureTextModel.splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Full)
        cells.cellModels.add(disclosureTextModel)
    }

    companion object {
        private val shortDateFormatter = DateTimeFormat.forPattern("d MMM").withLocale(Locale.ENGLISH)
        private val fullDateFormatter = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)
    }

}
