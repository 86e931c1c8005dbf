/*
 * Backs the confirmation step of a home loan rollover flow. It checks the email the user enters,
 * styles bullet and link text for the terms, and submits the chosen rollover option when the user
 * confirms. Results reach the screen through SingleLiveEvent fields, which are bundled as
 * read-only LiveData in events. On confirm, the path is bottomSheetListener, then
 * trackRolloverConfirm, then the success and failure panel parameters, then a rate check, then
 * recipients and loyalty, and finally makeRollover inside a coroutine. The lateinit fields and the
 * matching fields of state must be set before any tracking or confirm method runs, and rollingOver
 * guards against a second submission. buildReducedState and the two nested data classes turn a
 * trimmed copy of state into JSON or a Parcel.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import accounts3.AccountRepository
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlin.Pair
import app.feature.FeatureFlags
import app.format2.Formatters
import app.format2.EldaRexApi
import java.text.DecimalFormat
import java.text.Format
import java.util.Locale
import kotlinx.coroutines.launch
import accounts4.HomeLoanAccount
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountsEldaRex.R as EldaRexR
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Customer
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.DocumentationRecipient
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.Loyalty
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverInstruction
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.AmountFormatter
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.android.AndroidFacade
import app.eldarex.rollover.ClearDialogRunnable
import app.eldarex.rollover.LinkClickSpan
import app.eldarex.rollover.makeRollover
import app.eldarex.rollover.RolloverFormStore
import app.eldarex.rollover.RolloverNavigationRunnable

/**
 * The constructor arguments are copied into fields below, some of them under different names, so
 * other code reaches them through this view model.
 */
