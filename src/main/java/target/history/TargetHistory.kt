/*
 * Holds one target history entry: amounts as BigDecimal, outcome and date as strings, and Android
 * resource ints annotated as drawable, colour and id; it is Serializable.
 */
package target.history

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import java.io.Serializable
import java.math.BigDecimal

data class TargetHistory(
    val targetAmount: BigDecimal,
    val surplusAmount: BigDecimal,
    val outcome: String,
    val date: String,
    @DrawableRes val targetIcon: Int,
    @ColorRes val targetActualTextColor: Int,
    @IdRes val targetActualTextFont: Int
) : Serializable
