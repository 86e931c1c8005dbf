package nz.co.belretro.droidbanking.payees.create.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsActions
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dalnoto.DalnoToCreateViewModel
import app.dalnoto.DigitsOnlyFocusListener
import app.dalnoto.IdentifierValidator
import app.dalnoto.OnActivityResultCoroutine
import ixreza.PayeeNameTextWatcher
import app.dalnoto.PayeeRefreshCallback
import app.dalnoto.PayeeRefreshCallbackAlt
import app.dalnoto.PayeeRefreshCallbackExtra
import app.dalnoto.PayeeSearchClickListener
import app.dalnoto.SaveButtonCoroutine
import ixreza.ActivityKeyboardAction
import ixreza.BeginDelayedTransitionAction
import ixreza.DroidBankingAppLaunchAction
import ixreza.FinishActivityAction
import ixreza.HandleMessageAction
import ixreza.HideProgressDialogAction
import ixreza.InvalidateOptionsMenuAction
import ixreza.RequestFocusAction
import ixreza.SetActivityResultAction
import ixreza.SetImageBitmapAction
import ixreza.ShowAlertDialogAction
import ixreza.ShowProgressDialogAction
import ixreza.StartActivityForResultAction
import ixreza.UpdateProgressAction
import payeesdatabinding.IxreZaFragmentBinding
import payeesinjection.PayeesComponentHolder
import payeerequest.CreatePayeeRequest
import payeesearch.IntentBundleWrapper
import textformat.AccountNumberTextWatcher
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.InputFilters
import nz.co.belretro.droidbanking.util.StringUtil
import nz.co.belretro.droidbanking.payees.R as PayeesR

/**
 * Payee creation form. Its fields are configured in onViewCreated, and the save menu action turns
 * them into a CreatePayeeRequest. The init block injects viewModelFactory at construction, so it
 * is ready before onCreate uses it.
 */
