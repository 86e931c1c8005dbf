package app.payments.confirm

import androidx.databinding.ObservableField
import listeners.CellActionListener

/**
 * Sets the reference to the first account number found in the clipboard text, or to an empty string.
 */
class ClipboardReferenceSetter(
    private val reference: ObservableField<String>
) : CellActionListener {

    override fun onClipboardText(clipboardText: String) {
        // Matches digit groups of 2, 4 and 7, then 3 or 2, such as "12-3456-7890123-001". No match
        // clears the reference.
        val matcher = Regex("\\d{2}-\\d{4}-\\d{7}-(\\d{3}|\\d{2})").find(clipboardText)
        reference.set(matcher?.value ?: "")
    }
}
