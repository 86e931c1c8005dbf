/*
 * Shows the slow log-in form: it gets LoginViewModel from the login component's factory, binds it
 * to the layout and turns each one-shot event of viewModel.events into a navigation, an activity
 * start, a dialog, a keyboard action or a focus action. Every observer is tied to
 * viewLifecycleOwner, so it is removed when the view is destroyed.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.databinding2.LoginFormBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.login.ui.LoginFragmentToLoginErrorNavDirections
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The slow log-in form: access number and password. The first destination of the slow log-in
 * navigation graph, hosted by SlowLoginHostActivity.
 */
class LoginFragment : Fragment() {

    lateinit var viewModel: LoginViewModel
    lateinit var binding: LoginFormBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws if the held component is not an AppInjector.
        val factory = (LoginComponentHolder.getComponent() as AppInjector).viewModelFactory()
        // Scoped to this fragment, so the same view model is returned when the view is recreated.
        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
        binding = DataBindingUtil.inflate<LoginFormBinding>(inflater, R.layout.login_fragment, container, false)
        binding.setViewModel(viewModel)
        // The view model picks the logo on each resume.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        with(viewModel.events) {
            requestFocusOnPassword.observe(viewLifecycleOwner) {
                // Looks for the edit text inside the password cell; ?. makes the request a no-op
                // when that view is not found.
                binding.passwordField.findViewById<View>(nz.co.belretro.droidbanking.R.id.ValueEditText)?.requestFocus()
            }
            finishActivity.observe(viewLifecycleOwner) { requireActivity().finish() }
            showDeviceActivationActivity.observe(viewLifecycleOwner) {
                // The activation screens read the contact details from the authentication provider.
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_deviceActivationSetupFragment))
            }
            showChangePassword.observe(viewLifecycleOwner) {
                // The host activity is finished after the start, so back from the change-password
                // screen does not return to this form.
                startActivity(Intent(requireContext(), ChangeTemporaryPasswordActivity::class.java))
                requireActivity().finish()
            }
            // view can be null here, in which case the keyboard is left as it is.
            dismissKeyboard.observe(viewLifecycleOwner) { view?.let { ActivityUtils.hideKeyboard(it) } }
            launchErrorActivity.observe(viewLifecycleOwner) { error ->
                findNavController().navigate(LoginFragmentToLoginErrorNavDirections(error))
            }
            showErrorDialog.observe(viewLifecycleOwner) { params ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(parentFragmentManager, 30)
            }
            launchActivityAndFinish.observe(viewLifecycleOwner) { intent ->
                startActivity(intent)
                // Finishes the host right after the new activity starts, so the log-in form is not
                // left underneath it.
                requireActivity().finish()
            }
            launchActivity.observe(viewLifecycleOwner) { intent -> startActivity(intent) }
        }
        viewModel.showHelpEvent.observe(viewLifecycleOwner) {
            // The view model opens the help URL from resources; this fragment only resolves the
            // string.
            viewModel.openBrowser(getString(nz.co.belretro.droidbanking.R.string.ContactUs_HelpURL))
        }
        return binding.root
    }
}
