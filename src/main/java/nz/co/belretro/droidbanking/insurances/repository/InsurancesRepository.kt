/*
 * Caches general insurance policies and quotes fetched from an injected API. refresh fetches both
 * concurrently, waits for both, then posts an event if either list has entries. The getters return
 * what the last fetch stored, which is empty until a fetch completes, and the dependencies are
 * injected in init.
 */
package nz.co.belretro.droidbanking.insurances.repository

import retrofit2.HttpException
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.coroutines3.DispatcherProvider
import app.session4.EventBusProvider
import app.insurance.ui.InsuranceApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote
import insurance.InsuranceSource

/**
 * Repository that holds the General Insuance Policies and Quotes
 */
class InsurancesRepository : InsuranceSource {

    /**
     * Initialised in application component during runtime
     */
    @Inject
    lateinit var generalInsurancesService: InsuranceApi

    @Inject
    lateinit var coroutineDispatcherProvider: DispatcherProvider

    @Inject
    lateinit var eventBusProvider: EventBusProvider

    private var policies: List<CustomerPolicy> = emptyList()

    private var quotes: List<CustomerQuote> = emptyList()

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * The body is kept only when the call succeeded; a failed status, a null body or a thrown
     * exception all leave an empty list rather than stale data.
     */
    private suspend fun fetchPolicies() {
        try {
            val responseWrapper = generalInsurancesService.getGeneralInsurancePolicies()
            policies = responseWrapper.body()
                    ?.takeIf { responseWrapper.isSuccessful }
                    ?: emptyList()
        } catch (e: HttpException) {
            Logger.e(e)
            policies = emptyList()
        } catch (e: Exception) {
            Logger.e(e)
            policies = emptyList()
        }
    }

    /**
     * Follows the same rules as fetchPolicies, but writes quotes.
     */
    private suspend fun fetchQuotes() {
        try {
            val responseWrapper = generalInsurancesService.getGeneralInsuranceQuotes()
            quotes = responseWrapper.body()
                    ?.takeIf { responseWrapper.isSuccessful }
                    ?: emptyList()
        } catch (e: HttpException) {
            Logger.e(e)
            quotes = emptyList()
        } catch (e: Exception) {
            Logger.e(e)
            quotes = emptyList()
        }

    }

    /**
     * Returns the cached list without fetching, so callers must run refresh first.
     */
    override fun getPolicies() = policies

    override fun refresh() {
        // A new scope is built on each call and is not stored, so overlapping refreshes run
        // independently.
        val coroutineScope = CoroutineScope(coroutineDispatcherProvider.getDefaultDispatcher())
        coroutineScope.launch {
            val quotesCall = async { fetchQuotes() }
            val policiesCall = async { fetchPolicies() }
            // Waiting for both fetches lets the check below see both results.
            awaitAll(quotesCall, policiesCall)
            // For example, if policies fail but two quotes arrive, the event is still posted; if
            // both lists are empty, no event is sent.
            if (policies.isNotEmpty() || quotes.isNotEmpty()) eventBusProvider.postInsurancesLoaded()
        }
    }

    override fun getQuotes() = quotes
}
