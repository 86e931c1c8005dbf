/*
 * Holds the state behind a merchant-transactions screen: a list of rows exposed for data binding,
 * and one-shot events for starting a detail screen, finishing with merchant data, or closing the
 * UI. Loading clears the bound list and launches updateUi on a scope built from the main
 * dispatcher and a job that onCleared cancels, so pending work stops when the view model is
 * cleared.
 */
package app.merchant.transactions

import android.app.Application
import android.content.Context
import android.content.Intent
import accounts3.AccountRepository
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.coroutines3.DispatcherProvider
import app.dates.DailyPeriod
import app.logging3.ErrorLogger
import app.util2.AppUtils.Companion.createCoroutineScope
import applynow.data.CategoryDataSource
import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher
import java.util.Date
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class MerchantTransactionsViewModel(
    app: Application,
    val context: Context,
    val sessionProvider: AccountRepository,
    val coroutineDispatcherProvider: DispatcherProvider,
    val cachedCategoryProvider: CategoryDataSource,
    val crashlyticsProvider: ErrorLogger,
    val spannableProvider: SpanStyler,
    val factory: AndroidFacade) : AndroidViewModel(app) {

    val crashMitigationKey = "InvalidSessionCrashMitigation"
    private val coroutineJob = Job()
    /**
     * Main dispatcher plus coroutineJob, so cancelling the job in onCleared cancels every
     * coroutine launched on this scope.
     */
    private val coroutineScope = createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + coroutineJob)
    val intentEvents = SingleLiveEvent<Intent>()
    val merchantTransactionsEvents = SingleLiveEvent<MerchantTransactionsData>()
    val finishUiEvents = SingleLiveEvent<Void>()

    /**
     * Must be assigned before it is read; a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var merchantTransactionsData: MerchantTransactionsData
    /** The server's date at log-in; throws IllegalStateException without a valid session. */
    val serverDate: Date get() = sessionProvider.serverDate

    /**
     * Read-only LiveData views of the three SingleLiveEvent sources, in the same order; the second
     * carries MerchantTransactionsData rather than an Intent.
     */
    val events: Events = Events(intentEvents, merchantTransactionsEvents, finishUiEvents)
    @JvmField val transactionsHolder = TransactionsHolder()
    private var lastUpdated: Date? = null

    override fun onCleared() {
        super.onCleared()
        coroutineJob.cancel()
    }

    fun loadMerchantTransactions() {
        // The bound list is emptied first so a reload does not append to old rows; a fresh empty
        // list and a daily period are then handed to updateUi.
        transactionsHolder.transactions.clear()
        val transactions = ArrayList<SGCellModel>()
        val transactionDate = DailyPeriod()

        CoroutineLauncher.launch(coroutineScope) { updateUi(transactionDate, transactions) }

    }

    data class Events(
        val startTransactionDetailActivity: LiveData<Intent>,
        val finishMerchantTransactionsActivity: LiveData<MerchantTransactionsData>,
        val finishUi: LiveData<Void>
    )

    inner class TransactionsHolder {
        @JvmField val transactions = ObservableArrayList<Any>()
    }

}
