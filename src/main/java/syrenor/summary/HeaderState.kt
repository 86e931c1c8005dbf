/*
 * Immutable header values for the summary screen: a loading bitmap, balance, title, account number
 * and three icon flags, with only search shown by default.
 */
package syrenor.summary

import android.graphics.Bitmap

data class HeaderState(
    val headerBitmapLoading: Bitmap? = null,
    val headerBalance: String = "",
    val headerTitle: String = "",
    val headerAccountNumber: String = "",
    val googlePayIconVisible: Boolean = false,
    val payWaveIconVisible: Boolean = false,
    val searchIconVisible: Boolean = true,
)
