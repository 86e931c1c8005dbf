package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Calls [AccountsHostFragment.requireView].performHapticFeedback to trigger haptic
 * feedback on the device (such as vibration)
 */
internal class PerformHapticFeedbackFunction(private val fragment: AccountsHostFragment) :
    (Int) -> Unit {
    override fun invoke(hapticType: Int) {
        // hapticType is passed unchanged to performHapticFeedback. requireView() throws if the
        // fragment has no view.
        fragment.requireView().performHapticFeedback(hapticType)
    }
}
