package listeners

import android.view.View
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity
import com.torradex.actioncards.renderer.components.BannerVideo
import io.intercom.android.sdk.homescreen.HomeFragmentBase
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
        // type picks the target class as in ActionClickListener, and a mismatched target throws
        // ClassCastException.
        when (type) {
            0 -> { // FeedbackActivity
                (target as FeedbackActivity).apply {
                    // A click from any other view id, or a null view, sets q to null.
                    q = when (v?.id) {
                        R.id.aac_feedbackNotRelevant -> FeedbackType.NotRelevant
                        R.id.aac_feedbackTooOften -> FeedbackType.TooOften
                        R.id.aac_feedbackOther -> FeedbackType.Other
                        else -> null
                    }
                    U()
                }
            }
            1 -> { // BannerVideo
                BannerVideo.a(target as BannerVideo, v)
            }
            2 -> { // HomeFragmentBase
                HomeFragmentBase.l(target as HomeFragmentBase, v)
            }
            3 -> { // TaxDetailsViewModel
                (target as TaxDetailsViewModel).populateAndShowTaxRatePicker()
            }
            else -> {
                (target as SGNotificationActionModel?)?.apply {
                    // Every type above 3 reaches here, and a null target or listener is skipped.
                    listener?.onDismiss()
                }
            }
        }
    }
}
