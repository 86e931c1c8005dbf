/*
 * Keeps the payment frequencies fetched from the API in memory so that repeated calls to load() do
 * not fetch them again. The list and the locale it was fetched under are the shared state. load()
 * refetches when the list is empty or the current locale differs from the saved one, then puts the
 * default entry at index 0. A SessionDestroyedEvent empties the list, so the next load() fetches
 * again.
 */
package payments.frequency

import android.annotation.SuppressLint
import android.content.Context
import app.session4.SessionStateListener
import app.paymentfrequency.PaymentFrequenciesApi
import app.locale.ContextLocaleProvider
import logging.Logger
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.paymentfrequency.services.PaymentFrequenciesResponseDto
import payments.frequency.PaymentFrequencyProvider.PaymentFrequency
import app.events2.SessionDestroyedEvent
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable
import java.util.Locale

/**
 * A cache so we don't have to continually fetch PaymentFrequency from the API.
 *
 * * Registered as a [SessionStateListener.SessionHandle] and will
 * reset when the session is destroyed.
 * * The default [PaymentFrequency] is item 0.
 * * This [PaymentFrequencyCache] will refetch [PaymentFrequency] when the locale changes and it captures the current
 * locale from [ContextLocaleProvider]
 */
class PaymentFrequencyCache(
    private val context: Context,
    private val paymentFrequencyService: PaymentFrequenciesApi,
    private val languageConfigurationProvider: ContextLocaleProvider,
    private val eventBusProvider: SessionStateListener
) : PaymentFrequencyProvider, SessionStateListener.SessionHandle {

    init {
        eventBusProvider.removeHandle(this)
    }

    private val cachedFrequencies = ArrayList<PaymentFrequencyProvider.PaymentFrequency>()
    private var locale: Locale? = null

    override val default: PaymentFrequencyProvider.PaymentFrequency
        get() {
            // Built fresh on each access from a string resource, so the description follows the
            // current resources while the id stays fixed.
            val defaultIdText = context.getString(R.string.OneOff)
            return PaymentFrequencyProvider.PaymentFrequency("default-id", defaultIdText)
        }

    @SuppressLint("TimberExceptionLogging")
    override suspend fun load(): Serializable {
        // For example, if the list was loaded under one locale and the provider now reports
        // another, the list is rebuilt even though it is not empty.
        if (cachedFrequencies.isEmpty() || locale != languageConfigurationProvider.locale) {
            runCatching {
                if (cachedFrequencies.isEmpty()) {
                    Logger.t("PaymentFrequencyCache").d("The cache has not been loaded, loading it now")
                } else {
                    Logger.t("PaymentFrequencyCache").d("The cache has been loaded but the locale is different, reloading it now")
                }

                // Emptied before fetching, so entries from an old locale never mix with new ones;
                // if the fetch fails, the list stays empty and the next call retries.
                cachedFrequencies.clear()

                // A response of any other type throws here; runCatching catches it like any other
                // failure.
                val response = paymentFrequencyService.fetchPaymentFrequencies() as PaymentFrequenciesResponseDto
                for (dto in response.paymentFrequencyDtos) {
                    cachedFrequencies.add(
                        PaymentFrequencyProvider.PaymentFrequency(dto.id, dto.description)
                    )
                }

                // Inserted after the API entries, so three fetched entries give four items with
                // the default first.
                cachedFrequencies.add(0, default)
                // Recorded only after a successful fetch, so a failed reload keeps forcing another
                // attempt.
                locale = languageConfigurationProvider.locale
                Logger.t("PaymentFrequencyCache").d("The cache has been successfully loaded, it contains ${cachedFrequencies.size} items")
            }.onFailure {
                Logger.t("PaymentFrequencyCache").e(it)
                // Rethrowing here passes the original exception to the caller of load(), after it
                // has been logged.
                throw it
            }.getOrThrow()
        }

        Logger.t("PaymentFrequencyCache").i("Returning ${cachedFrequencies.size} cached payment frequencies")
        // Returns the live list itself, so a later clear or reload is visible to anyone holding
        // it.
        return cachedFrequencies
    }

    @Subscribe
    fun onEvent(event: SessionDestroyedEvent) {
        Logger.t("PaymentFrequencyCache").d("Received a SessionDestroyedEvent, clearing the cache.")
        // The saved locale is left as it is; the empty list alone is enough to force a refetch.
        cachedFrequencies.clear()
    }

}
