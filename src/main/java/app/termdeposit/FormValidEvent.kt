/*
 * Event carrying whether the form is valid, its state, and whether next is enabled.
 */
package app.termdeposit

data class FormValidEvent(
    val isValid: Boolean,
    val state: NorleLorFormState,
    val nextEnabled: Boolean
) : app.events2.Event()
