package lumpsum.ui

import android.content.Context
import android.widget.LinearLayout
import assessment.AssessmentPanelListener

/** A business loan's lump-sum assessment panel (Standard/ArrearsAssessmentPanel): the screen tells its listener how the bank's assessment goes. */
abstract class AssessmentView(context: Context) : LinearLayout(context) {
    abstract val assessmentListener: AssessmentPanelListener
}
