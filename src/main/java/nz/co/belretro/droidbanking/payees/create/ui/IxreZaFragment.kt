/*
 * Runs the create-payee screen: it sets up the form's four cells on a shared view model, maps
 * view-model events to UI actions, and turns search results, picked images and the save menu item
 * into view-model updates. The view model is fetched in onCreate and must exist before
 * onCreateView binds it and onViewCreated wires the cells, because every later method reads it.
 * onViewCreated sets labels, filters, keyboard types and property callbacks, then calls
 * updateSubmitState, whose submitEnabled flag decides whether onCreateOptionsMenu shows the save
 * item. Saving copies the cell values into a ScreenState and hands it to a coroutine on the view
 * model's scope.
 */
package nz.co.belretro.droidbanking.payees.create.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.app.Activity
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
import app.banking.ui.VerifyingAccountTypeFormatter
import app.databinding4.StatementDetailsBinding as IxreZaFragmentBinding
import app.di6.ComponentHolder
import app.model.ScreenState
import app.payees.search.PayeeSearchIntent
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.payees.common.domain.DalnoToCompany
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.InputFilters
import nz.co.belretro.droidbanking.util.StringUtil
import nz.co.belretro.droidbanking.payees.R as PayeesR

class IxreZaFragment : BNZLoggedInFragment() {
    /**
     * Assigned in onCreateView; onActivityResult writes to it only when a picked image decodes, so
     * the view must exist at that point.
     */
    lateinit var binding: IxreZaFragmentBinding
    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before onCreate.
     */
    lateinit var viewModel: DalnoToCreateViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Branches on request code: 1099 is the image result, and 1117 is the company search when it
     * returns RESULT_OK with an intent. Any other request code, or a search result without
     * RESULT_OK or without an intent, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != 1099) {
            // Result of the bill payee company search
            if (requestCode == 1117 && resultCode == Activity.RESULT_OK && intent != null) {
                val extras: BundleWrapper = PayeeSearchIntent(intent)
                val payeeNameText: ObservableField<String> = viewModel.dataBinding.payeeNameCell.value
                val companyName = extras.getString("PSRBWCN", "")
                // A missing name becomes the empty string, so the payee name cell is cleared
                // rather than keeping the old text.
                payeeNameText.set(companyName ?: "")
                val companyId = extras.getInt("PSRBWCK", -1)
                // -1 means the result carries no company key. The selected company is then dropped
                // and particulars are shown again. With a key such as 42, particulars are hidden
                // and OnActivityResultCoroutine runs with 42 on the view model's scope.
                if (companyId != -1) {
                    viewModel.dataBinding.particularsVisible.set(false)
                    viewModel.viewModelScope.launch { OnActivityResultCoroutine(viewModel, companyId).run() }
                } else {
                    viewModel.selectedCompany = null
                    viewModel.dataBinding.particularsVisible.set(true)
                    // Recomputed here so the save item reflects the cleared company.
                    viewModel.updateSubmitState()
                }
            }
        } else {
            // Result of picking the payee image
            val context: Context = viewModel.app
            // Result code 1 shows a could-not-read alert under request code 909. Any other code
            // except RESULT_OK is ignored.
            if (resultCode != Activity.RESULT_OK) {
                // Only result code 1 raises the alert; a cancelled pick leaves the current image
                // and the stored intent as they are.
                if (resultCode == 1) {
                    val builder = SGMaterialAlertDialogFragment.DialogParams()
                    builder.message = context.getString(R.string.PersonalAppImagesProvider_CouldNotReadFromDisk)
                    builder.positiveText = context.getString(R.string.Close)
                    builder.dialogId = 909
                    builder.cancelable = true
                    // The dialog is raised by assigning the params to the view model's event
                    // rather than by showing it from here.
                    viewModel.showInformationDialogEvent.value = builder
                }
            } else if (intent != null) {
                val imageUtils = viewModel.personalAppImagesProvider
                val bitmap: Bitmap? = imageUtils.loadFromIntent(intent)
                // A null bitmap means the intent could not be decoded, so the stored intent is
                // cleared and no image event is posted.
                if (bitmap == null) {
                    viewModel.payeeImageIntent = null
                } else {
                    viewModel.payeeImageIntent = intent
                    // The picture is scaled to the image size; the image view rounds its corners.
                    val imageSize = context.resources.getDimensionPixelSize(PayeesR.dimen.IxreZa_ImageSize)
                    // Width and height both come from the one image-size dimension, so the scaled
                    // picture is square.
                    val roundedBitmap: Bitmap? = imageUtils.scaleBitmap(bitmap, imageSize, imageSize)
                    binding.imageView.cornerRadius = context.resources.getDimensionPixelSize(PayeesR.dimen.IxreZa_ImageCornerRadius)
                    // If scaling fails, the stored intent is updated but the shown image stays as
                    // it was.
                    if (roundedBitmap != null) {
                        viewModel.setReceivedPayeeImageEvent.value = roundedBitmap
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model survives configuration changes but not the
        // fragment itself; the factory must already be injected, which the init block does.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DalnoToCreateViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(
            PayeesR.menu.payee_edit_menu,
            menu
        )
        // The save item is shown only while submitEnabled is true; invalidating the menu runs this
        // again and rereads the flag.
        menu.findItem(PayeesR.id.save_action).isVisible = viewModel.dataBinding.submitEnabled.get()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, PayeesR.layout.payee_create_fragment, viewGroup, false)
        // The view model is set before returning so the layout's bindings resolve against it.
        this.binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These observers use the fragment view as lifecycle owner, so they stay active only as
        // long as the fragment view does.
        val events = viewModel.events
        // Each observer turns one view-model event into an action object bound to this fragment.
        events.setTitle.observe(viewLifecycleOwner, ObserverAdapter(HandleMessageAction(this)))
        events.hideKeyboard.observe(viewLifecycleOwner, ObserverAdapter(ActivityKeyboardAction(this)))
        events.finishActivity.observe(viewLifecycleOwner, ObserverAdapter(FinishActivityAction(this)))
        events.setActivityResult.observe(viewLifecycleOwner, ObserverAdapter(SetActivityResultAction(this)))
        events.hideProgressDialog.observe(viewLifecycleOwner, ObserverAdapter(HideProgressDialogAction(this)))
        events.setDefaultPayeeImage.observe(viewLifecycleOwner, ObserverAdapter(UpdateProgressAction(this)))
        events.showProgressDialog.observe(viewLifecycleOwner, ObserverAdapter(ShowProgressDialogAction(this)))
        events.showFatalQueryCodeMessage.observe(viewLifecycleOwner, ObserverAdapter(DroidBankingAppLaunchAction(this)))
        events.showInformationDialog.observe(viewLifecycleOwner, ObserverAdapter(ShowAlertDialogAction(this)))
        events.setReceivedPayeeImage.observe(viewLifecycleOwner, ObserverAdapter(SetImageBitmapAction(this)))
        events.startAnimatingFieldTransitions.observe(viewLifecycleOwner, ObserverAdapter(BeginDelayedTransitionAction(this)))
        events.startIntentActivityForResult.observe(viewLifecycleOwner, ObserverAdapter(StartActivityForResultAction(this)))
        events.clearFocusForAllFields.observe(viewLifecycleOwner, ObserverAdapter(RequestFocusAction(this)))
        events.refreshOptionsMenu.observe(viewLifecycleOwner, ObserverAdapter(InvalidateOptionsMenuAction(this)))

        val context: Context = viewModel.app
        viewModel.titleEvent.value = context.getString(PayeesR.string.IxreZa_ActionBarTitle)
        // The view model is registered with the event bus on each view creation.
        viewModel.eventBusProvider.register(viewModel)

        val payeeNameLabel = context.getString(R.string.PayeeName)
        val payeeNameModel: SGCellFormModel = viewModel.dataBinding.payeeNameCell
        payeeNameModel.label.set(payeeNameLabel)
        // Hints are blanked on all four cells so each one shows only its label.
        payeeNameModel.hint.set("")

        val payerNameLabel = context.getString(R.string.PayerName)
        val payerNameModel: SGCellFormModel = viewModel.dataBinding.numberCell
        payerNameModel.label.set(payerNameLabel)
        payerNameModel.hint.set("")

        val identifierLabel = context.getString(R.string.Identifier)
        val identifierModel: SGCellFormModel = viewModel.dataBinding.referenceCell
        identifierModel.label.set(identifierLabel)
        identifierModel.hint.set("")

        val accountLabel = context.getString(PayeesR.string.IxreZa_AccountLabelText)
        val accountModel: SGCellFormModel = viewModel.dataBinding.particularsCell
        accountModel.label.set(accountLabel)
        accountModel.hint.set("")

        // Drawable resource of the default payee image
        viewModel.setDefaultPayeeImageEvent.value = 2131231440

        val payeeName: SGCellFormModel = viewModel.dataBinding.payeeNameCell
        payeeName.bindCallbacks()
        payeeName.clickable.set(true)
        // Taps on the payee name cell go to PayeeSearchClickListener and typing goes to
        // PayeeNameTextWatcher; both hold the view model.
        payeeName.onClick.set(PayeeSearchClickListener(viewModel))
        payeeName.textWatcher.set(PayeeNameTextWatcher(viewModel, payeeName))

        val payerName: SGCellFormModel = viewModel.dataBinding.numberCell
        payerName.bindCallbacks()
        payerName.filters.set(InputFilters.createInputFilters(20, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -'&#?:_/,."))
        payerName.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // This cell's action key is Done, while particularsCell and referenceCell use Next.
        payerName.imeOptions.set(EditorInfo.IME_ACTION_DONE)
        val payerNameText: ObservableField<String> = payerName.value
        payerNameText.addOnPropertyChangedCallback(PayeeRefreshCallback(viewModel))
        // The refresh callback is attached before the seed is set, so setting referenceSeed
        // already fires PayeeRefreshCallback when the seed differs from the current value.
        payerNameText.set(viewModel.referenceSeed)
        // Particulars start visible; choosing a company with a key in the search hides them again
        // in onActivityResult.
        viewModel.dataBinding.particularsVisible.set(true)

        val accountNumber: SGCellFormModel = viewModel.dataBinding.particularsCell
        accountNumber.bindCallbacks()
        // The phone-class keyboard gives a numeric pad for the account number.
        accountNumber.keyboardInputType.set(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        accountNumber.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        val accountNumberWatcher = VerifyingAccountTypeFormatter()
        accountNumber.textWatcher.set(accountNumberWatcher)
        // The watcher must be on the field and attached to the account number handler for typed
        // digits to be formatted and checked.
        viewModel.accountEditTextHandler.attachFormatter(viewModel.accountNumberCallback, accountNumberWatcher)
        accountNumber.focusChangeListener = DigitsOnlyFocusListener(viewModel)
        // The account number and identifier cells each have their own refresh callback, just as
        // numberCell has.
        accountNumber.value.addOnPropertyChangedCallback(PayeeRefreshCallbackAlt(viewModel))

        val identifier: SGCellFormModel = viewModel.dataBinding.referenceCell
        identifier.bindCallbacks()
        identifier.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        identifier.imeOptions.set(EditorInfo.IME_ACTION_NEXT)
        // referenceCell takes the same kind of filter as numberCell, with 4 and a
        // letters-and-digits set.
        identifier.filters.set(InputFilters.createInputFilters(4, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"))
        identifier.setValidator(IdentifierValidator(viewModel))
        identifier.value.addOnPropertyChangedCallback(PayeeRefreshCallbackExtra(viewModel))

        // Runs once after every cell is seeded, so the save item's first visibility matches the
        // initial values.
        viewModel.updateSubmitState()
        val dto = EventDTO("AddPayeesScreen", emptyMap())
        viewModel.eventLoggerProvider.logEvent(dto)
        // The statement detail rows are built for the (not yet) selected company and their
        // listener attached.
        viewModel.populateStatementDetails()
        val imageCallback = viewModel.imageSaveCallback
        // The view model's image save callback is handed to the image provider on each view
        // creation.
        viewModel.saveImagesProvider.setResourceCallback(imageCallback)
    }

    /**
     * Returns true only for the save item; any other item returns false and stays unhandled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            PayeesR.id.save_action -> {
                // The progress dialog is raised before the request is built and launched.
                viewModel.showProgressDialogEvent.value = viewModel.app.getString(PayeesR.string.IxreZa_SavePayeeDialog)
                // ScreenState carries the form: actionLabel the identifier, body the payee name,
                // imageUrl the payer name, badgeCount the company, title the account number,
                // footer the origin and analytics the statement details.
                val request = ScreenState()
                request.actionLabel = viewModel.dataBinding.referenceCell.value.get()
                request.body = viewModel.dataBinding.payeeNameCell.value.get()
                request.imageUrl = viewModel.dataBinding.numberCell.value.get()
                val company: DalnoToCompany? = viewModel.selectedCompany
                // With a company, only its key goes out and title stays unset. Without one,
                // badgeCount is -1, the same no-company value the search result uses, and the
                // typed account number goes in title. For example, company key 42 sends badgeCount
                // 42 and no title.
                if (company != null) {
                    request.badgeCount = company.companyKey
                } else {
                    request.badgeCount = -1
                    request.title = viewModel.dataBinding.particularsCell.value.get()
                }
                request.footer = "CreatePayee"
                request.analytics = viewModel.statementDetails
                // The save runs on the view model's scope, so it keeps running if the fragment's
                // view is destroyed.
                viewModel.viewModelScope.launch { SaveButtonCoroutine(viewModel, request).run() }
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If a search was launched but the payee name is still empty, the name cell shows a
        // warning on return. The error text is only ever set here, never cleared.
        if (StringUtil.isEmpty(viewModel.dataBinding.payeeNameCell.value.get()) && viewModel.payeeSearchLaunched) {
            viewModel.dataBinding.payeeNameCell.errorText.set(viewModel.app.getString(R.string.StatementDetails_DefaultWarning))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // Injection runs during construction, before any lifecycle callback, so viewModelFactory
        // is ready by the time onCreate uses it.
        ComponentHolder.getComponent().injectIxreZa(this)
    }
}
