package app.transition2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What a transaction row shows at its side: the other account's picture, an illustration, or the
 * other party's initials on a coloured tile.
 */
sealed class TransactionIcon {
    data class Bitmap(val bitmap: android.graphics.Bitmap) : TransactionIcon()

    data class Resource(@DrawableRes val resId: Int) : TransactionIcon()

    data class Initials(
        val text: String,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int,
    ) : TransactionIcon()
}
