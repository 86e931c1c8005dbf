/*
 * Handles taps for targets chosen by the constructor's integer type. Type 0 records which option
 * view was tapped on a feedback screen and refreshes its components. Type 1 forwards a banner
 * video action, type 3 opens a tax rate picker, and any other value dismisses a notification. The
 * type must agree with the target's class, since the cast happens only on click.
 */
package listeners

import android.view.View
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity
import com.torradex.actioncards.renderer.components.BannerVideo
import actions.ActionEvent
import feedback.FeedbackType
import app.addresslookup.TaxDetailsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

/**
 * Dispatches a click to one of several targets, selected by [type].
 */
internal class FeedbackClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // FeedbackActivity
                (target as FeedbackActivity).apply {
                    // A click from any other view id, or a null view, clears the selection.
                    selectedFeedbackOption = when (v?.id) {
                        // Only these three ids select an option. For example, a tap on the
                        // too-often view stores tooOften, which ActionClickListener type 0 later
                        // puts in the result.
                        R.id.aac_feedbackNotRelevant -> FeedbackType.notRelevant
                        R.id.aac_feedbackTooOften -> FeedbackType.tooOften
                        R.id.aac_feedbackOther -> FeedbackType.other
                        else -> null
                    }
                    // Runs after every assignment, including a cleared one, so the screen follows
                    // the new selection.
                    updateComponentVisibility()
                }
            }
            1 -> { // BannerVideo
                (target as BannerVideo).run { dispatch.onAction(ActionEvent(this, props.attributes)) }
            }
            3 -> { // TaxDetailsViewModel
                (target as TaxDetailsViewModel).populateAndShowTaxRatePicker()
            }
            else -> {
                (target as SGNotificationActionModel?)?.apply {
                    listener?.onDismiss()
                }
            }
        }
    }
}
