/*
 * Shows a login error screen. It binds a summary-row layout to an injected `LoginErrorViewModel`
 * and passes it the error from the navigation arguments. The fragment then forwards the
 * ViewModel's finish and start-activity events to the host. Injection runs in the constructor, so
 * `viewModel` is set before `onCreateView` uses it.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.dialogs3.LoginErrorViewModel
import app.databinding2.SummaryRowBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.login.ui.LoginErrorFragmentArgs
import javax.inject.Inject

class LoginErrorFragment : Fragment() {

    init {
        (LoginComponentHolder.component as AppInjector).injectLoginErrorFragment(this)
    }

    private val navArgs: LoginErrorFragmentArgs by navArgs()

    @Inject
    lateinit var viewModel: LoginErrorViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = SummaryRowBinding.inflate(
            inflater, container, false
        )

        // `LinkMovementMethod` makes links inside the message text respond to taps.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.setViewModel(viewModel)

        val error = navArgs.error
        // `showError` runs on each view creation, including recreation, with the same navigation
        // argument.
        viewModel.showError(error)

        viewModel.events.finishActivity.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // Launches through the fragment's own `startActivity` rather than the activity's.
        viewModel.events.startActivity.observe(viewLifecycleOwner) { intent ->
            startActivity(intent)
        }

        return binding.root
    }
}
