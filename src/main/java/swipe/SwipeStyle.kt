package swipe

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import nz.co.belretro.droidbanking.R

/**
 * Look of a swipeable list row (SwipeBackgroundCallback): which directions swipe, and the
 * background colour and tinted icon shown behind the row on each side. By default a row swipes to
 * the left only, over a red background with the delete icon.
 */
class SwipeStyle(
    val swipeDirections: Int = ItemTouchHelper.LEFT,
    @ColorRes val rightBackgroundColorRes: Int = R.color.SG_Red,
    @DrawableRes val rightIconRes: Int = R.drawable.sg_icon_delete_blue_24dp,
    @ColorRes val rightIconTintRes: Int = R.color.SG_White,
    @ColorRes val leftBackgroundColorRes: Int = R.color.SG_Red,
    @DrawableRes val leftIconRes: Int = R.drawable.sg_icon_delete_blue_24dp,
    @ColorRes val leftIconTintRes: Int = R.color.SG_White
)
