/*
 * Runs the email-activation screen. It binds the layout to an `EmailActivationViewModel` and turns
 * each ViewModel event into a UI action: finishing the activity, hiding the keyboard, playing the
 * tick animation, popping the back stack, launching an activity with a slide transition,
 * refocusing the code field or showing an error dialog. Back presses are intercepted so the
 * ViewModel can clear the code first. On first setup the form is filled from the stored
 * registration details, and the screen view is logged.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.EmailActivationBinding
import app.di.LoginComponentHolder
import app.logging5.EventLoggerProvider
import app.login.EmailActivationPinWatcher
import app.media.ActivityUtils
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZFragment

class EmailActivationFragment : BNZFragment() {

    init {
        // Injection runs in the constructor, so `viewModelFactory` is set before `onCreateView`
        // reads it.
        LoginComponentHolder.component.injectEmailActivationFragment(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: EmailActivationViewModel
    private lateinit var binding: EmailActivationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // The ViewModel is scoped to this fragment, so a recreated view gets the same instance,
        // with its form already filled; the hint check below relies on that.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmailActivationViewModel::class.java)
        binding = DataBindingUtil.inflate<EmailActivationBinding>(
            layoutInflater, R.layout.fragment_email_activation, container, false
        ).apply {
            setViewModel(this@EmailActivationFragment.viewModel)
        }

        // Every observer is tied to `viewLifecycleOwner`, so observers from a destroyed view are
        // removed rather than piling up when `onCreateView` runs again.
        viewModel.events.finishActivity.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.events.hideKeyboard.observe(viewLifecycleOwner) {
            view?.let { ActivityUtils.hideKeyboard(it) }
        }

        viewModel.events.showTickAnimation.observe(viewLifecycleOwner) {
            // The ViewModel supplies the animation listener, so it decides what happens once the
            // tick animation ends.
            binding.statusPanel.playAnimation(viewModel.animationListener)
        }

        viewModel.events.navigateBack.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.events.launchNewActivity.observe(viewLifecycleOwner) {intent ->
            requireActivity().startActivity(intent)
            // Called right after `startActivity` so the slide-in and slide-out animations apply to
            // that launch.
            requireActivity().overridePendingTransition(
                nz.co.belretro.droidbanking.R.anim.slide_in_from_right,
                nz.co.belretro.droidbanking.R.anim.slide_out_to_left
            )
        }

        viewModel.events.resetActivationCode.observe(viewLifecycleOwner) {
            // Puts focus back in the email cell's input whenever the ViewModel signals the
            // activation code was reset.
            binding.emailCell.requestInputFocus()
        }

        // The callback is enabled from the start and tied to the view lifecycle, so it takes over
        // back presses only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While a dialog is showing, the back press is consumed and does nothing;
                // otherwise the code input is cleared before `navigateBack` is set.
                if (!viewModel.dialogShowing) {
                    viewModel.observables.codeInput.text.set("")
                    viewModel.navigateBack.value = null
                }
            }
        })

        // Dialogs with id 34 carry a callback; the same id is looked up below to reattach the
        // listener.
        viewModel.events.showErrorDialogWithCallback.observe(viewLifecycleOwner) { params ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(parentFragmentManager, 34)
        }

        viewModel.events.showErrorDialogWithMessage.observe(viewLifecycleOwner) { params ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(parentFragmentManager, 35)
        }

        // Only while the ViewModel's form is still empty; a retained ViewModel already holds the form
        // and watcher, so repeating this would add a second watcher and log the screen twice.
        if (viewModel.observables.hint.get().isNullOrEmpty()) {
            // Fresh start: fill the form from the stored registration details and log the screen view
            val model = viewModel
            model.deferLaunch = true
            val details = model.mibAuthenticationProvider.getRegistrationDetails()
            if (details == null) {
                // Without stored details the form stays empty and the screen goes back.
                model.navigateBack.value = null
            } else {
                val form = model.observables
                // The non-null assertion throws if the stored details have no email address.
                form.hint.set(details.emailAddress!!)
                // The watcher is added once here, and because the ViewModel outlives the view, it
                // keeps receiving code-input changes across view recreation.
                form.codeInput.text.addOnPropertyChangedCallback(EmailActivationPinWatcher(model))
                val screenEvent = AnalyticsEvent.Builder()
                screenEvent.screenName("EmailActivationScreen")
                screenEvent.log(model.eventLoggerProvider)
            }
        }

        // A dialog with id 34 can still be in the fragment manager when the view is rebuilt, so
        // this gives it the ViewModel's error listener again.
        SGMaterialAlertDialogFragment.findDialog(parentFragmentManager, 34)?.let { it.listener = viewModel.errorDialogListener }

        return binding.root
    }
}
