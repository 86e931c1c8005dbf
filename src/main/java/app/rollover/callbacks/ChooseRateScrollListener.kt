/*
 * Restyles the choose-rate toolbar as the user scrolls, keyed on whether the subtitle text is
 * still visible. While it is, the title is blank and both the action bar and status bar take the
 * light blue tint. Once it scrolls out, the choose-your-rate title appears on a white bar with a
 * white status bar.
 */
package app.rollover.callbacks

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.core.widget.NestedScrollView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateScrollListener(val activity: RolloverChooseRateActivity) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val scrollBounds = Rect()
        v!!.getHitRect(scrollBounds)
        // Both branches set the same three properties. Each scroll event therefore leaves the
        // title, bar and status bar matching each other, whatever state the previous event left.
        if (activity.viewBinding.subtitleText.getLocalVisibleRect(scrollBounds)) {
            with(activity) {
                title = ""
                supportActionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        resources.getColor(R.color.SG_LightBlueTint4, null)
                    )
                )
                window.statusBarColor = resources.getColor(R.color.SG_LightBlueTint4, null)
            }
        } else {
            with(activity) {
                // This string comes from the accountsEldaRex resources, not from the R imported at
                // the top of this file.
                title = getString(nz.co.belretro.droidbanking.accountsEldaRex.R.string.HomeLoan_Rollover_ChooseYourRate)
                supportActionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        resources.getColor(R.color.SG_White, null)
                    )
                )
                window.statusBarColor = resources.getColor(R.color.SG_White, null)
            }
        }
    }
}
