/*
 * Shows a text view's text in uppercase using locale-independent rules and leaves the stored text
 * unchanged; focus changes are ignored.
 */
package app.text2

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View
import java.util.Locale

/**
 * Will convert text to uppercase. Use via [TextView.setTransformationMethod].
 */
internal class UppercaseTransformationMethod : TransformationMethod {
    /**
     * A null source is shown as empty text.
     */
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence =
        source?.toString()?.uppercase(Locale.ROOT) ?: ""

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = Unit
}
