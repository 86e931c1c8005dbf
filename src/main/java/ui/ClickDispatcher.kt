package ui

import android.view.View
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import app.closeaccount.CloseAccountDialogListener
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.renderer.components.ThumbnailVideo
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.p_2
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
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
                toastView.t.cancel()
                toastView.s = false
                toastView.b()
            }

            2 -> ThumbnailVideo.a(target as ThumbnailVideo, v)
            3 -> {
                val controlView = (target as StyledPlayerControlView.a_2).`this$0$`
                val player = controlView.c0
                if (player != null) {
                    // Reset the selection for track type 1 to automatic.
                    val parameters = player.n()
                    val builder = parameters.a()
                    builder.A(1)
                    builder.z.remove(1)
                    q5.c_2(builder)
                    player.r()
                    val string = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.u0.b[1] = string
                    controlView.w0.dismiss()
                }
            }

            4 -> p_2.a(target as p_2, v)

            5 -> ArticleFragment.q(target as ArticleFragment, v)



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
                viewModel.dismissInfo()
                viewModel.infoState.value = null
            }

            8 -> {
                (target as TaxDetailsViewModel).navigateBack()
            }

            else -> {
                val group = target as SGCellRadioGroup
                group.select(group.indexOfCell(v))
            }

        }
    }
}
