package listeners

/**
 * Told when the user closes the keyboard with the back key while a monitored form field
 * (EditTextWithClipboardPasteMonitoring) has focus.
 */
fun interface ImeBackListener {
    fun onImeBack()
}
