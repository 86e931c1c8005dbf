/*
 * Loads and updates document delivery options, keeping the last successful list in memory.
 * fetchAll returns the cache when one is present. Otherwise it calls the V3 API, logs errors and
 * empty results, sorts by relationship sort key then name, and renames individual groups with a
 * localized string. update clears this cache, the older documents cache and account totals before
 * posting, so the next fetchAll reloads. A session-destroyed event also drops the cache.
 */
package app.deliveryoptions

import android.app.Application
import accounts3.AccountRepository
import documents.DocumentOptionsProvider
import app.events2.SessionDestroyedEvent
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import nz.co.belretro.droidbanking.managedocuments.logic.models.DocumentDeliveryOption
import nz.co.belretro.droidbanking.managedocuments.logic.models.PostDeliveryOption
import app.session4.SessionStateListener

internal class DocumentsProvider(
    private val app: Application,
    private val eventBusProvider: SessionStateListener,
    private val documentsServiceV3: DeliveryOptionsApi,
    private val documentEventLoggerProvider: DeliveryOptionActions,
    private val documentsOptionsProviderPreV3DocumentsService: DocumentOptionsProvider,
    private val sessionProvider: AccountRepository,

    ) : DeliveryOptionRepository, SessionStateListener.SessionHandle {
    /**
     * Null means not loaded or invalidated; an empty list is non-null, so an empty response is
     * cached and not refetched.
     */
    private var cachedDeliveryOptions: ArrayList<DeliveryOption>? = null

    init {
        eventBusProvider.addHandle(this)
    }

    override suspend fun fetchAll(): List<DeliveryOption>? {
        if (cachedDeliveryOptions != null) return cachedDeliveryOptions!!

        val response = documentsServiceV3.getDeliveryOptions()
        // A failed status is logged but processing continues, leaving the cache null so the next
        // call retries.
        if (!response.raw().isSuccessful)
            documentEventLoggerProvider.logApiError()

        @Suppress("UNCHECKED_CAST")
        cachedDeliveryOptions = response
            .takeIf {
                it.raw().isSuccessful //only using body if status is 2xx
            }
            ?.body()
            ?.deliveryOptions
            ?.sortedWith(
                compareBy(
                    { o -> o.relationshipType.sortKey() },
                    { a -> a.name }))
            ?.map {
                when {
                    // Renaming happens after sorting, so individual groups keep the position given
                    // by their API name.
                    it.relationshipType == DeliveryOption.RelationshipType.Individual -> {
                        it.copy(
                            name = app.getString(
                                R.string.DeliveryOptionsScreen_YourIndividualAccounts
                            )
                        )
                    }
                    else -> it
                }
            } as ArrayList<DeliveryOption>?
        if (cachedDeliveryOptions?.isEmpty() == true)
            documentEventLoggerProvider.logEmptyResponse()

        return cachedDeliveryOptions
    }

    override suspend fun update(
        option: DeliveryOption,
        deliveryMethod: DocumentDeliveryOption.DeliveryOptionMethod
    ): DeliveryOption? {
        // Caches are cleared before the request, so even a failed post makes the next fetchAll
        // reload.
        cachedDeliveryOptions = null
        documentsOptionsProviderPreV3DocumentsService.clearCachedOptions()
        sessionProvider.clearTotals()

        // Every document type under the option gets the same new method, and on success this copy
        // is returned without refetching.
        var runningDeliveryOption =
            option.copy(documentDeliveryOptions = option.documentDeliveryOptions.map {
                it.copy(
                    deliveryOptionMethod = deliveryMethod,
                    documentType = it.documentType
                )
            })
        val apiResponse = documentsServiceV3.postDeliveryOption(
            PostDeliveryOption(
                customerNumber = option.customerNumber,
                documentDeliveryOptions = runningDeliveryOption.documentDeliveryOptions
            )
        )
        return if (apiResponse.raw().isSuccessful) {
            runningDeliveryOption
        } else {
            documentEventLoggerProvider.logApiError()
            null
        }
    }

    @Subscribe
    fun onEvent(event: SessionDestroyedEvent) {
        // Clearing on session end keeps one session's options from being served after the next
        // sign-in.
        cachedDeliveryOptions = null
    }
}
