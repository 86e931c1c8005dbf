/*
 * Shows a status panel whose texts depend on the starting delivery option while
 * DocumentsLoadingViewLogic works, then either opens the landing screen with the resulting options
 * or shows an error. The fragment reads its options and entry marker from its arguments and
 * attaches viewLogicDelegate as the logic's view. It then wires both customer providers to the
 * logic and starts one of three loads. Results return through the delegate: success waits for the
 * panel's completion animation, and failures open a non-cancelable alert.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coroutines.CoroutineLauncher
import app.databinding7.ManageDocumentsLoadingFragmentBinding
import app.alert.CustomerDetailsUpdateCallback
import app.alert.CustomerLoadCallback
import app.alert.DocumentsLoadingViewLogic
import app.alert.uiInitialisedLoad
import app.alert.uiInitialisedOptions
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.managedocuments.ManageDocumentsLoadingDialogListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DeliveryOptionDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ManageDocumentsLoadingFragment : BNZLoggedInFragment() {
    /**
     * Set in onCreateView; showDocumentOptions reads it, so results must not arrive before the
     * view exists.
     */
    private lateinit var binding: ManageDocumentsLoadingFragmentBinding

    @Inject
    lateinit var viewLogic: DocumentsLoadingViewLogic

    /**
     * Injection runs in the constructor so viewLogic is ready before onCreateView reads its
     * bindings.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ManageDocumentsLoadingFragmentBinding.inflate(inflater)
        // The primary and secondary texts that onViewCreated sets on this same bindings object are
        // the ones the layout shows.
        binding.statusModel = viewLogic.bindings
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys are written by Factory.newInstance; a fragment built any other way has no
        // options, and the !! below throws.
        val pageEntry = arguments?.getString("MDLFPE")
        val initialDocumentOptions =
            arguments?.getParcelable<DocumentOptionsDto>("MDLFCDO")!!
        val initialDeliveryOption = initialDocumentOptions.deliveryOption

        viewLogic.attachView(viewLogicDelegate)

        // A null pageEntry reaches the callback as an empty string, while the branch below still
        // tests the raw null.
        viewLogic.customerDetailsProvider.setCallback(
            CustomerDetailsUpdateCallback(pageEntry.orEmpty(), viewLogic)
        )

        viewLogic.customerDetailsUpdateProvider.attachView(
            CustomerLoadCallback(viewLogic)
        )

        val scope = viewLogic.scope
        val context = viewLogic.context
        val modelProvider = viewLogic.bindings
        // Example: ALL_PAPER with a pageEntry shows the turning-off texts and loads customer
        // details directly. MIXED with no pageEntry shows the same texts but launches
        // uiInitialisedLoad. Any other option shows the turning-on texts and launches
        // uiInitialisedOptions.
        if (initialDeliveryOption == DeliveryOptionDto.ALL_PAPER || initialDeliveryOption == DeliveryOptionDto.MIXED) {
            modelProvider.primaryText.set(
                context.getString(R.string.ManageDocumentsLoading_TurningOff)
            )
            modelProvider.secondaryText.set(
                context.getString(R.string.ManageDocumentsLoading_TurnOffConfirmation)
            )
            if (pageEntry != null) {
                viewLogic.customerDetailsProvider.loadCustomerDetails()
            } else {
                CoroutineLauncher.launch(scope) { uiInitialisedLoad(viewLogic) }
            }
        } else {
            modelProvider.primaryText.set(
                context.getString(R.string.ManageDocumentsLoading_TurningOn)
            )
            modelProvider.secondaryText.set(
                context.getString(R.string.ManageDocumentsLoading_TurnOnConfirmation)
            )
            CoroutineLauncher.launch(scope) { uiInitialisedOptions(viewLogic) }
        }
    }

    companion object {
        /**
         * Takes the fragment explicitly because it lives in the companion. The dialog is not
         * cancelable, so back and outside taps leave it open and its events go to
         * ManageDocumentsLoadingDialogListener.
         */
        private fun showErrorDialog(fragment: ManageDocumentsLoadingFragment, message: String) {
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.message = message
            dialogParams.positiveText = fragment.getString(R.string.Ok)
            dialogParams.cancelable = false
            dialogParams.listener = ManageDocumentsLoadingDialogListener(fragment)
            val newInstance = SGMaterialAlertDialogFragment.newInstanceFromParams(
                dialogParams
            )
            newInstance.showWithId(fragment.requireActivity(), 1)
        }
    }

    val viewLogicDelegate = object : DocumentsLoadingViewLogic.LoadingView {
        override fun showErrorMessage(errorMessage: String) {
            showErrorDialog(this@ManageDocumentsLoadingFragment, errorMessage)
        }

        override fun showDocumentOptions(documentOptionsDto: DocumentOptionsDto) {
            // The landing fragment replaces this one only after the animation ends; if the host is
            // not ManageDocumentsActivity, nothing is replaced.
            binding.statusPanel.animateCompletion(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (activity as? ManageDocumentsActivity)?.replaceFragment(
                        ManageDocumentsLandingFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("MDLFDO", documentOptionsDto)
                            }
                        }
                    )
                }
            })
        }

        override fun showGenericError() {
            showErrorDialog(
                this@ManageDocumentsLoadingFragment,
                getString(R.string.error_generic)
            )
        }
    }

    /**
     * pageEntry may be null, which on the paper or mixed path selects the coroutine start instead
     * of a customer-details load.
     */
    class Factory {
        companion object {
            fun newInstance(
                documentOptionsDto: DocumentOptionsDto,
                pageEntry: String?
            ) = ManageDocumentsLoadingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("MDLFCDO", documentOptionsDto)
                    putString("MDLFPE", pageEntry)
                }
            }
        }
    }
}
