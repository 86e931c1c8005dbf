/*
 * Toggles the titleText view of the feedback screen's binding as the text changes: it is gone when
 * the text is empty and visible otherwise.
 */
package listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity

/**
 * Shows the feedback done button only while the feedback text is not empty.
 */
internal class FeedbackTextWatcher(
    private val activity: FeedbackActivity
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This is checked on each change, so deleting the last character hides the view at once.
        if (s.isEmpty())
            activity.binding.titleText.visibility = View.GONE
        else
            activity.binding.titleText.visibility = View.VISIBLE
    }

    /**
     * TextWatcher requires this callback and afterTextChanged; both do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
