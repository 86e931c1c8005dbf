/*
 * Drives the term-deposit rate chooser. Given a filled rates list and form state,
 * applyAccountDetails picks an initial term, builds radio cells for featured, short-term and
 * long-term groups, fills the category selector and shows one group in cells. Each radio cell
 * carries a RateRadioCallback, and modelsByRate and callbacksByModel let setRateChecked flip every
 * cell of a rate without re-triggering those callbacks. Selection changes return through
 * RateRadioCallback, which updates selectedRate and formState and calls postFormValidEvent.
 * nextEvent, subscribed to ValidateFormEvent, logs analytics and posts onward, or sets an error
 * when no term is chosen.
 */
package app.termdeposit

import android.app.Application
import android.view.Gravity
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session4.SessionStateListener
import org.greenrobot.eventbus.Subscribe
import app.logging5.EventLogger
import analytics.AnalyticsEvent.EventBuilder
import app.drameza.TermDepositRate
import app.clock2.ClockProvider as TimestampProvider
import java.math.BigDecimal
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.accountstermdeposits.logic.ReinvestInstructions
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

/**
 * eventBusProvider is used both to post events through onTokenRefreshed and to drop this handle in
 * onCleared.
 */
class TermDepositNorleLorViewModel(
    application: Application,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    private val timestampProvider: TimestampProvider
) : AndroidViewModel(application), app.session4.SessionStateListener.SessionHandle {

    private val _nextEnabled = MutableLiveData<Boolean>()
    val nextEnabled: LiveData<Boolean> = _nextEnabled

    /**
     * Must be filled before applyAccountDetails; its order decides the short/long split, with the
     * first half counted as short terms.
     */
    val rates = mutableListOf<TermDepositRate>()

    /**
     * Must be assigned before applyAccountDetails, nextEvent or postFormValidEvent, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var formState: NorleLorFormState
    /**
     * Its errorText is set by nextEvent when Next is pressed with no term chosen.
     */
    @JvmField val formModel = SGCellFormModel()

    /**
     * Emits a new value each time showTermPicker runs.
     */
    private val _pickerEvent = MutableLiveData<ShowPickerEvent>()
    val pickerEvent: LiveData<ShowPickerEvent> = _pickerEvent

    /**
     * Holds exactly one radio group at a time; showCategory clears it and adds the group for the
     * chosen category.
     */
    val cells = ObservableArrayList<SGCellModel>()

    /** True while the rates show as a list to choose from, false while the term shows as one form cell. */
    val rateListVisible = MutableLiveData<Boolean>()

    val headerModel = SGCellSectionHeaderModel()

    /**
     * When this group is empty, the selector has no Featured option and every category index
     * shifts down by one.
     */
    private val featuredGroup = SGCellRadioGroupModel()

    val termSelectModel = SGSelectModel()

    private val shortTermGroup = SGCellRadioGroupModel()

    private val longTermGroup = SGCellRadioGroupModel()

    /**
     * Only read when building the analytics event in nextEvent.
     */
    var ratesScrolled: Boolean = false

    /**
     * A rate can own several models, because a featured rate is built once in the featured group
     * and again in the short or long group.
     */
    private val modelsByRate = mutableMapOf<TermDepositRate, ArrayList<SGCellRadioModel>>()

    /**
     * Kept so setRateChecked can detach a model's callback while changing its checked flag.
     */
    private val callbacksByModel = mutableMapOf<SGCellRadioModel, RateRadioCallback>()

    /**
     * Set when a built model matches the form's term or when the user checks a radio.
     */
    var selectedRate: TermDepositRate? = null

    /**
     * Counts category-selector changes, reported only in nextEvent's analytics.
     */
    private var categoryChanges = 0

    var rateChanges = 0

    data class ShowPickerEvent(
        val dialogId: Int = 0,
        val headerText: String,
        val footerText: String = "",
        val models: ArrayList<SGCellSimpleModel>
    )

    /**
     * Each call appends radio models, selector options and a selector callback, so calling it
     * twice would duplicate them; rates and formState must be set first.
     */
    fun applyAccountDetails(detailsV2: TermDepositAccountDetailsDto?, detailsV3: TermDepositV3DetailsDto?) {

        formState.apply {

            // If the user has already selected a term, match the rate to change the maturity to.
            if (term != null) {
                // This uses let rather than ?.let, so a term with no matching rate is cleared; for
                // example, a 9-month term with no 9-month rate leaves term null.
                rates.find {
                    it.term == term
                }.let {
                    term = it?.term
                }
                // If the user has not chosen a maturity term, match the current maturity term if possible.
            } else {
                (detailsV2?.maturityInstructions?.instructions as? ReinvestInstructions)?.let { instructions ->
                    instructions.rate?.let { rate ->
                        rates.find { it.term == instructions.term }?.let {
                            // The current reinvest term is kept only if the offered rate for that
                            // term equals the account's rate, either standard or special.
                            if (it matchesRate rate) {
                                term = it.term
                            }
                        }
                    }
                }
                // This V3 check runs after the V2 check, so when both match, the V3 term is the
                // one kept.
                detailsV3?.maturityInstructions?.termDetails?.term?.let { Term.fromTermDtos(it) }?.let { term ->
                    detailsV3.maturityInstructions.interestRate?.effectiveRate?.let { rate ->
                        rates.find { it.term == term }?.let {
                            if (it matchesRate rate) {
                                this.term = term
                            }
                        }
                    }
                }
            }
        }

        /**
         * Built before the short and long groups, so buildRadioModels may pre-check a matching
         * featured rate here and again in its other group.
         */
        featuredGroup.items.addAll(
            rates.filter { it.isFeatured }.buildRadioModels()
        )
        // The first half of the rates are short terms, the rest long terms.
        shortTermGroup.items.addAll(
            rates.filterIndexed { index, _ -> index < rates.size / 2 }.buildRadioModels()
        )
        /**
         * rates.size / 2 is integer division: with 7 rates, indices 0–2 go short and 3–6 go long,
         * so an odd count puts the extra rate in the long group.
         */
        longTermGroup.items.addAll(
            rates.filterIndexed { index, _ -> index >= rates.size / 2 }.buildRadioModels()
        )

        with(termSelectModel) {
            // Featured is added only when there are featured rates, so option 0 means Featured
            // only in that case.
            if (hasFeaturedRates()) {
                options.add(
                    getApplication<Application>().getString(R.string.TermDepositNorleLor_Featured))
            }
            options.add(
                getApplication<Application>().getString(R.string.TermDepositNorleLor_ShortTerm))
            options.add(getApplication<Application>().getString(
                R.string.TermDepositNorleLor_LongTerm))
            // Each change notified by selectedIndex counts as a category change and swaps the
            // visible group.
            selectedIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    ++categoryChanges
                    showCategory(termSelectModel.selectedIndex.get())
                }
            })
        }

        with(headerModel) {
            title.set(getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.AccountDetails_Term))
            value.set(
                getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_OnlineRate))
            valueVisible.set(true)
            gravity.set(Gravity.END)
            subtitle.set(
                getApplication<Application>().getString(
                    R.string.TermDepositNorleLor_AdvertisedRate))
        }

        val hasFeaturedRates = hasFeaturedRates()
        /**
         * Each group is paired with its selector index, matching the order in which the options
         * were added above.
         */
        val indexedGroups = if (hasFeaturedRates) {
            listOf(
                featuredGroup.items to 0,
                shortTermGroup.items to 1,
                longTermGroup.items to 2
            )
        } else {
            listOf(shortTermGroup.items to 0, longTermGroup.items to 1)
        }

        /**
         * The first group containing a checked model wins, featured first, so a selected featured
         * rate opens the Featured category even though its twin in short or long is also checked.
         */
        for ((models, termSelectIndex) in indexedGroups) {
            if (models.any { it.checked.get() }) {
                termSelectModel.selectedIndex.set(termSelectIndex)
                showCategory(termSelectIndex)
                return
            }
        }

        /**
         * With nothing checked, index 0 is shown: Featured when it exists, otherwise short terms.
         */
        showCategory(0)
    }

    /**
     * A rate matches when either its standard or its special rate equals the given value.
     */
    private infix fun TermDepositRate.matchesRate(rate: BigDecimal) =
        this.interestRate == rate || this.specialRate == rate

    private fun hasSelectedTerm() = formState.term != null

    /**
     * Does nothing while selectedRate is null. Callbacks are removed around each set so that
     * checking a cell from code does not re-enter RateRadioCallback and post events again.
     */
    fun setRateChecked(rate: TermDepositRate, checked: Boolean) {
        selectedRate?.let {
            modelsByRate[rate]?.forEach {
                callbacksByModel[it]?.let { callback ->
                    it.checked.removeOnPropertyChangedCallback(callback)
                }
                it.checked.set(checked)
                callbacksByModel[it]?.let { callback ->
                    it.checked.addOnPropertyChangedCallback(callback)
                }
            }
        }
    }

    /**
     * Builds one radio model per rate, records it in modelsByRate and callbacksByModel, and may
     * set selectedRate as a side effect.
     */
    private fun List<TermDepositRate>.buildRadioModels(): List<SGCellRadioModel> {
        val buildRates = map { rate ->
            SGCellRadioModel().apply {
                // %.2f follows the default locale, so the decimal separator can vary by device.
                val interestRateString = String.format("%.2f", rate.interestRate)
                val specialRateString = rate.specialRate?.let {
                    String.format("%.2f", it)
                }
                val termString = rate.term.formatTerm(getApplication())
                label.set(termString)
                hasDescription.set(true)
                val description = description
                val descriptionTextStyle = descriptionTextStyle
                val labelColor = labelColor
                // With a special rate, the description shows that rate in green using style 1;
                // otherwise it shows the standard rate in blue using style 0. The subtitle always
                // shows the standard rate.
                specialRateString?.let {
                    description.set(
                        it + getApplication<Application>().getString(
                            R.string.ChooseTermFragment_PA))
                    labelColor.set(nz.co.belretro.droidbanking.R.color.SG_GreenText)
                    descriptionTextStyle.set(1)
                } ?: description.set(
                    interestRateString + getApplication<Application>().getString(
                        R.string.ChooseTermFragment_PA))
                        .also {
                            labelColor.set(nz.co.belretro.droidbanking.R.color.SG_Blue)
                            descriptionTextStyle.set(0)
                        }
                subtitle.set(
                    interestRateString + getApplication<Application>().getString(
                        R.string.ChooseTermFragment_PA))
                subtitleSize.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)
                val currentTerm = formState.term
                // The model is pre-checked before its callback is attached below, so this initial
                // check does not trigger RateRadioCallback.
                if (rate.term == currentTerm) {
                    checked.set(true)
                    selectedRate = rate
                }
                val param = RateRadioCallback(this, this@TermDepositNorleLorViewModel, rate)
                callbacksByModel[this] = param
                checked.addOnPropertyChangedCallback(param)
                // Appends to the rate's existing model list, or starts a new one on first sight.
                modelsByRate[rate]?.let {
                    it.add(this)
                } ?: arrayListOf(this).also {
                    modelsByRate[rate] = it
                }
            }
        }
        return buildRates.toList()
    }

    // Without featured rates the positions are shifted by one so that they skip the featured group.
    private fun showCategory(position: Int) {
        cells.clear()
        val hasFeaturedRates = hasFeaturedRates()
        // Without featured rates, position 0 maps to 1 (short) and position 1 maps to 2 (long);
        // with featured rates, position 0 falls to featured.
        when (if (hasFeaturedRates) position else position + 1) {
            1 -> cells.add(shortTermGroup)
            2 -> cells.add(longTermGroup)
            else -> cells.add(featuredGroup)
        }
    }

    /**
     * Lists every rate's term as a simple cell, using the default dialogId of 0.
     */
    fun showTermPicker() {
        _pickerEvent.value = ShowPickerEvent(
            headerText = getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.AccountDetails_Term),
            models = rates.asSequence()
                .map { rate ->
                    SGCellSimpleModel().apply {
                        title.set(rate.term.formatTerm(getApplication()))
                    }
                }.toCollection(ArrayList())
        )
    }

    /**
     * With a term chosen, analytics is logged only if a rate still matches that term, but the
     * onward event is posted either way.
     */
    @Subscribe
    fun nextEvent(validateFormEvent: ValidateFormEvent) {
        if (hasSelectedTerm()) {
            rates.find { it.term == formState.term }?.let { rate ->
                EventBuilder().apply{
                    setId("TDNorleLor:ratesTable")
                    // ratesTableShown reports whether the maturity is near now.
                    putData("ratesTableShown", isFormExpired().toString())
                    putData("ratesScrolled", ratesScrolled.toString())
                    putData("categoryChanges", categoryChanges.toString())
                    putData("rateChanges", rateChanges.toString())
                    // Applies the same index shift as showCategory, so the category name matches
                    // what is on screen.
                    putData("selectedRateCategory", when (termSelectModel.selectedIndex.get().let { index ->
                        if (hasFeaturedRates())
                            index
                        else
                            index + 1
                    }) {
                        1 -> "short"
                        2 -> "long"
                        else -> "featured"
                    })
                    putData("selectedRateFeatured", rate.isFeatured.toString())
                    putData("selectedRateSpecial", (rate.specialRate != null).toString())
                }.build(eventLoggerProvider)
            }
            eventBusProvider.onTokenRefreshed(ResponseAdapter())
        } else {
            formModel.errorText.set(getApplication<Application>().getString(
                R.string.TermDepositNorleLor_SelectTerm))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this handle so it receives nothing after the view model is cleared.
        eventBusProvider.removeHandle(this)
    }

    fun isFormExpired() = formState.isMaturityNear(timestampProvider.now)

    private fun hasFeaturedRates() = featuredGroup.items.size > 0

    fun postFormValidEvent() {
        val isValid = hasSelectedTerm()
        // Next is disabled only when the form is expired and no term is chosen; for example, an
        // expired form with a term still enables Next.
        val nextEnabled = !isFormExpired() || hasSelectedTerm()
        eventBusProvider.onTokenRefreshed(FormValidEvent(isValid, formState, nextEnabled))
    }
}
