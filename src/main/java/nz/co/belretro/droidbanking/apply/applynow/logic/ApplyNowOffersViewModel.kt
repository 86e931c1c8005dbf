/*
 * Backs the screen that lists Apply Now offers, reloading them on every resume. loadOffers resets
 * the loading, content and error flags, then runs on a main-dispatcher scope tied to job.
 * loadOfferDetails first turns offerId or categoryId into selectedCategory and categoryName, and
 * showOffers then fetches that category's offers and the saved drafts to build the cells. An offer
 * resolved from offerId is opened once after the list shows. Any failure ends in the generic error
 * state, and onCleared cancels job so pending loads stop.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic

import android.app.Application
import android.content.Intent
import android.text.Html
import android.text.Spanned
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import app.config.AppConfig
import app.logging5.EventLogger
import accounts3.AccountRepository
import app.intent.FeatureModulesProvider
import app.applynow.providers.ApplyNowRepository
import releasecontrol.ReleaseControlProvider
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCategory
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowOffer
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ApplyNowOffersViewModel(
        app: Application,
        val applyNowProvider: ApplyNowRepository,
        releaseControlProvider: ReleaseControlProvider,
        androidFrameworkClassFactory: AndroidFacade,
        configurationProvider: AppConfig,
        coroutineDispatcherProvider: DispatcherProvider,
        eventLoggerProvider: EventLogger,
        sessionProvider: AccountRepository,
        featureModulesProvider: FeatureModulesProvider
) : ApplyNowBaseViewModel(app, configurationProvider, sessionProvider, eventLoggerProvider, featureModulesProvider, androidFrameworkClassFactory, releaseControlProvider),
        LifecycleObserver {

    @JvmField
    val categoryName = ObservableField<String>()
    @JvmField
    val cells = ObservableArrayList<SGCellModel>()
    @JvmField
    val isLoading = ObservableBoolean()
    @JvmField
    val isContentVisible = ObservableBoolean()
    @JvmField
    val isErrorVisible = ObservableBoolean()
    @JvmField
    val errorTitle = ObservableField<String>()
    @JvmField
    val errorMessage = ObservableField<Spanned>()
    @JvmField
    val errorIconRes = ObservableField<Int>()
    /**
     * Wraps a SingleLiveEvent that carries an Int with an Intent.
     */
    val activityResults = ActivityResultHolder()

    /**
     * Replaced on each successful showOffers; stays at the previous list when a load fails.
     */
    var offers: List<ApplyNowOffer>? = null
    var selectedCategory: ApplyNowCategory? = null
    /**
     * Matched against offer titles, trimmed and ignoring case, and checked before categoryId, so
     * categoryId is ignored while this is set.
     */
    var offerId: String? = null
    /**
     * Matched against category titles the same way, e.g. "loans" matches a title of " Loans ".
     */
    var categoryId: String? = null

    private val job: Job = Job()
    /**
     * Built on job, so cancelling it in onCleared also cancels any launched load.
     */
    private val scope = CoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every resume, so returning to the screen refreshes both the offers and the
        // drafts.
        loadOffers()
    }

    fun loadOffers() {
        isLoading.set(true)
        isContentVisible.set(false)
        isErrorVisible.set(false)
        scope.launch {
            try {
                val offer = loadOfferDetails()
                showOffers()
                // An offer named by the screen's arguments opens straight away.
                offer?.let {
                    // Cleared before opening so the next resume lists offers instead of opening
                    // the same offer again.
                    offerId = null
                    openOffer(it, null, false)
                }
            } catch (e: Exception) {
                showError(R.string.ApplyNow_ErrorMessage_GenericError_Title, R.string.ApplyNow_ErrorMessage_GenericError_Description)
            } finally {
                // In finally so the spinner stops on both success and failure.
                isLoading.set(false)
            }
        }
    }

    /**
     * Lists the selected category's offers (all offers without one), each with the customer's saved
     * application of its form, if there is one.
     */
    private suspend fun showOffers() {
        val response = applyNowProvider.getOffers(selectedCategory?.id)
        val loaded = response.body()?.offers
        // An unsuccessful response or a body without an offers list throws, which loadOffers turns
        // into the generic error.
        if (!response.isSuccessful || loaded == null) {
            throw Exception("Invalid offers response")
        }
        // Without a body this is an empty list, so the offers still show and every cell gets a
        // null draft.
        val drafts = applyNowProvider.getCustomFormsDrafts().body()?.customForms.orEmpty()
        offers = loaded
        // Cleared before refilling, or each resume would append duplicate cells.
        cells.clear()
        for (offer in loaded) {
            // Pairs the offer with the first draft whose formId equals the name of the offer's
            // form link, or null when none does.
            cells.add(ApplyNowOfferCellModel(offer, drafts.firstOrNull { it.formId == offer.links?.formUrlLink?.name }))
        }
        isContentVisible.set(true)
    }

    class ActivityResultHolder {
        val results = SingleLiveEvent<Pair<Int, Intent>>()
    }

    private suspend fun loadOfferDetails(): ApplyNowOffer? {
        var offer: ApplyNowOffer? = null
        if (offerId != null) {
            // Asks for all offers (no category) because the named offer's category is not known
            // yet.
            val offersResponse = applyNowProvider.getOffers(null)
            val offerResponse = when {
                offersResponse.isSuccessful -> offersResponse
                else -> null
            }

            val offers = offerResponse?.run { body()?.offers }

            // Only the title is trimmed, not offerId: a title of " Home Loan " matches "home loan"
            // but not " home loan". No match, or a failed response, throws.
            offer = offers?.firstOrNull { it.title?.trim().equals(offerId, true) }
                    ?: throw Exception("Invalid offer response")

            // fetch the corresponding category
            val categoriesResponse = applyNowProvider.getCategories()
            val categoriesRaw = when {
                categoriesResponse.isSuccessful -> categoriesResponse
                else -> null
            }

            // The category is found by id, using the matched offer's categoryId.
            val category = categoriesRaw?.run { body()?.categories?.firstOrNull { it.id == offer.categoryId } }
            if (category != null) {
                selectedCategory = category
            } else {
                throw Exception("Invalid categories response")
            }
            categoryName.set(selectedCategory?.title)

        } else if (categoryId != null) {
            // category mode selected
            val categoriesResponse = applyNowProvider.getCategories()
            val categoriesResponseRaw = when {
                categoriesResponse.isSuccessful -> categoriesResponse
                else -> null
            }
            val category = categoriesResponseRaw?.run { body()?.categories?.firstOrNull { it.title?.trim().equals(categoryId, true) } }
            if (category != null) {
                selectedCategory = category
            } else {
                throw Exception("Invalid categories response")
            }
            categoryName.set(selectedCategory?.title)
        }
        // Null in category mode and when neither id is set; with no selectedCategory, showOffers
        // lists all offers.
        return offer
    }

    override fun showError(titleRes: Int, messageRes: Int) {
        isContentVisible.set(false)
        isErrorVisible.set(true)

        // Content is hidden first so the error view replaces the list.
        errorTitle.set(app.getString(titleRes))
        @Suppress("DEPRECATION")
        errorMessage.set(Html.fromHtml(app.getString(messageRes)))
    }
}
