/*
 * Backs the payee list screen. It builds list rows from a payees repository, filters them by a
 * search query, and sends one-shot events that the screen observes for the toolbar, buttons,
 * dialogs and navigation. When the screen resumes, screenResumed restores the search field and,
 * unless skipResume is set, calls loadPayees. loadPayees either builds rows from a loaded
 * repository or starts a coroutine that refreshes the repository and then calls loadPayees again.
 * allPayees holds every built row, while filteredPayees and uiState.cells hold only the rows that
 * searchQuery lets through.
 */
package nz.co.belretro.droidbanking.payees.payeesummary.logic

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.accounts.AccountResource
import app.android.AndroidFacade
import app.binding2.ContentStateModel
import app.intent.FeatureModulesProvider
import app.intent2.IntentFactory
import app.logging5.EventLogger
import app.media.ImageLoader
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository as PayeesRepository2
import accounts3.AccountRepository
import kotlin.Pair
import payeeservice.PayeeServiceException
import styleguide.search.SearchFilter
import editing.PayeeEditRequestProvider
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.makeapayment.model.PayeePickerModel
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

/**
 * As a LifecycleObserver, screenResumed runs on each ON_RESUME of whatever lifecycle this object
 * is added to. Coroutines started in viewModelScope are cancelled when the ViewModel is cleared.
 */
