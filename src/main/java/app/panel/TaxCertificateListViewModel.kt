/*
 * Holds the state for a screen that lists tax certificates: the fetched summaries, data-binding
 * observables for loading, empty, item and error display, and a one-shot event that carries
 * documents to open. The summaries field is filled by the populateUi extension, which must be
 * called from a coroutine, such as one launched in the scope built here on the main dispatcher.
 */
package app.panel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.documents.DocumentDataObject
import app.documents.taxcertificates.TaxCertificateSummariesSource
import app.util2.AppUtils
import accounts3.AccountRepository
import app.launchdarkly.LaunchDarklyProvider
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models.TaxCertificateSummariesListDTO
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class TaxCertificateListViewModel(
    val app: Application,
    val taxCertificateSummaryProvider: TaxCertificateSummariesSource,
    val sessionProvider: AccountRepository,
    val configurationProvider: AppConfig,
    val launchDarklyProvider: LaunchDarklyProvider,
    coroutineDispatcherProvider: DispatcherProvider
) : AndroidViewModel(app) {

    /**
     * Stays null until populateUi finishes a fetch.
     */
    var taxCertificateSummaries: TaxCertificateSummariesListDTO? = null

    val uiState = TaxCertificateListState()
    /**
     * The scope joins the main dispatcher with its own new Job, so its coroutines share one parent
     * Job.
     */
    val coroutineScope = AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    class TaxCertificateListState {
        // Both flags start true, before any summaries have been fetched.
        val isLoading = ObservableBoolean(true)
        val isEmpty = ObservableBoolean(true)
        val items = ObservableArrayList<Any>()
        val errorMessage = ObservableField<String>()
    }

    val taxCertificatesLiveData = SingleLiveEvent<ArrayList<DocumentsFlexiDataModel<DocumentDataObject>>>()

    /**
     * The event is exposed as plain LiveData, so observers can read it but not post to it.
     */
    val events = Events(taxCertificatesLiveData)

    data class Events(
        val startTaxCertificateActivity: LiveData<ArrayList<DocumentsFlexiDataModel<DocumentDataObject>>>
    )
}
