/*
 * Drives the add-account screen. The activity inflates a data-bound form, attaches a ViewDelegate
 * to the injected presenter, and seeds each form model with its labels, input filters and
 * listeners: nickname, owner picker, account type, savings goal switch, goal amount and save
 * label. The presenter calls back through ViewDelegate to show logos, progress and dialogs, and to
 * launch child screens under request codes 905, 906, 907 and 902. Their results come back to
 * onActivityResult and are passed on to the presenter. Saving either checks a cached actions
 * response or opens the account directly, depending on a remote-config flag.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.ui

import accountflow.AccountOpeningIntent
import accountflow.AccountOpeningPresenter
import accountflow.AmountFocusListener
import accountflow.IntentWrapper
import accountflow.PropertyRefreshCallback
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import text.filter.DecimalInputFilter
import app.bundle.CellModelArgs
import app.banking.ui.AllowedCharsFilter
import feature.loadtheme.ModalClickListener as ActionClickListener
import feature.loadtheme.ModalActionClickListener
import com.torradex.actioncards.renderer.components.DispatchClickListener as e_2
import app.currency2.Currency
import app.databinding7.CellFormsBinding
import app.media.ExtrasBundle
import accounts2.CachedImage
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import weldevia.SwitchToggleAction as AmountStepperBindingBase
import dialog.wwwform.CustomFormBuilder
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.features.accounts.addaccount.logic.AccountOwnerViewModel
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.AccountImageSelectionActivity
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.InputFilters
import nz.co.belretro.droidbanking.util.StringUtil

class AddAccountActivity : BNZLoggedInActionBarActivity() {

    /**
     * Assigned in onCreate. ViewDelegate.showLogo and disableForm read it, so those callbacks must
     * not run before onCreate.
     */
    lateinit var binding : CellFormsBinding
    /**
     * Created with the activity and handed to the presenter through attachView in onCreate. Every
     * presenter-to-screen call goes through it.
     */
    val viewDelegate: ViewDelegate = ViewDelegate()

    @Inject
    lateinit var viewLogic: AccountOpeningPresenter

    init {
        // Injection runs during construction, so viewLogic is already set when onCreate first
        // reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun finish() {
        super.finish()
        // Pairs with the slide-in started at the end of onCreate. Every path that closes this
        // screen goes through here, including clearInput and the result branches, so each one
        // slides out to the bottom.
        overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each code matches a request that ViewDelegate starts: 906 for type selection, 905 for
        // the image, 907 for the owner picker and 902 from startNavigation.
        when (requestCode) {
            906 -> { // account type selection
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Reads the index under the same "ATSBWSA" key that showErrorWithTypes
                        // writes when it preselects a type.
                        val selectedAccountType = IntentWrapper(data).getInt("ATSBWSA")
                        viewLogic.selectOpeningTypeAt(selectedAccountType)
                    } else if (resultCode == -2) {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }
            905 -> { // account image selection
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val relativePath = data.getStringExtra("AISAESMP")
                    val banklessAccountId = data.getLongExtra("AISAESMPID", -1L)
                    val cachedImage = data.getSerializableExtra("AISAESSI") as CachedImage?
                    viewLogic.pendingIntent = data
                    // Sources are tried in order. A non-blank relative path loads through the
                    // provider keyed by the account id (-1 when the extra is missing). Failing
                    // that, the cached image's bytes are decoded. Otherwise pendingIntent is
                    // cleared and image becomes null.
                    viewLogic.image = when {
                        relativePath != null && !StringUtil.isBlank(relativePath) -> {
                            viewLogic.personalAppImagesProvider.loadFromLongKey(banklessAccountId, relativePath)
                        }
                        cachedImage != null -> {
                            // If the cached image has no bytes, image becomes null but
                            // pendingIntent keeps the result intent.
                            cachedImage.imageData?.run {
                                BitmapFactory.decodeByteArray(this, 0, size)
                            }
                        }
                        else -> {
                            viewLogic.pendingIntent = null
                            null
                        }
                    }
                    // A null image leaves whatever logo is already displayed.
                    viewLogic.image?.run {
                        viewLogic.view.showLogo(this)
                    }
                }
            }
            907 -> { // account owner picker
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val args = CellModelArgs(data, 0)
                    val model: AccountOwnerViewModel? = args.cellModel as AccountOwnerViewModel?
                    if (model != null) {
                        // Every relationship with a matching customer number is selected in turn,
                        // so with duplicates the last match is the one left selected.
                        viewLogic.sessionProvider.getCustomerRelationships().forEach {
                            if (it.customerNumber == model.customerNumber) { //grabbing the view model's customer ID and comparing it with the model
                                viewLogic.selectAccountOwner(it) //if same customer id, set the AO
                            }
                        }
                    }
                }
            }
            902 -> {
                // Only RESULT_OK is acted on here; other results from the navigated screen fall
                // through to the 800 check below.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }

        // Result code 800 closes this screen and passes the result on
        if (resultCode == 800) {
            // Checked after the when for any request code. For example, a 906 result of 800
            // matches neither OK nor -2 above, so it still closes here.
            setResult(resultCode, data)
            finish()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Tracking runs after the superclass handles back, so it is still recorded when that
        // closes the screen.
        viewLogic.analyticsProvider.trackBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.add_account_activity)
        // The layout binds to the presenter itself, so the formState models configured below drive
        // what the form shows.
        binding.viewModel = viewLogic
        with(viewLogic) {
            // Null when the launching intent carries no "AABWSPC" string.
            val extras = AccountOpeningIntent(intent).getString("AABWSPC", null)
            attachView(viewDelegate)
            // Inside this block, getString and the other unqualified calls resolve against the
            // presenter's context.
            with(context) {
                preferredTypeCode = extras
                analyticsProvider.trackScreen("AddAccount")
                // Routed through ViewDelegate.showMessage, which sets the action bar title.
                view.showMessage(getString(R.string.AddAccount_Title))
                // The default account image may be null, in which case no logo is shown and image
                // is left unchanged.
                cellImageProvider.placeholder?.run {
                    view.showLogo(this)
                    image = this

                }
                val formState = formState
                val primaryFormModel = formState.primaryFormModel //nickname
                val nickName = getString(R.string.AddAccount_NicknameLabel)
                val nickNameHint = getString(R.string.AddAccount_NicknameHint)

                primaryFormModel.apply {
                    text.set(nickName)
                    hint.set(nickNameHint)
                    // The nickname is limited to 20 characters drawn from the account-name
                    // character set.
                    filters.set(
                        InputFilters.createInputFilters(
                            20,
                            getString(R.string.AccountNameCharacterSet)
                        )
                    )
                    keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    imeOptions.set(EditorInfo.IME_ACTION_DONE)
                }

                //so this is the spinner for picking the account owner
                val secondaryFormModel = formState.secondaryFormModel //drop in select model for owner
                secondaryFormModel.run {
                    compact.set(true)
                    showDivider.set(true)
                    val ownerLabel = getString(R.string.AddAccount_OwnerLabel)
                    val ownerHint = getString(R.string.AddAccount_OwnerHint)
                    text.set(ownerLabel)
                    hint.set(ownerHint)
                }
                // The relationship list decides how the owner field is set up. An empty list shows
                // a fatal-error message and selects no owner. Otherwise the first relationship is
                // preselected.
                val accountOwners: List<CustomerRelationship> = sessionProvider.getCustomerRelationships() //gets list of user relationships
                accountOwners.run {
                    if (isEmpty()) {
                        showMessage(getString(R.string.general_fatal_error), 0, true, false)
                    } else {
                        selectAccountOwner(accountOwners[0])
                        // With exactly one owner the field loses its icon listener and uses the
                        // compact style. With several owners it gets a listener and the default
                        // style.
                        if (size == 1) {
                            secondaryFormModel.run {
                                iconClickListener.set(null)
                                useCompactStyle()
                            }
                        } else {
                            secondaryFormModel.run {
                                val floatingDialogClickListener =
                                    e_2(viewLogic, 4)
                                iconClickListener.set(floatingDialogClickListener)
                                useDefaultStyle()
                            }
                        }
                    }
                }

                // This replaces the listener set in the multi-owner branch above, while a single
                // owner keeps the cleared listener; the branches still decide the compact or default style.
                val actionClickListener = ActionClickListener(viewLogic, 4)
                if (accountOwners.size != 1) {
                    secondaryFormModel.iconClickListener.set(actionClickListener)
                }
                val accountTypeLabel = getString(R.string.AddAccount_AccountTypeLabel)
                val accountTypeHint = getString(R.string.AddAccount_AccountTypeHint)

                // clearError resets any error left on the type field before the user picks a type.
                formState.typeFormModel.run { //drop in select model with accounts types
                    text.set(accountTypeLabel)
                    hint.set(accountTypeHint)
                    clearError()
                    iconClickListener.set(ModalActionClickListener(viewLogic, 8))
                }
                formState.savingsGoalSwitchModel.run {
                    label.set(getString(R.string.AddAccount_SavingsGoal))
                    // The savings goal starts switched off on every launch.
                    checked.set(false)
                    action = AmountStepperBindingBase(viewLogic)
                }
                formState.goalAmountFormModel.run {
                    text.set(getString(R.string.AddAccount_GoalAmountLabel))
                    hint.set(getString(R.string.AddAccount_GoalAmountHint))
                    // Characters are first limited to the numeric-decimal set, then passed through
                    // the decimal filter, which is given NZD's fraction digits.
                    filters.set(
                        arrayOf<InputFilter>(
                            AllowedCharsFilter(getString(R.string.NumericDecimalCharacterSet)),
                            DecimalInputFilter(9, Currency.NZD.fractionDigits, false)
                        )
                    )
                    keyboardInputType.set(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    imeOptions.set(EditorInfo.IME_ACTION_DONE)
                    // Focus changes on the amount field are reported to the presenter.
                    focusChangeListener = AmountFocusListener(viewLogic)
                }
                formState.nextButtonLabel.run { //save button at top
                    set(getString(R.string.Save))
                    //notification listeners to see the label and if it's a selectable bank account
                    val propertyRefreshCallback = PropertyRefreshCallback(viewLogic)
                    addOnPropertyChangedCallback(propertyRefreshCallback)
                    formState.isSelectableType.addOnPropertyChangedCallback(propertyRefreshCallback)
                }
                // Matches the slide-out in finish.
                overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu items for use in the action bar
        val inflater = menuInflater
        inflater.inflate(R.menu.add_account_activity_menu, menu)
        val item = menu.findItem(R.id.action_save)
        // Save is enabled only while isSelectableType is true. Its title mirrors nextButtonLabel,
        // so both reflect the form state when the menu is last built.
        item.isEnabled = viewLogic.formState.isSelectableType.get()
        item.title = viewLogic.formState.nextButtonLabel.get()
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        viewLogic.onViewDestroyed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) { //IF SAVE IS CLICKED SAVING ACCOUNT
            viewLogic.run {
                // With the flag on, opening needs an actions response for the selected owner's
                // customer number. A cached one is handled at once. Otherwise a progress dialog is
                // shown and the actions are fetched. With the flag off, the account is opened
                // directly.
                if (viewLogic.firebaseRemoteConfigProvider.isEnabled()) {
                    val crsResponse = sessionProvider
                        .getActionsResponse(selectedAccountOwner.customerNumber)
                    if (crsResponse == null) {
                        view.showProgress(context.getString(R.string.AddAccount_LoadingProgress))
                        commonReportingStandardProvider.fetchActions(
                            selectedAccountOwner.customerNumber,
                            true
                        )
                    } else {
                        handleCrsResponse(crsResponse)
                    }
                } else {
                    openAccount()
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        viewLogic.onViewResumed()
        // Cleared on every resume, so returning from a child screen leaves isOpening false.
        viewLogic.isOpening = false
    }

    /**
     * Inner so that it can reach the activity's binding, resources and startActivityForResult.
     * Each screen it launches with a result code is matched in onActivityResult;
     * openAccountWithOwner uses 0, which only the 800 check there handles.
     */
    inner class ViewDelegate : AccountOpeningPresenter.AccountOpeningView {
        override fun showLogo(imageURI: Bitmap) {
            binding.imageView.setImageBitmap(imageURI)
        }

        override fun showSpinner() {
            // The chosen image comes back under 905 and is resolved in onActivityResult.
            startActivityForResult(
                Intent(
                    this@AddAccountActivity,
                    AccountImageSelectionActivity::class.java
                ), 905
            )
        }

        override fun refreshMenu() {
            invalidateOptionsMenu()

        }

        override fun showProgress(message: String) {
            SGProgressDialog.showProgress(this@AddAccountActivity, message)
        }

        override fun openAccountWithOwner(
            uri: String, customerSuppliedInfo: String,
            customerNumber: String
        ) {
            val formIntent = Intent(
                this@AddAccountActivity,
                CustomWwwFormWrapperActivity::class.java
            )
            // The URL, title and category are written onto the intent before it is started.
            CustomFormBuilder(formIntent).apply {
                setUrl(uri)
                setTitle(customerSuppliedInfo)
                setCategory(customerNumber)
            }
            this@AddAccountActivity.startActivityForResult(formIntent, 0)
        }

        override fun hideProgress() {
            SGProgressDialog.dismissProgress(this@AddAccountActivity)
        }

        override fun clearInput() {
            // Closes through finish, so the slide-out animation still plays.
            finish()
        }

        override fun reportError(errorCode: Int, errorMessage: String) {
            // Hands the message to the app-wide fatal error handler with this activity.
            DroidBankingApp.instance.reportFatalError(errorMessage, this@AddAccountActivity)
        }

        override fun showAlert(errorMessage: String, okButtonText: String) {
            BNZMaterialAlertDialogFragment.newInstance(
                null, errorMessage, okButtonText, null, true, false
            ).show(this@AddAccountActivity, 0)
        }

        override fun startNavigation(intent: Intent) {
            // A RESULT_OK from this screen is forwarded upward and closes this one.
            startActivityForResult(intent, 902)
        }

        override fun showErrorText(statusMessage: String) {
            // Parses statusMessage as a URI and asks the system for a PDF viewer, granting that
            // app read access to the URI.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(Uri.parse(statusMessage), "application/pdf")
            })
        }

        override fun showErrorWithTypes(
            selectedAccountType: Int,
            customerNumber: String,
            accountTypes: List<Parcelable>
        ) {
            startActivityForResult(Intent(
                this@AddAccountActivity,
                AccountTypeSelectionActivity::class.java
            ).apply {
                with(IntentWrapper(this)) {
                    putString(
                        "ATSBWSC",
                        customerNumber
                    )
                    // A negative index means no preselection, so the key is left out.
                    if (selectedAccountType >= 0) {
                        putInt(
                            "ATSBWSA",
                            selectedAccountType
                        )
                    }
                    // The list is copied into an ArrayList, the type that call takes.
                    putParcelableArrayList(
                        "ATSBWVA",
                        ArrayList(accountTypes)
                    )
                }
            }, 906
            )
        }

        override fun showMessage(
            message: String
        ) {
            this@AddAccountActivity.setActionBarTitle(message)
        }

        override fun enableForm() {
            // Sets the success result with a status message but does not finish. The result is
            // delivered whenever this screen later closes.
            val resultData = Intent()
            with(StatusMessageExtras(resultData)) {
                setMessage(getString(R.string.AddAccount_Success))
                setStatusType(StatusMessageView.StatusType.SUCCESS)
            }
            setResult(Activity.RESULT_OK, resultData)
        }

        override fun disableForm() {
            // Animates the next layout change under the root view.
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams, id: Int) {
            // The caller's id is passed through with the dialog.
            SGMaterialAlertDialogFragment.newInstanceFromParams(params)
                .showWithId(this@AddAccountActivity, id)
        }

        override fun showRelationship(url: String, title: String) {
            startActivity(Intent(this@AddAccountActivity, WebViewActivity::class.java).apply {
                with(WebViewBundleWrapper(this)) {
                    setUrl(url)
                    setContentType(WebViewBundleWrapper.ContentType.URL)
                    setTitle(title)
                }
            })
        }

        override fun showCells(cellModels: ArrayList<SGCellModel>) {
            startActivityForResult(Intent(
                this@AddAccountActivity,
                BNZFragmentWrapperActivity::class.java
            ).apply {
                // The wrapper activity hosts the cell picker fragment. Items and title go under
                // args index 0, the same index onActivityResult reads with CellModelArgs(data, 0)
                // for request 907.
                ExtrasBundle<SGCellPickerFragment>(this).setClassExtra(SGCellPickerFragment::class.java)
                val cellModelArgs = CellModelArgs(this, 0)
                cellModelArgs.setLoadEnabled(true)
                cellModelArgs.setTitle(getString(R.string.AddAccount_AccountOwnerPickerTitle))
                cellModelArgs.setItems(cellModels)
            }, 907)
        }
    }

}
