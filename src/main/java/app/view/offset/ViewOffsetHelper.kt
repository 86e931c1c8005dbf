/*
 * Keeps a view's top at layoutTop plus offsetTop and its left at layoutLeft.
 */
package app.view.offset

import android.view.View
import androidx.core.view.ViewCompat

class ViewOffsetHelper(val view: View) {
    var layoutTop = 0
    var layoutLeft = 0
    var offsetTop = 0

    fun updateOffsets() {
        // The view is shifted by the gap between the wanted and the current top; e.g. layoutTop
        // 100, top 110 and offsetTop 20 give a shift of 10, so top becomes 120.
        ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.top - this.layoutTop))
        ViewCompat.offsetLeftAndRight(this.view, 0 - (this.view.left - this.layoutLeft))
    }
}
