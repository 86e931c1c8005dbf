/*
 * Drives the close-account screen. On view creation it injects a presenter if none is set,
 * attaches the view callback and reads a close-account error response and an account hash from the
 * activity intent. It then fills the presenter's view state with the final balance, the info text
 * and the ZensaZo toggle. The inner callback turns presenter requests into binding changes,
 * dialogs, activity finishes and picker launches. Picker results return through onActivityResult,
 * which swaps the presenter's account hash and reloads. The chosen hash and toggle state are saved
 * in onSaveInstanceState and read back on recreation; onDestroy disconnects the presenter and
 * drops it.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.closeaccount.CloseAccountViewLogic
import app.closeaccount.CloseAccountViewLogic.CloseAccountView
import app.closeaccount.ExtrasWrapper
import app.bundle.CellModelArgs
import cardfeed.DispatchingClickListener
import app.databinding7.AccountDetailsBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import money.display.MoneyText
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponse
import nz.co.belretro.droidbanking.features.makeapayment.model.AccountPickerModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.FontHelper
import nz.co.belretro.droidbanking.util.StringUtil
import ui.ClickDispatcher

class CloseAccountFragment : BNZLoggedInFragment() {

    /**
     * Shared by both account images; a tap asks the presenter to open the account picker and does
     * nothing once the presenter has been cleared.
     */
    private val pickAccountListener = AccountPickerClickListener()
    /**
     * Attached to the presenter in onViewCreated; its methods act on this fragment's binding and
     * host activity.
     */
    private val viewCallback = CloseAccountViewCallback()

    /**
     * Non-null only while a confirmation dialog is shown; both hideProgress and onDestroyView
     * dismiss and clear it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: AccountDetailsBinding

    /**
     * Public so injection can set it; onViewCreated injects only while it is null, and onDestroy
     * disconnects and nulls it.
     */
    var presenter: CloseAccountViewLogic? = null

    /**
     * Acts only on ACCOUNT_PICKER_REQUEST and only while a presenter exists. An OK result with a
     * non-blank label that differs from the current hash replaces the hash, unchecks the toggle,
     * reloads and returns early. Every other path falls through, including cancel, the same hash
     * or a blank label. If the presenter still has no hash after that, it clears the log and calls
     * view.showProgress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.apply {
            if (requestCode == ACCOUNT_PICKER_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {
                    (CellModelArgs(data!!, 0).cellModel as AccountPickerModel?)?.also { model ->
                        val newHash = model.label ?: ""

                        if (!StringUtil.isBlank(newHash)) {
                            reporter.clearLog()
                            // Picking the account already held only clears the log.
                            if (accountHash != newHash) {
                                accountHash = newHash
                                // A new account clears any earlier ZensaZo choice before its
                                // details load.
                                viewState.toggleModel.checked.set(false)
                                loadAccount()
                                // super still receives the result before the early return, as it
                                // does on the fall-through path.
                                super.onActivityResult(requestCode, resultCode, data)
                                return
                            }
                        }
                    }
                }
                if (StringUtil.isBlank(accountHash)) {
                    reporter.clearLog()
                    view.showProgress()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stores the inflated binding before returning its root, so onViewCreated and the callback can
     * use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AccountDetailsBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root

    /**
     * Once the presenter is nulled, onActivityResult, onSaveInstanceState and picker taps become
     * no-ops, because each reads it with a safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.disconnect()
        presenter = null
    }

    /**
     * Dismisses the dialog along with the view, so a recreated view starts without one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Saves nothing when there is no presenter or no selected hash. The toggle flag is stored only
     * alongside a hash, so on restore a blank hash reopens the picker.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.apply {
            val extras: BundleWrapper = ExtrasWrapper(outState)
            accountHash?.also {
                extras.putString(ARG_SELECTED_ACCOUNT_HASH, it)
                extras.putBoolean(ARG_WANT_CLOSE, viewState.toggleModel.checked.get())
            }
        }
    }

    /**
     * Order matters: injection must come before the presenter!! below, and attachView must run
     * before any this.view call. Both the serialized error response and the account hash are
     * required; if either is missing, UnsupportedOperationException is thrown with the
     * empty-bundle message. Three cases follow: an unknown account takes the not-found path, a
     * null final balance calls view.showProgress, and otherwise the screen is filled from the
     * balance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (presenter == null) {
            (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectCloseAccount(this)
        }
        binding.button.setOnClickListener(ClickDispatcher(this, 6))
        // Fonts are set only while a context is attached; the subtitle and hint use semibold and
        // the rest use regular.
        context?.let { c ->
            binding.label.typeface = ResourcesCompat.getFont(c, R.font.serranopro_regular)
            binding.badgeText.typeface = ResourcesCompat.getFont(c, R.font.serranopro_regular)
            binding.titleText.typeface = ResourcesCompat.getFont(c, R.font.serranopro_regular)
            binding.valueText.typeface = ResourcesCompat.getFont(c, R.font.serranopro_regular)
            binding.subtitleText.typeface = ResourcesCompat.getFont(c, R.font.serranopro_semibold)
            binding.hintText.typeface = ResourcesCompat.getFont(c, R.font.serranopro_semibold)
            binding.button.typeface = ResourcesCompat.getFont(c, R.font.serranopro_regular)
        }
        // Without an activity nothing below runs, and binding.viewModel is not set either.
        activity?.also { a ->
            presenter!!.apply {
                val intent: Intent = a.intent
                attachView(viewCallback)
                val extras: BundleWrapper = ExtrasWrapper(intent)
                val cae = extras.getSerializable(ARG_ACCOUNT) as CloseAccountErrorResponse?
                if (cae == null) {
                    throw UnsupportedOperationException(context.getString(R.string.CloseAccount_EmptyBundleError))
                }
                selectedAccountHash = extras.getString(ARG_ACCOUNT_HASH)
                if (StringUtil.isBlank(selectedAccountHash)) {
                    throw UnsupportedOperationException(context.getString(R.string.CloseAccount_EmptyBundleError))
                }
                val account = accountRepository.getAccountByName(selectedAccountHash)
                val fb = cae.finalBalance
                if (account == null) {
                    showAccountNotFound(selectedAccountHash)
                } else if (fb == null) {
                    this.view.showProgress()
                } else {
                    this.view.setTitle(context.getString(R.string.CloseAccount_Title))
                    // True only for a negative final balance. For example, -12.50 shows the
                    // to-account details with the negative-balance messages, while 0 or 40.00
                    // shows the from-account details with the positive ones.
                    isFromAccount = fb.isNegative()
                    // Compares with equals against the account's current balance. A final 100
                    // against a current 100 picks the NoFees message; a final 95 against 100 picks
                    // WithFees.
                    val hasPassed = fb == account.currentBalance
                    // The same amount is formatted twice: the false-flag text goes to the account
                    // details, and the true-flag text fills the form value and the info text.
                    val formattedAmount = MoneyText.fromMoneyWithCurrencyCode(fb, false).text
                    val currencyCodeFormat = MoneyText.fromMoneyWithCurrencyCode(fb, true).text
                    val close = viewState
                    close.formModel.value.set(currencyCodeFormat)
                    close.formModel.apply {
                        useCompactStyle()
                        text.set(context.getString(R.string.Amount))
                    }
                    if (isFromAccount) {
                        showToAccountDetails(selectedAccountHash, formattedAmount, account)
                        this.view.dismissPicker()
                        this.view.showNotice()

                        infoText =
                                if (hasPassed) {
                                    context.getString(
                                            R.string.CloseAccount_AccountPickerMessageNegativeBalanceNoFees,
                                            currencyCodeFormat
                                    )
                                } else {
                                    context.getString(
                                            R.string.CloseAccount_AccountPickerMessageNegativeBalanceWithFees,
                                            currencyCodeFormat
                                    )
                                }
                    } else {
                        showFromAccountDetails(selectedAccountHash, formattedAmount, account)
                        this.view.hideLoadingState()
                        this.view.showRetry()

                        infoText =
                                if (hasPassed) {
                                    context.getString(
                                            R.string.CloseAccount_AccountPickerMessagePositiveBalanceNoFees,
                                            currencyCodeFormat
                                    )
                                } else {
                                    context.getString(
                                            R.string.CloseAccount_AccountPickerMessagePositiveBalanceWithFees,
                                            currencyCodeFormat
                                    )
                                }
                    }
                    // The toggle is reset to unchecked and enabled on every view creation; saved
                    // state may recheck it below.
                    val model = close.toggleModel
                    model.checked.set(false)
                    model.enabled.set(true)
                    model.onClickListener.set(DispatchingClickListener(this, 5))
                    model.visible.set(true)
                    model.title.set(context.getString(R.string.CloseAccount_ZensaZoNotification))
                    // On recreation the saved hash decides between reopening the picker and
                    // reloading that account; on first creation the picker always opens.
                    if (savedInstanceState != null) {
                        ExtrasWrapper(savedInstanceState).also {
                            accountHash = it.getString(ARG_SELECTED_ACCOUNT_HASH)
                            if (StringUtil.isBlank(accountHash)) {
                                openAccountPicker()
                            } else {
                                loadAccount()
                            }
                            // A close in progress gets its confirmation dialog shown again,
                            // because onDestroyView dismissed the earlier one.
                            if (closeInProgress) {
                                closeInProgress = true
                                this.view.showConfirmationMessage(context.getString(R.string.CloseAccount_CloseAccountDialog))
                            }
                            // The saved want-close flag is used only when the ZensaZo toggle is
                            // visible. The close button is then updated to match.
                            if (viewState.zensaZoVisible.get()) {
                                model.checked.set(it.getBoolean(ARG_WANT_CLOSE))
                                updateCloseButton()
                            }
                        }
                    } else {
                        openAccountPicker()
                    }
                    reporter.logInfo("TransferAndClose")
                }
            }
            // The presenter becomes the layout's view model even when the not-found or
            // null-balance path was taken above.
            binding.viewModel = presenter
        }
    }

    inner class AccountPickerClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            presenter?.openAccountPicker()
        }
    }

    companion object {

        /**
         * Matched in onActivityResult; openIntent starts every intent with it.
         */
        private const val ACCOUNT_PICKER_REQUEST = 3178
        private const val MODAL_DIALOG = "MaterialDialog"
        /**
         * Intent extra holding the serialized close-account error response, read in onViewCreated.
         */
        private const val ARG_ACCOUNT = "CABAB"
        /**
         * Intent extra holding the account hash, read in onViewCreated.
         */
        private const val ARG_ACCOUNT_HASH = "CABAH"
        /**
         * Saved-state keys written in onSaveInstanceState and read on recreation in onViewCreated.
         */
        private const val ARG_SELECTED_ACCOUNT_HASH = "CABCAH"
        private const val ARG_WANT_CLOSE = "CABDT"
    }

    /**
     * Implements the presenter's view contract; go by each body rather than the method name, since
     * showProgress finishes the activity and showAccountPicker restarts to the error screen.
     */
    inner class CloseAccountViewCallback : CloseAccountView {
        /**
         * Any earlier dialog is dismissed first so only one is held; the new one is indeterminate
         * and the user cannot cancel it.
         */
        override fun showConfirmationMessage(message: String) {
            hideProgress()
            progressDialog = ProgressDialog.show(context, "", message, true, false)
            progressDialog?.also { FontHelper.applyDialogFont(it) }
        }

        override fun hideProgress() {
            progressDialog?.dismiss()
            progressDialog = null
        }

        override fun showProgress() {
            activity?.finish()
        }

        /**
         * Does nothing when the fragment has no fragment manager.
         */
        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            fragmentManager?.apply {
                SGMaterialAlertDialogFragment.newInstanceFromParams(params).show(this, MODAL_DIALOG)
            }
        }

        /**
         * errorCode is ignored; only the label reaches the fatal-error report.
         */
        override fun showError(errorCode: Int, shortLabel: String) {
            DroidBankingApp.instance.reportFatalError(shortLabel, activity)
        }

        override fun setTitle(title: String) {
            notifyHost(title)
        }

        /**
         * text is looked up as an account name; an unknown name passes a null image key.
         */
        override fun setSubtitle(text: String) {
            binding.badgeImage.setImageKey(presenter?.accountRepository?.getAccountByName(text)?.accountName)
        }

        override fun setAvailableAmount(text: String) {
            binding.hintText.setText(text)
        }

        /**
         * Only sets RESULT_FIRST_USER on the host activity; no view changes.
         */
        override fun showCloseButton() {
            activity?.apply {
                setResult(Activity.RESULT_FIRST_USER)
            }
        }

        override fun showContinueButton() {
            binding.button.isEnabled = true
        }

        override fun openIntent(intent: Intent) {
            startActivityForResult(intent, ACCOUNT_PICKER_REQUEST)
        }

        override fun setFromAccount(text: String) {
            binding.imageView.setImageKey(presenter?.accountRepository?.getAccountByName(text)?.accountName)
        }

        override fun setBalance(balance: String) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = balance
        }

        override fun showLoadingState() {
            binding.button.isEnabled = false
        }

        /**
         * Shows the arrow and lets the badge image open the picker; showNotice hides the arrow
         * again.
         */
        override fun hideLoadingState() {
            binding.arrowIcon.visibility = View.VISIBLE
            binding.badgeImage.setOnClickListener(pickAccountListener)
        }

        override fun showEmptyState() {
            binding.valueText.visibility = View.INVISIBLE
        }

        override fun setToAccount(text: String) {
            binding.valueText.visibility = View.VISIBLE
            binding.valueText.text = text
        }

        override fun showAccountPicker() {
            DroidBankingApp.instance.restartToErrorScreen()
        }

        /**
         * Shows the icon and lets the image view open the picker; showRetry hides the icon again.
         */
        override fun dismissPicker() {
            binding.icon.visibility = View.VISIBLE
            binding.imageView.setOnClickListener(pickAccountListener)
        }

        override fun showNotice() {
            binding.arrowIcon.visibility = View.GONE
        }

        override fun hideNotice() {
            binding.titleText.visibility = View.INVISIBLE
        }

        override fun setAccountNumber(text: String) {
            binding.subtitleText.text = text
        }

        override fun showRetry() {
            binding.icon.visibility = View.GONE
        }
    }
}
