package nz.co.belretro.droidbanking.apply.applynow.logic

import accounts3.AccountRepository
import android.app.Application
import android.text.Html
import android.text.Spanned
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.android.AndroidFacade
import app.applynow.providers.ApplyNowRepository
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.intent.FeatureModulesProvider
import app.logging5.EventLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCategory
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponseForm
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowOffer
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

/**
 * The apply-now landing: the customer's saved application (if any) on top, then the offer
 * categories. A category opens its offers; the saved application reopens its form.
 */
class ApplyNowCategoriesViewModel(
    app: Application,
    val applyNowProvider: ApplyNowRepository,
    releaseControlProvider: ReleaseControlProvider,
    androidFrameworkClassFactory: AndroidFacade,
    configurationProvider: AppConfig,
    coroutineDispatcherProvider: DispatcherProvider,
    val eventLogger: EventLogger,
    sessionProvider: AccountRepository,
    featureModulesProvider: FeatureModulesProvider
) : ApplyNowBaseViewModel(app, configurationProvider, sessionProvider, eventLogger, featureModulesProvider, androidFrameworkClassFactory, releaseControlProvider),
    LifecycleObserver {

    enum class ScreenState {
        LOADING,
        CONTENT,
        ERROR
    }

    @JvmField
    val cells = ObservableArrayList<SGCellModel>()
    @JvmField
    val label = ObservableField<Spanned>()
    @JvmField
    val message = ObservableField<String>()
    @JvmField
    val progressVisible = ObservableBoolean()
    @JvmField
    val swipeRefreshVisible = ObservableBoolean()
    @JvmField
    val recyclerVisible = ObservableBoolean()
    @JvmField
    val refreshing = ObservableBoolean()
    val dialog = DialogRequests()
    val analytics = DraftTileAnalytics()

    /** The listed categories, in the order of the cells after the draft cell. */
    var categories: List<ApplyNowCategory> = emptyList()

    /** The customer's saved application and the offer it belongs to; both null without one. */
    var draftForm: ApplyNowCustomFormsDraftsResponseForm? = null
    var selectedOffer: ApplyNowOffer? = null
    val draftId: String?
        get() = draftForm?.id

    private val job = Job()
    @JvmField
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /** Loads on every resume, so a form saved or submitted meanwhile shows on return. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshCategories()
        loadCategories(cells.isEmpty())
    }

    /** Pull-to-refresh: drops every cached answer and loads again without the full-screen progress. */
    fun reload() {
        refreshing.set(true)
        applyNowProvider.clearCache()
        loadCategories(false)
    }

    /** Forgets the cached drafts, so the next load asks for them again. */
    fun refreshCategories() {
        applyNowProvider.refresh()
    }

    fun loadCategories(showProgress: Boolean) {
        if (showProgress) {
            setScreenState(ScreenState.LOADING)
        }
        coroutineScope.launch {
            try {
                val response = applyNowProvider.getCategories()
                val loaded = response.body()?.categories
                if (!response.isSuccessful || loaded == null) {
                    throw Exception("Invalid categories response")
                }
                categories = loaded
                populateDraft(this@ApplyNowCategoriesViewModel)
                showCells()
                setScreenState(ScreenState.CONTENT)
            } catch (noInternet: NetworkErrorInterceptor.NoInternetConnectionException) {
                showErrorDialog(R.string.ApplyNow_ErrorMessage_NoInternet_Title, R.string.ApplyNow_ErrorMessage_NoInternet_Description, true)
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (exception: Exception) {
                showErrorDialog(R.string.ApplyNow_ErrorMessage_GenericError_Title, R.string.ApplyNow_ErrorMessage_GenericError_Description, true)
                eventLogger.logEvent(EventDTO("applyNow:apiError", mapOf("source" to "categories")))
            } finally {
                refreshing.set(false)
            }
        }
    }

    private fun showCells() {
        cells.clear()
        val offer = selectedOffer
        if (draftForm != null && offer != null) {
            val state = draftForm?.formState
            cells.add(ApplyNowCategoryDraftFormCellModel().apply {
                title.set(offer.title)
                subtitle.set(offer.description)
                // The draft cell's layout shows detail as its title, badge under it and draftText as its status.
                detail.set(offer.title)
                badge.set(offer.description)
                draftText.set(if (state?.currentPage != null && state.totalPage != null)
                    app.getString(R.string.ApplyNow_DraftForm_Page, state.currentPage, state.totalPage)
                else app.getString(R.string.ApplyNow_DraftForm_Saved))
                draftFlag.set(true)
            })
        }
        for (category in categories) {
            cells.add(ApplyNowCategoryCellModel().apply {
                title.set(category.title)
                subtitle.set(category.description)
                // The cell's layout shows badge as its title and detail under it.
                badge.set(category.title)
                detail.set(category.description)
            })
        }
    }

    /** Opens the offers of the category at this index of the category list. */
    fun showOffer(index: Int) {
        val category = categories.getOrNull(index) ?: return
        val intent = featureModulesProvider.createIntent(
            ApplyAddressable.ApplyNowOffersActivity,
            ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoLoadOffersMatchingParentCategoryTitle(category.title ?: "")
        )
        navigationEvents.intentRequests.value = IntentRequestCode(intent, 8888)
    }

    fun setScreenState(state: ScreenState) {
        progressVisible.set(state == ScreenState.LOADING)
        recyclerVisible.set(state == ScreenState.CONTENT)
        swipeRefreshVisible.set(state == ScreenState.CONTENT)
    }

    /** Shows the error in a dialog; with retry its OK button loads again. */
    fun showErrorDialog(title: Int, description: Int, retry: Boolean) {
        setScreenState(ScreenState.ERROR)
        val params = SGMaterialAlertDialogFragment.DialogParams()
        params.title = app.getString(title)
        params.message = app.getString(description)
        params.positiveText = app.getString(nz.co.belretro.droidbanking.R.string.Ok)
        if (retry) {
            params.listener = RetryListener(this)
        }
        dialog.params.value = params
    }

    override fun showError(title: Int, desc: Int) {
        showErrorDialog(title, desc, false)
    }

    class DialogRequests {
        val params = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    }

    class RetryListener(private val viewModel: ApplyNowCategoriesViewModel) : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            viewModel.loadCategories(true)
        }
    }

    /** Records a tap on the saved application's tile. */
    inner class DraftTileAnalytics {
        fun track() {
            eventLogger.logEvent(EventDTO("applyNow:draftTile", mapOf("draftId" to (draftId ?: ""))))
        }
    }

    companion object {

        /** Records the answer to the delete-application dialog: cancelled or confirmed. */
        @JvmStatic
        fun setDeleteDraftAnalytics(viewModel: ApplyNowCategoriesViewModel, cancelled: Boolean) {
            viewModel.eventLogger.logEvent(EventDTO("applyNow:deleteDraft", mapOf("cancelled" to cancelled.toString())))
        }

        /**
         * Finds the customer's saved application and the offer whose form it fills in (the offer's
         * form link is named by the draft's formId). Without a draft, or its offer, both stay null.
         */
        @JvmStatic
        suspend fun populateDraft(viewModel: ApplyNowCategoriesViewModel) {
            viewModel.draftForm = null
            viewModel.selectedOffer = null
            val drafts = viewModel.applyNowProvider.getCustomFormsDrafts()
            val draft = drafts.body()?.customForms?.firstOrNull()?.takeIf { drafts.isSuccessful } ?: return
            val offers = viewModel.applyNowProvider.getOffers(null)
            val offer = offers.body()?.offers?.firstOrNull { it.links?.formUrlLink?.name == draft.formId } ?: return
            viewModel.draftForm = draft
            viewModel.selectedOffer = offer
        }
    }
}
