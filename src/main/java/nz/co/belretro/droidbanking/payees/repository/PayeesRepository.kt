/*
 * Keeps an in-memory list of payees fetched from remote requesters and replaces it after every
 * load or create, preloading images for payees that carry an image id. The suspend functions make
 * the network call on the caller's dispatcher and swap the list on the main dispatcher. The
 * callback variants launch that work on the default dispatcher and report to a stored listener on
 * the main dispatcher. Dependencies are injected during construction.
 */
package nz.co.belretro.droidbanking.payees.repository

import app.accounts.AccountResource
import app.callbacks2.ResultListener
import app.coroutines3.DispatcherProvider
import app.di6.ComponentHolder
import app.di6.PayeeComponent
import payeeservice.PayeeServiceException as ServiceException
import app.images2.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.ScreenState
import app.payments.newpayment.LoadParams
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.RequestIOException
import nz.co.belretro.droidbanking.util.StringUtil
import payee.ResponseCreateDalnoToDTO as CreateDalnoToResponse
import app.loader.DataSource as PayeesDataSource
import app.talretro.contracts.TalreTroRequester as BillPayeesRequest
import app.talretro.contracts.CreatePayeeRequester as CreatePayeeRequest
import app.model4.StableMarker
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import app.intent.AddressableIntentProvider as PayeesSupport

class PayeesRepository : PayeesDataSource {

    /**
     * The same mutable instance is returned by getItems and getPayees, so callers see every later
     * replacement without re-fetching.
     */
    private val payees = ArrayList<AccountResource>()
    /**
     * Here it is only handed out by getPending and emptied by invalidate.
     */
    private val pending = ArrayList<AccountResource>()
    private val dalnoToCompanies = ArrayList<DalnoToCompany>()

    /** The payee companies last fetched by the payee search; callers refill it in place. */
    fun getDalnoToCompanies(): ArrayList<DalnoToCompany> = dalnoToCompanies

    /** Called once the company list has been refilled; nothing observes it yet. */
    fun onDalnoToCompaniesChanged() {
    }

    override suspend fun refresh() = loadPayeesSuspend()

    suspend fun loadPayeesSuspend() {
        // Any failure propagates before the list is touched, so the previous payees and the loaded
        // flag stay as they were.
        val response: List<AccountResource> = talreTroRequestProvider.requestTalreTro()

        // The list and image loader are changed on the main dispatcher even when this runs from
        // the background launch in loadPayees.
        withContext(coroutineDispatchProvider.mainDispatcher) {
            replacePayees(response)
        }

        // Set only after the list has been replaced; createPayeeSuspend and setItems never set it.
        loaded = true
    }

    override suspend fun get(screenState: ScreenState): AccountResource = createPayeeSuspend(screenState)

    @Throws(Exception::class, ServiceException::class)
    suspend fun createPayeeSuspend(screenState: ScreenState): AccountResource {
        val createDalnoToResponse: CreateDalnoToResponse = createPayeeRequestProvider
                .requestCreatePayee(screenState)

        withContext(coroutineDispatchProvider.mainDispatcher) {
            // The response carries the full payee list, so the local list is rebuilt from it
            // rather than having the new payee appended.
            replacePayees(createDalnoToResponse.allPayees)
        }

        return createDalnoToResponse.createdPayee
    }

    override fun setObserver(resultListener: ResultListener<StableMarker>) = loadPayees(resultListener)

    fun loadPayees(delegate: ResultListener<StableMarker>) {
        // The listener is read when the coroutine finishes, so a second call before the first
        // completes makes both results go to the newer listener.
        loadDelegate = delegate

        // A fresh scope is built on each call and no Job is kept, so this work cannot be cancelled
        // from here.
        CoroutineScope(coroutineDispatchProvider.defaultDispatcher).launch {
            try {
                loadPayeesSuspend()
                withContext(coroutineDispatchProvider.mainDispatcher) {
                    loadDelegate?.onSuccess(StableMarker())
                }
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                Logger.e(e)
                // The delegate gets a generic request failure instead of the original exception
                withContext(coroutineDispatchProvider.mainDispatcher) {
                    loadDelegate?.onFailure(RequestIOException())
                }
            } catch (e: Exception) {
                Logger.e(e)
                withContext(coroutineDispatchProvider.mainDispatcher) {
                    loadDelegate?.onFailure(e)
                }
            }
        }
    }

    @Throws(Exception::class, ServiceException::class)
    override fun load(screenState: ScreenState, delegate: LoadParams) {
        // Kept in a field like loadDelegate, so an overlapping call redirects the earlier result
        // to the newest delegate.
        createDelegate = delegate

        CoroutineScope(coroutineDispatchProvider.defaultDispatcher).launch {
            try {
                val createdPayee: AccountResource = createPayeeSuspend(screenState)
                withContext(coroutineDispatchProvider.mainDispatcher) {
                    createDelegate?.onSuccess(createdPayee)
                }
            } catch (e: Exception) {
                Logger.e(e)
                withContext(coroutineDispatchProvider.mainDispatcher) {
                    createDelegate?.onFailure(e)
                }
            }
        }
    }

    override fun setItems(list: List<AccountResource>) = replacePayees(list)

    fun replacePayees(list: List<AccountResource>) {
        payees.clear()
        payees.addAll(list)

        // Images for the previous list are dropped first, so only the new list's images are
        // requested.
        appImagesProvider.resetImages()
        appImagesProvider.clearCache()

        for (payee: AccountResource in list) {
            // Payees whose image id is blank are skipped; for three payees with one blank id, two
            // image loads are started.
            if (!StringUtil.isBlank(payee.imageId)) {
                appImagesProvider.loadResourceByName(payee.accountType, payee.imageId)
            }
        }
    }

    /**
     * The company list and both delegates are left untouched.
     */
    override fun invalidate() {
        payees.clear()
        loaded = false

        pending.clear()
        dirty = false
    }

    override fun getItems(): ArrayList<AccountResource> = payees

    fun getPayees(): ArrayList<AccountResource> {
        return payees
    }

    fun getPending(): ArrayList<AccountResource> {
        return pending
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    @Inject
    lateinit var coroutineDispatchProvider: DispatcherProvider
    @Inject
    lateinit var talreTroRequestProvider: BillPayeesRequest
    @Inject
    lateinit var createPayeeRequestProvider: CreatePayeeRequest
    @Inject
    lateinit var payeesSupport: PayeesSupport
    @Inject
    lateinit var appImagesProvider: ImageLoader
    private var loaded = false
    /**
     * Set by markDirty and cleared only by invalidate.
     */
    private var dirty = false
    private var loadDelegate: ResultListener<StableMarker>? = null
    var createDelegate: ResultListener<AccountResource>? = null

    /**
     * If the holder returns a component that is not a PayeeComponent, the cast throws and
     * construction fails before any dependency is set.
     */
    init {
        val payeeComponent = ComponentHolder.getComponent() as PayeeComponent
        payeeComponent.injectPayeesRepository(this)
    }

    fun markDirty() {
        dirty = true
    }

    fun isDirty(): Boolean {
        return dirty
    }

}
