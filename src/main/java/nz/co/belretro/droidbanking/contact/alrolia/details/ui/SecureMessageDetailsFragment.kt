/*
 * Shows one secure message and lets the user delete it or reply to it. The fragment injects its
 * ViewModel factory when it is constructed, builds the ViewModel in onCreate, binds it into the
 * layout in onCreateView, and then passes the message from the fragment extras to it in
 * onViewCreated. Each ViewModel event stream is observed for the lifetime of the view and
 * forwarded to a handler built around this fragment. Menu actions either post a delete
 * confirmation dialog or start the compose screen, and a successful compose result comes back
 * through onActivityResult into the ViewModel.
 */
package nz.co.belretro.droidbanking.contact.alrolia.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.contactus.di.ContactUsComponentHolder
import app.databinding3.SecureMessageDetailsBinding
import app.alrolia.di.DismissCallback
import app.feed.actions.ActivityUtils
import app.alrolia.handlers.FinishActivityHandler
import app.alrolia.handlers.FinishWithResultHandler
import app.alrolia.handlers.HideProgressHandler
import app.alrolia.handlers.ProgressMessageHandler
import app.alrolia.handlers.SetOptionFlagOneHandler
import app.alrolia.handlers.SetOptionFlagTwoHandler
import app.alrolia.handlers.SetTitleHandler
import app.alrolia.handlers.ShowAlertDialogHandler
import app.alrolia.handlers.StartActivityResultHandler
import analytics.AnalyticsEvent

import kotlin.jvm.internal.FunctionAdapter

import java.io.Serializable

import javax.inject.Inject

import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity
import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel
import nz.co.belretro.droidbanking.modules.addressables.ContactAddressable
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class SecureMessageDetailsFragment : BNZLoggedInFragment() {

    /**
     * Set by the injection in the init block, so it is ready before onCreate builds the ViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SecureMessageDetailsViewModel
    lateinit var binding: SecureMessageDetailsBinding
    /**
     * Read by onPrepareOptionsMenu to show or hide the delete item. Both flags start false, so
     * both items stay hidden until something sets them and the menu is prepared again.
     */
    var deleteVisible: Boolean = false
    var replyVisible: Boolean = false

    init {
        // Runs during construction, before any lifecycle callback, which is what lets onCreate use
        // viewModelFactory.
        ContactUsComponentHolder.getComponent().injectSecureMessageDetailsFragment(this)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 33 is the request code of the compose screen started by the reply action
        when (requestCode) {
            // Any other request code is ignored, and so is a cancelled or failed compose result.
            33 ->
                if (resultCode == Activity.RESULT_OK)
                    viewModel.finishActivityEvents.value = Pair(resultCode, data)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel survives configuration changes. It must
        // exist before onCreateView, which binds it into the layout.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(
            SecureMessageDetailsViewModel::class.java
        )

        // Registers the ViewModel to receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // Without this call, the menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(
            R.menu.secure_message_details_menu,
            menu
        )
        super.onCreateOptionsMenu(
            menu,
            inflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val databindingComponent = DataBindingUtil.getDefaultComponent()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.secure_message_details_fragment,
            container,
            false,
            databindingComponent
        )
        // The observers below use viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again if onCreateView runs again.
        binding.viewModel = viewModel

        // ViewModel events
        viewModel.events.showProgressDialog.observe(
            viewLifecycleOwner,
            FunctionObserver(ProgressMessageHandler(this))
        )
        viewModel.events.hideProgressDialog.observe(
            viewLifecycleOwner,
            FunctionObserver(HideProgressHandler(this))
        )
        viewModel.events.setTitle.observe(
            viewLifecycleOwner,
            FunctionObserver(SetTitleHandler(this))
        )
        viewModel.events.showDeleteButton.observe(
            viewLifecycleOwner,
            FunctionObserver(SetOptionFlagOneHandler(this))
        )
        viewModel.events.showReplyButton.observe(
            viewLifecycleOwner,
            FunctionObserver(SetOptionFlagTwoHandler(this))
        )
        viewModel.events.startActivityForResult.observe(
            viewLifecycleOwner,
            FunctionObserver(StartActivityResultHandler(this))
        )
        viewModel.events.finishActivityWithResult.observe(
            viewLifecycleOwner,
            FunctionObserver(FinishWithResultHandler(this))
        )
        viewModel.events.finishActivity.observe(
            viewLifecycleOwner,
            FunctionObserver(FinishActivityHandler(this))
        )
        viewModel.events.showDialog.observe(
            viewLifecycleOwner,
            FunctionObserver(ShowAlertDialogHandler(this))
        )

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // The dialog is not shown here. Its parameters are handed to the ViewModel, with
                // the ViewModel itself wrapped as the dismiss listener.
                viewModel.dialogEvents.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                    title = viewModel.app.getString(
                        R.string.AlroLia_DetailsDeleteConfirmationTitle
                    )
                    message = viewModel.app.getString(
                        R.string.AlroLia_DetailsDeleteConfirmationMessage
                    )
                    negativeText = viewModel.app.getString(
                        nz.co.belretro.droidbanking.R.string.Cancel
                    )
                    positiveText = viewModel.app.getString(
                        nz.co.belretro.droidbanking.R.string.Confirm
                    )
                    listener = DismissCallback(viewModel)
                }
                true
            }
            R.id.action_reply -> {
                val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
                    viewModel.app,
                    AlroLiaComposeActivity::class.java
                )
                val secureMessage = viewModel.secureMessage
                // Compose arguments: only the message being replied to is set
                intent.putExtra("SMCAST", null as Serializable?)
                intent.putExtra("SMCAAH", null as String?)
                intent.putExtra("SMCACM", null as Serializable?)
                intent.putExtra("SMCAPM", secureMessage)
                // Request code 33 must match the one checked in onActivityResult; otherwise a
                // successful reply would not reach finishActivityEvents.
                viewModel.startActivityEvents.value = Pair(
                    intent,
                    33
                )
                // Logs the start of a reply, with message type code RSP, through the ViewModel's
                // event logger.
                val event = AnalyticsEvent.Builder()
                event.setName("secureMessage:startNewMessage")
                event.addParameter("mesg_type_code", "RSP")
                event.log(viewModel.eventLoggerProvider)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null if the inflated menu lacks either id, and that would fail on this
        // line.
        menu.findItem(R.id.action_delete).isVisible = deleteVisible
        menu.findItem(R.id.action_reply).isVisible = replyVisible

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The cast throws if the extras are of another type. The message is assigned only after
        // onCreateView has already bound the ViewModel into the layout.
        val args = ActivityUtils.requireFragmentExtras(this) as ContactAddressable.SecureMessageDetailsWrapperActivity.Arguments
        viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        viewModel.secureMessage = args.secureMessage
    }

    /**
     * Wraps a one-argument function as a LiveData Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around the same function count as the same observer.
     */
    class FunctionObserver<T>(private val function: Function1<T, Unit>) :
        Observer<T>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Only another Observer that also exposes a function delegate can compare equal.
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}
