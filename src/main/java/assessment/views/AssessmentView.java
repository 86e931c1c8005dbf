/*
 * Abstract LinearLayout built only from a Context; each subclass must supply an AssessmentListener
 * through getAssessmentListener.
 */
package assessment.views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import assessment.AssessmentListener;

@StabilityInferred(parameters = 0)
public abstract class AssessmentView extends LinearLayout {
    public AssessmentView(Context context) {
        super(context);
    }

    public abstract AssessmentListener getAssessmentListener();
}
