/*
 * Routes a view click to one handler chosen by caseId, casting the stored target to the type that
 * case expects. Handlers close a media screen, dismiss a toast, forward a video thumbnail click,
 * start an account closure, refresh contact cells or navigate back from tax details. Any id not
 * listed goes to the radio group handler. A target of the wrong type for its caseId fails with
 * ClassCastException only when the click happens.
 */
package ui

import android.view.View
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import app.closeaccount.CloseAccountDialogListener
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.renderer.components.ThumbnailVideo
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.closeaccount.ui.CloseAccountFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup
import nz.co.belretro.droidbanking.util.StringUtil

class ClickDispatcher(private val target: Any, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {


        when (caseId) {
            0 -> (target as MediaActivity).finish()

            1 -> {
                val toastView = target as AACToastActionView
                // Cancels the pending auto-hide timer and clears its flag before dismissing the
                // view by hand.
                toastView.hideTimer.cancel()
                toastView.timerScheduled = false
                toastView.dismiss()
            }

            2 -> ThumbnailVideo.onVideoClick(target as ThumbnailVideo, v)
            // 3 to 5 ran the player's and the help centre's own private lambdas; those libraries run them
            // themselves.
            6 -> {
                // The presenter is asserted non-null, so a click before it is set throws
                // NullPointerException.
                val viewLogic = (target as CloseAccountFragment).presenter!!
                viewLogic.reporter.logInfo("CloseAccount:CloseClicked")
                val context = viewLogic.context
                // With no account hash there is nothing to close, so an error dialog is shown and
                // no service call is made.
                if (StringUtil.isEmpty(viewLogic.accountHash)) {
                    viewLogic.showErrorDialog(
                        context.getString(R.string.CloseAccount_CloseFailedError),
                        context.getString(R.string.Close)
                    )
                } else {
                    // Money taken from a RapidSave account is confirmed first.
                    if (viewLogic.isFromAccount) {
                        // The account is looked up with accountHash passed as its name; if none is
                        // found, a not-found message is shown and the click ends.
                        val account: Account? = viewLogic.accountRepository.getAccountByName(viewLogic.accountHash)
                        if (account == null) {
                            viewLogic.showAccountNotFound(viewLogic.accountHash)
                            return
                        }
                        // For a RapidSave account, the closure waits on a cancelable confirm
                        // dialog whose listener receives the presenter, and this click ends
                        // without calling the service.
                        if (account.isRapidSave()) {
                            val params = SGMaterialAlertDialogFragment.DialogParams()
                            params.listener = CloseAccountDialogListener(viewLogic)
                            params.title = context.getString(R.string.CloseAccount_ConfirmRapidSaveTitle)
                            params.message = context.getString(R.string.Payments_RapidSaveTransfer)
                            params.positiveText = context.getString(R.string.Confirm)
                            params.negativeText = context.getString(R.string.Cancel)
                            params.cancelable = true
                            viewLogic.view.showDialog(params)
                            return
                        }
                    }
                    // The in-progress flag and the confirmation message are set before the service
                    // call starts.
                    viewLogic.closeInProgress = true
                    viewLogic.view.showConfirmationMessage(context.getString(R.string.CloseAccount_CloseAccountDialog))
                    val listener = viewLogic.callbacks
                    val service = viewLogic.closeAccountService
                    // The listener is attached before the transfer is requested, so the service
                    // reports to the presenter's callbacks.
                    service.setCloseListener(listener)
                    // Passes the selected account hash first and the closing account hash second.
                    service.transferAndCloseAccount(viewLogic.selectedAccountHash, viewLogic.accountHash)
                }
            }

            7 -> {
                val viewModel = target as ContactDetailsViewModel
                viewModel.refreshCellStates()
                // Runs after the cells are refreshed, setting the phone focus request to null.
                viewModel.requestFocusOnPhone.value = null
            }

            8 -> {
                (target as TaxDetailsViewModel).navigateBack()
            }

            else -> {
                // The clicked view is turned into an index by findCheckedIndex, and that index
                // goes to uncheckOthers.
                val group = target as SGCellRadioGroup
                group.uncheckOthers(group.findCheckedIndex(v))
            }

        }
    }
}