class IxreZaFragment : BNZLoggedInFragment() {
    lateinit var binding: IxreZaFragmentBinding
    lateinit var viewModel: DalnoToCreateViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Request code 1099 carries the picked payee image and 1117 the company search result. Any
     * other code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != 1099) {
            // Result of the bill payee company search
            if (requestCode == 1117 && resultCode == -1 && intent != null) {
                val extras: BundleWrapper = IntentBundleWrapper(intent, 0)
                val payeeNameText: ObservableField<String> = viewModel.dataBinding.payeeName.text
                // A null company name clears the payee name field instead of storing null in it.
                val companyName = extras.getString("PSRBWCN", "")
                payeeNameText.set(companyName ?: "")
                val companyId = extras.getInt("PSRBWCK", -1)
                // A missing company id (-1) means no company was chosen. The form then clears the
                // selection, shows the account number field and recomputes its state.
                if (companyId != -1) {
                    viewModel.viewModelScope.launch(block = OnActivityResultCoroutine(viewModel, companyId))
                } else {
                    viewModel.selectedCompany = null
                    viewModel.dataBinding.isAccountNumberVisible.set(true)
                    viewModel.updateFormState()
                }
            }
        } else {
            // Result of picking the payee image
            val context: Context = viewModel.context
            // Result code 1 shows a could-not-read alert under request code 909. Any other code
            // except -1 is ignored.
            if (resultCode != -1) {
                if (resultCode == 1) {
                    val builder = SGMaterialAlertDialogFragment.Builder()
                    builder.message = context.getString(R.string.PersonalAppImagesProvider_CouldNotReadFromDisk)
                    builder.positiveButtonText = context.getString(R.string.Close)
                    builder.requestCode = 909
                    builder.isCancelable = true
                    viewModel.alertDialogEvent.value = builder
                }
            } else if (intent != null) {
                val imageUtils = viewModel.imageUtils
                val bitmap: Bitmap? = imageUtils.decodeBitmap(intent)
                // An image that cannot be decoded also clears the stored intent, so the previous
                // pick is not kept.
                if (bitmap == null) {
                    viewModel.imageIntent = null
                } else {
                    viewModel.imageIntent = intent
                    val roundedBitmap: Bitmap? = imageUtils.createRoundedBitmap(
                        bitmap,
                        context.resources.getDimensionPixelSize(PayeesR.dimen.IxreZa_ImageSize),
                        context.resources.getDimensionPixelSize(PayeesR.dimen.IxreZa_ImageCornerRadius)
                    )
                    // If rounding fails, the stored intent is updated but the shown image stays as
                    // it was.
                    if (roundedBitmap != null) {
                        viewModel.payeeImage.value = roundedBitmap
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This depends on the injection in init having already run.
        viewModel = viewModelFactory.create(DalnoToCreateViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(
            PayeesR.menu.payee_edit_menu,
            menu
        )
        // Save visibility comes from isSaveVisible each time the menu is inflated, so it only
        // changes when the menu is rebuilt.
        menu.findItem(PayeesR.id.save_action).isVisible = viewModel.dataBinding.isSaveVisible.get()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The root is not attached here; the fragment's host adds the returned view.
        this.binding = DataBindingUtil.inflate(inflater, PayeesR.layout.payee_create_fragment, viewGroup, false)
        this.binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These observers use the activity as lifecycle owner, so they stay active as long as the
        // activity does, not the fragment view.
        val events = viewModel.events
        events.titleEvent.observe(requireActivity(), ObserverAdapter(HandleMessageAction(this)))
        events.hideKeyboardEvent.observe(requireActivity(), ObserverAdapter(ActivityKeyboardAction(this)))
        events.finishActivityEvent.observe(requireActivity(), ObserverAdapter(FinishActivityAction(this)))
        events.setActivityResultEvent.observe(requireActivity(), ObserverAdapter(SetActivityResultAction(this)))
        events.hideProgressDialogEvent.observe(requireActivity(), ObserverAdapter(UpdateProgressAction(this)))
        events.setDefaultPayeeImageEvent.observe(requireActivity(), ObserverAdapter(SetImageBitmapAction(this)))
        events.showProgressDialogEvent.observe(requireActivity(), ObserverAdapter(ShowProgressDialogAction(this)))
        events.showFatalQueryCodeMessageEvent.observe(requireActivity(), ObserverAdapter(HideProgressDialogAction(this)))
        events.showInformationDialogEvent.observe(requireActivity(), ObserverAdapter(ShowAlertDialogAction(this)))
        events.setReceivedPayeeImageEvent.observe(requireActivity(), ObserverAdapter(DroidBankingAppLaunchAction(this)))
        events.startAnimatingFieldTransitionsEvent.observe(requireActivity(), ObserverAdapter(BeginDelayedTransitionAction(this)))
        events.startIntentActivityForResultEvent.observe(requireActivity(), ObserverAdapter(StartActivityForResultAction(this)))
        events.clearFocusForAllFieldsEvent.observe(requireActivity(), ObserverAdapter(RequestFocusAction(this)))
        events.refreshOptionsMenuEvent.observe(requireActivity(), ObserverAdapter(InvalidateOptionsMenuAction(this)))

        // The title and the registry registration are set before the fields are configured.
        val context: Context = viewModel.context
        viewModel.title.value = context.getString(PayeesR.string.IxreZa_ActionBarTitle)
        viewModel.listenerRegistry.register(viewModel)

        val payeeNameLabel = context.getString(R.string.PayeeName)
        val payeeNameModel: SGBaseCellFormModel = viewModel.dataBinding.payeeName
        payeeNameModel.title.set(payeeNameLabel)
        payeeNameModel.placeholder.set("")

        val payerNameLabel = context.getString(R.string.PayerName)
        val payerNameModel: SGBaseCellFormModel = viewModel.dataBinding.payerName
        payerNameModel.title.set(payerNameLabel)
        payerNameModel.placeholder.set("")

        val identifierLabel = context.getString(R.string.Identifier)
        val identifierModel: SGBaseCellFormModel = viewModel.dataBinding.identifier
        identifierModel.title.set(identifierLabel)
        identifierModel.placeholder.set("")

        val accountLabel = context.getString(PayeesR.string.IxreZa_AccountLabelText)
        val accountModel: SGBaseCellFormModel = viewModel.dataBinding.accountNumber
        accountModel.title.set(accountLabel)
        accountModel.placeholder.set("")

        // Drawable resource of the default payee image
        viewModel.defaultImageResource.value = 2131231440

        val payeeName: SGCellFormModel = viewModel.dataBinding.payeeName
        payeeName.configure()
        payeeName.isTappable.set(true)
        payeeName.onTapListener.set(PayeeSearchClickListener(viewModel))
        payeeName.textWatcher.set(PayeeNameTextWatcher(viewModel, payeeName))

        val payerName: SGCellFormModel = viewModel.dataBinding.payerName
        payerName.configure()
        payerName.enableCounter()
        // The payer name is at most 20 characters, drawn only from this set of letters, digits and
        // punctuation.
        payerName.inputFilters.set(InputFilters.create(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -'&#?:_/,."))
        payerName.inputType.set(524289)
        payerName.imeOptions.set(6)
        val payerNameText: ObservableField<String> = payerName.text
        // The callback is added before the default is set, so setting a differing default notifies
        // it.
        payerNameText.addOnPropertyChangedCallback(PayeeRefreshCallback(viewModel))
        payerNameText.set(viewModel.defaultPayerName)
        // The account field starts visible and is only hidden again through the view model.
        viewModel.dataBinding.isAccountNumberVisible.set(true)

        val accountNumber: SGBaseCellFormModel = viewModel.dataBinding.accountNumber
        accountNumber.configure()
        accountNumber.inputType.set(524291)
        accountNumber.imeOptions.set(5)
        val accountNumberWatcher = AccountNumberTextWatcher()
        accountNumber.textWatcher.set(accountNumberWatcher)
        val accountFormat = viewModel.accountFormat
        // The watcher must be on the field and bound to the account format for typed digits to be
        // formatted.
        viewModel.accountNumberFormatter.bind(accountFormat, accountNumberWatcher)
        accountNumber.focusListener = DigitsOnlyFocusListener(viewModel)
        accountNumber.text.addOnPropertyChangedCallback(PayeeRefreshCallbackAlt(viewModel))

        val identifier: SGBaseCellFormModel = viewModel.dataBinding.identifier
        identifier.configure()
        identifier.inputType.set(524289)
        identifier.imeOptions.set(5)
        // The identifier is at most 4 letters or digits.
        identifier.inputFilters.set(InputFilters.create(4, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"))
        identifier.addValidator(IdentifierValidator(viewModel))
        identifier.text.addOnPropertyChangedCallback(PayeeRefreshCallbackExtra(viewModel))

        // This runs after every field, filter and callback is in place, so the first form state
        // reflects the defaults.
        viewModel.updateFormState()
        val dto = EventDTO("AddPayeesScreen", AnalyticsActions.SCREEN_VIEW)
        viewModel.eventLogger.log(dto)
        val statementDetails: StatementDetailsModel = viewModel.dataBinding.statementDetails
        // The statement details are marked initialised before refresh runs.
        statementDetails.isInitialised.set(true)
        statementDetails.refresh()
        val imageCallback = viewModel.imageCallback
        viewModel.imageLoader.addCallback(imageCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            PayeesR.id.save_action -> {
                // The progress message is set before the save coroutine starts.
                viewModel.progressMessage.value = viewModel.context.getString(PayeesR.string.IxreZa_SavePayeeDialog)
                val request = CreatePayeeRequest()
                request.identifier = viewModel.dataBinding.identifier.text.get()
                request.payeeName = viewModel.dataBinding.payeeName.text.get()
                request.payerName = viewModel.dataBinding.payerName.text.get()
                val company: DalnoToCompany? = viewModel.selectedCompany
                // With a company chosen, only its id is sent and the account number is left unset.
                // Without one, the id is -1 and the typed account number is sent.
                if (company != null) {
                    request.dalnoToCompanyId = company.id
                } else {
                    request.dalnoToCompanyId = -1
                    request.accountNumber = viewModel.dataBinding.accountNumber.text.get()
                }
                request.origin = "CreatePayee"
                request.image = viewModel.getPayeeImageData()
                viewModel.viewModelScope.launch(block = SaveButtonCoroutine(viewModel, request))
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The warning is set only when the payee name is empty and the view model allows it. It is
        // not cleared here.
        if (StringUtil.isEmpty(viewModel.dataBinding.payeeName.text.get()) && viewModel.showDefaultWarning) {
            viewModel.dataBinding.payeeName.warningText.set(viewModel.context.getString(R.string.StatementDetails_DefaultWarning))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        PayeesComponentHolder.getComponent().inject(this)
    }
}
