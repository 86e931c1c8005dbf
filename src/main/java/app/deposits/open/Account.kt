/*
 * Immutable, Compose-stable snapshot of one selectable account, including its balance, number and
 * image.
 */
package app.deposits.open

import android.graphics.Bitmap
import androidx.compose.runtime.Stable
import java.math.BigDecimal

@Stable
data class Account(
	val enterpriseId: String,
	val name: String,
	val availableBalance: BigDecimal,
	val accountNumber: String,
	val feesMayApply: Boolean,
	val image: Bitmap,
)
