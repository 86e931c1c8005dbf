/*
 * Shows the apply-now offers list and routes its taps, refreshes and results to an
 * ApplyNowOffersViewModel. Dependencies are injected at construction. onCreate then gets the view
 * model, binds the layout, attaches the list adapter and refresh listener, and subscribes to the
 * view model's properties and navigation streams before reading from the launching intent what to
 * load. The nested action objects call back into the view model. onActivityResult feeds status
 * messages from finished sub-flows into the same statusMessages stream the activity observes.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import android.os.Parcelable

import app.applynow.binding.ApplyNowOffersActivityResultLauncher as LaunchObserver
import app.applynow.binding.ApplyNowOffersItemClickListener as OfferCellClickListener
import app.applynow.binding.ApplyNowOffersRefreshListener as OffersRefreshListener
import app.applynow.binding.ApplyNowOffersResultHandler as ActivityResultsObserver
import app.applynow.binding.IntentLauncher as IntentObserver
import app.applynow.databinding.ApplyNowOffersBinding
import app.injection.PersonalDaggerHelper
import app.ui.util.ActionThrottle

import callbacks.ErrorChangedCallback
import callbacks.LoadingChangedCallback
import callbacks.StatusMessagesObserver
import callbacks.TitleChangedCallback

import javax.inject.Inject

import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOffersViewModel
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCategory
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras

class ApplyNowOffersActivity : BNZLoggedInActionBarActivity() {

    /** Drops taps that come within a second of the last one. */
    @Inject
    lateinit var clickThrottleManager: ActionThrottle

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ApplyNowOffersViewModel

    lateinit var binding: ApplyNowOffersBinding

    init {
        // Injecting in the initializer fills viewModelFactory before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This reads the lateinit viewModel, so it relies on onCreate having already assigned it.
        val viewModel = this.viewModel

        val applyResultCodes = listOf(8888, 903)
        // For example, request code 903 with RESULT_OK and a non-null Intent passes. The same code
        // with RESULT_CANCELED or a null Intent is ignored, as is any code other than 8888 and
        // 903.
        if (requestCode in applyResultCodes && resultCode == Activity.RESULT_OK && data != null) {
            // Shows the status message handed back by the offer or draft flow
            StatusMessageExtras(data, viewModel.androidFrameworkClassFactory)
                .takeIf { !it.message.isBlank() }
                ?.let { extras ->
                    viewModel.navigationEvents.statusMessages.value = extras.statusType to extras.message
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel must be assigned here, ahead of the binding and every callback and observer
        // below that reads it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ApplyNowOffersViewModel::class.java)
        lifecycle.addObserver(viewModel)

        binding = DataBindingUtil.setContentView(this, R.layout.apply_now_offers_activity)
        binding.setViewModel(viewModel)
        binding.offersList.addDividerDecoration()
        val context = binding.root.context
        // Only the category listener is given, so draft-form cells built by this adapter get a
        // null draft-form listener.
        binding.offersList.adapter = ApplyNowAdapter(context, OfferCellClickListener(this))
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.refreshLayout.setOnRefreshListener(OffersRefreshListener(this))
        val binding = this.binding
        // This uses any name the view model already holds. A name set later, as in the fallback
        // below, is left to the TitleChangedCallback registered next.
        viewModel.categoryName.get()?.let(::setToolbarTitle)

        viewModel.categoryName.addOnPropertyChangedCallback(TitleChangedCallback(this))
        viewModel.isLoading.addOnPropertyChangedCallback(LoadingChangedCallback(this, binding))
        viewModel.errorIconRes.addOnPropertyChangedCallback(ErrorChangedCallback(this, binding))
        viewModel.navigationEvents.intents.observe(this, IntentObserver(this))
        viewModel.navigationEvents.intentRequests.observe(this, LaunchObserver(this))
        viewModel.navigationEvents.statusMessages.observe(this, StatusMessagesObserver(binding))
        viewModel.activityResults.results.observe(this, ActivityResultsObserver(this))

        (intent.getParcelableExtra<Parcelable>("EXTRAS_KEY") as ApplyAddressable.ApplyNowOffersActivity.Arguments?)
            ?.let { arguments ->
                val viewModel = this.viewModel

                // Reaching here means the EXTRAS_KEY extra held Arguments, since a parcelable of
                // another type makes the cast above throw. The let block yields Unit, so the
                // fallback below is skipped, even for a subtype that falls to else and sets
                // nothing.
                when (arguments) {
                    is ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoSelectOfferMatchingTitle -> {
                        // Each launch sets either offerId or categoryId, depending on which
                        // Arguments subtype arrived.
                        viewModel.offerId = arguments.offerTitle
                    }
                    is ApplyAddressable.ApplyNowOffersActivity.Arguments.AutoLoadOffersMatchingParentCategoryTitle -> {
                        viewModel.categoryId = arguments.parentCategoryTitle
                    }
                    else -> Unit
                }
            }
        // Without addressable arguments the parent category comes from the intent extras
        ?: viewModel.apply {
            // A missing KEY_PARENT_CATEGORY extra leaves selectedCategory null, which then sets a
            // null category name.
            selectedCategory = this@ApplyNowOffersActivity.intent
                .getSerializableExtra("KEY_PARENT_CATEGORY") as ApplyNowCategory?

            categoryName.set(selectedCategory?.title)
        }
    }

    /**
     * Opens the offer at a list position. The position must index an ApplyNowOfferCellModel in
     * viewModel.cells, because the cast throws for any other cell model and the lookup throws for
     * an out-of-range index.
     */
    class OpenOfferAction(
            private val activity: ApplyNowOffersActivity,
            private val position: Int
    ) : () -> Unit {
        override fun invoke() {
            val viewModel = activity.viewModel
            val offerCellModel = viewModel.cells[position] as ApplyNowOfferCellModel
            viewModel.openOffer(offerCellModel.offer, offerCellModel.form, false)

            // The provider is notified only after openOffer has been called.
            viewModel.applyNowProvider.notifyOfferOpened()
        }
    }

    /**
     * Reloads offers through the activity's viewModel, which must already have been set in
     * onCreate.
     */
    class LoadOffersAction(private val activity: ApplyNowOffersActivity) : () -> Unit {
        override fun invoke() {
            activity.viewModel.loadOffers()
        }
    }
}
