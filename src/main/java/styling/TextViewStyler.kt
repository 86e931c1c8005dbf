package styling

import android.graphics.Paint
import android.widget.TextView

/**
 * Styles the tappable labels of the business loan cards (the ones with an info icon) as links, so
 * they read as something to tap.
 */
object TextViewStyler {
    @JvmStatic
    fun style(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