class PayeeSummaryListViewModel(
        val app: Application,
        val renvoVexRequestProvider: PayeeEditRequestProvider,
        private val sessionProvider: AccountRepository,
        val payeesRepository: PayeesRepository2,
        val payeeProvider: IntentFactory,
        private val searchProvider: SearchFilter,
        private val imageLoader: ImageLoader,
        val eventLoggerProvider: EventLogger,
        val androidFrameworkClassFactory: AndroidFacade,
        val featureModulesProvider: FeatureModulesProvider,
        val releaseControlProvider: ReleaseControlProvider
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * One-shot flag. When it is true, the next screenResumed shows a blank title in back-button
     * mode, skips loadPayees and sets the flag back to false.
     */
    var skipResume = false
    var navigator: AccountResource? = null
    /**
     * Subset of allPayees chosen by the last search call, kept in step with uiState.cells.
     */
    val filteredPayees = ArrayList<SGCellModel>()
    /**
     * Every row built by the last loadPayees. search always filters from this full list, so both
     * narrowing and widening a query work.
     */
    val allPayees = ArrayList<SGCellModel>()
    /**
     * Last query given to search, where empty means no filter. loadPayees reapplies it after
     * rebuilding, and screenResumed uses it to decide whether to expand or collapse the search
     * field.
     */
    var searchQuery: String = ""

    /**
     * Observable holders read by data binding. Changing them updates the bound views without any
     * LiveData event.
     */
    class PayeeSummaryUiState {
        @JvmField val cells = ObservableArrayList<SGCellModel>()
        @JvmField val title = ObservableField<String>()
        @JvmField val showNoPayees = ObservableBoolean()
        @JvmField val loading = ObservableBoolean()
        @JvmField val errorText = ObservableField<String>()
        @JvmField val showError = ObservableBoolean()
    }

    @JvmField
    val uiState = PayeeSummaryUiState()

    /**
     * Events are kept private so only this class can post them. Void events are fired by setting
     * the value to null.
     */
    private val actionBarTitle = SingleLiveEvent<String>()
    private val showAddPayeesButton = SingleLiveEvent<Void>()
    private val hideAddPayeesButton = SingleLiveEvent<Void>()
    private val showSearchPayeesButton = SingleLiveEvent<Void>()
    private val hideSearchPayeesButton = SingleLiveEvent<Void>()
    private val expandSearchPayeesButton = SingleLiveEvent<Void>()
    private val collapseSearchPayeesButton = SingleLiveEvent<Void>()
    private val searchPayeesText = SingleLiveEvent<String>()
    val launchActivityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    val showStatusMessage = SingleLiveEvent<Pair<StatusMessageView.StatusType, String>>()
    private val showFragmentWithBackButtonAndNoNavDrawer = SingleLiveEvent<Void>()
    private val showFragmentWithHomeButtonAndNavDrawer = SingleLiveEvent<Void>()
    val showActionBottomSheet = SingleLiveEvent<ArrayList<SGCellModel>>()
    val showDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val showProgressDialog = SingleLiveEvent<String>()
    val hideProgressDialog = SingleLiveEvent<Void>()

    /**
     * Read-only LiveData views of the events, so observers can watch but not post.
     */
    data class Events(
            val actionBarTitle: LiveData<String>,
            val showAddPayeesButton: LiveData<Void>,
            val hideAddPayeesButton: LiveData<Void>,
            val showSearchPayeesButton: LiveData<Void>,
            val hideSearchPayeesButton: LiveData<Void>,
            val expandSearchPayeesButton: LiveData<Void>,
            val collapseSearchPayeesButton: LiveData<Void>,
            val searchPayeesText: LiveData<String>,
            val launchActivityForResult: LiveData<Pair<Intent, Int>>,
            val showStatusMessage: LiveData<Pair<StatusMessageView.StatusType, String>>,
            val showFragmentWithBackButtonAndNoNavDrawer: LiveData<Void>,
            val showFragmentWithHomeButtonAndNavDrawer: LiveData<Void>,
            val showActionBottomSheet: LiveData<ArrayList<SGCellModel>>,
            val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
            val showProgressDialog: LiveData<String>,
            val hideProgressDialog: LiveData<Void>,
            val showFatalQueryCodeMessage: LiveData<Pair<Int, String>>
    )

    val events = Events(
            actionBarTitle,
            showAddPayeesButton,
            hideAddPayeesButton,
            showSearchPayeesButton,
            hideSearchPayeesButton,
            expandSearchPayeesButton,
            collapseSearchPayeesButton,
            searchPayeesText,
            launchActivityForResult,
            showStatusMessage,
            showFragmentWithBackButtonAndNoNavDrawer,
            showFragmentWithHomeButtonAndNavDrawer,
            showActionBottomSheet,
            showDialog,
            showProgressDialog,
            hideProgressDialog,
            SingleLiveEvent<Pair<Int, String>>())


    /**
     * Has two paths. If the repository is already loaded, rows are rebuilt synchronously.
     * Otherwise a refresh runs in a coroutine and this method is called again once it succeeds.
     */
    fun loadPayees() {
        val dataSource = payeesRepository
        if (dataSource.isLoaded) {
            // The add button is fired here only when the account repository allows adding payees.
            if (sessionProvider.isAddPayeeEnabled) {
                showAddPayeesButton.value = null
            }
            val payees = dataSource.items
            // An empty list clears cells, allPayees and filteredPayees, then returns early.
            if (payees.isEmpty()) {
                allPayees.clear()
                filteredPayees.clear()
                uiState.cells.clear()
                uiState.showNoPayees.set(true)
                uiState.title.set(app.getString(R.string.billpayeesactivity_nopayees))
                hideSearchPayeesButton.value = null
                return
            } else {
                uiState.showNoPayees.set(false)
                showSearchPayeesButton.value = null
                allPayees.clear()
                filteredPayees.clear()
                // Sets the image dimension before any thumbnail is loaded in the loop below.
                imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)

                for (payee in payeeProvider.toArrayList(payees)) {
                    val payeePickerModel = PayeePickerModel().apply {
                        titleText.set(payee.name)
                        subtitleText.set(payee.title)
                        detailText.set(" ")
                        // The row id comes from primaryIndex alone. The thumbnail key below
                        // combines primaryIndex and secondaryIndex.
                        itemId = payee.primaryIndex.toLong()
                        val accountIntPair = ContentStateModel.IntPair(payee.primaryIndex, payee.secondaryIndex)
                        icon.image.set(imageLoader.loadThumbnail(accountIntPair.asString()))
                    }

                    // The caption is set only when the payee has a non-null value, so a row
                    // without one keeps an empty caption.
                    payee.value?.let {
                        payeePickerModel.captionText.set(it)
                    }

                    allPayees.add(payeePickerModel)
                }
            }

            // Shows the full list first, then narrows it if a query is active. For example, with
            // searchQuery "ab", cells briefly holds every row before search replaces them with the
            // matches.
            uiState.cells.clear()
            uiState.cells.addAll(allPayees)

            if (searchQuery.isNotEmpty()) {
                search(searchQuery)
            }
        } else {
            // Payees not available yet: fetch them, then rebuild the list
            uiState.loading.set(true)
            viewModelScope.launch {
                try {
                    dataSource.refresh()
                    uiState.loading.set(false)
                    uiState.showError.set(false)
                    // Re-enters this method so the rows are built through the loaded branch above.
                    loadPayees()
                } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                    uiState.errorText.set(app.getString(R.string.PayeeSummary_NetworkError))
                    uiState.showError.set(true)
                } catch (e: PayeeServiceException) {
                    uiState.errorText.set(e.displayMessage)
                    uiState.showError.set(true)
                } catch (e: Exception) {
                    uiState.errorText.set(app.getString(R.string.PayeeSummary_ServerError))
                    uiState.showError.set(true)
                } finally {
                    uiState.loading.set(false)
                    showAddPayeesButton.value = null
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun screenResumed() {
        // Without a valid session the method returns early, so no events fire and nothing loads.
        if (sessionProvider.hasNoValidSession()) {
            return
        }
        // Keeps the search field in step with searchQuery, so a screen resumed mid-search shows
        // the query again.
        if (searchQuery.isEmpty()) {
            collapseSearchPayeesButton.value = null
        } else {
            expandSearchPayeesButton.value = null
            searchPayeesText.value = searchQuery
        }
        if (skipResume) {
            actionBarTitle.value = ""
            showFragmentWithBackButtonAndNoNavDrawer.value = null
            skipResume = false
        } else {
            actionBarTitle.value = app.getString(nz.co.belretro.droidbanking.R.string.Payees)
            showFragmentWithHomeButtonAndNavDrawer.value = null
            loadPayees()
        }
    }

    /**
     * Deletes the payee chosen from the long-press sheet, stores the list the server returns and
     * rebuilds the rows. The progress dialog the confirmation showed is hidden on every outcome;
     * a failure is shown as a dialog.
     */
    fun removePayee(payee: AccountResource) {
        viewModelScope.launch {
            try {
                // The payee is identified by its accountType. The call returns the payee list
                // after the delete, which replaces the repository's list before the rows are
                // rebuilt.
                val payees = renvoVexRequestProvider.requestDalnoToDelete(payee.accountType)
                hideProgressDialog.value = null
                payeesRepository.replacePayees(payees)
                loadPayees()
            } catch (e: Exception) {
                hideProgressDialog.value = null
                showDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                    // A service error shows its own message. Any other exception shows the general
                    // fatal-error text.
                    message = if (e is PayeeServiceException) e.displayMessage else app.getString(nz.co.belretro.droidbanking.R.string.general_fatal_error)
                    positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Close)
                    useDarkTheme = true
                }
            }
        }
    }

    /**
     * Saves the query so later reloads and resumes can reapply it. It then replaces both
     * filteredPayees and the bound cells with the filter's result over allPayees.
     */
    fun search(query: String) {
        searchQuery = query
        val searchResults = searchProvider.filterCells(query, allPayees)
        filteredPayees.clear()
        uiState.cells.clear()
        filteredPayees.addAll(searchResults)
        uiState.cells.addAll(searchResults)
    }
}
