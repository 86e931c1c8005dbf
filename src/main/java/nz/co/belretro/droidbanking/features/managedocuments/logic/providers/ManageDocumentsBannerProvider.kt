/*
 * showBanner runs a chain of checks and calls the listener's onDismiss whenever the banner should
 * stay hidden; otherwise it hands off to the lending provider with CallbackHandler as its
 * callback. Document options come from the provider's cache when present, or are fetched in a
 * coroutine on the main-thread scope. Dismissal state lives in PreferenceStore: hideBanner records
 * a flag and today's date, and shouldShowBanner then suppresses the banner for 90 days. disconnect
 * stops the lending provider and cancels the scope, abandoning any pending fetch.
 */
package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import android.content.Context
import android.content.Intent
import app.coroutines3.DefaultDispatcherProvider
import app.navigation.ManageDocumentsLandingDestination
import documents.DocumentOptionsProvider
import app.android.AndroidFrameworkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.intent.AddressableIntentProvider
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsActivity
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TURN_PAPER_OFF_BANNER_DISMISSED
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey.TURN_PAPER_OFF_BANNER_DISMISSED_DATE
import org.joda.time.Days
import org.joda.time.LocalDate
import app.prefs.PreferenceStore
import releasecontrol.ReleaseControlProvider
import accounts3.AccountRepository

/**
 * Decides whether the manage documents banner is shown and builds the intent it opens.
 */
class ManageDocumentsBannerProvider constructor(
    val context: Context,
    private val documentOptionsProvider: DocumentOptionsProvider,
    private val lendingProvider: ILendingProvider,
    private val preferences: PreferenceStore,
    val sessionProvider: AccountRepository,
    private val eventLoggerProvider: EventLogger,
    private val navigator: AddressableIntentProvider,
    private val releaseControlProvider: ReleaseControlProvider,
    private val intentFactory: AndroidFrameworkFactory,
    dispatcherProvider: DefaultDispatcherProvider
) : BannerContract {
    /**
     * The scope owns each fetch launched by showBanner; once disconnect cancels it, coroutines
     * launched on it are cancelled immediately.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    var delegate: BannerContract.BannerListener? = null
    /**
     * Set by showBanner only after the location and dismissal checks pass; showDismissed uses it
     * to pick the analytics event id and logs nothing while it is null.
     */
    var bannerLocation: BannerLocation? = null

    override fun setListener(delegate: BannerContract.BannerListener) {
        this.delegate = delegate
    }

    override fun showDismissed() {
        when(bannerLocation) {
            BannerLocation.DOCUMENTS ->
                EventLoggerProvider.EventBuilder().setId("ManageDocsBanDocsAndroid").build(eventLoggerProvider)
            BannerLocation.CARDS ->
                EventLoggerProvider.EventBuilder().setId("ManageDocsBanCardsAndroid").build(eventLoggerProvider)
            BannerLocation.ACCOUNT_DETAILS ->
                EventLoggerProvider.EventBuilder().setId("ManageDocsBanTransAndroid").build(eventLoggerProvider)
            else -> {
            }
        }
    }

    override fun showBanner(location: BannerLocation) {
        // With this release flag on, the banner is always hidden and intent targets the landing
        // destination instead.
        if(releaseControlProvider.isManageDocumentsDigitalConsent()) {
            delegate?.onDismiss()
            return
        }

        val savedLocation = sessionProvider.getBannerLocation()
        // Parsed as (saved location set and different) or banner suppressed. A banner saved for
        // CARDS is hidden when asked for DOCUMENTS, and no saved location allows any.
        // shouldShowBanner runs only when the first part is false and may reset the dismissed flag
        // as a side effect.
        if (savedLocation != null && savedLocation != location || !shouldShowBanner()) {
            delegate?.onDismiss()
            return
        }

        bannerLocation = location

        when (val savedDocumentOptions = documentOptionsProvider.getCachedOptions()) {
            // With no cached options, the decision waits for the fetch inside the coroutine, and
            // its branches mirror the cached case below.
            null -> scope.launch {
                val documentOptions = documentOptionsProvider.fetchDocumentOptions()
                if (documentOptions != null) {
                    if (documentOptions.deliveryOption == DeliveryOptionDto.ALL_ONLINE) {
                        delegate?.onDismiss()
                    } else {
                        lendingProvider.setCallback(lendingCallback)
                        lendingProvider.loadLendingTypes()
                    }
                } else {
                    // DocumentOptions unknown, hide banner.
                    delegate?.onDismiss()
                }
            }
            else -> {
                if (savedDocumentOptions.deliveryOption == DeliveryOptionDto.ALL_ONLINE) {
                    delegate?.onDismiss()
                } else {
                    lendingProvider.setCallback(lendingCallback)
                    lendingProvider.loadLendingTypes()
                }
            }
        }
    }

    /**
     * Declared after the methods but initialised during construction, so it exists before any
     * showBanner call passes it to the lending provider.
     */
    private val lendingCallback = CallbackHandler(this)

    /**
     * A dismissal 30 days ago gives days 30 and returns false; one 120 days ago clears the flag
     * and returns true. A missing date defaults to today, giving 0 days and hiding the banner, and
     * abs makes a future date count like a past one.
     */
    fun shouldShowBanner() : Boolean {

        if ( preferences.getBooleanOrDefault(TURN_PAPER_OFF_BANNER_DISMISSED, false) == true ) {
            // If banner has been dismissed within the last 3 months don't show
            val dateToday = LocalDate.now()
            val dateDismissed = LocalDate.parse(
                preferences.getStringOrDefault(TURN_PAPER_OFF_BANNER_DISMISSED_DATE, dateToday.toString()))

            val days = Math.abs(Days.daysBetween(dateToday, dateDismissed).getDays())

            if ( days <= 89 ) {
                return false
            }

            // Turn off the banner dismissed flag, it's been three months.
            preferences.setBoolean(TURN_PAPER_OFF_BANNER_DISMISSED, false)
        }
        return true
    }

    override fun hideBanner() {
        // Both keys are written together; shouldShowBanner reads the date only while the flag is
        // true.
        preferences.setBoolean(TURN_PAPER_OFF_BANNER_DISMISSED, true)
        preferences.putStringForKey(TURN_PAPER_OFF_BANNER_DISMISSED_DATE, LocalDate.now().toString())
    }

    override fun disconnect() {
        lendingProvider.disconnect()
        scope.cancel()
    }

    /**
     * Follows the same release flag as showBanner: with it on, the navigator builds the landing
     * intent, otherwise ManageDocumentsActivity is opened directly.
     */
    override val intent : Intent
        get() = when {
            releaseControlProvider.isManageDocumentsDigitalConsent() -> navigator.createIntent(ManageDocumentsLandingDestination.INSTANCE, null)
            else -> intentFactory.newIntentForClass(context, ManageDocumentsActivity::class.java)
        }

}
