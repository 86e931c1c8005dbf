package app.tracking

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The tracker StatementDetailsFactory.createTracker makes for the Context a statement details
 * screen runs in: a small popup under a statement field that shows the field's helper text
 * (StatementDetailsModel sets the text and the field, and shows/hides it on tap and IME back).
 */
class Tracker(val context: Context) {
    @JvmField val textView = TextView(context)
    @JvmField var editText: EditText? = null
    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun isVisible(): Boolean = popup.isShowing

    fun show() {
        editText?.let { popup.showAsDropDown(it) }
    }

    fun hide() = popup.dismiss()
}
