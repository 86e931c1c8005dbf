package touch

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Gives a clickable view its pressed-state feedback: the given drawable, or the theme's
 * selectableItemBackground when none is given.
 */
fun View.applyTouchFeedback(feedback: Drawable?) {
    background = feedback ?: TypedValue().let { value ->
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        if (value.resourceId != 0) ContextCompat.getDrawable(context, value.resourceId) else null
    }
}
