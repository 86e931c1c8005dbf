package navigation

import app.module.ModuleNotFoundScreen

/**
 * The screen that adds a card to Google Pay: the cards overview, which offers the Google Pay
 * upgrade when it is opened with the APSUBWIIAP flag.
 */
object AddToGooglePay : ModuleNotFoundScreen() {

    // This is the static class name of the activity.
    override fun getModuleName() = "nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.CardsOverviewWrapperActivity"

    override fun isAvailable() = true
}
