/*
 * Backs a screen where a home loan rollover customer picks a new repayment amount with an amount
 * stepper and sees its effect before choosing. The lateinit inputs (bounds aside) must be set
 * before onBoundsLoaded, which stores the min and max repayment, builds the intro text and wires
 * the stepper to stepperListener. Each amount change redraws a local impact preview, then
 * assessAmount validates it, reuses a cached response or calls homeLoanService in a coroutine.
 * onAssessResponse fills the impact cells and rolloverFormState, or shows an error. lastAssessment
 * and selectedRolloverOptionStep2 are cleared on every change or failure so a stale assessment is
 * never carried forward, and navigation hands rolloverFormState back in an Intent.
 */
package app.eldarex.rollover

import accounts3.AccountRepository
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.network.ApiResponse
import com.squareup.moshi.Moshi
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.android.AndroidFacade
import app.format2.EldaRexApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import money.display.MoneyText
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ErrorsDTO
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverBoundsAssessment
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptionAssessment
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.RescheduleOptionCode
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel.DataEntryType
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel.MessageType
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.threading.MainThreadDispatcher
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max

/**
 * Collaborators are injected so the view model reaches the network, dispatchers, delayed
 * callbacks, Intent creation and logging only through them.
 */
class RolloverChangeRepaymentViewModel(
    private val app: Application,
    val sessionProvider: AccountRepository,
    val spannableProvider: SpanStyler,
    val homeLoanService: EldaRexApi,
    val crashlyticsProvider: ErrorLogger,
    val coroutineDispatcherProvider: DispatcherProvider,
    val delayedCallbackProvider: MainThreadDispatcher,
    val androidFrameworkClassFactory: AndroidFacade,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    /**
     * Carries no payload; setting its value to null is the signal itself, and it fires whenever an
     * assessment is about to start.
     */
    val voidEvent = SingleLiveEvent<Void>()
    /**
     * Kept private so the activity can reach it only as read-only LiveData through events.
     */
    private val backNavigationEvent = SingleLiveEvent<Intent>()
    private val chooseRepaymentEvent = SingleLiveEvent<Intent>()
    val intentEvent = SingleLiveEvent<Intent>()
    val titleEvent = SingleLiveEvent<String>()

    /**
     * Gives the view the five events as LiveData so observers cannot post to them.
     */
    val events = EventHolder(
        voidEvent,
        backNavigationEvent,
        chooseRepaymentEvent,
        intentEvent,
        titleEvent
    )

    /**
     * Observable fields bound by the layout; every visible change on the screen goes through this
     * object.
     */
    val viewState = ViewState()

    /**
     * Written into the Intent by openChooseRepayment and onBack; its selectedRolloverOptionStep2
     * holds the assessed option only while the current amount has a successful assessment.
     */
    var rolloverFormState = RolloverFormState()

    /**
     * The parent job of the coroutines started by this view model
     */
    val coroutineContext = kotlinx.coroutines.Job()

    /**
     *  A cache for assess repayment requests so that it's not unnecessarily repeated.
     */
    val responseCache: HashMap<Double, ApiResponse<RolloverOptionAssessment>> = HashMap()
    /**
     * Every assess request runs in this scope, on the dispatcher returned by getMainDispatcher, so
     * results can update viewState directly and all requests stop when coroutineContext is
     * cancelled.
     */
    val coroutineScope = CoroutineScope(
        coroutineDispatcherProvider.getMainDispatcher() + coroutineContext
    )

    /**
     * The repayment bounds taken from the rollover bounds assessment
     */
    lateinit var minRepaymentAmount: Money
    /**
     * Both are read by validateAmount and by the stepper setup, so onBoundsLoaded must assign them
     * before either runs.
     */
    lateinit var maxRepaymentAmount: Money

    /**
     * The rollover account number that the user has started on
     */
    var accountNumber: String? = null

    /**
     * The rollover account number in its display format
     */
    lateinit var accountNumberFormatted: String

    var subtitle: String? = null

    /**
     * Set by the activity from the form state: the chosen product, its fixed term (the bounds and
     * assess requests send its years/months/days), the new rate and the loan's balance.
     */
    lateinit var productCode: String
    /**
     * Read without a null check when building an assess request, so it must be set before the
     * first amount change.
     */
    lateinit var newTerm: RolloverOption.CompleteTerm
    var newInterestRate: RolloverOption.InterestRate? = null
    var newTermEndDate: DateTime? = null
    var balance: Money? = null

    @JvmField val application: Application = app

    /**
     * These lateinit inputs throw UninitializedPropertyAccessException if read before the activity
     * sets them; currentAlterAmount catches that case for the bounds and current repayment.
     */
    lateinit var currentRepaymentAmount: Money
    lateinit var currentRepaymentFrequency: HomeLoanAccountDetail.FrequencyCode
    lateinit var rescheduleOption: HomeLoanAccountDetail.RescheduleOption

    /**
     * The rollover option that the user has chosen
     */
    lateinit var selectedRolloverOption: RolloverOption
    /**
     * Compared with each assessed final repayment date to choose between the same or new end date
     * label.
     */
    lateinit var maturityDate: DateTime
    lateinit var interestRateEffective: BigDecimal

    /**
     * Set by onBoundsLoaded so the next typed amount change is assessed at once; the listener
     * resets it after every change.
     */
    private var skipDelay = false
    /**
     * Hold the delayed assess and impact-view callbacks created through delayedCallbackProvider,
     * so a newer change can hand the older one to post before replacing it.
     */
    private var pendingAssessTask: Runnable? = null
    private var pendingLoadTask: Runnable? = null
    /**
     * Only the newest request is kept; assessAmount cancels this job before launching another.
     */
    var assessJob: Job? = null
    var lastAssessment: ApiResponse<RolloverOptionAssessment>? = null

    /**
     * If the assess calls are currently disabled
     */
    var deferUpdate = false
    var pendingAmount: Double? = null


    /**
     * Runs on every stepper change: it hands any pending delayed assess to post, drops the
     * previous assessment, redraws the local impact preview and then assesses the amount.
     */
    private val stepperListener = object : SGAmountStepperModel.AmountStepperListener {
        override fun onAmountChanged(amount: String, dataEntryType: DataEntryType) {
            pendingAssessTask?.let { delayedCallbackProvider.post(it) }
            viewState.amountStepper.refresh()
            // A changed amount invalidates the previous result, so both the cached reference and
            // the form state selection are cleared before anything else.
            lastAssessment = null
            rolloverFormState.selectedRolloverOptionStep2 = null

            val parsedAmount = parseAmount(amount)
            updateImpact(parsedAmount)

            // Button taps change the amount in fixed steps and are assessed at once; typed entries
            // wait 1500 through TriggerAssessmentAction so fast typing does not send a request per
            // key.
            if (dataEntryType == DataEntryType.DecreaseButton ||
                dataEntryType == DataEntryType.IncreaseButton) {
                voidEvent.value = null
                assessAmount(parsedAmount)
            } else {
                if (skipDelay) {
                    voidEvent.value = null
                    assessAmount(parsedAmount)
                } else {
                    pendingAssessTask = delayedCallbackProvider.createTracker(
                            TriggerAssessmentAction(
                                    this@RolloverChangeRepaymentViewModel,
                                    parsedAmount
                            ),
                            1500
                    )
                }
            }
            skipDelay = false
        }
    }

    /**
     * The screen starts with loading shown and content hidden until onBoundsLoaded succeeds; the
     * title goes both to the bound field and to titleEvent.
     */
    init {
        with(viewState) {
            loadingVisible.set(true)
            contentVisible.set(false)
            title.set(app.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment))
            titleEvent.value = app.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment)

            card.cardType = SGCardModel.CardType.Flat
            card.state.rippleBackgroundRes.set(SGCardModel.RippleStyle.Default.backgroundResId)
        }
    }

    /**
     * Gets an assessment for the amount in order: session check, defer check, validation, cache
     * lookup, then a network call whose result goes to onAssessResponse or onAssessError.
     */
    fun assessAmount(amount: Double) {

        if (sessionProvider.hasNoValidSession()) return

        /** If we're deferring the updates then hold off any validation */
        if (deferUpdate) {
            pendingAmount = amount
            return
        }

        // An Error or FatalError result stops the request and clears the assessment; Info messages
        // (amount at the minimum, or unchanged option amount) are shown but the request still goes
        // ahead.
        val validaton = validateAmount(amount)
        if (validaton != null) {
            with(viewState.amountStepper) {
                showMessage(validaton.first, validaton.second)
                if (validaton.first == SGAmountStepperModel.MessageType.FatalError ||
                        validaton.first == SGAmountStepperModel.MessageType.Error) {
                    lastAssessment = null
                    rolloverFormState.selectedRolloverOptionStep2 = null
                    scheduleDelayedAssess(amount)
                    return
                }
            }
        } else {
            with(viewState.amountStepper) {
                state.errorMessage.set(null)
                state.infoMessage.set(null)
                refresh()
            }
        }

        // Only successful responses are stored, so a cache hit replays a known good assessment
        // without the network; the key is the exact Double, so 520.0 and 520.01 are separate
        // entries.
        val cachedAssessment = this.responseCache[amount]
        if (cachedAssessment != null) {
            Logger.log("Using cached response for $amount")
            onAssessResponse(amount, cachedAssessment)
            return
        }

        // Sent with two decimals and no grouping, so 1234.5 becomes 1234.50.
        val amountAsString = decimalFormat.format(amount)
        with(viewState) {
            assessing.set(true)
            // Cancelling the previous job keeps a slower earlier response from overwriting the
            // result for the newest amount.
            assessJob?.cancel()
            assessJob = coroutineScope.launch {
                val response = try {
                    ApiResponse(homeLoanService.getRolloverOption(
                        accountNumber ?: "", productCode,
                        newTerm.years, newTerm.months, newTerm.days,
                        amountAsString
                    ))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    crashlyticsProvider.logError(e)
                    onAssessError(amount)
                    return@launch
                }

                onAssessResponse(amount, response)
            }
        }

    }

    /**
     * A successful response is cached, stored as lastAssessment and shown; a failed one is parsed
     * for a known error code, and anything else ends in onAssessError.
     */
    fun onAssessResponse(amount: Double, response: ApiResponse<RolloverOptionAssessment>) {
        if (response.response.isSuccessful) {
            responseCache[amount] = response
            lastAssessment = response

            with(viewState) {
                assessing.set(false)
                // updateImpact resets the cells to their neutral state first, and the lines below
                // then fill them from the assessed option.
                val increased = updateImpact(amount)
                lastAssessment?.data?.rolloverOption?.let { impact ->
                    rolloverFormState.selectedRolloverOptionStep2 = impact

                    val newMaturityDate = impact.finalRepayment.date
                    // The label shows the same end date only when the assessed final repayment
                    // date equals maturityDate by DateTime equality.
                    updateLabels(increased, maturityDate == newMaturityDate)
                    endDateCell.tertiaryText.set(dateFormat.print(newMaturityDate))

                    with(repaymentsCell) {
                        tertiaryText.set(impact.numberRepaymentsRemaining.toString())

                        val paymentAmount = impact.finalRepayment.amount.let {
                            MoneyText.fromMoney(it, true).text }
                        secondaryText.set(app.getString(
                                R.string.HomeLoan_Rollover_ChangeRepayment_NumberOfRepaymentsLabelSecondary,
                                paymentAmount
                        ))
                    }

                    // When the disclosure flag is set the totals must be present; a missing value
                    // throws rather than showing an incomplete disclosure.
                    if (impact.disclosureRequiresTotalsToMaturity) {
                        val totalsToMaturity = impact.totalsToMaturity
                                ?: throw IllegalArgumentException("We are at less than 7 years and missing the totals to maturity")

                        lessThanSevenCell.primaryText.set(with(spannableProvider) {

                            // Two separate span objects are needed because attaching the same span
                            // object again only moves it, which would leave the first amount
                            // unbolded.
                            val spanBold = createTypefaceSpan(app, nz.co.belretro.droidbanking.R.font.serranopro_bold, "")
                            val spanBold2 = createTypefaceSpan(app, nz.co.belretro.droidbanking.R.font.serranopro_bold, "")

                            styleTextAlternate(newTextBuilder().apply {

                                append(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_LessThanSevenYearsLabelPart1))

                                // Each bold range starts at the builder length before the amount
                                // is appended and ends at the length after it, so only the
                                // formatted amount, such as $1,234.50, is bold.
                                var start = length
                                append(currencyFormat.format(totalsToMaturity.repayments.amount))
                                setSpan(spanBold, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                append(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_LessThanSevenYearsLabelPart2))

                                start = length
                                append(currencyFormat.format(totalsToMaturity.interestPayments.amount))
                                setSpan(spanBold2, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                append(app.getString(
                                        R.string.HomeLoan_Rollover_ChangeRepayment_LessThanSevenYearsLabelPart3))

                            })

                        })
                        lessThanSevenVisible.set(true)

                    } else {
                        lessThanSevenCell.primaryText.set(null)
                        lessThanSevenVisible.set(false)
                    }
                }
            }
            // Also runs after a cache hit, so every shown assessment is followed by a new delayed
            // impact-view callback.
            scheduleDelayedAssess(amount)
        } else {
            val json =
                response.errorBody?.string()
            try {
                val errors =
                    Moshi.Builder().build().adapter(ErrorsDTO::class.java).fromJson(json)

                if (errors == null) {
                    crashlyticsProvider.log(
                        "The home loan rollover change repayment assess was unsuccessful; raw response: $json"
                    )
                } else {
                    crashlyticsProvider.log(
                        "The home loan rollover change repayment assess was unsuccessful; response: $errors"
                    )
                }

                // Only the first error code is inspected; an empty errors list makes get(0) throw,
                // which the catch below turns into onAssessError.
                val errorCode = errors?.errors?.get(0)?.code
                // This code gets its own message and, unlike other failures, schedules no delayed
                // callback and does not clear lastAssessment.
                if (errorCode == "maturesBeforeTermEnds") {
                    viewState.assessing.set(false)
                    viewState.amountStepper.showMessage(
                        SGAmountStepperModel.MessageType.Error,
                        app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentAmountMaturesBeforeTermEnd)
                    )
                } else {
                    onAssessError(amount)
                }
            } catch (e: Exception) {
                onAssessError(amount)
                crashlyticsProvider.log("The home loan rollover change repayment assess was unsuccessful; raw response: $json")
                crashlyticsProvider.logError(e)

            }

        }
    }

    /**
     * The form state is written into an Intent for RolloverChooseRepaymentActivity and handed to
     * the view through chooseRepaymentEvent; onBoundsLoaded also falls back here when the bounds
     * cannot be used.
     */
    fun openChooseRepayment() {
        val frameworkIntent =
            androidFrameworkClassFactory.newIntentForClass(app, RolloverChooseRepaymentActivity::class.java)
        val frameworkStateWriter = RolloverFormStore(frameworkIntent, androidFrameworkClassFactory)
        frameworkStateWriter.state = rolloverFormState
        chooseRepaymentEvent.value = frameworkIntent
    }

    /**
     * Returns the current form state in an empty Intent for the previous screen, then records the
     * finalise event with the result "back".
     */
    fun onBack() {

        val frameworkData = androidFrameworkClassFactory.newEmptyIntent()
        val frameworkStateWriter = RolloverFormStore(frameworkData, androidFrameworkClassFactory)
        frameworkStateWriter.state = rolloverFormState
        backNavigationEvent.value = frameworkData
        trackFinalise("back")
    }

    /**
     * Keeps at most one pending impact-view callback: an existing one is handed to post and
     * replaced by a new ViewImpactAction for the amount, created with a delay of 1000.
     */
    private fun scheduleDelayedAssess(amount: Double) {
        val amountAsString = decimalFormat.format(amount)
        if (pendingLoadTask != null) {
            delayedCallbackProvider.post(pendingLoadTask!!)
            pendingLoadTask = null
        }
        pendingLoadTask = delayedCallbackProvider.createTracker(
            ViewImpactAction(this, amountAsString),
            1000
        )
    }

    // Tracks the finalise repayment event
    fun trackFinalise(result: String) {

        // The stepper amount is turned into a string and parsed again, so 520.0 becomes 520.0 and
        // is sent as 520.00.
        val amountNew = viewState.amountStepper
                .let { it.currentAmount() }
                .let { it.toString() }
                .let { parseAmount(it) }

        // May be null when the bounds or current repayment are not set yet, and the default amount
        // is then sent as null.
        val amountDefault = currentAlterAmount()

        AnalyticsEvent.EventBuilder()
                .setId("updateHomeloanRolloverInstructionsFlow:1.4.finaliseRepayment")
                .putData("eventOrigin", "user")
                .putData("loanAccountNumber", accountNumberFormatted)
                .putData("result", result)
                .putData("oldRepaymentAmount", MoneyText.fromMoney(currentRepaymentAmount, false).text)
                .putData("newRepaymentAmount", decimalFormat.format(amountNew))
                .putData("defaultRepaymentAmount", amountDefault?.let { decimalFormat.format(it) })
                .build(eventLoggerProvider)
    }

    /**
     * Validates the amount that has been entered.
     * @return pair with the message type that has been triggered and the message to be displayed on the UI. null: when valid
     */
    private fun validateAmount(amount: Double): Pair<MessageType, String>? {
        // Both bounds are required; a null amount in either throws instead of validating against a
        // missing limit.
        val minRepayment = minRepaymentAmount.amount?.toDouble()
            ?: throw IllegalArgumentException("The min repayment has to be loaded and not null")
        val maxRepayment = maxRepaymentAmount.amount?.toDouble()
                ?: throw IllegalArgumentException("The min repayment has to be loaded and not null")
        // Checks run in order and the first match wins: with min 400 and max 900, 400 gives Info,
        // 350 gives the below-minimum Error, 950 gives the above-maximum Error, and 600 reaches
        // the last check.
        return when {
            minRepayment == amount -> Pair(
                MessageType.Info, app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentAmountAtMinimum)
            )
            minRepayment > amount -> Pair(
                MessageType.Error,
                app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentAmountBelowMinimum,
                                      currencyFormat.format(minRepayment))
            )
            maxRepayment < amount -> Pair(
                MessageType.Error,
                app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentAmountAboveMaximum)
            )
            // Gives Info when the alter-amount option is kept at its own first repayment amount
            // and its final repayment falls on the same day as maturityDate, since that amount
            // changes nothing.
            selectedRolloverOption.rescheduleOption.code == RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT &&
                    amount == selectedRolloverOption.firstRepayment.amount.amount?.toDouble() &&
                    maturityDate.withTimeAtStartOfDay() ==
                    selectedRolloverOption.finalRepayment.date.withTimeAtStartOfDay() -> Pair(
                        MessageType.Info,
                        app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentROptionAmountInfo)
                    )
            else -> null
        }
    }

    /**
     * Update the impact fields for the current amount.
     *
     * @return true if the new repayment amount was increased from the original value.
     */
    fun updateImpact(amount: Double): Boolean {
        // Draws the preview that needs no server data: the change from the current repayment, with
        // the end date and repayment count left blank until an assessment fills them.
        val currentRepaymentAmount = this.currentRepaymentAmount.amount
            ?: throw IllegalArgumentException("The new repayment amount has to have a value")
        // The Double goes through its string form into BigDecimal; with a current repayment of 500
        // and an amount of 520, delta is -20 and the cell shows $20.00 with the frequency
        // description.
        val delta = currentRepaymentAmount - amount.toString().toBigDecimal()
        // A zero delta also counts as increased, so an unchanged amount gets the increased label.
        val increased = delta <= BigDecimal.ZERO

        with(viewState) {
            with(paymentsChangeCell) {
                primaryStyle.set(SGTextType.SGTextDescription)
                secondaryVisibility.set(View.GONE)
                tertiaryStyle.set(SGTextType.SGTextValue)
                dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                iconVisibility.set(View.GONE)
            }

            with(endDateCell) {
                primaryStyle.set(SGTextType.SGTextDescription)
                secondaryVisibility.set(View.GONE)
                tertiaryStyle.set(SGTextType.SGTextValue)
                dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                iconVisibility.set(View.GONE)
            }

            with(repaymentsCell) {
                primaryStyle.set(SGTextType.SGTextDescription)
                tertiaryStyle.set(SGTextType.SGTextValue)
                secondaryStyle.set(SGTextType.SGTextDescriptionSmall)
                dividerSpacing.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_XLarge)
                iconVisibility.set(View.GONE)
            }

            with(lessThanSevenCell) {
                primaryText.set(null)
                splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Full)
            }

            lessThanSevenVisible.set(false)

            // Blanked here so values from an earlier amount are not shown while the new assessment
            // is pending.
            endDateCell.tertiaryText.set("")
            repaymentsCell.tertiaryText.set("")
            paymentsChangeCell.tertiaryText.set(currencyFormat.format(delta.abs()) + " ${currentRepaymentFrequency.description}")
            updateLabels(increased, sameMaturityDate = false)

            impactText.set(with(spannableProvider) {
                styleTextAlternate(newTextBuilder().apply {

                    val spanned = createTypefaceSpan(app, nz.co.belretro.droidbanking.R.font.serranopro_bold, "")

                    append(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_ImpactLabelPart1))
                    // The extra sentence part is added only when the chosen option's effective
                    // rate is above interestRateEffective.
                    if (selectedRolloverOption.interestRate.effective > interestRateEffective) {
                        append(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_ImpactLabelPart2))
                    }
                    append(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_ImpactLabelPart3))
                    // Only the first repayment date is bold, using the same start-and-length range
                    // as the disclosure text.
                    val start = length
                    append(dateFormat.print(selectedRolloverOption.firstRepayment.date))
                    setSpan(spanned, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(".")
                })
            })

            return increased
        }

    }

    /**
     * @return the amount to be set on the Amount stepper as the current payments
     */
    fun currentAlterAmount(): Double? {
        // The alter-amount option starts at the option's first repayment (0.0 if absent); the
        // alter-maturity-date option starts at the larger of the current repayment and the
        // minimum, so 450 against a minimum of 480 gives 480.
        return if (HomeLoanAccountDetail.RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT.value == rescheduleOption.code.value)
            selectedRolloverOption.firstRepayment.amount.amount?.toDouble() ?: 0.0
        else if (HomeLoanAccountDetail.RescheduleOptionCode.ALTER_MATURITY_DATE.value == rescheduleOption.code.value) {
            try {
                val doubleCurrentRepayment = currentRepaymentAmount.amount?.toDouble() ?: 0.0
                val minRepayment = minRepaymentAmount.amount?.toDouble() ?: 0.0
                max(doubleCurrentRepayment, minRepayment)
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
        }
        else {
            // Any other reschedule code has no default amount and stops the flow.
            throw IllegalStateException("The reschedule option code '${rescheduleOption.code.value}' is not recognised.")
        }
    }

    /**
     * Sets only label text; the values beside them come from updateImpact and onAssessResponse.
     */
    private fun updateLabels(increased: Boolean, sameMaturityDate: Boolean) {
        with(viewState) {
            if (increased) {
                paymentsChangeCell.primaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_PaymentsIncreasedLabel))
            } else {
                paymentsChangeCell.primaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_PaymentsReducedLabel))
            }
            if (sameMaturityDate) {
                endDateCell.primaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_ExpectedEndDateSameLabel))
            } else {
                endDateCell.primaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_ExpectedEndDateNewLabel))
            }
            repaymentsCell.primaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_NumberOfRepaymentsLabel))
            // The repayment amount placeholder is empty until a successful assessment supplies the
            // final repayment amount.
            repaymentsCell.secondaryText.set(app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_NumberOfRepaymentsLabelSecondary,""))
        }
    }

    /**
     * Drops any assessment, shows the generic error on the stepper, redraws the local preview and
     * schedules the delayed impact-view callback for the same amount.
     */
    fun onAssessError(amount: Double) {
        resetAssessState()
        viewState.amountStepper.showMessage(
            MessageType.Error,
            app.getString(R.string.HomeLoan_Rollover_ChangeRepaymentAssessmentError)
        )
        updateImpact(amount)
        scheduleDelayedAssess(amount)
    }

    /**
     * Cancelling the scope and its parent job stops any running assess request once the view model
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        coroutineScope.cancel()
        coroutineContext.cancel()
    }

    /**
     * Clears deferUpdate too, so later amount changes are assessed again; pendingAmount is left as
     * it is.
     */
    fun resetAssessState() {
        deferUpdate = false
        viewState.assessing.set(false)
        lastAssessment = null
        rolloverFormState.selectedRolloverOptionStep2 = null
    }

    /**
     * Holds only bindable state; the view model fills it, and the layout reads it.
     */
    class ViewState {
        val title: ObservableField<String> = ObservableField()
        val changeRepaymentText: ObservableField<SpannableString> = ObservableField()
        val amountStepper = SGAmountStepperModel()
        val loadingVisible: ObservableField<Boolean> = ObservableField()
        val contentVisible: ObservableField<Boolean> = ObservableField()
        val assessing: ObservableField<Boolean> = ObservableField()
        val impactText: ObservableField<SpannableString> = ObservableField()
        val paymentsChangeCell = SGCellBaseDataThreeAModel()
        val endDateCell = SGCellBaseDataThreeAModel()
        val repaymentsCell = SGCellBaseDataThreeAModel()
        val lessThanSevenCell = SGCellBaseDataTwoDModel()
        val lessThanSevenVisible: ObservableField<Boolean> = ObservableField()
        val card = SGCardModel()
    }

    /**
     * React to the rollover bounds to update the repayment bounds and the amount stepper
     */
    fun onBoundsLoaded(response: ApiResponse<RolloverBoundsAssessment>) {
        // Any unusable response (failed, no body, or a null min or max amount) sends the user to
        // openChooseRepayment instead of showing the stepper.
        if (response.response.isSuccessful) {
            response.data?.let {
                val maxRepayAmount = it.rolloverBounds.max
                val maxAmount = maxRepayAmount.amount
                val minRepayAmount = it.rolloverBounds.min
                val minAmount = minRepayAmount.amount
                if (maxAmount == null || minAmount == null) {
                    crashlyticsProvider.log("The rollover bounds response has null value; min: $minAmount; max: $maxAmount")
                    openChooseRepayment()

                } else {
                    // Stored before the stepper is set up, because validateAmount,
                    // currentAlterAmount and the stepper bounds below all read them.
                    maxRepaymentAmount = maxRepayAmount
                    minRepaymentAmount = minRepayAmount
                    app.getString(R.string.HomeLoan_Rollover_ChangeRepayment_Part1).apply {
                        spannableProvider.buildText(this).apply {
                            // Bolds only the current repayment amount inside the intro text, then
                            // appends the frequency and the minimum repayment.
                            val start = length
                            append(MoneyText.fromMoney(currentRepaymentAmount, true).text)
                            setSpan(
                                spannableProvider.createTypefaceSpan(
                                    app, nz.co.belretro.droidbanking.R.font.serranopro_bold, ""
                                ),
                                start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            append(
                                app.getString(
                                    R.string.HomeLoan_Rollover_ChangeRepayment_Part2,
                                    currentRepaymentFrequency.description,
                                    MoneyText.fromMoney(minRepaymentAmount, true).text
                                )
                            )

                            viewState.changeRepaymentText.set(spannableProvider.styleTextAlternate(this))
                        }

                        // Set just before the stepper amount is changed below, so the first
                        // assessment after the bounds load is not held back by the typing delay.
                        skipDelay = true
                        with(viewState) {
                            // A preset amount is cleared and its current value copied into the
                            // amount field so the value set below is the one shown.
                            if (amountStepper.presetAmount != null) {
                                amountStepper.presetAmount = null
                                amountStepper.state.amount.set(amountStepper.currentAmount())
                            }
                            // The listener is attached only once even if the bounds load again,
                            // and the display value is refreshed when it is first attached.
                            if (amountStepper.listener != stepperListener) {
                                amountStepper.listener = stepperListener
                                amountStepper.state.displayValue.set(
                                    amountStepper.formatAmount(BigDecimal.valueOf(amountStepper.currentAmount()))
                                )
                            }
                            // A null bound becomes 0.0; minimum and maximum are set before
                            // refreshBounds and before the amount, so the starting amount is
                            // checked against the new limits.
                            amountStepper.setMinimum(minRepaymentAmount.amount?.toDouble() ?: 0.0)
                            amountStepper.setMaximum(maxRepaymentAmount.amount?.toDouble() ?: 0.0)
                            amountStepper.refreshBounds()
                            // Moves in steps of 10.0 through the buttons only, since editing is
                            // turned off below.
                            amountStepper.state.increment.set(10.0)
                            amountStepper.setAmount(currentAlterAmount() ?: 0.0)
                            amountStepper.state.editable.set(false)
                            amountStepper.setLabel(
                                app.getString(R.string.HomeLoan_Rollover_ChangeYourRepayment_NewRepaymentLabel,
                                                      currentRepaymentFrequency.label)
                            )
                            amountStepper.state.precision.set(1)
                            validateAmount(amountStepper.currentAmount())
                            loadingVisible.set(false)
                            contentVisible.set(true)
                        }

                        // Signals that an assessment is starting, as the listener does before its
                        // immediate assess calls.
                        voidEvent.value = null

                        // Records that the change repayment screen was shown, with the default,
                        // old and minimum amounts.
                        AnalyticsEvent.EventBuilder()
                                .setId("updateHomeloanRolloverInstructionsFlow:1.3.changeRepaymentAmount")
                                .putData("eventOrigin","user")
                                .putData("loanAccountNumber", accountNumberFormatted)
                                .putData("defaultRepaymentAmount", decimalFormat.format(currentAlterAmount()) )
                                .putData("repaymentOption", rescheduleOption.code.value)
                                .putData("oldRepaymentAmount", MoneyText.fromMoney(currentRepaymentAmount, false).text)
                                .putData("minimumRepaymentAmount", MoneyText.fromMoney(minRepaymentAmount, false).text)
                                .build(eventLoggerProvider)
                    }

                }

            } ?: openChooseRepayment() // Successful response without a body

        } else {
            openChooseRepayment()
        }
    }

    companion object {
        /**
         * Locale.ENGLISH fixes the decimal point as '.', whatever the device locale, and the
         * pattern has no grouping, so 1234.5 is written 1234.50 for requests and analytics.
         */
        val decimalFormat: DecimalFormat =
            DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

        /**
         * Puts a literal dollar sign before a grouped two-decimal amount, so 1234.5 is shown as
         * $1,234.50.
         */
        val currencyFormat = DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

        /**
         * Prints the day without padding, the short English month name and a four-digit year.
         */
        val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("d MMM yyyy").withLocale(Locale.ENGLISH)

        /**
         * Strips grouping commas before parsing, so "1,234.50" gives 1234.5; an empty or
         * unparseable string gives 0.0 instead of throwing.
         */
        fun parseAmount(str: String): Double {
            return if (str.isNotEmpty()) {
                try {
                    str.replace(",", "").toDouble()
                } catch (e: NumberFormatException) {
                    0.00
                }
            } else {
                0.00
            }
        }
    }

    /**
     * Read-only view of the events, so only the view model can post to them.
     */
    class EventHolder(
        val voidEvent: LiveData<Void>,
        val backNavigationEvent: LiveData<Intent>,
        val chooseRepaymentEvent: LiveData<Intent>,
        val intentEvent: LiveData<Intent>,
        val titleEvent: LiveData<String>
    )

}
