/*
 * Data-class event carrying one account hash string; equality compares that string.
 */
package app.accountdetails.ui

import app.events2.Event

data class AccountDetailsLoadedEvent(val accountHash: String) : Event()
