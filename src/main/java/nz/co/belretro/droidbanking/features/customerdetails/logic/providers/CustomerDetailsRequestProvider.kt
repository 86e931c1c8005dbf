/*
 * Loads the signed-in customer's details in the background and delivers them to the attached
 * callback on the main dispatcher. setCallback attaches the callback. disconnect detaches it and
 * cancels the shared job, which stops any load in progress; a load started after that goes into a
 * cancelled scope, so its body never runs. Each load first fetches addresses into the session if
 * none are cached, then fetches the details. It sorts the customers by type and reports a failure
 * message if the request fails or no individual customer is found.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers

import android.content.Context
import kotlinx.coroutines.Job
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import app.coroutines3.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDetailsDTO
import presenter.BasePresenter
import app.devices.view.FraudGuard
import accounts3.AccountRepository

class CustomerDetailsRequestProvider(
    private val context: Context,
    private val crashlyticsProvider: ErrorLogger,
    private val sessionProvider: AccountRepository,
    private val coroutineDispatcherProvider: DispatcherProvider,
    private val customerAddressService: CustomerAddressesApi,
    private val customerDetailsService: CustomerDetailsApi,
    private val secondFactorAuthenticationProvider: FraudGuard
) : BasePresenter<CustomerDetailsCallback>(
    CustomerDetailsCallback::class.java
),
    CustomerDetailsView {

    /**
     * Parent of every coroutine launched here, so one cancel in disconnect stops pending network
     * calls and main-dispatcher deliveries together.
     */
    private val job = Job()
    private val coroutineScope =
        CoroutineScope(coroutineDispatcherProvider.defaultDispatcher + job)

    /**
     * The view is detached before the job is cancelled, so a delivery already running on the main
     * dispatcher finds a null view and does nothing.
     */
    override fun disconnect() {
        detachView()
        job.cancel()
    }

    override fun setCallback(callback: CustomerDetailsCallback) = attachView(callback)

    /**
     * A plain load uses the non-refreshed details endpoint, the same path as setRefreshing(false).
     */
    override fun loadCustomerDetails() {
        setRefreshing(false)
    }

    /**
     * Returns at once and does the work in a coroutine. A true refresh selects the refreshed
     * details endpoint. Addresses are requested only while the session holds none, so later loads
     * reuse the cached ones.
     */
    override fun setRefreshing(refresh: Boolean) {
        coroutineScope.launch {
            if (sessionProvider.getCustomerAddresses() == null) {
                fetchCustomerAddresses()
            }
            fetchCustomerDetails(refresh)
        }
    }

    // Errors are only logged; the details request still runs afterwards.
    private suspend fun fetchCustomerAddresses() {
        try {
            // A passed second factor from either the session or FraudGuard is enough. Otherwise
            // the thrown exception is only logged and no address request is made.
            if (sessionProvider.isSecondFactorPassed() ||
                secondFactorAuthenticationProvider.isSecondFactorPassed()
            ) {
                val result = customerAddressService.getCustomerAddresses(
                    sessionProvider.getUserName()
                )
                if (result.isSuccessful) {
                    // A successful response with a null body stores nothing here, and
                    // parseCustomerDetails then seeds the cache from the individual customer
                    // instead.
                    result.body()?.let {
                        sessionProvider.setCustomerAddresses(it)
                    }
                } else {
                    // A non-successful response becomes an exception so that it reaches the same
                    // log-only catch; the message carries the HTTP code and the error body.
                    throw Exception("LOPi error: ${result.code()} : ${result.errorBody()?.string()}")
                }
            } else {
                throw Exception(
                    "2FA Authentication error, falling back to MIB"
                )
            }
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
        }
    }

    /**
     * Any exception, including one raised for a non-successful response, is logged and turned into
     * the failure callback. A successful response with a null body skips parsing, so the callback
     * gets neither a result nor a failure.
     */
    private suspend fun fetchCustomerDetails(refresh: Boolean) {
        try {
            val result =
                if (refresh) {
                    customerDetailsService.fetchCustomerDetailsRefreshed()
                } else {
                    customerDetailsService.fetchCustomerDetails()
                }
            if (result.isSuccessful) {
                result.body()?.let {
                    parseCustomerDetails(it)
                }
            } else {
                throw Exception("customers api error: ${result.code()} : ${result.errorBody()?.string()}")
            }
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
            withContext(coroutineDispatcherProvider.mainDispatcher) {
                handleFailure()
            }
        }
    }

    /**
     * This does not switch threads itself; both callers wrap it in withContext on the main
     * dispatcher.
     */
    private fun handleFailure() {
        view?.onFailure(context.getString(R.string.YourDetails_RequestError))
    }

    /**
     * Emails are lowercased in place before sorting. Customers whose type is not one of the three
     * listed are dropped, and if several are INDIVIDUAL the last one wins.
     */
    private suspend fun parseCustomerDetails(dto: CustomerDetailsDTO) {
        val joint = mutableListOf<CustomerDTO>()
        val nonPersonal = mutableListOf<CustomerDTO>()
        var individual: CustomerDTO? = null
        dto.customers?.forEach { customer ->
            customer.contactDetails?.lowercaseEmails()
            when (customer.type) {
                "INDIVIDUAL" -> {
                    individual = customer
                    // Cached addresses overwrite the ones in the details response. With no cache,
                    // the cache is seeded from this customer so that later loads reuse it.
                    if (sessionProvider.getCustomerAddresses() != null) {
                        sessionProvider.getCustomerAddresses()?.let {
                            customer.physicalAddress = it.physicalAddress
                            customer.postalAddress = it.postalAddress
                        }
                    } else {
                        sessionProvider.setCustomerAddresses(CustomerAddressesDTO(customer))
                    }
                }
                "JOINT" -> {
                    joint.add(customer)
                }
                "NON_PERSONAL" -> {
                    nonPersonal.add(customer)
                }
            }
        }
        // A local val is needed for the smart cast, because the var is captured by the forEach
        // lambda.
        val individualCustomer = individual
        if (individualCustomer != null) {
            // Report values that arrived already masked
            val builder = StringBuilder()
            individualCustomer.contactDetails?.email?.let { email ->
                if (email.contains("\u2026") or email.contains("...")) {
                    builder.append("Email obfuscated: $email ")
                }
            }
            individualCustomer.physicalAddress?.address?.line1?.let { address ->
                if (address.contains("\u2026") or address.contains("...")) {
                    builder.append("Address obfuscated: $address")
                }
            }
            if (builder.isNotEmpty()) {
                // Both findings go into one logged Throwable, and nothing is logged when neither
                // matches.
                crashlyticsProvider.logError(Throwable(builder.toString()))
            }
            withContext(coroutineDispatcherProvider.mainDispatcher) {
                view?.onDetailsLoaded(individual, joint, nonPersonal)
            }
        } else {
            // Reached when the customer list is null or empty or has no INDIVIDUAL entry. Joint
            // and non-personal customers found on their own are not delivered.
            crashlyticsProvider.logError(
                Throwable("No customer details found")
            )
            withContext(coroutineDispatcherProvider.mainDispatcher) {
                handleFailure()
            }
        }
    }
}
