/*
 * Lets layouts bind a Boolean that shows a view or hides it while keeping its layout space.
 */
package app.binding2

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * [View.setVisibility] with [View.VISIBLE] or [View.INVISIBLE].
 */
@BindingAdapter("visibilityOrInvisible")
internal fun setVisibilityOrInvisible(view: View, visibility: Boolean) {
    view.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
}
