/*
 * Event carrying a form step's validity, its shared state, and whether it changed.
 */
package app.di17

data class FormValidEvent(val isValid: Boolean, val state: OpenTermDepositFormState, val wasChanged: Boolean) :
    app.events2.Event()
