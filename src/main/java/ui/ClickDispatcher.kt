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
                toastView.hideTimer.cancel()
                toastView.timerScheduled = false
                toastView.dismiss()
            }

            2 -> ThumbnailVideo.onVideoClick(target as ThumbnailVideo, v)
            // 3 to 5 ran the player's and the help centre's own private lambdas; those libraries run them
            // themselves.
            6 -> {
                val viewLogic = (target as CloseAccountFragment).viewLogic
                viewLogic.analytics.trackCloseClicked()
                val context = viewLogic.context
                if (StringUtil.isEmpty(viewLogic.accountId)) {
                    viewLogic.showError(
                        context.getString(R.string.CloseAccount_CloseFailedError),
                        context.getString(R.string.Close)
                    )
                } else {
                    if (viewLogic.checkRapidSave) {
                        val account: Account? = viewLogic.accountRepository.findAccount(viewLogic.accountId)
                        if (account == null) {
                            viewLogic.onAccountNotFound(viewLogic.accountId)
                            return
                        }
                        if (account.isRapidSave()) {
                            val builder = SGMaterialAlertDialogFragment.Builder()
                            builder.listener = CloseAccountDialogListener(viewLogic)
                            builder.title = context.getString(R.string.CloseAccount_ConfirmRapidSaveTitle)
                            builder.message = context.getString(R.string.Payments_RapidSaveTransfer)
                            builder.positiveButton = context.getString(R.string.Confirm)
                            builder.negativeButton = context.getString(R.string.Cancel)
                            builder.cancelable = true
                            builder.canceledOnTouchOutside = true
                            viewLogic.view.showDialog(builder)
                            return
                        }
                    }
                    viewLogic.isClosing = true
                    viewLogic.view.showProgress(context.getString(R.string.CloseAccount_CloseAccountDialog))
                    val listener = viewLogic.closeListener
                    val service = viewLogic.accountClosureService
                    service.setListener(listener)
                    service.closeAccount(viewLogic.closeDetails, viewLogic.accountId)
                }
            }

            7 -> {
                val viewModel = target as ContactDetailsViewModel
                viewModel.refreshCellStates()
                viewModel.requestFocusOnPhone.value = null
            }

            8 -> {
                (target as TaxDetailsViewModel).navigateBack()
            }

            else -> {
                val group = target as SGCellRadioGroup
                group.uncheckOthers(group.findCheckedIndex(v))
            }

        }
    }
}
