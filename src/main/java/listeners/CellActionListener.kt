package listeners

/**
 * Told of the text a user pastes into a monitored form field (EditTextWithClipboardPasteMonitoring).
 */
interface CellActionListener {
    fun onClipboardText(clipboardText: String)
}