class RolloverAgreeTermsViewModel(
        app: Application,
        sessionProvider: AccountRepository,
        spannableProvider: SpanStyler,
        decimalFormatProvider: AmountFormatter,
        eventLoggerProvider: EventLogger,
        androidFrameworkClassFactory: AndroidFacade,
        deviceInfoProvider: FeatureFlags,
        homeLoanService: EldaRexApi
) : AndroidViewModel(app), LifecycleObserver {

    private val app = app
    val sessionProvider = sessionProvider
    val spannableProvider = spannableProvider
    val decimalFormatProvider = decimalFormatProvider
    val eventLogger = eventLoggerProvider
    @JvmField val application: Application = app
    val androidFrameworkClassFactory = androidFrameworkClassFactory
    private val deviceInfoProvider = deviceInfoProvider
    val homeLoanService = homeLoanService

    /**
     * Each SingleLiveEvent below is emitted at most once per set. navigateEvent, titleEvent and
     * cancelEvent are private, so observers can reach them only through events.
     */
    val closeEvent = SingleLiveEvent<Void>()
    private val navigateEvent = SingleLiveEvent<Intent>()
    val settingsEvent = SingleLiveEvent<Intent>()
    val helpEvent = SingleLiveEvent<Intent>()
    val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val dismissEvent = SingleLiveEvent<Void>()
    val bottomSheetEvent =
            SingleLiveEvent<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>>()
    private val titleEvent = SingleLiveEvent<String>()
    private val cancelEvent = SingleLiveEvent<Void>()
    val failureEvent = SingleLiveEvent<SGConfirmationBottomSheet.StatusPanelParameters>()
    val completeEvent = SingleLiveEvent<Void>()

    /**
     * Collects the emitters as LiveData. Observers holding events therefore cannot post values,
     * while this class keeps the mutable references.
     */
    val events = RolloverEvents(closeEvent,
            navigateEvent,
            settingsEvent,
            helpEvent,
            dialogEvent,
            dismissEvent,
            bottomSheetEvent,
            titleEvent,
            cancelEvent,
            failureEvent,
            completeEvent,
            SingleLiveEvent<SGConfirmationBottomSheet.SheetArguments>())


    /**
     * These must be assigned before trackRolloverConfirm, getRateFixedText or a confirm tap,
     * because reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var homeLoanAccount: HomeLoanAccount
    lateinit var homeLoanAccountDetail: HomeLoanAccountDetail
    lateinit var state: RolloverFormState
    /**
     * The confirm path compares the interest rates of these two fields, but builds the instruction
     * from state.selectedRolloverOptionStep2.
     */
    lateinit var selectedRolloverOptionStep1: RolloverOption
    lateinit var selectedRolloverOptionStep2: RolloverOption

    /**
     * Holds the observable values that the layout binds to.
     */
    val formFields = RolloverFormFields()


    /**
     * UI field data
     */
    class RolloverFormFields {

        // Holds the email input text and its error text. validateEmail and isEmailValid both read
        // the value.
        val cellFormModel = SGCellFormModel()

        // Five observable bullet lines, meant to be filled with spans built by applyBulletIndent
        // and applyLinkSpans.
        val firstBullet = ObservableField<SpannableString>()

        val secondBullet = ObservableField<SpannableString>()

        val thirdBullet = ObservableField<SpannableString>()

        val fourthBullet = ObservableField<SpannableString>()

        val fifthBullet = ObservableField<SpannableString>()

    }

    /**
     * Both panel parameter sets are built fresh on each accepted confirm tap.
     * failureCompletionParams is also read by the rate check and the coroutine's catch block.
     */
    lateinit var successPanelParameters: SGConfirmationBottomSheet.StatusPanelParameters

    lateinit var failureCompletionParams: SGConfirmationBottomSheet.StatusPanelParameters

    /**
     * Set to true when a confirm is accepted. It goes back to false only on a rate mismatch or a
     * caught submission exception, so further taps are ignored while a request is outstanding.
     */
    var rollingOver: Boolean = false

    /**
     * Updated only by validateEmail when called with inputReceiverSubmit false.
     */
    var emailValid: Boolean = false
    var lastEmail: String? = null

    companion object {
        /**
         * Day without zero padding, full month name and four-digit year, always with English month
         * names whatever the device locale.
         */
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat
                .forPattern("d MMMM yyyy")
                .withLocale(Locale.ENGLISH)

        /**
         * Day and abbreviated English month only, with no year.
         */
        private val END_ROLLOVER_DATE_FORMATTER: DateTimeFormatter =
                DateTimeFormat.forPattern("d MMM").withLocale(Locale.ENGLISH)
    }

    /**
     * Read-only view of the flow's events, in the same order as the constructor call above.
     */
    class RolloverEvents(
            val close: LiveData<Void>,
            val navigate: LiveData<Intent>,
            val settings: LiveData<Intent>,
            val help: LiveData<Intent>,
            val dialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
            val dismiss: LiveData<Void>,
            val bottomSheet: LiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>>,
            val title: LiveData<String>,
            val cancel: LiveData<Void>,
            val failure: LiveData<SGConfirmationBottomSheet.StatusPanelParameters>,
            val complete: LiveData<Void>,
            val bottomSheetAction: LiveData<SGConfirmationBottomSheet.SheetArguments>
    )

    /**
     * Logs the confirm-step analytics event. It throws IllegalArgumentException with the given
     * message if state lacks the step-two option or the option list, and NullPointerException if
     * state.enteredEmail is null.
     */
    private fun trackRolloverConfirm(result: String) {
        val selectedOption = requireNotNull(state.selectedRolloverOptionStep2) {
            "The state has to have an option selected in the choose repayment screen"
        }
        val rolloverOptions = requireNotNull(state.rolloverOptions) {
            "The state has to have the roll over option"
        }
        /**
         * Always two decimal places, so a rate of 6.5 is logged as "6.50".
         */
        val format: Format = DecimalFormat("0.00")
        val builder = AnalyticsEvent.Builder()
        builder.name("updateHomeloanRolloverInstructionsFlow:3.confirmChangeCompleted")
        builder.param("eventOrigin", "user")
        builder.param("loanAccountNumber", homeLoanAccount.formattedAccountNumber)
        /**
         * Logs the structure type's enum name in lower case, or "unknown" when the type is null.
         */
        builder.param("loanType", homeLoanAccountDetail.interestStructureType?.name?.lowercase() ?: "unknown")
        builder.param("result", result)
        builder.param("email", state.enteredEmail!!)
        val nextPayment = selectedOption.firstRepayment
        /**
         * Dates are logged in ISO yyyy-MM-dd form, independent of the display formatters in the
         * companion.
         */
        builder.param("firstRolloverRepaymentDate", nextPayment.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
        builder.param("frequency", selectedOption.frequency.description)
        builder.param("newMaturityDate", selectedOption.finalRepayment.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
        val product = selectedOption.product
        /**
         * Only the exact product code NF01 maps to "Special"; every other code maps to "Standard".
         */
        builder.param("product", if (product.code == "NF01") "Special" else "Standard")
        builder.param("repaymentOption", selectedOption.rescheduleOption.code.value)
        val fixedTerm = selectedOption.fixedTerm
        builder.param("rolloverDate", fixedTerm.startDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")))
        builder.param("rolloverInterestRate", format.format(selectedOption.interestRate.effective))
        builder.param("rolloverRepaymentAmount", Formatters.formatMoney(nextPayment.amount))
        builder.param("rolloverTermYears", Formatters.formatYears(fixedTerm.years, fixedTerm.months, fixedTerm.days))
        builder.param("staffRatesAvailable", if (rolloverOptions.hasStaffRate(null)) "true" else "false")
        /**
         * Both staff-rate flags are logged as the strings "true" or "false", not as booleans.
         */
        builder.param("warningStaffButNoStaffRates", if (rolloverOptions.allHaveNoStaffMargin()) "true" else "false")

        // The logged-in customer's own recipient entry decides whether the email field was editable
        val customerRecipient = state.documentationRecipients!!.documentationRecipients.firstOrNull {
            it.customer.number == sessionProvider.customerNumber.toInt()
        }
        /**
         * Logs "true" when the matching recipient has a non-blank email. A missing recipient or a
         * blank email gives "false".
         */
        builder.param("emailFieldDisabled", if (!customerRecipient?.emailAddress.isNullOrBlank()) "true" else "false")

        /**
         * Takes the first loyalty entry coded FLBY on the selected product, or null when the
         * product has none.
         */
        val flyBuysLoyalty = product.loyalty?.firstOrNull { it.code == "FLBY" }
        when {
            state.selectedProductCode == "HS01" && flyBuysLoyalty?.number.isNullOrBlank() &&
                    homeLoanAccountDetail.loyalty?.number.isNullOrBlank() &&
                    !state.flyBuysNumber.isNullOrBlank() ->
                builder.param("changeFlyBuys", "USER_ENTERED")
            state.selectedProductCode == "HS01" && !flyBuysLoyalty?.number.isNullOrBlank() ->
                builder.param("changeFlyBuys", "KEEP_LOAN")
            state.selectedProductCode == "HS01" && !homeLoanAccountDetail.loyalty?.number.isNullOrBlank() ->
                builder.param("changeFlyBuys", "USE_CUST")
        }

        val interestPayment = homeLoanAccountDetail.interestPayment
        val interestOnlyPayments = selectedOption.interestOnlyPayments
        /**
         * The current account's interestPayment decides the branch. With no interestPayment the
         * result is "false". With one, the result is "true" if the option has interest-only
         * payments and "nowButNotAtRollover" if not.
         */
        val interestOnlyRollover = when {
            interestPayment != null && interestOnlyPayments == null -> "nowButNotAtRollover"
            interestPayment != null && interestOnlyPayments != null -> "true"
            interestPayment == null -> "false"
            else -> "unknown"
        }
        builder.param("interestOnlyRollover", interestOnlyRollover)
        builder.log(eventLogger)
    }

    /**
     * Logs the customer-information step. It needs state.account to be set, or the !! throws
     * NullPointerException.
     */
    fun trackEnterCustomerInformation(result: String) {
        val params = HashMap<String, String>()
        params["eventOrigin"] = "user"
        params["loanAccountNumber"] = state.account!!.formattedAccountNumber
        params["result"] = result
        val dto = EventDTO("updateHomeloanRolloverInstructionsFlow:2.enterCustomerInformation", params)
        eventLogger.logEvent(dto)
    }

    /**
     * Records "back" first, then builds an empty intent and a RolloverFormStore over it. The
     * current state is handed to the store before the intent is emitted on navigateEvent, which
     * observers see as events.navigate.
     */
    fun goBack() {
        trackEnterCustomerInformation("back")

        val androidFactory = androidFrameworkClassFactory
        val intent = androidFactory.newEmptyIntent()
        val store = RolloverFormStore(intent, androidFactory)
        store.state = state
        navigateEvent.value = intent
    }

    /**
     * Applies one bullet span across the whole builder. Its gap width is the SG_Space2 dimension
     * converted to pixels.
     */
    fun applyBulletIndent(firstBullet: SpannableStringBuilder) {
        val indent = app.resources.getDimensionPixelSize(R.dimen.SG_Space2)
        firstBullet.setSpan(createBulletSpan(indent), 0, firstBullet.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Marks every case-insensitive occurrence of linkWord as a LinkClickSpan that reports eventId
     * back to this view model.
     */
    fun applyLinkSpans(
            builder: SpannableStringBuilder,
            linkWord: String,
            eventId: String) {
        // Span changes never alter the text, so re-reading toString() on each pass gives stable
        // indices.
        var start = builder.toString().indexOf(linkWord, 0, ignoreCase = true)
        while (start > -1) {
            val end = start + linkWord.length
            builder.setSpan(LinkClickSpan(this, eventId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes at the end of the last match, so overlapping matches are skipped.
            // For example, "terms" in "Terms and terms" gets spans at 0 to 5 and 10 to 15.
            start = end
            start = builder.toString().indexOf(linkWord, start, ignoreCase = true)
        }
    }

    /**
     * Always copies the current input into state.enteredEmail. When inputReceiverSubmit is true it
     * stops there, leaving emailValid and the error text unchanged.
     */
    fun validateEmail(inputReceiverSubmit: Boolean) {
        state.enteredEmail = formFields.cellFormModel.value.get()

        if (!inputReceiverSubmit) {
            if (isEmailValid()) {
                emailValid = true
                formFields.cellFormModel.clearErrorText()
            } else {
                // On any failed check the error is marked as seen in state. A null or blank value
                // shows the empty-email message, and any other invalid value shows the
                // invalid-email message.
                emailValid = false
                state.emailErrorMessageViewed = true
                val enteredEmailValue: String? = state.enteredEmail
                if (enteredEmailValue == null || enteredEmailValue.isBlank()) {
                    formFields.cellFormModel.errorText.set(app.getString(EldaRexR.string.HomeLoan_Rollover_EmptyEmailError))
                } else {
                    formFields.cellFormModel.errorText.set(app.getString(EldaRexR.string.HomeLoan_Rollover_InvalidEmailError))
                }
            }
        }
    }

    /**
     * The bullet is drawn in SG_Blue. On API 28 and above the three-argument BulletSpan also sets
     * a bullet radius of 15% of the medium text size, truncated, so a 40 px text size gives a 6 px
     * radius. Older versions use the two-argument form with the platform default radius.
     */
    fun createBulletSpan(indent: Int): BulletSpan {
        return if (deviceInfoProvider.isAtLeastApi28()) {
            BulletSpan(
                    indent,
                    ResourcesCompat.getColor(
                            app.resources,
                            R.color.SG_Blue,
                            null
                    ),
                    (app.resources.getDimensionPixelSize(R.dimen.SG_TextSize_Medium) * 0.15).toInt())
        } else {
            BulletSpan(
                    indent,
                    ResourcesCompat.getColor(app.resources, R.color.SG_Blue, null)
            )
        }
    }


    fun isEmailValid(): Boolean {
        return formFields.cellFormModel.value.get()?.isNotEmpty() == true && formFields.cellFormModel.value.get()!!
                .matches("[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?".toRegex())
    }

    /**
     * Only the FIXED structure type picks the refixed wording. Any other type, including null,
     * picks the fixed wording.
     */
    fun getRateFixedText(): String {
        return if (homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
            app.getString(EldaRexR.string.HomeLoan_Rollover_RateRefixed)
        } else {
            app.getString(EldaRexR.string.HomeLoan_Rollover_RateFixed)
        }
    }

    /**
     * Builds JSON from a trimmed copy of state. A null option list gives an empty reducedOptions
     * array, and unset step selections become null fields. For example, a two-year option with no
     * months or days is written as "y":2,"m":0,"d":0 alongside its product and option codes.
     */
    fun buildReducedState(): String {
        val reducedOptions = ArrayList<ReducedOption>()
        state.rolloverOptions?.rolloverOptions?.forEach { option ->
            val fixedTerm = option.fixedTerm
            reducedOptions.add(ReducedOption(
                    fixedTerm.years, fixedTerm.months, fixedTerm.days,
                    option.product.code, option.rescheduleOption.code.value))
        }

        val step1 = state.selectedRolloverOptionStep1?.let { option ->
            val fixedTerm = option.fixedTerm
            ReducedOption(
                    fixedTerm.years, fixedTerm.months, fixedTerm.days,
                    option.product.code,
                    option.rescheduleOption.code.value)
        }

        val step2 = state.selectedRolloverOptionStep2?.let { option ->
            val fixedTerm = option.fixedTerm
            ReducedOption(
                    fixedTerm.years, fixedTerm.months, fixedTerm.days,
                    option.product.code,
                    option.rescheduleOption.code.value)
        }

        val reducedState = ReducedState(reducedOptions,
                step1, step2, state.enteredEmail, state.flyBuysNumber)

        // A new Moshi instance and adapter are built on every call, and the @Json names above set
        // the keys. With default Moshi settings, null properties are left out of the output.
        val builder = Moshi.Builder()
        val adapter: JsonAdapter<ReducedState> = builder.build().adapter(ReducedState::class.java)

        return adapter.toJson(reducedState)
    }

    /**
     * Parcel layout: the option count, then each option, then for each step a 1 or 0 flag followed
     * by the option when the flag is 1, then the email and the loyalty number. The Parcel
     * constructor must read fields in exactly the order writeToParcel writes them.
     */
    @JsonClass(generateAdapter = true)
    data class ReducedState(
            @Json(name = "reducedOptions") val reducedOptions: List<ReducedOption>,
            @Json(name = "optionStep1") val optionStep1: ReducedOption?,
            @Json(name = "optionStep2") val optionStep2: ReducedOption?,
            @Json(name = "enteredEmail") val enteredEmail: String?,
            @Json(name = "fbNmbr") val fbNmbr: String?
    ) : Parcelable {

        /**
         * Reads the count, rebuilds that many options, then reads a flag per step and builds the
         * option only when the flag is non-zero. A flag of 0 gives null, matching the ?:
         * writeInt(0) branches in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
                ArrayList<ReducedOption>().apply {
                    repeat(parcel.readInt()) {
                        add(ReducedOption.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ReducedOption.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ReducedOption.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
        )

        /**
         * with(parcel) lets the writes call Parcel methods directly, and the function returns Unit
         * as the override requires.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(reducedOptions.size)
            reducedOptions.forEach { it.writeToParcel(parcel, flags) }
            optionStep1?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            optionStep2?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(enteredEmail)
            writeString(fbNmbr)
        }

        override fun describeContents() = 0

        /**
         * A companion object named CREATOR becomes the static CREATOR field that Android's
         * Parcelable support looks up.
         */
        companion object CREATOR : Parcelable.Creator<ReducedState> {
            override fun createFromParcel(parcel: Parcel) = ReducedState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ReducedState>(size)
        }
    }

    /**
     * Compact copy of one rollover option with years, months, days, product code and reschedule
     * code under short JSON keys.
     */
    @JsonClass(generateAdapter = true)
    data class ReducedOption(
            @Json(name = "y") val y: Int,
            @Json(name = "m") val m: Int,
            @Json(name = "d") val d: Int,
            @Json(name = "prdctCode") val prdctCode: String,
            @Json(name = "optnCode") val optnCode: String
    ) : Parcelable {

        /**
         * Reads in the same order writeToParcel writes. The !! on both strings throws
         * NullPointerException if a null string was read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(y)
            writeInt(m)
            writeInt(d)
            writeString(prdctCode)
            writeString(optnCode)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ReducedOption> {
            override fun createFromParcel(parcel: Parcel) = ReducedOption(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ReducedOption>(size)
        }
    }

    /**
     * Event and interface implementations
     */
    val successAction = object : SGConfirmationBottomSheet.StatusPanelParameters.ActionListener {
        // Posts RolloverNavigationRunnable on the main handler after 750 ms rather than running it
        // at once.
        override fun onAction() {
            androidFrameworkClassFactory.mainHandler.postDelayed(RolloverNavigationRunnable(this@RolloverAgreeTermsViewModel, 0), 750L)
        }
    }

    val failureAction = object : SGConfirmationBottomSheet.StatusPanelParameters.ActionListener {
        // Posts ClearDialogRunnable for this view model on the main handler after 750 ms.
        override fun onAction() {
            androidFrameworkClassFactory.mainHandler.postDelayed(ClearDialogRunnable(this@RolloverAgreeTermsViewModel), 750L)
        }

    }

    val bottomSheetListener = object : SGConfirmationBottomSheet.SheetArguments() {
        // Records "cancel" before emitting, so the analytics event reflects the tap even if
        // observers react immediately. The Void event carries null.
        override fun onNegativeButtonSelected() {
            trackRolloverConfirm("cancel")
            cancelEvent.value = null
        }

        // Handles the confirm tap. This is the only place in the class that starts a submission.
        override fun onPositiveButtonSelected() {
            Logger.tree.debug("onPositiveButtonSelected - rollingOver :$rollingOver")
            // A second tap while rollingOver is true returns before any tracking or event
            // emission.
            if (rollingOver) {
                Logger.tree.debug("onPositiveButtonSelected - kicking out")
                return
            }
            rollingOver = true
            trackRolloverConfirm("confirm")

            // Success / Failure parameters
            val title: String = if (homeLoanAccountDetail.interestStructureType
                    == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                app.getString(EldaRexR.string.HomeLoan_Rollover_RateRefixing)
            } else {
                app.getString(EldaRexR.string.HomeLoan_Rollover_RateFixing)
            }.run {
                if (isNotEmpty()) replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                } else this
            }
            // The title is emitted before the request starts, so the screen can show it while the
            // submission runs.
            titleEvent.value = title
            successPanelParameters = SGConfirmationBottomSheet.StatusPanelParameters().apply {
                // The rate-fixed wording from getRateFixedText is inserted as the format argument
                // of the success message.
                message = app.getString(EldaRexR.string.HomeLoan_Rollover_RateFixingMessageV2, getRateFixedText())
                finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.SUCCESS
                action = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
                actionListener = successAction
            }

            failureCompletionParams = SGConfirmationBottomSheet.StatusPanelParameters().apply {
                message = app.getString(EldaRexR.string.HomeLoan_Rollover_RolloverInstructionError)
                finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.WARNING
                action = SGConfirmationBottomSheet.StatusPanelParameters.FinishAction.DISMISS
                actionListener = failureAction
            }

            val optionStep1 = selectedRolloverOptionStep1
            val optionStep2 = selectedRolloverOptionStep2
            // Compares the two interest rate objects with equals. A mismatch resets the guard and
            // shows the failure panel without sending any request.
            if (optionStep1.interestRate != optionStep2.interestRate) {
                rollingOver = false
                Logger.tree.debug("The rate from first screen is not the same as from second screen of the flow")
                failureEvent.value = failureCompletionParams
            } else {
                val rolloverOption = state.selectedRolloverOptionStep2!!
                val recipients = ArrayList<RolloverInstruction.DocumentationRecipientInput>()

                // Builds one recipient input per documentation recipient. An empty recipient list
                // yields an empty list, and state.documentationRecipients must be non-null.
                for (recipient: DocumentationRecipient in state.documentationRecipients!!.documentationRecipients) {

                    // The recipient's own email address takes priority over the entered one
                    val rawEmailAddress = recipient.emailAddress.takeUnless { it.isNullOrBlank() }
                            ?: state.enteredEmail

                    val customer: Customer = recipient.customer

                    // The exception is thrown before the coroutine is launched, so the catch block
                    // below does not handle it and it propagates out of onPositiveButtonSelected.
                    if (rawEmailAddress.isNullOrBlank()) {
                        val errorMessage = "Customer ${customer.formalName} has missing email"

                        Logger.tree.debug(errorMessage)
                        throw IllegalStateException(errorMessage)
                    }
                    val input: RolloverInstruction.DocumentationRecipientInput =
                            RolloverInstruction.DocumentationRecipientInput(
                                    customer.number,
                                    rawEmailAddress
                            )
                    recipients.add(input)
                }
                // Only product code HS01 carries loyalty. A non-blank FLBY number on the product
                // is reused as it is. Otherwise the user's non-blank flyBuysNumber is sent with
                // spaces removed, so "1234 5678" becomes "12345678". A blank or missing number
                // gives null.
                val flyBuysLoyalty = state.selectedRolloverOptionStep2!!.product.loyalty?.firstOrNull {
                    it.code == "FLBY"
                }
                val loyaltyNumber = flyBuysLoyalty?.number
                val flyBuys: Loyalty? =
                        if (state.selectedProductCode == "HS01" && !loyaltyNumber.isNullOrBlank()) {
                            Loyalty(
                                    "FLBY",
                                    loyaltyNumber
                            )
                        } else {
                            if (state.selectedProductCode == "HS01") {
                                state.flyBuysNumber?.takeUnless { it.isBlank() }?.let {
                                    Loyalty(
                                            "FLBY",
                                            it.replace(" ", "")
                                    )
                                }
                            } else {
                                null
                            }
                        }

                // The instruction carries the chosen option's optionId, the recipient inputs, a
                // constant true and the optional loyalty entry.
                val rolloverInstruction = RolloverInstruction(rolloverOption.optionId,
                            recipients,
                            true,
                            flyBuys)

                // The account is looked up before launching. If no account has that enterprise id,
                // the !! throws NullPointerException here, outside the coroutine.
                val account = sessionProvider.getAccountById(state.account!!.enterpriseAccountId)!!
                // The request runs in viewModelScope, so it is cancelled if the view model is
                // cleared. makeRollover posts the success or failure panel.
                viewModelScope.launch {
                    // A caught exception resets the guard so the user can retry, and emits the
                    // failure panel built above. viewModelScope runs on the main thread, so
                    // setting value directly is allowed.
                    try {
                        makeRollover(this@RolloverAgreeTermsViewModel, account, rolloverInstruction)
                    } catch (e: Exception) {
                        rollingOver = false
                        Logger.tree.debug("Rollover failure due to $e")
                        failureEvent.value = failureCompletionParams
                    }
                }
            }
        }
    }
}
