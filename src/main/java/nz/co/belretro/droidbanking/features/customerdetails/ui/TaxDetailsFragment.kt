/*
 * Hosts a tax-details form bound to a view model. It inflates the binding, routes the back button
 * and each view-model event stream to a small callback object that holds this fragment, and then
 * asks the view model to load the customers passed in the navigation arguments. The options menu
 * shows a save action drawn as a styled text view. Tapping it comes back through
 * onOptionsItemSelected, which saves only when a tax field has changed. Every observer and the
 * back callback are tied to the view lifecycle, so they end when the view is destroyed.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.addresslookup.TaxDetailsViewModel
import app.customerdetails.callbacks.TaxDetailsAlertDialogAction
import app.customerdetails.callbacks.TaxDetailsAnimationListenerRegistrar
import app.customerdetails.callbacks.TaxDetailsBackCallback
import app.customerdetails.callbacks.TaxDetailsBackOrFinish
import app.customerdetails.callbacks.TaxDetailsCancelHandler
import app.customerdetails.callbacks.TaxDetailsDismissPickerAction
import app.customerdetails.callbacks.TaxDetailsFocusField
import app.customerdetails.callbacks.TaxDetailsFragmentArgs
import app.customerdetails.callbacks.TaxDetailsHideKeyboard
import app.customerdetails.callbacks.TaxDetailsIntegerHandler
import app.customerdetails.callbacks.TaxDetailsIrdNavigation
import app.customerdetails.callbacks.TaxDetailsJointItemsAction
import app.customerdetails.callbacks.TaxDetailsLayoutPoster
import app.customerdetails.callbacks.TaxDetailsMenuVisibilityHandler
import app.customerdetails.callbacks.TaxDetailsNavigateDocumentsAction
import app.customerdetails.callbacks.TaxDetailsShowPickerAction
import app.customerdetails.callbacks.TaxDetailsStartActivity
import app.databinding7.FormCellBinding
import app.feed.chart.AppComponent

class TaxDetailsFragment : BNZLoggedInFragment() {

    /**
     * This must be set before viewModel is first read, because the viewModels delegate calls this
     * factory lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormCellBinding

    val viewModel: TaxDetailsViewModel by viewModels { viewModelFactory }
    /**
     * Stays null until onCreateOptionsMenu runs, and also if the inflated menu has no save_action
     * item.
     */
    var saveMenuItem: MenuItem? = null

    private val navArgs: TaxDetailsFragmentArgs by navArgs()

    /**
     * Runs at construction, before any lifecycle callback, so the factory is ready when viewModel
     * resolves.
     */
    init {
        // Members are injected through the app component
        (PersonalDaggerHelper.getComponent() as AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FormCellBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        notifyHost(getString(R.string.YourDetails_TaxDetails_TaxLabel))

        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        // The dispatcher tries the most recently added callback first, so this one runs ahead of
        // earlier ones while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, TaxDetailsBackCallback(this))

        // Observing with viewLifecycleOwner means a recreated view registers fresh observers
        // without stacking duplicates on the old ones.
        viewModel.events.navigateBack.observe(viewLifecycleOwner, Observer(TaxDetailsBackOrFinish(this)))

        viewModel.events.dismissKeyboard.observe(viewLifecycleOwner, Observer(TaxDetailsHideKeyboard(this)))

        viewModel.events.requestFocusOnIRDNumber.observe(viewLifecycleOwner, Observer(TaxDetailsFocusField(this)))

        viewModel.events.clearFocus.observe(viewLifecycleOwner, Observer(TaxDetailsLayoutPoster(this)))

        viewModel.events.startAnimation.observe(viewLifecycleOwner, Observer(TaxDetailsAnimationListenerRegistrar(this)))

        viewModel.events.resetAnimation.observe(viewLifecycleOwner, Observer(TaxDetailsCancelHandler(this)))

        viewModel.events.navigationIcon.observe(viewLifecycleOwner, Observer(TaxDetailsIntegerHandler(this)))

        viewModel.events.showSaveButton.observe(viewLifecycleOwner, Observer(TaxDetailsMenuVisibilityHandler(this)))

        viewModel.events.showAlertDialog.observe(viewLifecycleOwner, Observer(TaxDetailsAlertDialogAction(this)))

        viewModel.events.hidePIRPicker.observe(viewLifecycleOwner, Observer(TaxDetailsDismissPickerAction(this)))

        viewModel.events.showJointDetails.observe(viewLifecycleOwner, Observer(TaxDetailsJointItemsAction(this)))

        viewModel.events.showPicker.observe(viewLifecycleOwner, Observer(TaxDetailsShowPickerAction(this)))

        viewModel.events.launchDocumentsScreen.observe(viewLifecycleOwner, Observer(TaxDetailsNavigateDocumentsAction(this)))

        viewModel.events.launchIrdNumberScreen.observe(viewLifecycleOwner, Observer(TaxDetailsIrdNavigation(this)))

        viewModel.events.launchIntent.observe(viewLifecycleOwner, Observer(TaxDetailsStartActivity(this)))

        // Called only after every observer is attached; navArgs throws if the fragment was given
        // no arguments.
        viewModel.loadCustomer(navArgs.customers)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tax_details_edit_menu, menu)

        // findItem returns null when the id is absent, and the let below then skips the styling.
        saveMenuItem = menu.findItem(R.id.save_action)

        saveMenuItem?.let { item ->
            (item.actionView as SGTextView).apply {
                // getDimension gives float pixels, and toInt truncates them; SG_Space2 pads left
                // and right, with zero top and bottom.
                setPadding(
                    requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(),
                    0,
                    requireContext().resources.getDimension(R.dimen.SG_Space2).toInt(),
                    0
                )
                applyTextType(SGTextType.SGTextLink)
                // A custom action view consumes its own clicks, so they are forwarded by hand to
                // the normal selection path.
                setOnClickListener { this@TaxDetailsFragment.onOptionsItemSelected(item) }
                this.text = item.title
            }
        }

        // Runs after saveMenuItem is assigned, so save-button state from the view model can reach
        // the new item.
        viewModel.updateSaveButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_action) {
            // Both event values are cleared before the save decision is made.
            viewModel.dismissKeyboardEvent.value = null
            viewModel.clearFocusEvent.value = null
            // If only the PIR changed, the second check is true, the tax-rate check is skipped by
            // short-circuit, and validateAndSave runs. With no changes, only the form state is
            // refreshed.
            if (viewModel.isIrdNumberChanged() || viewModel.isPirChanged() || viewModel.isTaxRateChanged()) {
                viewModel.validateAndSave()
            } else {
                viewModel.updateFormState()
            }
            // Returning true marks the tap as handled, so the base class is not consulted.
            return true
        }

        // Any other item, such as the toolbar's up button, falls through to the base class.
        return super.onOptionsItemSelected(item)
    }
}
