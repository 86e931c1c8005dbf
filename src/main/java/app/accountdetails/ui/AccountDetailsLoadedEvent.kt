package app.accountdetails.ui

import com.google.gson.internal.s_2

/**
 * Data class, so events with equal accountHash compare equal.
 */
data class AccountDetailsLoadedEvent(val accountHash: String) : s_2()
