package app.drasano.callbacks

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment

/**
 * Handles modifying the UI to enable/disable swiping on the view pager
 *
 * @property fragment The parent fragment that interacts directly with the UI Elements
 */
class ViewPagerEnabledHandler(
    val fragment: IxdaVikHostFragment
): (Boolean) -> Unit {
    /**
     * The flag is written straight to swipeDisabled, so passing true turns swiping off.
     */
    override fun invoke(isEnabled: Boolean) {
        fragment.viewPager.viewPager.swipeDisabled = isEnabled
    }
}
