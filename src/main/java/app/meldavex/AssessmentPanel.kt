package app.meldavex

import android.content.Context
import android.widget.LinearLayout
import meldavex.SubscriptionProvider

/**
 * A business loan's assessment panel under the change-repayments form (MeldaVexStandardAssessmentPanel): the screen's
 * view model tells its listener when an assessment starts, ends or is not needed.
 */
abstract class AssessmentPanel(context: Context) : LinearLayout(context) {
    abstract val assessmentListener: SubscriptionProvider
}
