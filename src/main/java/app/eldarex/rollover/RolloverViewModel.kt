package app.eldarex.rollover

import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.feature.FeatureFlags
import app.format2.EldaRexApi
import app.format2.Formatters
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.session4.SessionStateListener
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateListFragment
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.RescheduleOptionCode
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.util.AmountFormatter
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import releasecontrol.ReleaseControlProvider

/**
 * The rollover's choose-rate step: loads the loan's rollover options and documentation recipients, offers one tab of
 * rates per product, and hands the chosen option on. Written from its callers (RolloverChooseViewModelFactory,
 * RolloverChooseRateActivity, HomeLoanRolloverChooseRateBindingImpl, the fetch jobs, spans and callbacks here).
 */
class RolloverViewModel(
    @JvmField val application: Application,
    val sessionProvider: AccountRepository,
    @JvmField val eventBus: SessionStateListener,
    dispatcherProvider: DispatcherProvider,
    val homeLoanService: EldaRexApi,
    val crashlyticsProvider: ErrorLogger,
    @JvmField val eventLogger: EventLogger,
    val spanStyler: SpanStyler,
    val amountFormatter: AmountFormatter,
    val featureFlags: FeatureFlags,
    @JvmField val frameworkClassFactory: AndroidFacade,
    @JvmField val releaseControlProvider: ReleaseControlProvider,
) : AndroidViewModel(application) {

    @JvmField var formState = RolloverFormState()
    @JvmField val viewState = RolloverViewState()

    @JvmField val booleanEvent = SingleLiveEvent<Boolean>()
    @JvmField val messageEvent = SingleLiveEvent<String>()
    @JvmField val tabsEvent = SingleLiveEvent<Pair<Array<Fragment>, Array<String>>>()
    @JvmField val pageEvent = SingleLiveEvent<Int>()
    @JvmField val dismissEvent = SingleLiveEvent<Void>()
    @JvmField val intentResultEvent = SingleLiveEvent<Pair<Int, Intent>>()
    @JvmField val intentEvent = SingleLiveEvent<Intent>()
    @JvmField val intentRequestEvent = SingleLiveEvent<Pair<Intent, Int>>()
    @JvmField val dialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    @JvmField val retryEvent = SingleLiveEvent<Void>()
    @JvmField val colorEvent = SingleLiveEvent<Void>()

    val events = RolloverEvents(messageEvent, booleanEvent, tabsEvent, pageEvent, dismissEvent, intentResultEvent,
        intentEvent, intentRequestEvent, dialogEvent, retryEvent, colorEvent)

    /** Both loads set their flag when done (either way); the rate tabs are built once both are in. */
    var accountLoaded = false
    var recipientsLoaded = false
    var ratesJob: Job? = null
    var loanToValueJob: Job? = null
    /** True while the tabs are built: the radio callbacks then log nothing. */
    var populatingState = false
    /** The rate cells per product code. */
    val productRateModels = HashMap<String?, ArrayList<SGCellModel>>()

    val coroutineScope = CoroutineScope(dispatcherProvider.getMainDispatcher() + SupervisorJob())

    class RolloverViewState {
        @JvmField val optionsLoadingVisible = ObservableBoolean()
        @JvmField val statusPanelVisible = ObservableBoolean()
        @JvmField val containerVisible = ObservableBoolean()
        @JvmField val rootLayoutVisible = ObservableBoolean()
        @JvmField val labelText = ObservableField<SpannableString>()
        @JvmField val noteText = ObservableField<SpannableString>()
        @JvmField val titleText = ObservableField<SpannableString>()
        @JvmField val valueText = ObservableField<SpannableString>()
        @JvmField val footerText = ObservableField<String>()
        @JvmField val cellModel = SGCellBaseDataThreeAModel()
    }

    class RolloverEvents(
        val message: LiveData<String>,
        val finish: LiveData<Boolean>,
        val tabs: LiveData<Pair<Array<Fragment>, Array<String>>>,
        val pageSelector: LiveData<Int>,
        val finisher: LiveData<Void>,
        val setResult: LiveData<Pair<Int, Intent>>,
        val startActivity: LiveData<Intent>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val alertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val postAction: LiveData<Void>,
        val color: LiveData<Void>,
    )

    suspend fun loadRates(account: HomeLoanAccount) = FetchRolloverOptionsJob(this, account).fetch()

    suspend fun loadLoanToValueRatio(account: HomeLoanAccount) = FetchDocumentationRecipientsJob(this, account).fetch()

    fun trackFinaliseProduct(result: String) {
        val data = HashMap<String, String>()
        data["eventOrigin"] = "user"
        data["result"] = result
        formState.account?.let { data["loanAccountNumber"] = it.formattedAccountNumber }
        eventLogger.logEvent(EventDTO("updateHomeloanRolloverInstructionsFlow:1.2.finaliseProductTerm", data))
    }

    override fun onCleared() {
        super.onCleared()
        coroutineScope.cancel()
    }
}

