/*
 * Hosts the steps of the reinvestment flow in a child container and turns view model LiveData into
 * UI actions. It shows or dismisses progress dialogs, shows alert dialogs, swaps the child step
 * fragment, and finishes the activity with a success result. onCreateView must run first, because
 * it creates the view model and attaches the observers. onViewCreated then hands the view model
 * the form state from the arguments and either loads rates or starts the binding directly.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding9.ProgressStepperBinding
import app.di15.TermDepositComponentHolder
import app.injection.FeatureViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import app.termdeposit.NorleLorArgs
import app.termdeposit.ReinvestControllerViewModel
import app.termdeposit.loadRates

class ReinvestControllerFragment : BNZFragment() {
    @Inject
    lateinit var viewModelFactory: FeatureViewModelFactory

    lateinit var viewModel: ReinvestControllerViewModel
    lateinit var binding: ProgressStepperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressStepperBinding.inflate(inflater, null, false)
        // Using the view lifecycle means that the binding, and the observers below, stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel = ViewModelProvider(this, viewModelFactory).get(ReinvestControllerViewModel::class.java)

        // Each new header text shows a progress dialog with that title; executing pending
        // transactions makes the dialog fragment appear at once instead of on a later frame.
        viewModel.headerText.observe(viewLifecycleOwner, { title ->
            activity?.let { activity ->
                SGProgressDialog.showProgress(activity, title)
                activity.supportFragmentManager.executePendingTransactions()
            }
        })

        // Errors appear in a non-cancelable dialog with an OK button; if the fragment manager is
        // null, no dialog is shown.
        viewModel.error.observe(viewLifecycleOwner, { error ->
            SGMaterialAlertDialogFragment.DialogParams().apply {
                this.title = getString(R.string.OpenTD_Application)
                message = error.toString()
                positiveText = getString(nz.co.belretro.droidbanking.R.string.Ok)
                cancelable = false
                fragmentManager?.let { fragmentManager ->
                    SGMaterialAlertDialogFragment.newInstanceFromParams(this).showInManager(fragmentManager, 0)
                    fragmentManager.executePendingTransactions()
                }
            }
        })

        // step is a pair: first picks the screen (1 principal, 2 term, 3 interest, 4
        // confirmation), and second is the form state handed to it; any other index throws
        // IllegalStateException.
        viewModel.step.observe(viewLifecycleOwner) { step ->
            val fragment: Fragment = when (step.first) {
                1 -> ReinvestPrincipalFragment()
                2 -> ReinvestTermFragment()
                3 -> ReinvestInterestFragment()
                4 -> ReinvestConfirmationFragment()
                else -> error("No screen implemented for index $step.")
            }

            // The state goes under "key_state" so the child screen's NorleLorArgs.state can
            // read it back.
            NorleLorArgs(Bundle()).run {
                putSerializable("key_state", step.second)
                fragment.arguments = bundle
            }

            // replace without addToBackStack means each step swaps out the previous one, and the
            // back button does not return to it through this manager.
            childFragmentManager.beginTransaction().replace(R.id.NorleLorReinvestController_Container, fragment).commit()
        }

        // A label value means the work is finished, so the progress dialog is dismissed before the
        // message dialog is shown in the activity's fragment manager.
        viewModel.buttonLabel.observe(viewLifecycleOwner, { message ->
            activity?.let { activity ->
                SGProgressDialog.dismissProgress(activity)
                activity.supportFragmentManager.executePendingTransactions()

                SGMaterialAlertDialogFragment.DialogParams().apply {
                    title = getString(R.string.OpenTD_Application)
                    this.message = message
                    positiveText = getString(nz.co.belretro.droidbanking.R.string.Ok)
                    cancelable = false
                    val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(this)
                    val supportFragmentManager = activity.supportFragmentManager
                    dialog.showInManager(supportFragmentManager, 0)
                    supportFragmentManager.executePendingTransactions()
                }
            }
        })

        // Any emission ends the flow: the activity gets RESULT_OK with success status extras, and
        // then finishes.
        viewModel.flags.flag.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                Intent().apply {
                    StatusMessageExtras(this).apply {
                        statusType = StatusMessageView.StatusType.SUCCESS
                        message = activity.getString(R.string.TermDepositNorleLor_SuccesMessge)
                    }
                    activity.setResult(Activity.RESULT_OK, this)
                }
                this@ReinvestControllerFragment.activity?.finish()
            }
        }

        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the step observers as the view is torn down, so no further step replaces
        // children after this point.
        viewModel.step.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val formState = NorleLorArgs(
            arguments ?: throw IllegalArgumentException("This view logic requires arguments to get the form state")
        ).state ?: throw IllegalArgumentException("This view logic requires the form state in the customer number")
        // The view model needs the form state before either the rate loading or the binding start
        // below.
        viewModel.formState = formState

        // With no rates in the state, they are fetched in the view model's scope. Otherwise the
        // back control is hidden and the binding is started at once with the rates already
        // present.
        if (formState.rates.isEmpty()) {
            viewModel.scope.launch {
                viewModel.loadRates()
            }
        } else {
            viewModel.backVisible.set(false)
            viewModel.initDataBinding()
        }
    }

    init {
        // Runs at construction, so viewModelFactory is set before onCreateView uses it.
        TermDepositComponentHolder.getComponent().injectReinvestControllerFragment(this)
    }
}
