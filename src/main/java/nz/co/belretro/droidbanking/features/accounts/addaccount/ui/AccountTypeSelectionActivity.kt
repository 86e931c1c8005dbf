/*
 * Shows a list of account opening types for the signed-in user, driven by an injected
 * AccountTypeSelectionViewLogic. onCreate binds the layout to the logic, attaches the delegate,
 * and loads the title, the types and the selected index from the launching intent. The logic then
 * calls back through the delegate to end the screen with a result, launch a form activity or show
 * an alert. Results from those forms come back through onActivityResult.
 */
package nz.co.belretro.droidbanking.features.accounts.addaccount.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import accountflow.AccountTypeSelectionViewLogic
import accountflow.IntentWrapper
import accountflow.onYouWealthAccountOpened
import app.accounts.icons.AccountOpeningCellFactory
import app.databinding7.TextRecyclerBinding
import app.injection.PersonalDaggerHelper
import dialog.wwwform.CustomFormBuilder
import javax.inject.Inject
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import selection.SelectionClickListener

class AccountTypeSelectionActivity : BNZLoggedInActionBarActivity() {

    /**
     * The logic drives the screen only through this object, which onCreate attaches.
     */
    private val delegate: AccountTypeSelectionViewLogic.AccountTypeView = object : AccountTypeSelectionViewLogic.AccountTypeView {
        override fun showProgress() {
            // Loading only hides the action bar. hideProgress does not show it again and ends the
            // screen instead.
            supportActionBar?.hide()
        }

        override fun hideProgress() {
            setResult(-2, Intent())
            finish()
        }

        override fun showDialog(title: String, message: String, analyticsCategory: String) {
            val intent = Intent(this@AccountTypeSelectionActivity, SalesOnlineWrapperActivity::class.java)

            val builder = CustomFormBuilder(intent)
            builder.setTitle(title)
            builder.setSubtitle(message)
            builder.setCategory(analyticsCategory)

            // The result for request 8457 is handled in onActivityResult, where only result code
            // 800 is passed back to the caller.
            startActivityForResult(intent, 8457)

        }

        override fun showAccountTypeAt(position: Int) {
            // The position is stored under "ATSBWSA", the same key onCreate reads the selected
            // index from. The launching intent is then returned as the result.
            IntentWrapper(intent)
                    .putInt("ATSBWSA", position)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        override fun showMessage(message: String, resultCode: Int?) {

            val intent = Intent(this@AccountTypeSelectionActivity, CustomWwwFormWrapperActivity::class.java)
            val builder = CustomFormBuilder(intent)
            builder.setTitle("")
            builder.setSubtitle(message)
            builder.setCategory("YouWealthOpen")
            builder.setFormUpdateEnabled(true)
            // The form gets a result code only when the logic supplies one.
            resultCode?.let { builder.setResultCode(it) }
            startActivityForResult(intent, 8459)

        }

        override fun showError(title: String) {
            // onCreate calls this to set the screen title, not only to report errors.
            setActionBarTitle(title)
        }

        override fun showAlert(errorMessage: String, okButtonText: String) {
            BNZMaterialAlertDialogFragment.newInstance(null, errorMessage, okButtonText, null, true, false).show(this@AccountTypeSelectionActivity, 0)
        }

        override fun showFatalError(code: Int, errorMessage: String) {
            DroidBankingApp.instance.reportFatalError(errorMessage, this@AccountTypeSelectionActivity)
        }
    }

    @Inject
    lateinit var viewLogic: AccountTypeSelectionViewLogic
    private lateinit var binding: TextRecyclerBinding

    init {
        // Injection runs in init, so viewLogic is already set when onCreate first uses it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onResume() {
        super.onResume()
        viewLogic.onViewResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewLogic.onViewDestroyed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For 8457, any result other than 800 is ignored and the screen stays open. Unknown
        // request codes go to the superclass.
        when (requestCode) {
            8457 -> {
                if (resultCode == 800) {
                    setResult(resultCode, data)
                    finish()
                }
            }
            8459 -> if (resultCode == Activity.RESULT_OK) {
                // The YouWealth form was completed, so open the account
                viewLogic.onYouWealthAccountOpened()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while the logic reports that it is loading.
        if (!viewLogic.state.isLoading.get()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.account_type_selection_activity)
        binding.setModel(viewLogic)
        binding.list.setCustomViewHolderGenerator(AccountOpeningCellFactory())
        binding.list.setOnCellClickListener(SelectionClickListener(this, 0))
        // The view must be attached before this point, because the next line reads it back from
        // the logic.
        viewLogic.attachView(delegate)
        val view = viewLogic.view
        val context = viewLogic.context
        view.showError(context.getString(R.string.AccountType_Title))
        val arguments: BundleWrapper = IntentWrapper(intent)

        val title = arguments.getString("ATSBWSC", null)
        val customerAccountTypes = arguments.getParcelableArrayList<AccountOpeningType>("ATSBWVA")
        // Both extras are required. If either is missing, a fatal error is reported instead of
        // filling the list.
        if (title != null && customerAccountTypes != null) {
            viewLogic.accountOpeningTypes = customerAccountTypes
            viewLogic.selectedIndex = arguments.getInt("ATSBWSA")
            // The cell models are rebuilt only after the types and the selected index are set.
            viewLogic.updateCellModels()
        } else {
            view.showFatalError(0, context.getString(R.string.general_fatal_error))
        }
    }
}
