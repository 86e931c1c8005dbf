/*
 * Drives the landing screen for managing documents. onCreateView binds the layout to the injected
 * logic and its view state, wires the button and registers a back-stack listener, which
 * onDestroyView removes. onViewCreated attaches an adapter, sets the page title, installs the
 * customer callback and launches the initial load in the logic's coroutine scope. The adapter
 * turns logic callbacks into UI work: cross-fading the loading and content views, dialogs, the
 * bottom sheet, and navigation to the confirmation, address-confirmation and contact-us screens. A
 * RESULT_OK for request code 1 shows loading and reloads customer details.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import analytics.AnalyticsEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding7.ManageDocumentsLandingFragmentBinding
import app.ui.extensions.showConfirmationBottomSheet
import coroutines.CoroutineLauncher
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.alert.DocumentsLandingLogic
import app.alert.landingInitialLoad
import app.navigation.ContactUsFragmentDestination
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ManageDocumentsLandingFragment : BNZLoggedInFragment() {

    lateinit var binding: ManageDocumentsLandingFragmentBinding

    init {
        // Injecting at construction means viewLogic is ready before onCreateView binds it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    companion object {
        const val SCREEN_ID = 0
    }

    @Inject
    lateinit var viewLogic: DocumentsLandingLogic

    private val viewLogicDelegate = ViewLogicListener()

    /**
     * One instance is kept so the same object registered in onCreateView can be removed in
     * onDestroyView.
     */
    private val backStackListener: BackStackListener = BackStackListener()

    inner class ViewLogicListener : DocumentsLandingLogic.DocumentsLandingView {

        override fun startActivityForResult(intent: Intent, requestCode: Int?) {
            if (requestCode == null) {
                // A null code means no result is expected, so a plain start is used.
                startActivity(intent)
            } else {
                // Qualified so it calls the fragment's method; unqualified, it would resolve to
                // this override and recurse.
                this@ManageDocumentsLandingFragment.startActivityForResult(intent, requestCode)
            }
        }

        override fun showLoading() {
            // Content is hidden at once while the loading view fades in from 0 to 1.
            binding.content.visibility = View.GONE
            binding.loadingView.apply {
                visibility = View.VISIBLE
                alpha = 0f
                // Clears the end listener hideLoading may have left on the animator; otherwise
                // that listener would set the view GONE when this fade-in ends.
                animate().alpha(1f).setListener(null)
            }
        }

        override fun hideLoading() {
            // Visibility becomes GONE only after the fade to 0 finishes.
            binding.loadingView.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.loadingView.visibility = View.GONE
                }
            })
        }

        override fun showDocumentOptions(documentOptionsDto: DocumentOptionsDto) {
            (activity as? ManageDocumentsActivity)?.let { manageDocumentsActivity ->
                val bundle = Bundle()
                // This key is the one the confirmation fragment reads with !!, so both must stay
                // the same.
                bundle.putParcelable("MDCFCDO", documentOptionsDto)
                val fragment = ManageDocumentsConfirmationFragment()
                fragment.arguments = bundle
                manageDocumentsActivity.showFragment(fragment)
            }
        }

        override fun showContent() {
            binding.content.apply {
                visibility = View.VISIBLE
                alpha = 0f
                // Content fades in from 0; loading is not hidden here, only in hideLoading.
                animate().alpha(1f)
            }
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            val dialog = SGMaterialAlertDialogFragment.newInstanceFromParams(params)
            dialog.showWithId(requireActivity(), 1)
        }

        // The positive dialog button leads to the contact-us screen.
        override fun onDialogPositive() {
            (activity as? ManageDocumentsActivity)?.showFragment(ContactUsFragmentDestination.INSTANCE.loadFragment())
        }

        fun showAlert(message: String) {
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.message = message
            params.positiveText = getString(R.string.Ok)
            params.cancelable = false
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(requireActivity(), 1)
        }

        override fun showGenericError() {
            showAlert(getString(R.string.error_generic))
        }

        // Shows the address-confirmation screen rather than reloading this one.
        override fun refreshContent() {
            (activity as? ManageDocumentsActivity)?.showFragment(ManageDocumentsAddressConfirmFragment())
        }

        // Despite the name, this sets the activity title, unstyled; the page title is set through
        // it.
        override fun openUrl(url: String) {
            (activity as? ManageDocumentsActivity)?.setStyledTitle(
                url, false
            )
        }

        /**
         * Shows the confirmation bottom sheet; once confirmed, the event is logged and the
         * address confirmation is shown.
         */
        override fun showConfirmation(confirmationSheetAction: SGConfirmationBottomSheet.ConfirmationSheetAction) {
            // On confirmation, the analytics event is sent through the logic's logger provider
            // before the address-confirmation screen is shown.
            val confirmationSheet = object : SGConfirmationBottomSheet.SheetArguments() {
                override fun onConfirmed() {
                    val event = AnalyticsEvent.Builder()
                    event.name("SeenWellaBexFeeAND")
                    event.send(viewLogic.eventLoggerProvider)
                    refreshContent()
                }
            }

            (activity as ManageDocumentsActivity).showConfirmationBottomSheet(
                confirmationSheetAction,
                confirmationSheet,
                "ConfirmationBottomSheet"
            )
        }
    }

    inner class BackStackListener : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // if no more child pages, restore page to its original title
            val fragments = activity?.supportFragmentManager?.fragments
            // Matches only when this fragment is the single one in the activity's manager; with
            // two fragments, such as while a child page is shown, the title is left alone.
            if (fragments != null && fragments.size == 1 && fragments[0] == this@ManageDocumentsLandingFragment) {
                viewLogic.view.openUrl(
                    viewLogic.context.getString(R.string.ManageDocumentsLandingFragment_Title)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-installs the same callback set in onViewCreated each time the screen resumes.
        viewLogic.customerLoader.setCallback(viewLogic.customersCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView so the listener stops firing once the view
        // is gone.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val logic = viewLogic
        // Request codes other than 1, which the adapter can pass through, are ignored here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            logic.view.showLoading()
            logic.customerLoader.loadCustomerDetails()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_documents_landing_fragment,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        // The layout binds both the logic and its view state.
        binding.detailsModel = viewLogic
        binding.itemModel = viewLogic.viewState

        // make the links in the message text clickable
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()

        // The button only forwards to the logic.
        binding.button.setOnClickListener { viewLogic.onCheckoutButtonClick() }
        activity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable here, unlike the confirmation fragment; missing arguments pass null to the
        // initial load.
        val documentOptions: DocumentOptionsDto? = arguments?.getParcelable<DocumentOptionsDto>("MDLFDO")

        // Attached before the title call below, which goes through viewLogic.view.
        viewLogic.attachView(viewLogicDelegate)

        // set the page title
        viewLogic.view.openUrl(
            viewLogic.context.getString(R.string.ManageDocumentsLandingFragment_Title)
        )

        // The callback is installed before the initial load is launched.
        viewLogic.customerLoader.setCallback(viewLogic.customersCallback)
        // The load runs in the logic's own coroutine scope, not a scope tied to this view.
        CoroutineLauncher.launch(viewLogic.coroutineScope) { landingInitialLoad(viewLogic, documentOptions) }
    }
}
