/*
 * Immutable header display values; defaults give no bitmap, empty texts, a visible search icon and
 * a hidden primary button.
 */
package app.homeloan

import android.graphics.Bitmap

data class HeaderState(
  val headerBitmap: Bitmap? = null,
  val headerBalance: String = "",
  val headerTitle: String = "",
  val headerAccountNumber: String = "",
  val searchIconVisible: Boolean = true,
  val primaryButtonVisible: Boolean = false
)
