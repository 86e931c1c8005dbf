package nz.co.belretro.droidbanking.payees.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import accounts3.AccountRepository
import app.accounts.AccountResource
import app.databinding4.PayeeDetailsFragmentBinding
import app.databinding4.SummaryBinding
import app.di6.ComponentHolder
import app.payees.details.PayeeDetailsViewModel
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZImageView
import nz.co.belretro.droidbanking.ui.CollapsibleToolbarFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import payeedetails.FinishActivityAction
import payeedetails.FinishTransitionAction
import payeedetails.FinishWithResultAction
import payeedetails.HeaderMeasureAction
import payeedetails.InvalidateMenuAction
import payeedetails.PayeeDetailsCellClickListener
import payeedetails.PayeeImageAction
import payeedetails.SetTitleAction
import payeedetails.SharedElementCallbackAction
import payeedetails.ShowToastAction
import payeedetails.StartActivityForResultAction
import payeedetails.ToolbarStatusAction
import payeedetails.TransactionsStatusCellFactory
import nz.co.belretro.droidbanking.payees.R as PayeesR

/**
 * One payee's screen: its header in the collapsing toolbar, its statement details and its
 * transactions. PayeeDetailsWrapperActivity hosts it and passes the payee under "PBWEP". The view
 * model's events are handled by the actions in the payeedetails package.
 */
class PayeeDetailsFragment : CollapsibleToolbarFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Handed to the header's behavior, which lays out the payee's text in the toolbar. */
    @Inject
    lateinit var accountRepository: AccountRepository

    lateinit var viewModel: PayeeDetailsViewModel

    lateinit var payeeDetailsFragmentBinding: PayeeDetailsFragmentBinding

    /** The payee header, laid out by PayeeDetailsHeaderViewBehavior in the host's coordinator. */
    var headerView: View? = null

    /** The mask over the toolbar's background image; faded in with the header. */
    var imageMask: View? = null

    /** The toolbar's background image, which shows the payee image. */
    var backgroundImage: BNZImageView? = null

    val payeeImage = PayeeImage()

    /** Set once the view model allows paying this payee. */
    var payActionVisible = false

    init {
        // Injection runs at construction, so viewModelFactory is ready before onCreate uses it.
        ComponentHolder.getComponent().injectPayeeDetails(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PayeeDetailsViewModel::class.java)
        viewModel.payee = BundleWrapper.getSerializable<AccountResource>(requireArguments(), "PBWEP")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        payeeDetailsFragmentBinding = PayeeDetailsFragmentBinding.inflate(inflater, container, false)
        payeeDetailsFragmentBinding.setViewModel(viewModel)
        // The status row (no or failed transactions) is a custom cell; set before the adapter is built.
        payeeDetailsFragmentBinding.rowsView.setCustomViewHolderGenerator(TransactionsStatusCellFactory())
        payeeDetailsFragmentBinding.rowsView.setOnCellClickListener(PayeeDetailsCellClickListener(this))
        return payeeDetailsFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        imageMask = requireActivity().findViewById(R.id.CollapsibleToolbarActivity_ImageMask)
        // Looks up the toolbar views and binds the background image and the header.
        super.onViewCreated(view, savedInstanceState)

        val owner = viewLifecycleOwner
        with(viewModel.payeeDetailsEvents) {
            setScreenTitle.observe(owner, Observer(SetTitleAction(this@PayeeDetailsFragment)))
            setPayeeImage.observe(owner, Observer(PayeeImageAction(this@PayeeDetailsFragment)))
            reconfigureOpenHeaderView.observe(owner, Observer(HeaderMeasureAction(this@PayeeDetailsFragment)))
            showStatusMessage.observe(owner, Observer(ToolbarStatusAction(this@PayeeDetailsFragment)))
            showFatalQueryCodeMessage.observe(owner, Observer(ShowToastAction(this@PayeeDetailsFragment)))
            showErrorDialog.observe(owner, Observer { params ->
                SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(requireActivity(), params.dialogId)
            })
            showPayButton.observe(owner, Observer(InvalidateMenuAction(this@PayeeDetailsFragment)))
            startActivityForResult.observe(owner, Observer(StartActivityForResultAction(this@PayeeDetailsFragment)))
            setResultAndFinish.observe(owner, Observer(FinishWithResultAction(this@PayeeDetailsFragment)))
            finishActivityWithDefaultTransition.observe(owner, Observer(FinishActivityAction(this@PayeeDetailsFragment)))
            finishActivityWithSharedElementTransition.observe(owner, Observer(FinishTransitionAction(this@PayeeDetailsFragment)))
            initActivityTransition.observe(owner, Observer(SharedElementCallbackAction(this@PayeeDetailsFragment)))
        }

        viewModel.uiInitialised = true
        viewModel.refreshPayeeDetails()
        // Rows already held for this payee show at once; the request refreshes them.
        viewModel.loadTransactionRows()
        viewModel.personalTransactionRequestProvider.showTransactions(viewModel.payee!!)
    }

    override fun bindBackgroundImage(imageView: BNZImageView) {
        backgroundImage = imageView
    }

    /**
     * The header goes into the host's coordinator, whose PayeeDetailsHeaderViewBehavior moves it
     * with the collapsing toolbar.
     */
    override fun bindToolbarContent(frameLayout: FrameLayout) {
        val header = DataBindingUtil.inflate<SummaryBinding>(layoutInflater, PayeesR.layout.payee_details_header_view, coordinatorLayout, false)
        header.setViewModel(viewModel)
        val layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.behavior = PayeeDetailsHeaderViewBehavior().apply { model = accountRepository }
        coordinatorLayout.addView(header.root, layoutParams)
        headerView = header.root
        // The collapsed copy in the toolbar, whose place the behaviour moves the header to.
        val toolbarHeader = DataBindingUtil.inflate<SummaryBinding>(layoutInflater, PayeesR.layout.payee_details_header_view, frameLayout, false)
        toolbarHeader.setViewModel(viewModel)
        toolbarHeader.root.id = PayeesR.id.PayeeDetails_ToolbarHeaderView
        frameLayout.addView(toolbarHeader.root)
    }

    /**
     * Results of the screens this one opens. A deleted payee (result 3) closes this screen with the
     * same result, so the payee list reloads; other results show their status message here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == 3) {
            viewModel.resultIntent.value = Pair(data, resultCode)
        } else if (resultCode != Activity.RESULT_CANCELED) {
            viewModel.showStatusMessageFromIntent(data)
            viewModel.personalTransactionRequestProvider.showTransactions(viewModel.payee!!)
        }
    }

    /** The toolbar's back and close both leave through the shared element transition. */
    fun onToolbarBackPressed() {
        viewModel.finishTransitionSignal.value = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disconnect()
    }

    /**
     * Shows the payee's image in the toolbar background. A registered (favourite) payee and any
     * other payee both show the image stored under the payee's image id, or the placeholder.
     */
    inner class PayeeImage {
        fun showFavouriteImage(payeeIndex: Int) = show(payeeIndex)

        fun showStandardImage(payeeIndex: Int) = show(payeeIndex)

        private fun show(payeeIndex: Int) {
            val payee = viewModel.payee ?: return
            // Only the image of the payee this screen shows is loaded.
            if (payee.accountType != payeeIndex) return
            val imageLoader = viewModel.imageLoader
            backgroundImage?.setImageBitmap(imageLoader.loadImage(payee.imageId) ?: imageLoader.placeholder)
        }
    }
}
