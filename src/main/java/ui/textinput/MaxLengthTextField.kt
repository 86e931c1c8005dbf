/*
 * Text formatter that also caps input length. The scheme's maxLength becomes an InputFilter on the
 * attached EditText, and a scheme set before attaching is stored and then applied once attach
 * runs.
 */
package ui.textinput

import android.text.InputFilter
import android.widget.EditText

import androidx.compose.runtime.internal.StabilityInferred

import app.banking.ui.PatternTextFormatter

@StabilityInferred(parameters = 0)
class MaxLengthTextField : PatternTextFormatter() {

    /**
     * Kept so that later setScheme calls can rebuild the filter on the same field.
     */
    var attachedEditText: EditText? = null

    var lengthConfig: Scheme? = null

    override fun attach(editText: EditText) {
        super.attach(editText)
        attachedEditText = editText
        val config = lengthConfig
        if (config != null) {
            // Calls the base setScheme, not the override, so that attach does not trigger the
            // override's second attach call.
            super.setScheme(config)
        }
    }

    override fun setScheme(lengthConfig: Scheme?) {
        this.lengthConfig = lengthConfig
        scheme = lengthConfig
        attachedEditText?.let {
            // Replaces any filters already on the field; when there is no scheme, the cap is
            // Int.MAX_VALUE.
            it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(scheme?.maxLength ?: Int.MAX_VALUE))
            super.attach(it)
        }
    }
}
