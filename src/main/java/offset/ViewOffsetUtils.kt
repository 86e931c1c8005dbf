package offset

import android.view.View
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

/**
 * Keeps, per child view, the position it was laid out at and the offset a scrolling parent has
 * moved it by, and applies that offset (SGCollapsingToolbarLayout's parallax and pinning).
 */
object ViewOffsetUtils {

    private val helpers = WeakHashMap<View, ViewOffsetHelper>()

    /** The view's helper, made on first use. */
    @JvmStatic
    fun get(view: View): ViewOffsetHelper = helpers.getOrPut(view) { ViewOffsetHelper(view) }

    class ViewOffsetHelper(val view: View) {
        var layoutTop = 0
        var layoutLeft = 0
        var offsetTop = 0
        var offsetLeft = 0

        /** Moves the view so it sits offsetTop/offsetLeft away from where it was laid out. */
        fun updateOffsets() {
            ViewCompat.offsetTopAndBottom(view, offsetTop - (view.top - layoutTop))
            ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.left - layoutLeft))
        }
    }
}
