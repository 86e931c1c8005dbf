/*
 * Shows the change-temporary-password screen by building a data-binding layout around a view model
 * that comes from an injected factory. Each event stream of the model goes to a matching action
 * object that receives this fragment. All observers and the back callback are bound to the view
 * lifecycle, so they stop when the view is destroyed and a new set is registered by the next
 * onCreateView. Back presses become a cancel signal on the model, and the model is started at the
 * end of view creation.
 */
package nz.co.belretro.droidbanking.login.slowlogin.ui

import app.login.ui.ChangePasswordFragmentActivityHideAction
import app.login.ui.ChangePasswordFragmentAdapterAction
import app.login.ui.ChangePasswordFragmentDialogAction
import app.login.ui.ChangePasswordFragmentDialogSecondAction
import app.login.ui.ChangePasswordFragmentErrorNavAction
import app.login.ui.ChangePasswordFragmentFinishAction
import app.login.ui.ChangePasswordFragmentNavAction
import app.login.ui.ChangePasswordFragmentStartIntentAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ChangeTemporaryPasswordBinding
import app.di.AppInjector
import app.feed.chart.injector
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The Change Temporary Password Screen.
 */
class ChangeTemporaryPasswordFragment : Fragment() {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * factory lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ChangeTemporaryPasswordBinding

    /** The [ChangeTemporaryPasswordViewModel]. */
    val viewModel: ChangeTemporaryPasswordViewModel by viewModels { viewModelFactory }

    /**
     * Runs during construction, before any lifecycle callback, so the factory is already present
     * whenever onCreateView reads viewModel.
     */
    init {
        // dependency injection on construction
        (injector() as AppInjector).injectChangeTemporaryPasswordFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_change_temporary_password, null, false
        )
        with(binding) { // "with" lets us call setters on the binding without saying "binding." all
            // the time.
            viewModel = this@ChangeTemporaryPasswordFragment.viewModel
        }

        // events handled by action objects
        viewModel.events.run {
            // Each observer is owned by viewLifecycleOwner, so it is removed when the view is
            // destroyed and recreating the view does not stack duplicate observers.
            navigateEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentNavAction(this@ChangeTemporaryPasswordFragment))
            )
            errorNavigateEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentErrorNavAction(this@ChangeTemporaryPasswordFragment))
            )
            dialogEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentDialogAction(this@ChangeTemporaryPasswordFragment))
            )
            secondDialogEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentDialogSecondAction(this@ChangeTemporaryPasswordFragment))
            )
            adapterEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentAdapterAction(this@ChangeTemporaryPasswordFragment))
            )
            startIntentEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentStartIntentAction(this@ChangeTemporaryPasswordFragment))
            )
            hideActivityEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentActivityHideAction(this@ChangeTemporaryPasswordFragment))
            )
            finishEvent.observe(
                viewLifecycleOwner,
                Observer(ChangePasswordFragmentFinishAction(this@ChangeTemporaryPasswordFragment))
            )
        }

        // the back-button/back-swipe raises the back event unless the model is busy
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is created enabled and never disabled, so back presses never fall
                // through to the default handling; while the model is busy the press is dropped.
                override fun handleOnBackPressed() {
                    if (!viewModel.isBusy) {
                        // The assignment itself is the signal, and the null carries no data.
                        viewModel.cancelEvent.value = null
                    }
                }
            },
        )

        // hook an already shown dialog up to the view model's listener
        fragmentManager?.let { SGMaterialAlertDialogFragment.findDialog(it, 373) }?.listener =
            viewModel.dialogListener

        // Runs on every view creation, including recreation, after the observers, the back
        // callback and the dialog listener are in place.
        viewModel.start(true)
        return binding.root
    }
}
