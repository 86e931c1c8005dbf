package app.dialogs2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Implements [FragmentActivityHandler], triggering the in app review lifecycle, which will prompt
 * users for a Google Play Store review if the review's policies specify that it can be shown to
 * them.
 */
internal class ReviewRequester(private val context: Context) : FragmentActivityHandler {

    override fun showDialog(activity: FragmentActivity) {
        // A new manager is created on every call.
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // A failed request drops the flow with no retry or error. A successful launch does not
        // mean the dialog was shown.
        request.addOnCompleteListener { review ->
            if (review.isSuccessful) {
                val reviewInfo = review.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Nothing to do once the review flow has finished.
                }
            }
        }
    }
}
