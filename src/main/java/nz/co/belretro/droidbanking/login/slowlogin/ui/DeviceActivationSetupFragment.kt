/*
 * Shows the device activation setup screen, filling two fields from the registration details held
 * by the model's authentication provider and logging a screen event. The view model is scoped to
 * this fragment and bound into the layout. Two of the model's event streams go to action objects,
 * one for finishing and one for SMS activation. Population and logging run only when there is no
 * saved state, and missing details set the finish event instead. The model is then added as an
 * observer of the fragment's lifecycle.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import app.login.ui.DeviceActivationFinishAction
import app.login.ui.DeviceActivationSmsNavAction
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.DeviceActivationSetupBinding
import app.di.LoginComponentHolder
import app.login.AmountFormatter
import javax.inject.Inject
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.logic.DeviceActivationSetupViewModel

/**
 * The form where the user can update their contact details.
 */
class DeviceActivationSetupFragment : Fragment() {

    /**
     * Filled by the injection in init, before onCreateView passes it to ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DeviceActivationSetupViewModel

    init {
        // dependency injection on construction
        LoginComponentHolder.getComponent().injectDeviceActivationSetupFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // binding
        val binding =
            DeviceActivationSetupBinding.inflate(
                inflater, container, false
            )

        // Scoped to this fragment, so later view recreations get the same instance while the
        // fragment's view-model store lives.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeviceActivationSetupViewModel::class.java)
        binding.setViewModel(viewModel)

        // touchable link
        val html: Spanned = Html.fromHtml(
            getString(R.string.DeviceActivationSetup_Fragment_UpdateDetailsMessage),
            FROM_HTML_MODE_LEGACY
        )

        binding.titleText.apply {
            setText(html)
            // Without LinkMovementMethod the links in the HTML text would show but would not react
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // observables
        val model = viewModel

        // events surfaced by action objects
        with(model.events) {
            // Both observers follow the view lifecycle and are removed when the view is destroyed.
            finishActivity.observe(
                viewLifecycleOwner,
                Observer(DeviceActivationFinishAction(this@DeviceActivationSetupFragment))
            )
            showSMSActivationActivity.observe(
                viewLifecycleOwner,
                Observer(DeviceActivationSmsNavAction(this@DeviceActivationSetupFragment))
            )
        }

        // handle the back-button/back-swipe
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Every back press is consumed here and turned into a finish request.
                    viewModel.finishActivityEvent.value = true
                }
            }
        )

        // initialise the viewmodel
        if (savedInstanceState == null) {
            // initialise the model
            val authentication = model.mibAuthenticationProvider
            val details = authentication.registrationDetails
            // With no registration details there is nothing to edit, so the screen asks to finish
            // instead of populating the fields.
            if (details == null) {
                model.finishActivityEvent.value = null
            } else {
                with(model.observables) {
                    // populate for editing
                    primaryText.set(details.emailAddress!!)
                    secondaryText.set(AmountFormatter.format(details.mobileNumber!!))
                }

                // The screen event is logged only on this path, so it is skipped when state is
                // restored or when details are missing.
                val builder = EventLoggerProvider.EventBuilder()
                builder.setId("DeviceActivationSetupScreen")
                builder.build(model.eventLoggerProvider)
            }
        }

        // Lets the model receive this fragment's lifecycle changes, which requires the model to be
        // a lifecycle observer.
        lifecycle.addObserver(model)

        // view
        return binding.root
    }
}
