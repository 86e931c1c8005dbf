package com.torradex.actioncards.feed.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

/**
 * A Spinner that invokes a listener when its dropdown selector is opened and another when it is closed
 */
@SuppressLint("AppCompatCustomView")
class CardDropdownSpinner(context: Context, attrs: AttributeSet?) : Spinner(context, attrs) {
    var dropdownOpen = false
    var onOpenListener: () -> Unit = {}
    var onCloseListener: () -> Unit = {}

    /**
     * Focus coming back while the dropdown is open is treated as the popup closing. Clearing the
     * flag makes onCloseListener fire once per opening.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (dropdownOpen && hasWindowFocus) {
            dropdownOpen = false
            onCloseListener()
        }

        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun performClick(): Boolean {
        dropdownOpen = true
        onOpenListener()
        return super.performClick()
    }
}
