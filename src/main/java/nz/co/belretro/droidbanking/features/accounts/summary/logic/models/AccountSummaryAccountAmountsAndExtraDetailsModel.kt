package nz.co.belretro.droidbanking.features.accounts.summary.logic.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.snackbar.SnackbarConfig

/**
 * What AccountSummaryAccountAmountsAndExtraDetailsView shows: either one amount row or a pair of
 * amounts, an optional goal (icon, progress, title), and a description with its line items.
 */
class AccountSummaryAccountAmountsAndExtraDetailsModel {

    enum class PositionId { RIGHT }

    /** Whatever listens for taps on the amounts' info position. */
    interface PositionListener

    var hidden: Boolean = false

    var showFirstRow: Boolean = false
    @ColorRes var firstAmountColor: Int = android.R.color.black
    var firstAmountText: CharSequence? = null
    var firstLabelText: CharSequence? = null

    @ColorRes var secondAmountColor: Int = android.R.color.black
    var secondAmountText: CharSequence? = null
    var secondLabelText: CharSequence? = null
    @ColorRes var thirdAmountColor: Int = android.R.color.black
    var thirdAmountText: CharSequence? = null
    var thirdLabelText: CharSequence? = null

    var showIcon: Boolean = false
    @DrawableRes var iconResource: Int = 0
    var clickAction: (() -> Unit)? = null
    var infoClickListener: PositionListener? = null

    var showGoalProgress: Boolean = false
    var goalProgress: Int = 0
    var showGoalTitle: Boolean = false
    var goalTitleText: CharSequence? = null

    var description: String? = null
    var lineItems: List<SnackbarConfig?> = emptyList()
}
