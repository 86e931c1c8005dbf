/*
 * Shows an editable email and phone form backed by a view model. Members are injected when the
 * fragment is created, and the view model is built from the injected factory. onCreateView
 * inflates and binds the form, then attaches an observer to each view model event; each observer
 * is a callback object that holds this fragment. It then hands the customer from the navigation
 * arguments to the view model. The options menu adds a save item drawn as a text link, and
 * clicking it or selecting it asks the view model to save.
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.customerdetails.callbacks.ContactDetailsAlertDialogAction
import app.customerdetails.callbacks.ContactDetailsBackCallback
import app.customerdetails.callbacks.ContactDetailsBackOrFinishAction
import app.customerdetails.callbacks.ContactDetailsBackOrFinishWithResultAction
import app.customerdetails.callbacks.ContactDetailsDelayedAction
import app.customerdetails.callbacks.ContactDetailsDelayedActivityAction
import app.customerdetails.callbacks.ContactDetailsDelayedProfileAction
import app.customerdetails.callbacks.ContactDetailsDelayedRoomAction
import app.customerdetails.callbacks.ContactDetailsFocusPhone
import app.customerdetails.callbacks.ContactDetailsFragmentArgs
import app.customerdetails.callbacks.ContactDetailsHideKeyboardAction
import app.customerdetails.callbacks.ContactDetailsMenuClickListener
import app.customerdetails.callbacks.ContactDetailsMenuVisibilityAction
import app.customerdetails.callbacks.ContactDetailsPostDelayedAction
import app.customerdetails.callbacks.ContactDetailsPreviousUpdateAction
import app.customerdetails.callbacks.ContactDetailsRefreshAction
import app.customerdetails.callbacks.ContactDetailsRegisterAnimatorAction
import app.customerdetails.callbacks.ContactDetailsTabSelectAction
import app.databinding7.StatusFormBinding as FragmentContactDetailsBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.addresslookup.ContactDetailsViewModel

class ContactDetailsFragment : BNZLoggedInFragment() {
    /**
     * Injection runs in the initializer so that viewModelFactory is set before the lazy viewModels
     * delegate first reads it. The cast throws if the helper's interface is not an AppComponent.
     */
    init {
        (PersonalDaggerHelper.personalDaggerInterface as AppComponent).injectMembers(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: the factory is first read when the view model is first accessed, in onCreateView,
     * which is after injection.
     */
    val viewModel: ContactDetailsViewModel by viewModels { viewModelFactory }
    private val args: ContactDetailsFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactDetailsBinding

    /**
     * Stays null until onCreateOptionsMenu finds the save item.
     */
    var saveMenuItem: MenuItem? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentContactDetailsBinding.inflate(inflater, container, false)
        binding.setModel(viewModel)
        notifyHost(getString(R.string.YourDetails_EmailPhoneLabel))
        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        // Callbacks do not pile up across view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ContactDetailsBackCallback(this))

        // Each observer below is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed. A recreated view registers a fresh set of observers.
        viewModel.events.navigateBack.observe(viewLifecycleOwner, ContactDetailsBackOrFinishAction(this))
        viewModel.events.navigateBackAfterDetailsUpdated.observe(
            viewLifecycleOwner,
            ContactDetailsBackOrFinishWithResultAction(
                this,
            ),
        )
        viewModel.events.dismissKeyboard.observe(viewLifecycleOwner, ContactDetailsHideKeyboardAction(this))
        viewModel.events.requestFocusOnPhone.observe(viewLifecycleOwner, ContactDetailsFocusPhone(this))
        viewModel.events.requestFocusOnEmail.observe(viewLifecycleOwner, ContactDetailsDelayedAction(this))

        viewModel.events.requestFocusOnWorkEmail.observe(
            viewLifecycleOwner,
            ContactDetailsDelayedActivityAction(this),
        )

        viewModel.events.requestFocusOnMobile.observe(
            viewLifecycleOwner,
            ContactDetailsDelayedProfileAction(this),
        )
        viewModel.events.requestFocusOnWorkNumber.observe(viewLifecycleOwner, ContactDetailsDelayedRoomAction(this))
        viewModel.events.clearFocus.observe(viewLifecycleOwner, ContactDetailsPostDelayedAction(this))

        viewModel.events.startAnimation.observe(
            viewLifecycleOwner,
            ContactDetailsRegisterAnimatorAction(this),
        )

        viewModel.events.resetAnimation.observe(viewLifecycleOwner, ContactDetailsRefreshAction(this))
        viewModel.events.navigationIcon.observe(viewLifecycleOwner, ContactDetailsTabSelectAction(this))
        viewModel.events.showSaveButton.observe(
            viewLifecycleOwner,
            ContactDetailsMenuVisibilityAction(this),
        )

        viewModel.events.showAlertDialog.observe(viewLifecycleOwner, ContactDetailsAlertDialogAction(this))

        viewModel.events.contactDetailsUpdated.observe(viewLifecycleOwner, ContactDetailsPreviousUpdateAction(this))

        // Runs only after every observer is attached, so events the view model raises while
        // loading the customer already have a handler.
        viewModel.onCustomerLoaded(args.customerDTO)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.contact_details_edit_menu_old, menu)
        saveMenuItem = menu.findItem(R.id.save_action)
        saveMenuItem?.also {
            (it.actionView as SGTextView).apply {
                // The same dimension is applied to the left and right sides only; top and bottom
                // stay 0.
                val paddingHeight = requireContext().resources.getDimension(R.dimen.SG_Space2).toInt()
                setPadding(paddingHeight, 0, paddingHeight, 0)
                applyTextType(SGTextType.SGTextLink)
                // A custom action view takes the click itself, so onOptionsItemSelected is not
                // called for it. The listener is therefore set directly and is given the menu item
                // as well.
                setOnClickListener(ContactDetailsMenuClickListener(this@ContactDetailsFragment, it))
                text = it.title
            }
        }
        // Called after saveMenuItem is assigned, so the view model can push the save button state
        // to an item that now exists.
        viewModel.updateSaveButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the save item as handled; any other item goes to the base class.
        return if (item.itemId == R.id.save_action) {
            viewModel.saveContactDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
