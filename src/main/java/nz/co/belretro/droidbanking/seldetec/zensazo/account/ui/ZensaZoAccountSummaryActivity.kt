/*
 * Runs the summary screen for one account of this kind on top of the shared account summary
 * activity. At construction it injects its factories. onCreate builds the view model, binds every
 * view model event stream to a callback on this activity and then loads the account from the
 * launching intent. Menu visibility and clicks read the account held by the view model.
 * onActivityResult turns results from the fund change and account details screens into a success
 * sheet, a dialog or a refresh.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import fenvalio.AccountSummaryListBinder
import fenvalio.FinishActivityCallback
import fenvalio.ListUpdateCallback
import fenvalio.ProgressDialogCallback
import fenvalio.ShowAlertDialogCallback
import fenvalio.ShowMessageBottomSheetCallback
import fenvalio.StartActivityCallback
import fenvalio.StartActivityForResultPairCallback
import fenvalio.StringMessageHandler
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment.BottomSheetModel
import app.injection4.BottomSheetActionHandler
import app.injection4.ZensaZoAccountSummaryViewModel

class ZensaZoAccountSummaryActivity : AccountSummaryActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory


    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    private val activityFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ZensaZoAccountSummaryViewModel

    /**
     * injectMembers must run before factory is read, or the lateinit property throws
     * UninitializedPropertyAccessException. activityFactory keeps that value for
     * getSummaryViewModelFactory.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
        activityFactory = factory
    }

    fun getSummaryViewModelFactory(): ViewModelProvider.Factory = activityFactory

    /**
     * The full item list is built just to test whether it is empty, so the menu shows only when at
     * least one item would appear.
     */
    override fun shouldShowMoreMenu(): Boolean= !viewModel.buildMoreMenuItems().isEmpty()
    override fun shouldShowSearchMenu(): Boolean {
        // With no account yet, the search menu stays hidden.
        return viewModel.account?.isSearchable() ?: false
    }

    override fun onMoreClicked() {
        viewModel.moreMenuItems.value = viewModel.buildMoreMenuItems()
    }

    override fun onSearchClicked() {
        // Does nothing when no account is loaded; otherwise the view model's searchIntent receives
        // a transaction search intent for the account hash.
        viewModel.account?.run {
            viewModel.searchIntent.value = viewModel.accountNavigator.transactionSearchIntent(accountHash)
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The base class handles the result first, and this class then acts on its own request
        // codes.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHANGE_KIWI_SAVER_FUND_REQUEST_CODE) {
            when (resultCode) {
                // On success, a bottom sheet model with the success text and an Ok action is
                // published, and the account is refreshed so the new fund shows.
                Activity.RESULT_OK -> {
                    val successTitle = viewModel.context.getString(R.string.ChangeFundZensaZo_success_title)
                    val successMessage = viewModel.context.getString(R.string.ChangeFundZensaZo_success_message)
                    val okText = viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Ok)
                    val bottomSheetActionHandler = BottomSheetActionHandler(viewModel)

                    val bottomSheetModel =
                        BottomSheetModel(R.drawable.illustration_success,  successTitle, successMessage,okText, bottomSheetActionHandler)
                    viewModel.bottomSheetModel.value = bottomSheetModel
                    viewModel.refreshAccount()
                }
                CHANGE_KIWI_SAVER_FUND_REQUEST_CODE -> {
                    val dialogParams = DialogParams()
                    dialogParams.title = viewModel.context.getString(R.string.ChangeFundZensaZo_title)
                    dialogParams.message = viewModel.context.getString(R.string.ChangeFundZensaZo_error_message_initiate)
                    dialogParams.positiveText = viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Ok)
                    viewModel.dialogParams.setValue(dialogParams)

                }
            }
        }

        // An OK result from account details refreshes the account; any other result leaves it as
        // it is.
        if (requestCode == ACCOUNT_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.refreshAccount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(ZensaZoAccountSummaryViewModel::class.java)

        // All observers use this activity as lifecycle owner and are registered before the account
        // is loaded, so events from the first refresh have a receiver.
        viewModel.events.summaryList.observe(this, Observer(AccountSummaryListBinder(this)))
        viewModel.events.message.observe(this, Observer(StringMessageHandler(this)))
        viewModel.events.finishActivity.observe(this, Observer(FinishActivityCallback(this)))
        viewModel.events.startActivity.observe(this, Observer(StartActivityCallback(this)))
        viewModel.events.startActivityForResult.observe(this, Observer(StartActivityForResultPairCallback(this)))
        viewModel.events.listUpdate.observe(this, Observer(ListUpdateCallback(this)))
        viewModel.events.messageBottomSheet.observe(this, Observer(ShowMessageBottomSheetCallback(this)))
        viewModel.events.alertDialog.observe(this, Observer(ShowAlertDialogCallback(this)))
        viewModel.events.progress.observe(this, Observer(ProgressDialogCallback(this)))

        val account = viewModel.accountNavigator.accountFromIntent(getIntent())
        // Without an account in the intent nothing is loaded, and a null is posted to
        // finishRequest instead.
        if (account == null) {
            viewModel.finishRequest.value = null
        } else {
            viewModel.account = account
            viewModel.refreshAccount()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and copies the held account's name to accountName; nothing happens
        // while no account is set.
        viewModel.account?.run {
            viewModel.accountName.value = name
        }
    }

    companion object {
        /**
         * These codes are matched against requestCode in onActivityResult, so a screen launched
         * with any other code gets no handling here.
         */
        private const val CHANGE_KIWI_SAVER_FUND_REQUEST_CODE = 900
        private const val ACCOUNT_DETAILS_REQUEST_CODE = 200
    }
}
