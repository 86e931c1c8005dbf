package app.feed.actions

import accountsummary.AccountSummaryBalancesLogic
import android.app.Activity
import android.content.Intent
import android.view.View
import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryAccountAmountsAndExtraDetailsModel
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.notifications.email.ui.EmailSwitchFragment

/** Click listener that runs one of several screen actions on [target], chosen by [action]. */
class ActionClickListener(val target: Any?, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0x00000000 -> {
                val target = target as SnoozeActivity

                val state = target.componentLayoutRenderer.d.a(target.T().cardId).o
                val snoozeDateString = state["snoozeDate"] as String
                val snoozeTimeString = state["snoozeTime"] as String
                val snoozeDate = d50.g.M(snoozeDateString, f50.b_2.k).n
                val timeFormatter = f50.b_2.i
                com.google.gson.internal.g.k(timeFormatter, "formatter")
                val snoozeDateTime = d50.g.K(snoozeDate, timeFormatter.c(snoozeTimeString, d50.h_2.t))
                if (d50.g.J().I(snoozeDateTime)) {
                    val data = Intent()
                    data.putExtra("snoozeDateTime", snoozeDateTime.toString())
                    data.putExtra("cardId", target.T().cardId)
                    data.putExtra("actionSource", target.T().cardFeedContext.source)
                    target.setResult(Activity.RESULT_OK, data)
                    target.finish()
                } else {
                    target.binding.u.d()
                }
                return
            }

            0x00000001 -> {
                val controlView = (target as StyledPlayerControlView.i_2).`this$0$`
                val player = controlView.c0
                if (player != null) {
                    val selectionParameters = player.n()
                    val currentPlayer = controlView.c0
                    val builder = selectionParameters.a()
                    builder.A(3)
                    builder.u = -3
                    q5.c_2(builder)
                    currentPlayer.r()
                    controlView.w0.dismiss()
                }
                return
            }

            0x00000002 -> {
                val model = target as AccountSummaryAccountAmountsAndExtraDetailsModel
                val listener = model.infoClickListener
                if (listener != null) {
                    val positionId = AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId.RIGHT
                    val logic = listener as AccountSummaryBalancesLogic
                    synchronized(logic) {
                        if (positionId == AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId.RIGHT) {
                            logic.view.showInformationDialog(
                                logic.context.getString(R.string.TotalMoney_InformationDialogTitleOffset),
                                logic.context.getString(R.string.TotalMoney_InformationDialogTextOffset),
                                logic.context.getString(R.string.Close)
                            )
                        }
                    }
                }
                return
            }

            0x00000003 -> {
                val target = target as CardDetailsViewModel
                target.apply {
                    val card = eftposCard ?: return
                    val controls = cardControls ?: return
                    val request = CardDetailsViewModel.BlockCardRequest(card, CardControl.deepCopyArrayListOf(controls))
                    blockCardRequest.value = request
                }
                return
            }

            else -> {
                (target as EmailSwitchFragment).apply {
                    onOpenSettings?.invoke()
                }
                return
            }
        }
    }
}