/** The options can't be offered: the loading spinner and the rates give way to the status panel. */
internal fun showRolloverOptionsError(viewModel: RolloverViewModel) = with(viewModel.viewState) {
    optionsLoadingVisible.set(false)
    containerVisible.set(false)
    statusPanelVisible.set(true)
}

/**
 * Once both loads are in, builds one tab per product: a radio cell per rate (its callback keeps the form state in
 * step), under a header naming the product.
 */
internal fun populateRolloverState(viewModel: RolloverViewModel) = with(viewModel) {
    if (!accountLoaded || !recipientsLoaded || viewState.statusPanelVisible.get()) return@with
    val options = formState.rolloverOptions?.rolloverOptions
    val account = formState.account
    if (options.isNullOrEmpty() || account == null) return@with showRolloverOptionsError(this)
    populatingState = true
    val fragments = ArrayList<Fragment>()
    val labels = ArrayList<String>()
    // One rate per product and term: the option that keeps the term (alterRepaymentAmount), the one the rate's radio
    // logs as "R" (RolloverOptionCallback); the repayment step offers the bank's other variants of that rate.
    for ((code, productOptions) in options.filter { it.rescheduleOption.code == RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT }.groupBy { it.product.code }) {
        val cells = ArrayList<SGCellModel>()
        for (option in productOptions) {
            val radio = SGCellRadioModel()
            radio.label.set(Formatters.formatTerm(option.fixedTerm, application)) // "2 years", as the terms and the sheet say it
            radio.subtitle.set("${option.interestRate.effective}%")
            radio.checked.set(formState.selectedRolloverOptionStep1 == option)
            radio.checked.addOnPropertyChangedCallback(RolloverOptionCallback(radio, this, option))
            cells.add(radio)
        }
        productRateModels[code] = cells
        val header = SGCellSectionHeaderModel()
        header.title.set(productOptions[0].product.description)
        val arguments = Bundle()
        arguments.putParcelableArrayList("RBWIL", ArrayList(cells.filterIsInstance<SGCellRadioModel>()))
        arguments.putParcelable("RBWH", header)
        arguments.putString("RBWEAI", account.enterpriseAccountId)
        // The list reads the product's code and description, and whether staff were offered no staff rate.
        arguments.putString("RBWP", code)
        arguments.putString("RBWPD", productOptions[0].product.description)
        arguments.putBoolean("RBWSBNSRW", formState.rolloverOptions!!.allHaveNoStaffMargin())
        fragments.add(RolloverChooseRateListFragment().apply { this.arguments = arguments })
        labels.add(productOptions[0].product.description)
    }
    populatingState = false
    // The cell above the rates names the loan: its name, then its number.
    viewState.cellModel.apply { primaryText.set(account.nickname); tertiaryText.set(account.formattedAccountNumber); topPadding.set(View.GONE); bottomPadding.set(View.GONE) }
    tabsEvent.value = Pair(fragments.toTypedArray(), labels.toTypedArray())
    viewState.optionsLoadingVisible.set(false)
    viewState.containerVisible.set(true)
    viewState.rootLayoutVisible.set(true)
}
