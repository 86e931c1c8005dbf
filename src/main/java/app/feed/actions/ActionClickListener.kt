/*
 * Runs one of several click actions, picked by the integer action code. Each branch first casts
 * target to a different screen or model type, so a target of the wrong type makes the cast throw.
 * One code checks a snooze choice and returns it as an activity result, one opens an account
 * summary information dialog, one publishes a block-card request, and every other code opens email
 * notification settings. Each branch returns on its own, so one action runs per click.
 */
package app.feed.actions

import accountsummary.AccountSummaryBalancesLogic
import android.app.Activity
import android.content.Intent
import android.view.View
import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import nz.co.belretro.droidbanking.R
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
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

                // Snooze date and time come from the form response stored for this card's id; a
                // missing or non-string value fails the casts below.
                val state = target.componentLayoutRenderer.stateManager.getOrCreateResponse(target.viewModel.cardId).responseValues
                val snoozeDateString = state["snoozeDate"] as String
                val snoozeTimeString = state["snoozeTime"] as String
                // Only the calendar day of snoozeDate is kept; its time of day is dropped and
                // replaced by the parsed snoozeTime.
                val snoozeDate = LocalDateTime.parse(snoozeDateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toLocalDate()
                val timeFormatter = DateTimeFormatter.ISO_TIME
                val snoozeDateTime = LocalDateTime.of(snoozeDate, LocalTime.parse(snoozeTimeString, timeFormatter))
                // A snooze time equal to or earlier than now shows the validation error and the
                // activity stays open.
                if (LocalDateTime.now().isBefore(snoozeDateTime)) {
                    val data = Intent()
                    data.putExtra("snoozeDateTime", snoozeDateTime.toString())
                    data.putExtra("cardId", target.viewModel.cardId)
                    data.putExtra("actionSource", target.viewModel.cardFeedContext.source)
                    // The result carries the time as LocalDateTime text, plus the card id and the
                    // source, back to the caller.
                    target.setResult(Activity.RESULT_OK, data)
                    target.finish()
                } else {
                    target.binding.aacSnoozeValidationError.show()
                }
                return
            }

            // 0x00000001 ran the video player's own private lambda (text track off); the player runs it itself.

            0x00000002 -> {
                val model = target as AccountSummaryAccountAmountsAndExtraDetailsModel
                val listener = model.infoClickListener
                if (listener != null) {
                    val positionId = AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId.RIGHT
                    val logic = listener as AccountSummaryBalancesLogic
                    // The dialog is shown while holding the lock on the logic object; a null
                    // infoClickListener shows nothing.
                    synchronized(logic) {
                        if (positionId == AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId.RIGHT) {
                            logic.view.showDialog(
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
                    // With no card or no controls loaded, the click does nothing.
                    val card = card ?: return
                    val controls = controls ?: return
                    val request = CardDetailsViewModel.BlockCardRequest(card, CardControl.deepCopyArrayListOf(controls))
                    // Assigning the value hands the request to whatever observes blockCardRequest.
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
